/*
 * Feeds analyser frames to MainActivity's View tab as "data_found" broadcasts, then checks the
 * shown text, the three chart series, the stored PF300Data rows and the device-code tip dialog.
 * start puts a GPS last known location and, if asked, a 32-character device code in place before
 * the activity is built; tearDown destroys that one controller. frame fills in the mode, measure
 * and value fields around a fixed time and fixed pressures. pair sends a THC frame and then a CH4
 * frame in mode "2", which together make one reading. Chart series are read by index: 0 total, 1
 * methane, 2 non-methane.
 */
package net.dradetor.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.storage.files.AppPreferences;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import net.dradetor.equipment.activity.presenter.MainActivity;
import net.dradetor.equipment.base.HKApplication;
import net.dradetor.equipment.db.greendao.entry.PF300Data;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Live readings, record / clear / point pick and the device-code tip on the View tab. */
public class ViewTabTest extends AppTestBase {

    /**
     * Set only by start; it stays null if a test fails before the activity is built, which
     * tearDown checks.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Starts MainActivity (View tab first) with a last known location; stores a device code when asked. */
    private void start(boolean withKey) {
        grantBluetooth();
        // The code is stored before the activity is built, so the very first frame already sees
        // it.
        if (withKey) AppPreferences.getInstance().putString("Setting_key", "0123456789abcdef0123456789abcdef");
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(31.25);
        loc.setLongitude(121.5);
        // The View tab prints this fix as longitude 121.5 and latitude 31.25, the order the format
        // string's arguments take in the asserts.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** Sends one analyser frame; mode "0" is THC only, measure "0" THC and "1" CH4. */
    private void frame(String mode, String measure, String value) {
        // After the value come the time "2024-05-06 07:08:09" and four numbers. The View tab shows
        // the last three as zero gas 1.5, gas 2.5 and hydrogen 3.5 bar.
        app.sendBroadcast(new Intent("data_found").putExtra("data_key", "<PF300123#17#1#ppm#" + mode + "#0#" + measure
                + "#" + value + "#2024-05-06 07:08:09#25.1#1.5#2.5#3.5#1>"));
        idle();
    }

    private void pair(String thc, String ch4) {
        // THC goes first. A THC frame alone leaves methane and non-methane at "----" until its CH4
        // frame arrives.
        frame("2", "0", thc);
        frame("2", "1", ch4);
    }

    private TextView text(int id) {
        return activity.findViewById(id);
    }

    private String shown(int id) {
        return text(id).getText().toString();
    }

    private void assertValues(String total, String methane, String unMethane) {
        assertEquals(total, shown(R.id.txt_total_hydrocarbon));
        assertEquals(methane, shown(R.id.txt_methane));
        assertEquals(unMethane, shown(R.id.txt_un_methane));
    }

    private LineChart chart() {
        return activity.findViewById(R.id.chart);
    }

    private ILineDataSet series(int i) {
        return chart().getData().getDataSetByIndex(i);
    }

    private List<PF300Data> rows() {
        return ((HKApplication) app).getDaoSession().getPF300DataDao().loadAll();
    }

    private void touch(int action) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at (10, 10) reach the chart's gesture listener as gesture start and
        // gesture end, with no gesture recognised.
        chart().onTouchEvent(MotionEvent.obtain(now, now, action, 10f, 10f, 0));
    }

    @Test
    public void liveReadingsShowOnTheViewTab() {
        start(true);
        frame("2", "0", "5.0");
        assertValues("5.0ppm", "----", "----");
        assertEquals("2024-05-06 07:08:09", shown(R.id.txt_time));
        assertEquals(app.getString(R.string.text_have_paired), shown(R.id.txt_bluetooth));
        assertEquals(app.getString(R.string.text_longitude_text_latitude_msg_format, 121.5, 31.25),
                shown(R.id.txt_location_message));

        // The CH4 frame completes the reading: non-methane is 5.0 - 2.0 = 3.0.
        frame("2", "1", "2.0");
        assertValues("5.0ppm", "2.0ppm", "3.0ppm");
        assertEquals("1.5bar", shown(R.id.txt_zero_gas_pressure));
        assertEquals("3.5bar", shown(R.id.txt_hydrogen_pressure));
        assertEquals("2.5bar", shown(R.id.txt_gas_pressure));
        float[] expected = {5f, 2f, 3f};
        for (int i = 0; i < 3; i++) {
            // Each series holds the seed point at x 0 plus this reading at x 1, whose y is that
            // series' value.
            assertEquals(2, series(i).getEntryCount());
            assertEquals(1f, series(i).getEntryForIndex(1).getX(), 0f);
            assertEquals(expected[i], series(i).getEntryForIndex(1).getY(), 0f);
        }

        TextView error = text(R.id.txt_error_message);
        // Value -99999 brings up the flame-off message. The next valid frame hides it and shows
        // its value.
        frame("2", "0", "-99999");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.text_flame_is_off), error.getText().toString());
        frame("2", "0", "6.0");
        assertEquals(View.GONE, error.getVisibility());
        assertEquals("6.0ppm", shown(R.id.txt_total_hydrocarbon));
    }

    @Test
    public void recordClearAndPointPick() {
        start(true);
        // While recording, each complete pair stores one row of total, methane and non-methane.
        text(R.id.txt_record).performClick();
        assertEquals(app.getString(R.string.text_stop), shown(R.id.txt_record));
        pair("5.0", "2.0");
        List<PF300Data> rows = rows();
        assertEquals(1, rows.size());
        assertEquals(5f, rows.get(0).getTotalHydrocarbon(), 0f);
        assertEquals(2f, rows.get(0).getMethane(), 0f);
        assertEquals(3f, rows.get(0).getUnMethane(), 0f);

        text(R.id.txt_record).performClick();
        assertEquals(app.getString(R.string.text_record), shown(R.id.txt_record));
        // This pair is shown but not stored, because the second click stopped recording.
        pair("8.0", "3.0");
        assertEquals(1, rows().size());
        assertValues("8.0ppm", "3.0ppm", "5.0ppm");

        // A tap on the first point: its reading shows and live readings leave the text alone until touch up.
        touch(MotionEvent.ACTION_DOWN);
        // Points so far: the seed at x 0, 5/2 at x 1 and 8/3 at x 2. Picking x 1 shows the first
        // reading, 5.0, 2.0 and 3.0.
        chart().highlightValue(1f, 0);
        assertValues("5.0ppm", "2.0ppm", "3.0ppm");
        pair("9.0", "4.0");
        assertValues("5.0ppm", "2.0ppm", "3.0ppm");
        // The pair sent while the finger is down is still plotted at x 3, which makes four entries
        // with the seed.
        assertEquals(4, series(0).getEntryCount());
        touch(MotionEvent.ACTION_UP);
        pair("7.0", "1.0");
        // After touch up, live text resumes: 7.0 - 1.0 = 6.0. This reading is point x 4.
        assertValues("7.0ppm", "1.0ppm", "6.0ppm");
        frame("2", "0", "-22222"); // an error frame gets no point: the next pair's point is x 5
        pair("6.0", "1.5");
        chart().highlightValue(5f, 0);
        assertValues("6.0ppm", "1.5ppm", "4.5ppm");
        touch(MotionEvent.ACTION_UP);

        // Clear empties the chart back to its seed and hides the error message, but the stored row
        // remains.
        frame("2", "0", "-22222");
        text(R.id.txt_clear).performClick();
        for (int i = 0; i < 3; i++) assertEquals(1, series(i).getEntryCount()); // only the (0, 0) seed
        assertEquals(View.GONE, text(R.id.txt_error_message).getVisibility());
        // The location text falls back to the string without coordinates.
        assertEquals(app.getString(R.string.text_longitude_text_latitude_msg), shown(R.id.txt_location_message));
        assertEquals(1, rows().size());
    }

    @Test
    public void deviceCodeTipShowsUntilIKnow() {
        start(true);
        frame("2", "0", "5.0");
        // With a stored code, no dialog is shown at all.
        assertNull(ShadowDialog.getLatestDialog());

        // Clearing the code makes the next frame bring up the tip.
        AppPreferences.getInstance().putString("Setting_key", "");
        frame("2", "0", "5.0");
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(app.getString(R.string.text_setting_p), ((TextView) tip.findViewById(R.id.txt_message)).getText().toString());
        TextView iKnow = tip.findViewById(R.id.txt_submit);
        assertEquals(app.getString(R.string.text_i_know), iKnow.getText().toString());
        iKnow.performClick();
        idle();
        assertFalse(tip.isShowing());

        frame("2", "0", "6.0");
        // Later frames bring up no new dialog, yet the reading still updates.
        assertSame(tip, ShadowDialog.getLatestDialog());
        assertFalse(tip.isShowing());
        assertEquals("6.0ppm", shown(R.id.txt_total_hydrocarbon));
    }

    /** SamplingPresenter's rules: sentinel codes to messages, the methane / non-methane split and what is stored. */
    @Test
    public void readingRules() {
        start(true);
        // Each row holds the measure field, the value sent and the expected message. 99999 is
        // prefixed with the measured gas's name.
        String[][] sentinels = {
                {"0", "99999", app.getString(R.string.text_total_hydrocarbon) + app.getString(R.string.text_over_range)},
                {"1", "99999", app.getString(R.string.text_methane) + app.getString(R.string.text_over_range)},
                {"0", "-22222", app.getString(R.string.text_sample_flow_error)},
                {"0", "-33333", app.getString(R.string.text_unused)},
                {"0", "-44444", app.getString(R.string.text_low_span_gas_pressure)},
                {"0", "-55555", app.getString(R.string.text_no_answer_from_amplifier)},
                {"0", "-66666", app.getString(R.string.text_air_flow_low)},
                {"0", "-77777", app.getString(R.string.text_low_h2_pressure)},
                {"0", "-88888", app.getString(R.string.text_low_zero_air_pressure)},
        };
        for (String[] s : sentinels) {
            frame("2", s[0], s[1]);
            // The failure message is the value that was sent.
            assertEquals(s[1], s[2], shown(R.id.txt_error_message));
        }

        // Recording starts only now, so the error frames above store no rows; the four rows
        // checked below come only from the readings sent after this.
        text(R.id.txt_record).performClick();
        pair("-0.4", "1.0");       // negative total kept as 0: split and row are 0, abnormal
        assertValues("0.0ppm", "1.0ppm", "0.0ppm");
        pair("2.0", "3.0");        // methane above the total: non-methane 0, abnormal
        assertValues("2.0ppm", "3.0ppm", "0.0ppm");
        frame("2", "1", "1.5");    // a second CH4 frame for the same reading is ignored
        pair("4.0", "-1.0");       // no methane: the whole total is non-methane, 0 methane stored
        assertValues("4.0ppm", "-1.0ppm", "4.0ppm");
        frame("0", "0", "6.5");    // THC-only mode: one stored row per frame, plotted on the total series
        assertEquals("6.5ppm", shown(R.id.txt_total_hydrocarbon));
        assertEquals(6.5f, series(0).getEntryForIndex(series(0).getEntryCount() - 1).getY(), 0f);

        // Expected rows in order. The -0.4 reading stores 0/0/0 although 1.0 methane was shown.
        // The THC-only row stores 0 for methane and non-methane.
        float[][] stored = {{0f, 0f, 0f}, {2f, 3f, 0f}, {4f, 0f, 4f}, {6.5f, 0f, 0f}};
        boolean[] abnormal = {true, true, false, false};
        List<PF300Data> rows = rows();
        assertEquals(4, rows.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(stored[i][0], rows.get(i).getTotalHydrocarbon(), 0f);
            assertEquals(stored[i][1], rows.get(i).getMethane(), 0f);
            assertEquals(stored[i][2], rows.get(i).getUnMethane(), 0f);
            assertEquals(abnormal[i], rows.get(i).isAbnormal());
        }

        // THC-only: a picked point shows its own pressures, not the newest frame's (zero air 1.8)
        app.sendBroadcast(new Intent("data_found").putExtra("data_key",
                "<PF300123#17#1#ppm#0#0#0#7.0#2024-05-06 07:08:09#25.1#1.8#2.5#3.5#1>"));
        idle();
        // The newest THC-only frame's zero gas pressure, 1.8, is shown.
        assertEquals("1.8bar", shown(R.id.txt_zero_gas_pressure));
        // The x values are: seed 0, -0.4/1.0 at 1, 2/3 at 2, 4/-1 at 3 (the extra CH4 frame adds
        // none), 6.5 at 4 and 7.0 at 5. So x 4 picks the 6.5 reading, shown with its own 1.5 bar
        // zero gas.
        chart().highlightValue(4f, 0);
        assertEquals("6.5ppm", shown(R.id.txt_total_hydrocarbon));
        assertEquals("1.5bar", shown(R.id.txt_zero_gas_pressure));
    }
}
