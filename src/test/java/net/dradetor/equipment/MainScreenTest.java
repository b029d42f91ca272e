/*
 * Drives MainActivity and SettingActivity under Robolectric to check the bottom tab bar, the exit
 * dialog, the Mine tab's version text and device-code validation. Every activity is built through
 * start, which records its controller in started so that destroyActivities can tear it down after
 * each test. Tab fragments are looked up by tag, using the presenter class's full name.
 * assertShown checks that exactly that fragment is visible. The device-code test checks what is
 * stored in AppPreferences under "Setting_key".
 */
package net.dradetor.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.storage.files.AppPreferences;

import net.dradetor.equipment.activity.presenter.MainActivity;
import net.dradetor.equipment.activity.presenter.SettingActivity;
import net.dradetor.equipment.activity.presenter.bluetooth.BluetoothEquipmentPresenter;
import net.dradetor.equipment.activity.presenter.bluetooth.DataPresenter;
import net.dradetor.equipment.activity.presenter.bluetooth.MinePresenter;
import net.dradetor.equipment.activity.presenter.bluetooth.SamplingPresenter;
import net.dradetor.equipment.base.HKApplication;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The launcher screen: tabs, exit confirm, the Mine tab's version and device-code setting. */
public class MainScreenTest extends AppTestBase {

    /**
     * Controllers of every activity that start built in the current test, kept so that each one is
     * torn down after the test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroyActivities() {
        for (ActivityController<?> c : started) {
            // Pause, stop and destroy follow the lifecycle order, so each activity ends its own
            // work before the next test starts.
            c.pause().stop().destroy();
        }
    }

    private <A extends Activity> A start(Class<A> clazz, Intent intent) {
        // setup() takes the activity through create, start and resume. A null intent, as the
        // MainActivity tests pass, still launches the activity.
        ActivityController<A> c = Robolectric.buildActivity(clazz, intent).setup();
        started.add(c);
        idle();
        return c.get();
    }

    private static Fragment tab(MainActivity activity, Class<?> clazz) {
        // Returns null if no fragment with that class's name as its tag has been added yet.
        return activity.getSupportFragmentManager().findFragmentByTag(clazz.getName());
    }

    /** Asserts the clazz tab's fragment is the one shown and every other fragment is hidden. */
    private static Fragment assertShown(MainActivity activity, Class<?> clazz) {
        Fragment shown = tab(activity, clazz);
        assertNotNull(clazz.getSimpleName(), shown);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment must be visible exactly when it is the chosen tab's fragment. For
            // example, after Data is clicked, the Data fragment must report visible and the
            // Sampling, Equipment and Mine fragments must report hidden.
            assertEquals(f.getClass().getSimpleName(), f == shown, f.isVisible());
        }
        return shown;
    }

    // View tab first; the four tabs show their fragments, each built once and kept.
    @Test
    public void tabsShowTheirFragmentsAndKeepThem() {
        grantBluetooth();
        MainActivity activity = start(MainActivity.class, null);
        // The database holds no PF300Data rows when the activity starts.
        assertEquals(0, ((HKApplication) app).getDaoSession().getPF300DataDao().count());
        RadioGroup group = activity.findViewById(R.id.group_bottom_tab);
        assertEquals(R.id.rbtn_view, group.getCheckedRadioButtonId());
        Fragment view = assertShown(activity, SamplingPresenter.class);

        // The order visits the other three tabs and ends back on View. In round 0, first collects
        // the four fragments in ids order. In round 1, each index is compared with the fragment at
        // the same index.
        int[] ids = {R.id.rbtn_equipment, R.id.rbtn_data, R.id.rbtn_mine, R.id.rbtn_view};
        Class<?>[] tabs = {BluetoothEquipmentPresenter.class, DataPresenter.class, MinePresenter.class,
                SamplingPresenter.class};
        List<Fragment> first = new ArrayList<>();
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < ids.length; i++) {
                activity.findViewById(ids[i]).performClick();
                idle();
                assertEquals(ids[i], group.getCheckedRadioButtonId());
                Fragment f = assertShown(activity, tabs[i]);
                if (round == 0) {
                    first.add(f);
                } else {
                    // The same instance must come back, so a tab switch reuses the fragment
                    // instead of building a new one.
                    assertSame(first.get(i), f);
                }
            }
        }
        assertSame(view, tab(activity, SamplingPresenter.class));
        // Exactly four fragments exist after two rounds, so no tab was added twice.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().size());
    }

    // Back asks first; cancel keeps the app, submit finishes it.
    @Test
    public void backAsksBeforeExit() {
        MainActivity activity = start(MainActivity.class, null);
        activity.onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.text_dialog_exit),
                ((TextView) dialog.findViewById(R.id.txt_message)).getText().toString());
        // Sends a key that is not Back, to show that the dialog ignores it.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        idle();
        assertTrue(dialog.isShowing()); // only Back cancels
        dialog.findViewById(R.id.txt_cancel).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // Cancel closes only the dialog; the activity keeps running.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        idle();
        // The second Back press shows a new dialog; getLatestDialog returns the one shown most
        // recently.
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.txt_submit).performClick();
        idle();
        // Submit finishes the activity and dismisses its dialog.
        assertTrue(activity.isFinishing());
        assertFalse(again.isShowing());
    }

    // The Mine tab shows "V" + the version name.
    @Test
    public void mineTabShowsVersion() {
        MainActivity activity = start(MainActivity.class, null);
        activity.findViewById(R.id.rbtn_mine).performClick();
        idle();
        TextView version = tab(activity, MinePresenter.class).getView().findViewById(R.id.txt_version);
        assertEquals("V1.8", version.getText().toString());
    }

    // The Mine tab's row opens SettingActivity; only a 32-character code (trimmed) is stored.
    @Test
    public void deviceCodeMustBe32Characters() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.rbtn_mine).performClick();
        idle();
        tab(main, MinePresenter.class).getView().findViewById(R.id.txt_software_setting).performClick();
        // The intent fired by the Mine row is reused for both SettingActivity launches below, so
        // both get the same extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());

        // The code has 32 characters. substring(1) leaves 31, and the padding makes 35. The
        // attempt is refused because the trimmed length is 31, not 32.
        String code = "0123456789abcdef0123456789ABCDEF";
        SettingActivity refused = enterCode(intent, "  " + code.substring(1) + "  ");
        assertEquals(app.getString(R.string.text_please_enter_correct_device_encryption_code),
                ShadowToast.getTextOfLatestToast());
        // The "" default comes back, so nothing was stored.
        assertEquals("", AppPreferences.getInstance().getString("Setting_key", ""));
        assertFalse(refused.isFinishing());

        // One space on each side makes 34 characters; trimmed to 32, the attempt is accepted, and
        // the stored value has no spaces.
        SettingActivity saved = enterCode(intent, " " + code + " ");
        assertEquals(code, AppPreferences.getInstance().getString("Setting_key", ""));
        assertEquals(app.getString(R.string.text_setting_success), ShadowToast.getTextOfLatestToast());
        assertTrue(saved.isFinishing());
    }

    /** Opens a fresh SettingActivity (its confirm button takes one click a second), types and confirms. */
    private SettingActivity enterCode(Intent intent, String text) {
        // Each attempt starts a new activity rather than clicking the same button twice.
        SettingActivity setting = start(SettingActivity.class, intent);
        ((EditText) setting.findViewById(R.id.edit_context)).setText(text);
        setting.findViewById(R.id.txt_confirm).performClick();
        idle();
        return setting;
    }
}
