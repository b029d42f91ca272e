/*
 * Stand-in for Google Play services' Marker (Play services are not on this machine): a marker
 * GoogleMap.addMarker placed, keeping its position.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng mPosition;

    /** Stand-in constructor (the real one is internal): a marker at the options' position. */
    public Marker(MarkerOptions options) {
        mPosition = options.getPosition();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng latlng) {
        mPosition = latlng;
    }
}
