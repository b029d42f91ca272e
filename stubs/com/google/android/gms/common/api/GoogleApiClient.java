/*
 * Stand-in for Google Play services' GoogleApiClient (Play services are not on this machine): a
 * client that connects at once, with no network. connect() posts onConnected(null) to every
 * connection callback on the main looper; disconnect() just marks it disconnected.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public abstract class GoogleApiClient {

    public abstract void connect();

    public abstract void disconnect();

    public abstract boolean isConnected();

    /** The context the client was built with (the location stand-in reads it). */
    public abstract Context getContext();

    public interface ConnectionCallbacks {
        int CAUSE_SERVICE_DISCONNECTED = 1;
        int CAUSE_NETWORK_LOST = 2;

        void onConnected(@Nullable Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    public static final class Builder {
        private final Context mContext;
        private final List<ConnectionCallbacks> mCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> mFailedListeners = new ArrayList<>();

        public Builder(@NonNull Context context) {
            mContext = context;
        }

        public Builder addConnectionCallbacks(@NonNull ConnectionCallbacks listener) {
            mCallbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(@NonNull OnConnectionFailedListener listener) {
            mFailedListeners.add(listener);
            return this;
        }

        /** Every API is at hand here, so the API is only accepted. */
        public Builder addApi(@NonNull Api<? extends Api.ApiOptions.NotRequiredOptions> api) {
            return this;
        }

        public GoogleApiClient build() {
            return new Client(mContext, mCallbacks);
        }
    }

    private static final class Client extends GoogleApiClient {
        private final Context mContext;
        private final List<ConnectionCallbacks> mCallbacks;
        private final Handler mMainHandler = new Handler(Looper.getMainLooper());
        private volatile boolean mConnected;

        Client(Context context, List<ConnectionCallbacks> callbacks) {
            mContext = context;
            mCallbacks = new ArrayList<>(callbacks);
        }

        @Override
        public void connect() {
            if (mConnected) {
                return;
            }
            mConnected = true;
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A disconnect before this runs cancels the callback.
                    if (!mConnected) {
                        return;
                    }
                    for (ConnectionCallbacks callbacks : mCallbacks) {
                        callbacks.onConnected(null);
                    }
                }
            });
        }

        @Override
        public void disconnect() {
            mConnected = false;
        }

        @Override
        public boolean isConnected() {
            return mConnected;
        }

        @Override
        public Context getContext() {
            return mContext;
        }
    }
}
