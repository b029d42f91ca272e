package net.dradetor.equipment.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import tools.android.common.location.PermissionUtils;

import net.dradetor.equipment.R;

/**
 * Shows a map with a marker at the "latitude"/"longitude" intent extras. When the extras are
 * missing, both default to 0, so the target is (0, 0).
 */
public class GoogleMapActivity extends AppCompatActivity implements
        GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMyLocationClickListener, OnMapReadyCallback,
        ActivityCompat.OnRequestPermissionsResultCallback, GoogleApiClient.ConnectionCallbacks {
    /**
     * Request code for location permission request.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 1;

    /**
     * Flag indicating whether a requested permission has been denied after returning in
     * {@link #onRequestPermissionsResult(int, String[], int[])}.
     */
    private boolean pendingPermissionDialog = false;

    private LatLng targetLocation;

    private GoogleMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_map);

        Intent intent = getIntent();
        double lat = intent.getDoubleExtra("latitude", 0);
        double lng = intent.getDoubleExtra("longitude", 0);

        targetLocation = new LatLng(lat, lng);

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // map stays null until onMapReady() is called, which is why enableMyLocation checks it.
        mapFragment.getMapAsync(this);
    }

    /**
     * Enables the My Location layer if the fine location permission has been granted.
     */
    private void enableMyLocation() {
        // Request the permission if it has not been granted yet.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // This returns right after asking. onRequestPermissionsResult calls this method again
            // once access is granted.
            PermissionUtils.requestPermission(this, REQUEST_LOCATION_PERMISSION, Manifest.permission
                    .ACCESS_FINE_LOCATION, true);
            return;
        }

        // Permission can be granted before the map is ready. In that case the layer is enabled
        // when onMapReady() calls this method.
        if (map != null) {
            // Access to the location has been granted to the app.
            map.setMyLocationEnabled(true);
        }
    }

    /**
     * Displays a dialog with error message explaining that the location permission is missing.
     */
    private void showLocationDialog() {
        PermissionUtils.PermissionDeniedDialog.newInstance(true).show(getSupportFragmentManager(), "dialog");
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        map.setOnMyLocationButtonClickListener(this);
        map.setOnMyLocationClickListener(this);

        // Enable the location layer. Request the location permission if needed.
        enableMyLocation();

        googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(targetLocation, 15));

        googleMap.addMarker(new MarkerOptions().position(targetLocation));

        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The dialog is shown here rather than in onRequestPermissionsResult. The flag is then
        // cleared, so one denial shows one dialog.
        if (pendingPermissionDialog) {
            // Could not click "Enable" button in the dialog, thus display it again.
            showLocationDialog();
            pendingPermissionDialog = false;
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        return false;
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onMyLocationClick(@NonNull Location location) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Results for other request codes are ignored.
            case REQUEST_LOCATION_PERMISSION:
                if (PermissionUtils.isPermissionGranted(permissions, grantResults, Manifest.permission
                        .ACCESS_FINE_LOCATION)) {
                    // Enable the my location layer if the permission has been granted.
                    enableMyLocation();
                } else {
                    //  Display the missing permission error dialog when the fragments resume.
                    pendingPermissionDialog = true;
                }
                break;
        }
    }
}
