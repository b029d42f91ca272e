/*
 * Stand-in for Google Play services' LocationServices (Play services are not on this machine):
 * API names the location API for GoogleApiClient.Builder.addApi, and FusedLocationApi answers
 * getLastLocation from Android's LocationManager: the last known GPS location, else the network
 * one, else the fused one, else null. Like the real one it needs the fine or coarse location
 * permission and throws SecurityException without it.
 */
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public class LocationServices {
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        @Override
        public Location getLastLocation(GoogleApiClient client) {
            Context context = client.getContext();
            if (!isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    && !isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                throw new SecurityException("Client must have ACCESS_FINE_LOCATION or "
                        + "ACCESS_COARSE_LOCATION permission to perform any location operations.");
            }
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return null;
            }
            for (String provider : new String[]{LocationManager.GPS_PROVIDER,
                    LocationManager.NETWORK_PROVIDER, "fused"}) {
                Location location = lastKnown(manager, provider);
                if (location != null) {
                    return location;
                }
            }
            return null;
        }
    };

    private LocationServices() {
    }

    private static boolean isGranted(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    private static Location lastKnown(LocationManager manager, String provider) {
        try {
            return manager.getLastKnownLocation(provider);
        } catch (IllegalArgumentException unknownProvider) {
            return null;
        }
    }
}
