/*
 * Turns a map position into a postal address on the service's worker thread and reports back
 * through the caller's ResultReceiver. onHandleIntent checks the intent's extras, asks the
 * Geocoder for at most one address, and joins that address's lines with newlines. Every outcome,
 * success or failure, goes through deliverResult, which wraps the text in a Bundle. If the intent
 * or its receiver is missing, nothing is sent at all.
 */
package net.dradetor.equipment.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Looks up the address of a position with the Geocoder and sends it to the caller's
 * ResultReceiver: code 0 with the address lines, or code 1 with an error text, both under
 * RESULT_DATA_KEY.
 */
public class FetchAddressIntentService extends IntentService {

    public static final String RECEIVER = "com.example.mylocationdemo.RECEIVER";
    public static final String LATLNG_DATA_EXTRA = "com.example.mylocationdemo.LATLNG_DATA_EXTRA";
    public static final String RESULT_DATA_KEY = "com.example.mylocationdemo.RESULT_DATA_KEY";
    public static final int SUCCESS_RESULT = 0;
    private static final int FAILURE_RESULT = 1;

    public FetchAddressIntentService() {
        super("FetchAddressIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // With no receiver there is nowhere to report to, so these cases return silently rather
        // than failing.
        if (intent == null) return;
        ResultReceiver receiver = intent.getParcelableExtra(RECEIVER);
        if (receiver == null) return;
        LatLng latLng = intent.getParcelableExtra(LATLNG_DATA_EXTRA);
        if (latLng == null) {
            deliverResult(receiver, FAILURE_RESULT, "No location data provided");
            return;
        }

        List<Address> addresses;
        try {
            // The last argument caps the lookup at one address, so only addresses.get(0) is ever
            // used.
            addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1);
        } catch (IOException e) {
            deliverResult(receiver, FAILURE_RESULT, "Geocoder service not available");
            return;
        } catch (IllegalArgumentException e) {
            deliverResult(receiver, FAILURE_RESULT, "Invalid latitude or longitude: " + latLng.latitude + ", " + latLng.longitude);
            return;
        }
        if (addresses == null || addresses.isEmpty()) {
            deliverResult(receiver, FAILURE_RESULT, "No address found");
            return;
        }

        Address address = addresses.get(0);
        List<String> lines = new ArrayList<>();
        // The bound is inclusive because getMaxAddressLineIndex is the last index. It is -1 when
        // the address has no lines, so the loop is skipped and an empty string is sent with code
        // 0.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            lines.add(address.getAddressLine(i));
        }
        deliverResult(receiver, SUCCESS_RESULT, TextUtils.join("\n", lines));
    }

    private void deliverResult(ResultReceiver receiver, int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_DATA_KEY, message);
        receiver.send(resultCode, bundle);
    }
}
