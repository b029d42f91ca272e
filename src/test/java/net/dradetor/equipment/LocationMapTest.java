/*
 * Robolectric tests that follow a position from the location manager into readings, and from a
 * stored reading onto the map screen. Readings arrive as a data_found broadcast, the last known
 * GPS location is set on the shadow location manager, and the View and Data tabs are driven
 * through their fragments. Map checks fetch the GoogleMap from the activity's map fragment. Every
 * activity started through start() is recorded in started and torn down after the test.
 */
package net.dradetor.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import net.dradetor.equipment.activity.GoogleMapActivity;
import net.dradetor.equipment.activity.presenter.MainActivity;
import net.dradetor.equipment.activity.presenter.bluetooth.DataPresenter;
import net.dradetor.equipment.activity.presenter.bluetooth.SamplingPresenter;
import net.dradetor.equipment.base.HKApplication;
import net.dradetor.equipment.db.greendao.entry.PF300Data;
import net.dradetor.equipment.db.greendaodemo.db.PF300DataDao;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The phone's location on readings, and a stored reading's location on the map. */
public class LocationMapTest extends AppTestBase {

    /**
     * A full reading frame for the data_key extra; the asserts check only the location that comes
     * with it, not its fields.
     */
    private static final String FRAME = "<PF300-7#1#0#ppm#0#0#0#12.5#2024-05-01 10:00:00#25#1.2#1.3#1.4#1>";

    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Pauses, stops and destroys in start order so no activity stays alive into the next test.
     */
    @After
    public void destroyActivities() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    /**
     * setup() drives the activity to resumed; it is recorded for teardown before idle() runs.
     */
    private <A extends Activity> ActivityController<A> start(Class<A> clazz, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(clazz, intent).setup();
        started.add(c);
        idle();
        return c;
    }

    /**
     * Only the GPS provider's last known location is set; the tests expect readings to take their
     * position from it.
     */
    private void setLastLocation(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Sends a reading as the Bluetooth link does and returns the View tab's location text. */
    private String receiveReading(MainActivity activity) {
        app.sendBroadcast(new Intent("data_found").putExtra("data_key", FRAME));
        idle();
        // The View tab is the fragment tagged with SamplingPresenter's class name.
        View view = activity.getSupportFragmentManager().findFragmentByTag(SamplingPresenter.class.getName()).getView();
        return ((TextView) view.findViewById(R.id.txt_location_message)).getText().toString();
    }

    // A reading's position: onConnected reads the last location; the shown and stored reading carries it.
    @Test
    public void readingCarriesLastLocation() {
        grantBluetooth();
        setLastLocation(39.9087, 116.3975);
        MainActivity activity = start(MainActivity.class, null).get();
        // The record control is tapped before the reading arrives; the assert below expects
        // exactly one stored row.
        activity.findViewById(R.id.txt_record).performClick();

        String shown = receiveReading(activity);
        // The format string takes longitude first, then latitude.
        assertEquals(app.getString(R.string.text_longitude_text_latitude_msg_format, 116.3975, 39.9087), shown);
        List<PF300Data> rows = ((HKApplication) app).getDaoSession().getPF300DataDao().loadAll();
        assertEquals(1, rows.size());
        // The stored row carries the same coordinates; the 1e-9 tolerance allows only double
        // rounding.
        assertEquals(39.9087, rows.get(0).getLatitude(), 1e-9);
        assertEquals(116.3975, rows.get(0).getLongitude(), 1e-9);
    }

    // Without the location permission it is asked for and the coordinates stay (0, 0).
    @Test
    public void withoutPermissionLocationIsAskedAndStaysZero() {
        // A position is available, but no permission is granted in this test, so it must not be
        // used.
        setLastLocation(39.9087, 116.3975);
        MainActivity activity = start(MainActivity.class, null).get();
        // Starting the main screen asks for fine location first.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission()
                .requestedPermissions[0]);
        assertEquals(0.0, activity.getLocationInfo().getLatitude(), 0);
        assertEquals(0.0, activity.getLocationInfo().getLongitude(), 0);
        assertEquals(app.getString(R.string.text_longitude_text_latitude_msg_format, 0.0, 0.0), receiveReading(activity));
    }

    // A searched Data row's location icon opens the map at that row's position (a tall screen shows both rows).
    @Test
    @Config(qualifiers = "h1600dp")
    public void dataRowLocationOpensMap() {
        grantBluetooth();
        PF300DataDao dao = ((HKApplication) app).getDaoSession().getPF300DataDao();
        // One row with a position and one at (0, 0); the second row's location icon is expected to
        // be hidden.
        dao.insert(row(31.2304, 121.4737));
        dao.insert(row(0, 0));
        MainActivity main = start(MainActivity.class, null).get();
        main.findViewById(R.id.rbtn_data).performClick();
        idle();
        DataPresenter data = (DataPresenter) main.getSupportFragmentManager().findFragmentByTag(DataPresenter.class.getName());
        // A window from one hour before to one hour after now takes in both rows, which were
        // stamped with new Date().
        data.onStartTimeSelected(new Date(System.currentTimeMillis() - 3600_000L));
        data.onEndTimeSelected(new Date(System.currentTimeMillis() + 3600_000L));
        data.getView().findViewById(R.id.txt_search).performClick();
        idle();
        // findViewHolderForAdapterPosition returns null for rows not laid out, hence the
        // 1600dp-tall screen.
        RecyclerView list = data.getView().findViewById(R.id.ry_data_view);
        View located = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_location);
        View unlocated = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_location);
        assertEquals(View.INVISIBLE, unlocated.getVisibility());
        located.performClick();

        // The click is expected to start the map screen; its intent is then used to launch it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(GoogleMapActivity.class.getName(), intent.getComponent().getClassName());
        GoogleMap map = mapOf(start(GoogleMapActivity.class, intent).get());
        LatLng target = new LatLng(31.2304, 121.4737);
        // Exactly one marker, at the row's coordinates, with the camera centred on it; the
        // my-location layer is on here, unlike in the denied case below.
        assertEquals(1, map.getMarkers().size());
        assertEquals(target, map.getMarkers().get(0).getPosition());
        assertEquals(target, map.getCameraPosition().target);
        assertTrue(map.isMyLocationEnabled());
    }

    // Without the permission the map asks; a denial shows the missing-permission dialog on resume.
    @Test
    public void deniedPermissionShowsDialogOnResume() {
        // Coordinates go to the map screen in the latitude and longitude extras.
        Intent intent = new Intent(app, GoogleMapActivity.class).putExtra("latitude", 31.2).putExtra("longitude", 121.4);
        ActivityController<GoogleMapActivity> c = start(GoogleMapActivity.class, intent);
        GoogleMapActivity activity = c.get();
        assertFalse(mapOf(activity).isMyLocationEnabled());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);

        // Denying request code 1 does not show the dialog at once; it appears only after the pause
        // and resume below.
        activity.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog"));
        c.pause().resume();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        assertFalse(mapOf(activity).isMyLocationEnabled());
    }

    /**
     * getMapAsync delivers the map through a callback into a one-element array; if the callback
     * has not run by return, the result is null.
     */
    private static GoogleMap mapOf(GoogleMapActivity activity) {
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> map[0] = m);
        return map[0];
    }

    /**
     * Stamped with the current time so the Data tab's search window around now includes it.
     */
    private static PF300Data row(double lat, double lng) {
        PF300Data row = new PF300Data();
        row.setName("n");
        row.setPlace("p");
        row.setUnit("ppm");
        row.setTime(new Date());
        row.setLatitude(lat);
        row.setLongitude(lng);
        return row;
    }
}
