/*
 * Stand-in for Google Play services' OnMapReadyCallback (Play services are not on this machine):
 * handed the GoogleMap by SupportMapFragment.getMapAsync.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
