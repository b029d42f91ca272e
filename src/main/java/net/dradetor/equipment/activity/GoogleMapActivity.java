package net.dradetor.equipment.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.f0;
import android.support.annotation.g0;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.api.i;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.g_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.r;

import tools.android.common.location.PermissionUtils;

import net.dradetor.equipment.R;

/**
 * Shows a map with a marker at the "latitude"/"longitude" intent extras. When the extras are
 * missing, both default to 0, so the target is (0, 0).
 */
public class GoogleMapActivity extends AppCompatActivity implements c_2.s, c_2.u, g_2,
        android.support.v4.app.b_2.b_3, i.b_2 {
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

    private c_2 map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_map);

        Intent intent = getIntent();
        double lat = intent.getDoubleExtra("latitude", 0);
        double lng = intent.getDoubleExtra("longitude", 0);

        targetLocation = new LatLng(lat, lng);

        // Obtain the SupportMapFragment and get notified when the map is ready to be used.
        SupportMapFragment mapFragment = (SupportMapFragment) L().f(R.id.map);
        // map stays null until o() is called, which is why enableMyLocation checks it.
        mapFragment.K2(this);
    }

    /**
     * Enables the My Location layer if the fine location permission has been granted.
     */
    private void enableMyLocation() {
        // Request the permission if it has not been granted yet.
        if (android.support.v4.content.c_2.b(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // This returns right after asking. onRequestPermissionsResult calls this method again
            // once access is granted.
            PermissionUtils.requestPermission(this, REQUEST_LOCATION_PERMISSION, Manifest.permission
                    .ACCESS_FINE_LOCATION, true);
            return;
        }

        // Permission can be granted before the map is ready. In that case the layer is enabled
        // when o() calls this method.
        if (map != null) {
            // Access to the location has been granted to the app.
            map.I(true);
        }
    }

    /**
     * Displays a dialog with error message explaining that the location permission is missing.
     */
    private void showLocationDialog() {
        PermissionUtils.PermissionDeniedDialog.newInstance(true).X2(L(), "dialog");
    }

    @Override
    public void o(c_2 googleMap) {
        map = googleMap;

        map.Z(this);
        map.b0(this);

        // Enable the location layer. Request the location permission if needed.
        enableMyLocation();

        googleMap.w(com.google.android.gms.maps.b_2.e(targetLocation, 15));

        googleMap.c(new r().B(targetLocation));

        googleMap.F(3);
    }

    @Override
    protected void S() {
        super.S();
        // The dialog is shown here rather than in onRequestPermissionsResult. The flag is then
        // cleared, so one denial shows one dialog.
        if (pendingPermissionDialog) {
            // Could not click "Enable" button in the dialog, thus display it again.
            showLocationDialog();
            pendingPermissionDialog = false;
        }
    }

    @Override
    public boolean V() {
        return false;
    }

    @Override
    public void s(int i) {

    }

    @Override
    public void A(@g0 Bundle bundle) {

    }

    @Override
    public void b0(@f0 Location location) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @f0 String[] permissions, @f0 int[] grantResults) {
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
