/*
 * Stand-in for Google Play services' MarkerOptions (Play services are not on this machine): the
 * options a marker is added with; only its position is kept.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng mPosition;

    public MarkerOptions() {
    }

    public MarkerOptions position(LatLng latlng) {
        mPosition = latlng;
        return this;
    }

    public LatLng getPosition() {
        return mPosition;
    }
}
