/*
 * Stand-in for Google Play services' FusedLocationProviderApi (Play services are not on this
 * machine): the one call the app makes, getLastLocation. LocationServices.FusedLocationApi
 * answers it from Android's LocationManager.
 */
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

public interface FusedLocationProviderApi {
    Location getLastLocation(GoogleApiClient client);
}
