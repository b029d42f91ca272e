/*
 * Hosts four tab fragments and tracks the device's last known position through a Google API
 * location client. initData selects tab 1 and asks for location permission when neither fine nor
 * coarse location is granted. It also creates the shared LocationInfo at (0, 0) and builds and
 * connects the client. onStart and onStop connect and disconnect the client again. When the client
 * connects, the last known location, if any, is copied into that same LocationInfo object. Back
 * presses go through a confirmation dialog before the activity closes.
 */
package net.dradetor.equipment.activity.presenter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import app.util.ResourceUtils;

import tools.android.common.location.LocationInfo;
import tools.android.common.location.PermissionUtils;

import net.dradetor.equipment.R;
import net.dradetor.equipment.activity.presenter.bluetooth.BluetoothEquipmentPresenter;
import net.dradetor.equipment.activity.presenter.bluetooth.DataPresenter;
import net.dradetor.equipment.activity.presenter.bluetooth.MinePresenter;
import net.dradetor.equipment.activity.presenter.bluetooth.SamplingPresenter;
import net.dradetor.equipment.activity.view.MainDelegate;
import net.dradetor.equipment.activity.view.MainViewDelegate;
import net.dradetor.equipment.base.BaseMVPActivity;
import net.dradetor.equipment.service.FetchAddressIntentService;
import net.dradetor.equipment.ui.CommonDialog;

/**
 * Hosts four tabs and keeps the device's last known coordinates in locationModel, which is handed
 * out through getLocationInfo().
 */
public class MainActivity extends BaseMVPActivity<MainDelegate>
        implements MainDelegate.Listener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, MainViewDelegate.LocationProvider {
    /**
     * Request code for location permission request.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1;
    private boolean fetchAddressEnabled;
    private Location lastLocation;
    /**
     * Built once in initData; onStart and onStop connect and disconnect it.
     */
    private GoogleApiClient apiClient;

    private String address = null;
    /**
     * Passed to FetchAddressIntentService, so results come back on the thread of the Handler
     * created in initData.
     */
    private AddressResultReceiver addressReceiver;
    /**
     * Created once and then updated in place, so any caller holding the object from
     * getLocationInfo sees later positions. It stays at (0, 0) until a location arrives.
     */
    private LocationInfo locationModel;

    /**
     * If neither fine nor coarse location is granted, requests fine location and reads nothing.
     * Otherwise it reads the last known location. A null result leaves the previous coordinates in
     * place.
     */
    private void requestLastLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission
                .ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.requestPermission(this, REQUEST_LOCATION_PERMISSION, Manifest.permission
                    .ACCESS_FINE_LOCATION, true);
        } else {
            // getLastLocation needs a connected client, which is why this method runs from
            // onConnected.
            Location l = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            if (l != null) {
                lastLocation = l;
                locationModel.setLatitude(lastLocation.getLatitude());
                locationModel.setLongitude(lastLocation.getLongitude());
            }
        }
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        requestLastLocation();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setCurrentTab(1);

        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission
                .ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.requestPermission(this, REQUEST_LOCATION_PERMISSION, Manifest.permission
                    .ACCESS_FINE_LOCATION, true);
        }

        // Must exist before the client connects, because onConnected and onConnectionFailed write
        // into it.
        locationModel = new LocationInfo(0.0, 0.0);

        addressReceiver = new AddressResultReceiver(new Handler());

        // Build the Api Client.
        if (apiClient == null) {
            // The null check keeps a repeated initData call from building a second client.
            apiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            // Connecting is asynchronous, and the result arrives in onConnected or
            // onConnectionFailed. onStart also calls connect, which does nothing while the client
            // is already connecting or connected.
            apiClient.connect();
        }
    }

    public String getAddress() {
        return address;
    }

    public void setCurrentTab(int currentTab) {
        viewDelegate.selectTabByIndex(currentTab);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Starts FetchAddressIntentService to look up the address of the given position.
     *
     * @param latLng the position to look up
     */
    protected void startAddressService(LatLng latLng) {
        // Create an intent for passing to the intent service responsible for fetching the address.
        Intent intent = new Intent(this, FetchAddressIntentService.class);

        // Pass the result receiver as an extra to the service.
        intent.putExtra(FetchAddressIntentService.RECEIVER, addressReceiver);
        // Pass the location data as an extra to the service.
        intent.putExtra(FetchAddressIntentService.LATLNG_DATA_EXTRA, latLng);

        // Start the service. If the service isn't already running, it is instantiated and started
        // (creating a process for it if needed); if it is running then it remains running. The
        // service kills itself automatically once all intents are processed.
        startService(intent);
    }

    /**
     * Receiver for data sent from FetchAddressIntentService.
     */
    class AddressResultReceiver extends ResultReceiver {
        /**
         * Last text read from the service result, stored whether or not the lookup succeeded.
         */
        private String addressOutput;

        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        /**
         * Receives data sent from FetchAddressIntentService and updates the UI in MainActivity.
         */
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {

            // Display the address string or an error message sent from the intent service.
            addressOutput = resultData.getString(FetchAddressIntentService.RESULT_DATA_KEY);

            // Show a dialog if an address was found.
            if (resultCode == FetchAddressIntentService.SUCCESS_RESULT) {
                // Only a SUCCESS_RESULT shows the address in a dialog; any other result code is
                // dropped after the text is stored.
                Log.i("MapsActivity", "mAddressOutput-->" + addressOutput);
                new AlertDialog.Builder(MainActivity.this)
                        .setTitle("Position")
                        .setMessage(addressOutput)
                        .create()
                        .show();
            }
        }

    }

    /**
     * Returns the live object rather than a snapshot, so its coordinates change as new locations
     * arrive.
     */
    @Override
    public LocationInfo getLocationInfo() {
        return locationModel;
    }

    /**
     * Each tab callback swaps the hosted fragment for the matching presenter class.
     */
    @Override
    public void onViewTab() {
        viewDelegate.replaceFragment(getSupportFragmentManager(), SamplingPresenter.class);
    }

    @Override
    public void onDataTab() {
        viewDelegate.replaceFragment(getSupportFragmentManager(), DataPresenter.class);
    }

    @Override
    public void onEquipmentTab() {
        viewDelegate.replaceFragment(getSupportFragmentManager(), BluetoothEquipmentPresenter.class);
    }

    /**
     * Closing needs confirmation: the dialog offers two buttons, and only submit lets the back
     * press continue.
     */
    @Override
    public void onBackPressed() {
        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setMessage(ResourceUtils.getString(R.string.text_dialog_exit));
        dialog.setButtonMode(CommonDialog.MODE_DOUBLE);
        dialog.setListener(new CommonDialog.OnSubmitListener() {
            @Override
            public void onSubmit(CommonDialog dialog) {
                dialog.dismissDialog();
                // Calls the superclass directly. Calling onBackPressed() here would re-enter this
                // override and show the dialog again.
                MainActivity.super.onBackPressed();
            }

            @Override
            public void onCancel(CommonDialog dialog) {
                dialog.dismissDialog();
            }
        });
        dialog.show();
    }

    @Override
    protected void onStart() {
        // Connect here is paired with disconnect in onStop.
        apiClient.connect();
        super.onStart();
    }

    @Override
    protected void onStop() {
        apiClient.disconnect();
        super.onStop();
    }

    @Override
    public void onMineTab() {
        viewDelegate.replaceFragment(getSupportFragmentManager(), MinePresenter.class);
    }

    /**
     * A suspended connection is only logged, and locationModel keeps its last coordinates.
     */
    @Override
    public void onConnectionSuspended(int i) {
        Log.d("ceshi", "ceshi1");
    }

    /**
     * Logs, then stops with a toast when neither location permission is granted. If the client is
     * connected, it reads the last location into locationModel. If a geocoder exists and
     * fetchAddressEnabled is set, it also starts the address lookup.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.i("MapsActivity", "--onConnected--");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission
                .ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), "Permission to access the location is missing.",
                    Toast.LENGTH_LONG).show();
            return;
        }

        // A client that failed to connect has no location to give.
        if (!apiClient.isConnected()) {
            return;
        }
        lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
        if (lastLocation != null) {
            locationModel.setLatitude(lastLocation.getLatitude());
            locationModel.setLongitude(lastLocation.getLongitude());

            // Geocoder.isPresent() is false when the platform has no geocoding backend, and in
            // that case the lookup is skipped with a toast.
            if (!Geocoder.isPresent()) {
                Toast.makeText(this, "No geocoder available", Toast.LENGTH_LONG).show();
                return;
            }

            if (fetchAddressEnabled) {
                startAddressService(
                        new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude())
                );
            }
        }
    }

    /**
     * Registers this activity for the tab callbacks handled above.
     */
    @Override
    public void initViews() {
        viewDelegate.setListener(this);
    }
}
