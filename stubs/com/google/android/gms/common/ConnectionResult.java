/*
 * Stand-in for Google Play services' ConnectionResult (Play services are not on this machine):
 * the status handed to OnConnectionFailedListener. The client stand-in never fails, so only a
 * test builds one.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private final int mStatusCode;

    public ConnectionResult(int statusCode) {
        mStatusCode = statusCode;
    }

    public boolean isSuccess() {
        return mStatusCode == SUCCESS;
    }
}
