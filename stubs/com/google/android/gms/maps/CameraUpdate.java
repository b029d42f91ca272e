/*
 * Stand-in for Google Play services' CameraUpdate (Play services are not on this machine): a
 * camera move made by CameraUpdateFactory, holding the target and zoom that GoogleMap.moveCamera
 * applies.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /** The camera after this update, keeping the tilt and bearing of current. */
    CameraPosition applyTo(CameraPosition current) {
        return new CameraPosition(target, zoom, current.tilt, current.bearing);
    }
}
