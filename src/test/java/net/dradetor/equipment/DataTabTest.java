/*
 * Drives MainActivity's Data tab the way a user does and checks what the screen, toasts, exported
 * files and printer socket show. Rows are written straight into the greenDAO table with insert,
 * then found through the pickers and search. Every action goes through tap, which waits out the
 * tap guard and drains the main looper. startDataTab must run before data, fragment or rowBox,
 * because they read main. Each launched controller is kept in started so that @After can tear it
 * down.
 */
package net.dradetor.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.equipment.report.ReceiptPrinter;
import app.storage.files.AppPreferences;

import cn.com.androidlib.utils.FileConstants;

import com.android.commonweight.pickerview.TimePickerView;
import com.android.commonweight.pickerview.lib.WheelView;
import com.android.commonweight.pickerview.time.TimeWheelController;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import net.dradetor.equipment.activity.presenter.MainActivity;
import net.dradetor.equipment.activity.presenter.PrintActivity;
import net.dradetor.equipment.activity.presenter.bluetooth.DataPresenter;
import net.dradetor.equipment.activity.presenter.bluetooth.SamplingPresenter;
import net.dradetor.equipment.base.HKApplication;
import net.dradetor.equipment.db.greendao.entry.PF300Data;
import net.dradetor.equipment.ui.SelectAmountDialog;
import net.dradetor.equipment.ui.SelectFileTypeDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

/**
 * The Data tab and its time wheel. Pages and dialogs drop a tap
 * that comes within a second of the last one by System.currentTimeMillis; instrumenting their
 * packages puts that on Robolectric's clock, so tap() waits the second with idleFor. A tall screen
 * shows every row.
 */
@Config(qualifiers = "h1600dp", instrumentedPackages = {"app.page", "net.dradetor.equipment.ui"})
public class DataTabTest extends AppTestBase {

    // Matches "NMHC min:", whitespace, "0.0", then whitespace. The receipt tests use it to check
    // that a row holding 0 shows as the NMHC minimum.
    private static final Pattern NMHC_MIN_0 = Pattern.compile("NMHC min:\\s+0\\.0\\s");
    // Each ActivityController launched by startDataTab or startPrint, so that destroyActivities
    // can pause, stop and destroy it after the test.
    private final List<ActivityController<?>> started = new ArrayList<>();
    // Null until startDataTab runs; searchMay1 uses that to launch the screen only once.
    private MainActivity main;

    @After
    public void destroyActivities() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void timeWheelFollowsBoundsAndMonthLengths() {
        View view = LayoutInflater.from(app).inflate(R.layout.pickerview_time, null);
        TimeWheelController c = new TimeWheelController(view, TimePickerView.Type.ALL);
        // The expected "1 12" shows that month 13 and month 0 are pulled back into 1..12.
        c.setStartMonth(13);
        c.setEndMonth(0);
        assertEquals("1 12", c.getStartMonth() + " " + c.getEndMonth());
        c.setStartYear(2021);
        c.setStartMonth(2);
        c.setStartDay(30);
        c.setEndMonth(9);
        c.setEndDay(31);
        // 2021 is not a leap year, so day 30 of February becomes 28. September has 30 days, so end
        // day 31 becomes 30.
        assertEquals("28 30", c.getStartDay() + " " + c.getEndDay());
        c.setStartYear(2020);
        c.setStartMonth(3);
        c.setStartDay(10);
        c.setEndYear(2024);
        c.setEndMonth(10);
        c.setEndDay(20);
        WheelView year = view.findViewById(R.id.year);
        WheelView month = view.findViewById(R.id.month);
        WheelView day = view.findViewById(R.id.day);

        // The month argument counts from 0: 2 shows as March here, and 6 shows as July in the
        // later call. Expected ranges: years 2020-2024; months 3-12, because 2020 starts at the
        // start month, March; days 10-31, because March 2020 starts at start day 10.
        c.setupWheels(2020, 2, 15, 8, 30);
        assertEquals("2020-3-15 8:30 2020-2024 3-12 10-31", c.getSelectedTime() + ranges(year, month, day));
        // Index 1 on a month wheel that starts at 3 is April, which is not the start month, so the
        // days run 1-30.
        scroll(month, 1);
        assertEquals("2020-4-15 8:30 1-30", c.getSelectedTime() + ranges(day));
        scroll(year, 1);
        assertEquals("2021-4-15 8:30 1-12", c.getSelectedTime() + ranges(month));
        // The month wheel now runs 1-12, so index 1 is February. 2021 gives February 28 days.
        scroll(month, 1);
        assertEquals("2021-2-15 8:30 1-28", c.getSelectedTime() + ranges(day));
        // In 2024 the months stop at the end month, 10, and February 2024 is a leap month with 29
        // days.
        scroll(year, 4);
        assertEquals("2024-2-15 8:30 1-10 1-29", c.getSelectedTime() + ranges(month, day));
        // October 2024 is the end month, so the day wheel stops at end day 20, and the selection
        // is expected to read day 20.
        scroll(month, 9);
        assertEquals("2024-10-20 8:30 1-20", c.getSelectedTime() + ranges(day));
        // Back in the start year the months start at 3 again. October is not the start month, so
        // its days are 1-31.
        scroll(year, 0);
        assertEquals("2020-10-20 8:30 3-12 1-31", c.getSelectedTime() + ranges(month, day));
        // 2022 lies strictly between the bounds, so the wheels show full months and days.
        c.setupWheels(2022, 6, 31, 23, 59);
        assertEquals("2022-7-31 23:59 1-12 1-31", c.getSelectedTime() + ranges(month, day));
    }

    @Test
    public void pickersAndSearchListRowsInRange() throws Exception {
        // The 2 May row lies outside every search below. The others are inserted in the order that
        // the list is expected to show them.
        insert("Bob", "Yard", at(1, 11, 0), 4, 2, 2);
        insert("Ann", "Yard", at(1, 10, 0), 2, 1, 1);
        insert("Ann", "Yard", at(2, 9, 0), 8, 4, 4);
        insert("Ann", "Hall", at(1, 10, 30), 6, 3, 3);
        startDataTab();

        // Searching with neither time set, then with only the end time set, gives a different
        // toast each time.
        tap(data(R.id.txt_search));
        assertToast(R.string.text_please_select_time);
        pick(R.id.txt_end_time, 1, 12, 0);
        assertEquals("2024-05-01 12:00:00", text(data(R.id.txt_end_time)));
        tap(data(R.id.txt_search));
        assertToast(R.string.text_please_select_first_time);
        pick(R.id.txt_start_time, 1, 9, 0);
        assertEquals("2024-05-01 09:00:00", text(data(R.id.txt_start_time)));
        tap(data(R.id.txt_search));
        // The rows come in insertion order, not time order, and the 2 May row is left out.
        assertEquals(Arrays.asList("Bob 2024-05-01 11:00:00", "Ann 2024-05-01 10:00:00",
                "Ann 2024-05-01 10:30:00"), rows());
        tap(data(R.id.checkbox_all));
        assertTrue(rowBox(0).isChecked() && rowBox(1).isChecked() && rowBox(2).isChecked());

        // Type 0 answers for the name and type 1 for the place. Only Ann at Yard on 1 May remains.
        pickNameOrPlace(R.id.txt_name, 0, "Ann");
        pickNameOrPlace(R.id.txt_place, 1, "Yard");
        tap(data(R.id.txt_search));
        assertEquals(Collections.singletonList("Ann 2024-05-01 10:00:00"), rows());

        // A start of 11:30 with an end of 12:00 leaves out Bob's 11:00 row, so the list empties
        // and the no-data toast shows.
        pick(R.id.txt_start_time, 1, 11, 30);
        tap(data(R.id.txt_search));
        assertToast(R.string.text_temporarily_no_data);
        assertEquals(0, rows().size());
        // A start of 12:01 is after the end of 12:00, so the search is refused with its own toast.
        pick(R.id.txt_start_time, 1, 12, 1);
        tap(data(R.id.txt_search));
        assertToast(R.string.text_choose_the_deadline_of_not_less_than_actually_date);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes, so 144 rows make a png over 4096 px tall
    public void exportAsksForStorageThenWritesTickedRows() throws Exception {
        // The Chinese name checks that the CSV is written in GB2312, which is the charset exported
        // reads it back with.
        insert("张三", "Yard", at(1, 10, 0), 2, 1, 1);
        insert("Bob", "Yard", at(1, 11, 0), 4, 2, 2);
        searchMay1();
        tap(rowBox(0));

        // Without storage permission, the first tap only requests it and no file-type dialog
        // opens.
        tap(data(R.id.txt_send));
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertFalse(ShadowDialog.getLatestDialog() instanceof SelectFileTypeDialog);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // A blank file name is refused with a toast, and the dialog stays open.
        Dialog dialog = export(R.id.rbtn_csv, " ");
        assertToast(R.string.text_dialog_context);
        assertTrue(dialog instanceof SelectFileTypeDialog && dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.txt_file_name)).setText("rows");
        tap(dialog.findViewById(R.id.txt_confirm));
        assertFalse(dialog.isShowing());
        assertToast(R.string.text_success_to_generate_file);
        String row = "1,SN1,张三,Yard,2024-05-01 10:00:00,10:00:00,2.0,1.0,1.0,25,1.5,2.5,3.5,0.0,0.0";
        // The file is split on CRLF into a header and one row, so only the single ticked row was
        // written.
        String[] csv = exported("rows.csv", "GB2312").split("\r\n");
        assertEquals(2, csv.length);
        assertEquals(row, csv[1]);

        export(R.id.rbtn_txt, "rows");
        String[] txt = exported("rows.txt", "UTF-8").split("\r\n");
        // The TXT header has the same columns as the CSV header, separated by tabs instead of
        // commas.
        assertEquals(Arrays.asList(csv[0].split(",")), Arrays.asList(txt[0].split("\t")));
        assertEquals(row.replace(',', '\t'), txt[1]);

        export(R.id.rbtn_png, "rows");
        assertTrue(exported("rows.png", "ISO-8859-1").startsWith("\u0089PNG"));

        // This adds 142 rows for 144 in all. The new search and tick-all then export every row
        // into one picture.
        for (int i = 2; i < 144; i++) insert("Bob", "Yard", at(1, 12, 0), 4, 2, 2);
        tap(data(R.id.txt_search));
        tap(data(R.id.checkbox_all));
        export(R.id.rbtn_png, "all"); // every ticked row, past 4096 px
        byte[] all = Files.readAllBytes(new File(FileConstants.BASE_PATH, "all.png").toPath());
        Bitmap png = BitmapFactory.decodeByteArray(all, 0, all.length);
        assertTrue(png.getHeight() > 4096);
    }

    @Test
    public void playbackShowsTickedRowsOnViewTab() throws Exception {
        PF300Data first = insert("Ann", "Yard", at(1, 10, 0), 2, 1, 0.5f);
        insert("Ann", "Yard", at(1, 10, 30), 4, 2, 1.5f);
        insert("Ann", "Yard", at(1, 11, 0), 6, 3, 2.5f);
        searchMay1();
        // Rows 0 and 2 are ticked, so the 10:30 row must not reach the chart.
        tap(rowBox(0));
        tap(rowBox(2));

        tap(data(R.id.txt_playback));
        assertToast(R.string.text_playback_success);
        Fragment view = fragment(SamplingPresenter.class);
        assertTrue(view.isVisible() && fragment(DataPresenter.class).isHidden());
        assertTrue(((CompoundButton) main.findViewById(R.id.rbtn_view)).isChecked());
        LineChart chart = view.getView().findViewById(R.id.chart);
        // Each of the three data sets is expected to start at 0.0, followed by the ticked rows'
        // total hydrocarbon, methane and NMHC values in order.
        assertEquals("[0.0, 2.0, 6.0] [0.0, 1.0, 3.0] [0.0, 0.5, 2.5]", chartValues(chart));
        // The text shows the last ticked row's total hydrocarbon, 6.0.
        assertEquals("6.0mg/m3", text(view.getView().findViewById(R.id.txt_total_hydrocarbon)));
        // the list handed over is the one shown
        ((SamplingPresenter) view).onDataListReceived(Arrays.asList(first));
        assertEquals("2.0mg/m3", text(view.getView().findViewById(R.id.txt_total_hydrocarbon)));
    }

    @Test
    public void amountDialogSummarisesAndPrintsReceipt() throws Exception {
        // Total hydrocarbon values 2, 6, 4 give mean 4, max 6 and min 2. Methane values 1, 3, 5
        // give 3, 5 and 1. NMHC values 1, 0, 3 give 4/3, 3 and 0.
        final List<PF300Data> rows = Arrays.asList(insert("Ann", "Yard", at(1, 10, 0), 2, 1, 1),
                insert("Ann", "Yard", at(1, 10, 30), 6, 3, 0), insert("Ann", "Yard", at(1, 11, 0), 4, 5, 3));
        startDataTab();
        // connectPrinter switches to the Equipment tab, so the test taps back to Data before
        // searching.
        BluetoothSocket printer = connectPrinter();
        tap(main.findViewById(R.id.rbtn_data));
        searchMay1();
        tap(data(R.id.checkbox_all));

        tap(data(R.id.txt_amount));
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SelectAmountDialog);
        // The title format is filled in with the number of ticked rows, 3.
        assertEquals(app.getString(R.string.text_printer_sum_title_format, 3), text(dialog.findViewById(R.id.txt_top)));
        String shown = "";
        for (int id : new int[] {R.id.txt_average_total_hydrocarbon, R.id.txt_max_total_hydrocarbon,
                R.id.txt_min_total_hydrocarbon, R.id.txt_average_methane, R.id.txt_max_methane, R.id.txt_min_methane,
                R.id.txt_average_un_methane_total_hydrocarbon, R.id.txt_max_un_methane_total_hydrocarbon,
                R.id.txt_min_un_methane_total_hydrocarbon}) {
            shown += text(dialog.findViewById(id));
        }
        assertEquals(summary(4, 6, 2) + summary(3, 5, 1) + summary(4f / 3, 3, 0), shown); // a 0 among the rows is the min
        assertPrinted(printer, () -> tap(dialog.findViewById(R.id.txt_confirm)), () -> ReceiptPrinter.buildReceipt(rows));
        assertTrue(NMHC_MIN_0.matcher(new String(ReceiptPrinter.buildReceipt(rows), "GBK")).find());
    }

    @Test
    public void printActivityChoiceSendsRecordReceipts() throws Exception {
        final List<PF300Data> rows = Arrays.asList(insert("Ann", "Yard", at(1, 10, 0), 2, 1, 0),
                insert("Bob", "Hall", at(1, 11, 0), 6, 3, 5));
        searchMay1();
        tap(data(R.id.checkbox_all));
        // Printing before a printer is connected is refused with a toast.
        tap(data(R.id.txt_bluetooth_print));
        assertToast(R.string.text_please_connect_bluetooth_printer);
        BluetoothSocket printer = connectPrinter();
        tap(main.findViewById(R.id.rbtn_data));
        // The earlier tick-all still holds, so this tap unticks every row and the print is
        // refused. The next tap ticks them again.
        tap(data(R.id.checkbox_all));
        tap(data(R.id.txt_bluetooth_print));
        assertToast(R.string.text_please_select_your_data_for_your_send);
        tap(data(R.id.checkbox_all));
        tap(data(R.id.txt_bluetooth_print));

        final Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        PrintActivity print = startPrint(request);
        // There are twelve fields, none of them ticked when the screen opens.
        assertEquals("000000000000", ticks(print));
        tap(print.findViewById(R.id.txt_future_generations));
        assertEquals("111111111111", ticks(print));
        tap(print.findViewById(R.id.txt_future_generations));
        assertEquals("000000000000", ticks(print));
        tap(print.findViewById(R.id.txt_close_btn)); // nothing ticked: refused, the screen stays
        assertToast(R.string.text_please_select_data_for_printer_config);
        assertFalse(print.isFinishing());
        tap(print.findViewById(R.id.txt_future_generations));
        // This unticks fields 3 and 7 after all have been ticked, which leaves the 10 fields that
        // the result carries. One of the two is the time field.
        tap(item(print.findViewById(R.id.ry_print_view), 3, R.id.checkbox));
        tap(item(print.findViewById(R.id.ry_print_view), 7, R.id.checkbox));
        tap(print.findViewById(R.id.txt_close_btn));
        assertEquals(PrintActivity.RESULT_PRINT_OK, shadowOf(print).getResultCode());
        final Intent result = shadowOf(print).getResultIntent();
        final List<String> fields = result.getStringArrayListExtra(PrintActivity.LIST_EXTRA_KEY);
        assertEquals(10, fields.size());
        assertFalse(fields.contains(app.getString(R.string.text_time)));
        // Opening the screen again with the same request is expected to show the same choice, with
        // 3 and 7 still unticked.
        assertEquals("111011101111", ticks(startPrint(request)));

        assertPrinted(printer, () -> {
            // Handing PrintActivity's result back to main is what starts the print.
            shadowOf(main).receiveResult(request, PrintActivity.RESULT_PRINT_OK, result);
            idle();
        }, () -> ReceiptPrinter.buildMultiRecordReport(rows, fields));
        assertTrue(NMHC_MIN_0.matcher(new String(ReceiptPrinter.buildMultiRecordReport(rows, fields), "GBK")).find());
    }

    // ---- the screen

    private void startDataTab() {
        // setup runs the activity through create, start, resume and visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        main = controller.get();
        // Opens the Data tab. The helpers below look up DataPresenter's view by its fragment tag.
        tap(main.findViewById(R.id.rbtn_data));
    }

    private void searchMay1() {
        if (main == null) {
            startDataTab();
        }
        // Together with the next line, this covers all of 1 May, from 00:00 to 23:59.
        pick(R.id.txt_start_time, 1, 0, 0);
        pick(R.id.txt_end_time, 1, 23, 59);
        tap(data(R.id.txt_search));
    }

    /** Waits out the pages' one-second tap guard, taps, and lets the main looper run. */
    private static void tap(View view) {
        // 1100 ms is past the one-second guard, so the tap that follows is never dropped as a
        // repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        idle();
    }

    private Fragment fragment(Class<?> type) {
        // Fragments are looked up by the tag that equals their class name.
        return main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    private <V extends View> V data(int id) {
        return fragment(DataPresenter.class).getView().findViewById(id);
    }

    /** Opens a time picker, turns its wheels to 2024-05-day hour:minute and confirms. */
    private void pick(int field, int day, int hour, int minute) {
        tap(data(field));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof TimePickerView);
        // Index 34 lands on 2024 only if the picker's year wheel starts at 1990. Month index 4 is
        // May on a 1-12 wheel. Day, hour and minute use value minus one, value and value.
        scroll(picker.findViewById(R.id.year), 2024 - 1990);
        scroll(picker.findViewById(R.id.month), 4);
        scroll(picker.findViewById(R.id.day), day - 1);
        scroll(picker.findViewById(R.id.hour), hour);
        scroll(picker.findViewById(R.id.min), minute);
        tap(picker.findViewById(R.id.txt_submit));
        assertFalse(picker.isShowing());
    }

    /** Taps the name or place row and answers as SelectNameOrPlaceActivity does. */
    private void pickNameOrPlace(int field, int type, String value) {
        tap(data(field));
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        // Replies with result code 1002 and the extras "context" and "mType", which the Data tab
        // then shows in the field.
        shadowOf(main).receiveResult(request, 1002, new Intent().putExtra("context", value).putExtra("mType", type));
        idle();
        assertEquals(value, text(data(field)));
    }

    /** The rows shown, as "name time". */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Each row's holder must be laid out, or findViewHolderForAdapterPosition returns null.
        // The h1600dp screen keeps every row on screen.
        for (int i = 0; i < ((RecyclerView) data(R.id.ry_data_view)).getAdapter().getItemCount(); i++) {
            rows.add(text(item(data(R.id.ry_data_view), i, R.id.txt_name)) + " " + text(item(data(R.id.ry_data_view), i, R.id.txt_time)));
        }
        return rows;
    }

    private CheckBox rowBox(int position) {
        return item(data(R.id.ry_data_view), position, R.id.checkbox);
    }

    private static <V extends View> V item(View list, int position, int id) {
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    // Opens the file-type dialog, chooses the type, sets the name and confirms. It returns the
    // dialog so that the caller can check whether it stayed open.
    private Dialog export(int type, String name) {
        tap(data(R.id.txt_send));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(type));
        ((TextView) dialog.findViewById(R.id.txt_file_name)).setText(name);
        tap(dialog.findViewById(R.id.txt_confirm));
        return dialog;
    }

    private static String exported(String name, String charset) throws Exception {
        return new String(Files.readAllBytes(new File(FileConstants.BASE_PATH, name).toPath()), charset);
    }

    /** Connects a printer (a non-PF bonded device) from the Equipment tab; returns its socket. */
    private BluetoothSocket connectPrinter() throws Exception {
        // The sampling name and place are put into preferences before the connection is made.
        AppPreferences.getInstance().putString("sampling_name", "Ann");
        AppPreferences.getInstance().putString("sampling_place", "Yard");
        grantBluetooth();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Registered as the adapter's only bonded device, so it is row 0 of the paired list.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(device).setName("Printer");
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        tap(main.findViewById(R.id.rbtn_equipment));
        tap(((RecyclerView) main.findViewById(R.id.ry_paired_view)).findViewHolderForAdapterPosition(0).itemView);
        // Polls for at most 500 rounds of 10 ms, about 5 seconds, until main has the connected
        // address. Each round drains the main looper.
        for (int i = 0; i < 500 && main.getAddress() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals("00:11:22:33:44:55", main.getAddress());
        // 00001101-0000-1000-8000-00805F9B34FB is the standard Bluetooth Serial Port Profile UUID.
        // assertPrinted reads this socket's output sink.
        return device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
    }

    /** Runs the action and reads the printer's socket; the print times (the receipt's build time) are not compared. */
    private static void assertPrinted(BluetoothSocket socket, Runnable action, Callable<byte[]> receipt)
            throws Exception {
        // The expected receipt is built before the action, so the two print times can differ.
        // withoutPrintTimes removes them from both sides.
        byte[] expected = receipt.call();
        action.run();
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        // Reads until as many bytes as expected have arrived, or about 5 seconds have passed. The
        // buffer is at least one byte long, so new byte[0] never occurs.
        for (int i = 0; i < 500 && got.size() < expected.length; i++) {
            byte[] buffer = new byte[Math.max(1, sink.available())];
            if (sink.available() > 0) {
                got.write(buffer, 0, sink.read(buffer));
            } else {
                Thread.sleep(10);
            }
        }
        // Guards against two empty receipts passing the comparison below.
        assertTrue(expected.length > 0);
        assertEquals(withoutPrintTimes(expected), withoutPrintTimes(got.toByteArray()));
    }

    private static String withoutPrintTimes(byte[] receipt) {
        // ISO-8859-1 keeps every byte as one char, so GBK receipts compare exactly. Each
        // yyyy/MM/dd HH:mm:ss stamp becomes "time".
        return new String(receipt, StandardCharsets.ISO_8859_1).replaceAll("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d", "time");
    }

    private PrintActivity startPrint(Intent request) {
        ActivityController<PrintActivity> controller = Robolectric.buildActivity(PrintActivity.class, request).setup();
        started.add(controller);
        return controller.get();
    }

    /** The fields' ticks as 0/1. */
    private static String ticks(PrintActivity print) {
        StringBuilder ticks = new StringBuilder();
        // Reads one 0 or 1 per field in list order, for example "111011101111" after unticking
        // fields 3 and 7.
        for (int i = 0; i < ((RecyclerView) print.findViewById(R.id.ry_print_view)).getAdapter().getItemCount(); i++) {
            ticks.append(((CheckBox) item(print.findViewById(R.id.ry_print_view), i, R.id.checkbox)).isChecked() ? 1 : 0);
        }
        return ticks.toString();
    }

    // ---- values

    private PF300Data insert(String name, String place, java.util.Date time, float thc, float ch4, float nmhc) {
        PF300Data data = new PF300Data();
        data.setName(name);
        data.setPlace(place);
        data.setTime(time);
        data.setUnit("mg/m3");
        data.setTotalHydrocarbon(thc);
        data.setMethane(ch4);
        data.setUnMethane(nmhc);
        // Temperature, pressures and serial number are fixed, and they reappear in the expected
        // CSV row as 25, 1.5, 2.5, 3.5 and SN1.
        data.setTemperature("25");
        data.setZeroGasPressure("1.5");
        data.setGasPressure("2.5");
        data.setHydrogenPressure("3.5");
        data.setEquipmentSerialNumber("SN1");
        data.setAnalysisTyp("0");
        ((HKApplication) app).getDaoSession().getPF300DataDao().insert(data);
        return data;
    }

    private static java.util.Date at(int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so times show as, for example, 2024-05-01
        // 10:00:00 and fall exactly on minute bounds.
        calendar.clear();
        calendar.set(2024, Calendar.MAY, day, hour, minute);
        return calendar.getTime();
    }

    private String summary(float mean, float max, float min) {
        return app.getString(R.string.text_average_val_format, mean) + app.getString(R.string.text_max_val_format, max)
                + app.getString(R.string.text_min_val_format, min);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private void assertToast(int message) {
        assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast());
    }

    private static String chartValues(LineChart chart) {
        StringBuilder values = new StringBuilder();
        // Reads the first three data sets, in the same order as the expected total hydrocarbon,
        // methane and NMHC lists.
        for (int set = 0; set < 3; set++) {
            IDataSet<?> dataSet = chart.getData().getDataSetByIndex(set);
            List<Float> ys = new ArrayList<>();
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                ys.add(dataSet.getEntryForIndex(i).getY());
            }
            values.append(set > 0 ? " " : "").append(ys);
        }
        return values.toString();
    }

    /** Turns a wheel the way a finger does: the value moves, then the wheel's listener hears it. */
    private static void scroll(View wheel, int index) {
        WheelView w = (WheelView) wheel;
        int old = w.getValue();
        w.setValue(index);
        // setValue alone does not call the listener, so the test passes on the old and new index
        // itself, as a real scroll would.
        shadowOf(w).getOnValueChangeListener().onValueChange(w, old, index);
    }

    /** Each wheel's first and last item, e.g. " 3-12 10-31". */
    private static String ranges(WheelView... wheels) {
        StringBuilder ranges = new StringBuilder();
        for (WheelView w : wheels) {
            String[] items = w.getDisplayedValues();
            // Takes each item's text up to its first space, for example "10" out of a labelled
            // day.
            ranges.append(' ').append(items[0].split(" ")[0]).append('-').append(items[items.length - 1].split(" ")[0]);
        }
        return ranges.toString();
    }
}
