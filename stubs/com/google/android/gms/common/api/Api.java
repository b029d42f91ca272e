/*
 * Stand-in for Google Play services' Api (Play services are not on this machine): names an API a
 * GoogleApiClient is built with, such as LocationServices.API. It carries only its name.
 */
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {
    private final String mName;

    /** Stand-in constructor; the real one takes internal client builders. */
    public Api(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public interface ApiOptions {
        interface NotRequiredOptions extends ApiOptions {
        }

        final class NoOptions implements NotRequiredOptions {
            private NoOptions() {
            }
        }
    }
}
