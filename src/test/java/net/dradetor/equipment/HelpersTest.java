/*
 * Robolectric tests for the receipt printing helpers and for small device, file, screen, dialog
 * and binder helpers. The printing test captures output from a shadowed Bluetooth socket and
 * checks it byte for byte. It compares against arrays built by bytes(), which turns ASCII strings
 * and single numbers into the expected command stream. The other tests each call one helper
 * directly and compare its result with worked values. These include the null or false results for
 * bad input.
 */
package net.dradetor.equipment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.TextView;

import com.android.print.sdk.PrinterInstance;

import net.dradetor.equipment.db.greendao.entry.PF300Data;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.device.info.DeviceInfo;
import app.equipment.EquipmentAidl;
import app.equipment.report.ColumnFormatter;
import app.equipment.report.PrintUtils;
import app.printer.command.BitmapEncoder;
import app.printer.command.EscPosCommands;
import app.printer.command.PrinterCommands;
import app.storage.files.AppPreferences;
import app.storage.files.FileUtils;
import app.ui.ScreenUtils;
import app.ui.dialog.DialogUtils;
import cn.com.androidlib.utils.DateStyle;
import cn.com.androidlib.utils.TimeUtils;

/** The printing helpers, and the device, storage and screen helpers. */
public class HelpersTest extends AppTestBase {

    /**
     * ASCII control codes that open ESC/POS commands; the expected arrays below use them so each
     * command reads as its letters.
     */
    private static final int ESC = 0x1B, GS = 0x1D, FS = 0x1C;

    /**
     * Strings go in as their US-ASCII bytes and numbers as one byte each.
     * ByteArrayOutputStream.write(int) keeps only the low eight bits, so two-byte values are
     * passed as their low and high parts, as in 44, 1 for 300. The string "1" gives 0x31 while the
     * number 1 gives 0x01.
     */
    private static byte[] bytes(Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object part : parts) {
            if (part instanceof String) {
                out.writeBytes(((String) part).getBytes(StandardCharsets.US_ASCII));
            } else {
                out.write(((Number) part).intValue());
            }
        }
        return out.toByteArray();
    }

    /**
     * One reading with fixed identity fields. Methane is set to 9, so a CH4 value exists and its
     * absence from the printout shows that only chosen columns are printed.
     */
    private static PF300Data record(float thc, String type, Date time) {
        PF300Data data = new PF300Data();
        data.setEquipmentSerialNumber("PF300-7");
        data.setName("stack");
        data.setPlace("yard");
        data.setTotalHydrocarbon(thc);
        data.setMethane(9f);
        data.setUnit("mg/m3");
        data.setAnalysisTyp(type);
        data.setTime(time);
        return data;
    }

    /**
     * Counts non-overlapping occurrences. Split with limit -1 keeps trailing empty pieces, so the
     * piece count is always one more than the matches: "x,y," split on "," gives three pieces and
     * a count of 2. Pattern.quote keeps characters such as '.' literal.
     */
    private static int count(String text, String part) {
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    // Printing helpers
    @Test
    public void printRecords_writesEachRecordAndTheSummaryToThePrinterSocket() throws Exception {
        grantBluetooth();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BC");
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // The socket's output stream is a PipedOutputStream whose bulk write copies into sent
        // instead of going to a connected reading end, so bytes written that way can be inspected
        // after printing.
        shadowOf(device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")))
                .setOutputStream(new PipedOutputStream() {
                    @Override
                    public void write(byte[] b, int off, int len) {
                        sent.write(b, off, len);
                    }
                });
        PrinterInstance printer = new PrinterInstance(app, device, null);
        // The assert stops the test here if the socket can't be opened, rather than later on an
        // empty capture.
        assertTrue(printer.openConnection());
        Date time = TimeUtils.parse("2024-05-06 07:08:09", DateStyle.YYYY_MM_DD_HH_MM_SS);
        // Two readings at the same time: THC 0 with type "0" and THC 1.8 with type "1". The
        // asserts expect "0" printed as THC and "1" as NMHC, with a summary of mean (0 + 1.8) / 2
        // = 0.9, max 1.8 and min 0.0.
        List<PF300Data> records = Arrays.asList(record(0f, "0", time), record(1.8f, "1", time));

        // Only the named columns and summary lines are printed; CH4 is not in the list, which the
        // CH4: assert below checks.
        PrintUtils.printRecords(records, printer, Arrays.asList("THC", "Time", "THC mean"));
        printer.closeConnection();

        // The first 27 bytes are ESC @ (2), ESC a 1 (3), GS ! 0x11 (3) and the 19 characters of
        // "Measurement report\n".
        byte[] out = sent.toByteArray();
        // the title: ESC @, centred (ESC a 1), double size (GS ! 0x11)
        assertArrayEquals(bytes(ESC, "@", ESC, "a", 1, GS, "!", 0x11, "Measurement report\n"),
                Arrays.copyOf(out, 27));
        // GBK decodes ASCII bytes unchanged, so labels and numbers can be matched as text.
        String text = new String(out, Charset.forName("GBK"));
        // The title appears three times for two records.
        assertEquals(3, count(text, "Measurement report"));
        assertTrue(text, Pattern.compile("No\\.:\\s+1\\n").matcher(text).find());
        assertTrue(text, Pattern.compile("No\\.:\\s+2\\n").matcher(text).find());
        assertTrue(text, Pattern.compile("Analysis:\\s+THC\\n").matcher(text).find());
        assertTrue(text, Pattern.compile("Analysis:\\s+NMHC\\n").matcher(text).find());
        assertTrue(text, Pattern.compile("THC:\\s+1\\.8\\s+mg/m3").matcher(text).find());
        assertFalse("CH4 was not chosen", text.contains("CH4:"));
        // The timestamp appears once per record and not in the summary.
        assertEquals(2, count(text, "2024-05-06 07:08:09"));
        // each label fits the 12-column first column, apart from its value
        Matcher summary = Pattern.compile("Records:\\s+2\\s+records\\n"
                + "THC mean:\\s+0\\.9\\s+mg/m3\\nTHC max:\\s+1\\.8\\s+mg/m3\\nTHC min:\\s+0\\.0\\s+mg/m3").matcher(text);
        assertTrue(text, summary.find());
    }

    @Test
    public void printerCommands_bytesFollowTheirArguments() throws Exception {
        // receipt title: centred, double width and height, Chinese mode on, then the text
        assertArrayEquals(bytes(ESC, "a", 1, GS, "!", 0x11, ESC, "t", 0, FS, "&", ESC, "M", 0, "T"),
                PrinterCommands.printTextWithCharset("T", "GBK", 0, 1, 1, 0, 1));
        // plain text in another mode: left, normal size, code page 1, Chinese mode off
        assertArrayEquals(bytes(ESC, "a", 0, GS, "!", 0, ESC, "t", 1, FS, ".", ESC, "M", 2, "b"),
                PrinterCommands.printText("b", "GBK", 1, 0, 0, 2));
        // Empty text gives null rather than a command with no payload.
        assertNull(PrinterCommands.printText("", "GBK", 0, 0, 0, 0));
        // The third argument is the code page, as the earlier ESC t 1 shows; 256 doesn't fit the
        // single ESC t byte and gives null.
        assertNull(PrinterCommands.printText("b", "GBK", 256, 0, 0, 0));

        assertArrayEquals(bytes(ESC, "a", 2), PrinterCommands.setAlign(2));
        // A char argument widens to its code, so '1' is 49 and the command carries the digit byte
        // 0x31; 3 and '3' (51) both give null.
        assertArrayEquals(bytes(ESC, "a", "1"), PrinterCommands.setAlign('1'));
        assertNull(PrinterCommands.setAlign(3));
        assertNull(PrinterCommands.setAlign(51));
        // Width goes into the high nibble and height into the low one, so 3 and 2 give 0x32; 8 is
        // outside the accepted range and gives null.
        assertArrayEquals(bytes(GS, "!", 0x32), PrinterCommands.setCharSize(3, 2));
        assertNull(PrinterCommands.setCharSize(8, 0));
        // Two-byte values go low byte first: 300 = 1 * 256 + 44 gives 44, 1, while 150 and 200
        // stay below 256 and have a zero high byte.
        assertArrayEquals(bytes(ESC, "$", 44, 1), PrinterCommands.setAbsolutePosition(300));
        assertArrayEquals(bytes(GS, "L", 150, 0), PrinterCommands.setLeftMargin(150));
        assertArrayEquals(bytes(GS, "W", 200, 0), PrinterCommands.setPrintAreaWidth(200));
        // GS V with 'B' takes its feed amount as the last byte, here 1.
        assertArrayEquals(bytes(GS, "V", "B", 1), PrinterCommands.setCutFeed(1));
        // The barcode command ends with GS k, the type byte, the data length (2 for "AB") and the
        // data; type 74 instead of 73 makes the call return null.
        assertArrayEquals(bytes(GS, "w", 3, GS, "h", 100, GS, "f", 1, GS, "H", 2, GS, "k", 73, 2, "AB"),
                PrinterCommands.printBarcode("AB", 73, 3, 100, 3, 6));
        assertNull(PrinterCommands.printBarcode("AB", 74, 3, 100, 0, 0));
        // Bold on (ESC E 1) comes before the font and size bytes; 4 and 4 give size 0x44.
        assertArrayEquals(bytes(ESC, "E", 1, ESC, "M", 0, GS, "!", 0x44, "A"),
                PrinterCommands.printEmphasizedText("A", 1, 0, 4, 4));
        // the named commands: bold ESC E, upside-down ESC {, font ESC M, drawer pulse ESC p
        assertEquals("E{Mp", new String(new byte[]{EscPosCommands.BOLD_ON[1], EscPosCommands.UPSIDE_DOWN[1],
                EscPosCommands.FONT_SELECT[1], EscPosCommands.PULSE[1]}, StandardCharsets.US_ASCII));

        // a line break in a cell carries its rest to the next row, under the same column
        ColumnFormatter row = new ColumnFormatter("#", new int[]{4, 6});
        // "#" separates cells and the widths are 4 and 6. "a" is padded to four columns and "b"
        // ends the line unpadded. "c", after the break, starts four spaces in, under b.
        row.addLine("a#b\nc");
        assertEquals("a   b\n    c\n", row.build());
    }

    @Test
    public void bitmapEncoder_rasterHeaderAndDotsFollowTheBitmap() {
        // GS v 0: no scaling when the width is already a multiple of 8
        Bitmap exact = Bitmap.createBitmap(16, 2, Bitmap.Config.ARGB_8888);
        exact.eraseColor(Color.WHITE);
        exact.setPixel(0, 0, Color.BLACK);
        exact.setPixel(15, 1, Color.BLACK);
        // The header is GS v 0 m xL xH yL yH. m is the third argument (0 here, 3 below), xL 2 is
        // 16 dots / 8 and yL is 2 rows. Each row then takes two bytes with the leftmost dot as the
        // high bit, so (0,0) gives 0x80 and (15,1) gives 0x01 at the end of row two.
        assertArrayEquals(bytes(GS, "v", "0", 0, 2, 0, 2, 0, 0x80, 0, 0, 0x01),
                BitmapEncoder.toBitmapBytes(exact, 16, 0));

        // width 13 rounds up to 16 dots; the height follows the aspect ratio, rounded up to 8
        Bitmap square = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.BLACK);
        // A 4 x 4 square at width 13 becomes 16 dots (two bytes per row) by 16 rows: 8 header
        // bytes plus 2 * 16 data bytes. Every pixel is black, so every data byte is 0xFF, which
        // reads as -1 in a Java byte.
        byte[] scaled = BitmapEncoder.toBitmapBytes(square, 13, 3);
        assertArrayEquals(bytes(GS, "v", "0", 3, 2, 0, 16, 0), Arrays.copyOf(scaled, 8));
        assertEquals(8 + 2 * 16, scaled.length);
        for (int i = 8; i < scaled.length; i++) {
            assertEquals(-1, scaled[i]);
        }

        // GS * x y: sizes in 8-dot units, then each column's dots top down, a byte per 8 dots
        Bitmap tall = Bitmap.createBitmap(3, 9, Bitmap.Config.ARGB_8888);
        tall.eraseColor(Color.WHITE);
        tall.setPixel(0, 0, Color.BLACK);
        tall.setPixel(1, 8, Color.BLACK);
        // For 3 columns and 9 rows, x = 1 and y = 2, each rounded up to 8 dots. Column 0 has its
        // top dot (0x80, 0), column 1 has row 8, the first dot of its second byte (0, 0x80), and
        // column 2 is blank. A 384 x 200 image gives 4 header bytes plus 384 columns of 200 / 8 =
        // 25 bytes.
        byte[] raster = BitmapEncoder.rasterize(tall);
        assertArrayEquals(bytes(GS, "*", 1, 2, 0x80, 0, 0, 0x80, 0, 0), Arrays.copyOf(raster, 10));
        // a receipt-wide image: 384 columns of 25 bytes
        assertEquals(4 + 384 * 25, BitmapEncoder.rasterize(Bitmap.createBitmap(384, 200, Bitmap.Config.ARGB_8888)).length);
    }

    // Device, storage and screen helpers
    @Test
    public void deviceUuid_isKeptInPreferences() {
        // The first call creates a 36-character UUID string and keeps it under "uuid" in the
        // preferences; the second call must return that stored value, not a new one.
        String uuid = DeviceInfo.getDeviceUuid();
        assertEquals(36, uuid.length());
        assertEquals(uuid, AppPreferences.getInstance().getString("uuid", null));
        assertEquals(uuid, DeviceInfo.getDeviceUuid());

        // without a Wi-Fi service there is no MAC address
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).removeSystemService(Context.WIFI_SERVICE);
        // With the Wi-Fi system service removed from the base context, getMacAddress gives null
        // instead of failing.
        assertNull(new DeviceInfo().getMacAddress());
    }

    @Test
    public void fileUtils_writeReadCopyAppendDelete() throws Exception {
        String dir = app.getFilesDir() + "/helpers";
        // The deep directory doesn't exist yet, so the first write succeeding shows writeBytes
        // creates missing parents.
        String file = dir + "/deep/a.txt";
        String copy = dir + "/b.txt";
        byte[] content = "hello\nworld".getBytes(StandardCharsets.UTF_8);

        assertTrue(FileUtils.writeBytes(file, content, 0, content.length));
        assertArrayEquals(content, FileUtils.readFileBytes(file));
        // readFileText drops line breaks, so "hello\nworld" reads back as "helloworld";
        // readFileBytes keeps them.
        assertEquals("helloworld", FileUtils.readFileText(file));
        assertTrue(FileUtils.copyFile(file, copy, true));
        assertTrue(FileUtils.appendBytes(copy, new byte[]{'!'}, 0, 1));
        assertEquals("hello\nworld!", new String(FileUtils.readFileBytes(copy), StandardCharsets.UTF_8));
        // Writing zero bytes leaves an empty file, not the old content.
        assertTrue(FileUtils.writeBytes(copy, new byte[0], 0, 0));
        assertArrayEquals(new byte[0], FileUtils.readFileBytes(copy));

        // a path under a file can't be written: failure, not success
        assertFalse(FileUtils.saveBitmap(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), copy + "/c.png", 100));
        assertFalse(FileUtils.appendBytes(copy + "/c.txt", new byte[]{'!'}, 0, 1));
        assertFalse(FileUtils.copyFile(file, copy + "/c.txt", true));
        // A stream whose read throws makes readStreamBytes return null.
        assertNull(FileUtils.readStreamBytes(new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("read failed");
            }
        }));

        assertTrue(FileUtils.deleteFile(file));
        assertFalse(new File(file).exists());
        // Deleting a file already gone returns false, and both read methods then return null.
        assertFalse(FileUtils.deleteFile(file));
        assertNull(FileUtils.readFileBytes(file));
        assertNull(FileUtils.readFileText(file));
        // Copying from a missing source returns false.
        assertFalse(FileUtils.copyFile(file, copy, true));
        assertTrue("a missing source leaves the copy", new File(copy).exists());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void screenUtils_convertsDpAndPxRounded() {
        // hdpi is density 1.5. 10 dp is 15 px, and 3 dp is 4.5, which rounds to 5. 15 px is 10 dp,
        // and 16 px is 10.67, which rounds to 11. sp uses the same factor at the default font
        // scale.
        assertEquals(15, ScreenUtils.dpToPx(10));
        assertEquals(5, ScreenUtils.dpToPx(3));
        assertEquals(10, ScreenUtils.pxToDp(15));
        assertEquals(11, ScreenUtils.pxToDp(16));
        assertEquals(15, ScreenUtils.spToPx(10));
    }

    @Test
    public void dialogUtils_timePickerGives24HourTime() {
        TextView text = new TextView(app);
        // showTimePicker needs an Activity to host the dialog, which then becomes the latest
        // dialog the shadow records.
        DialogUtils.showTimePicker(Robolectric.buildActivity(Activity.class).setup().get(), text);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Setting 14:05 and pressing the positive button writes zero-padded 24-hour text into the
        // given TextView.
        dialog.updateTime(14, 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("14:05", text.getText().toString());
    }

    @Test
    public void equipmentAidl_transmitRoundTripsThroughAParcel() throws RemoteException {
        // Collects the six arguments the stub receives; it is an array because the anonymous class
        // can only capture effectively final locals.
        Object[] got = new Object[6];
        EquipmentAidl.Stub stub = new EquipmentAidl.Stub() {
            @Override
            public void transmit(int id, long time, boolean on, float rate, double flow, String name) {
                Object[] args = {id, time, on, rate, flow, name};
                System.arraycopy(args, 0, got, 0, 6);
            }
        };
        // A stub passed to asInterface is its own local interface, so the same object comes back
        // and no Parcel is involved.
        assertSame(stub, EquipmentAidl.Stub.asInterface(stub));

        // This Binder forwards transactions to the stub but registers no local interface, so
        // asInterface must wrap it in a proxy that marshals the call into a Parcel.
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return stub.onTransact(code, data, reply, flags);
            }
        };
        EquipmentAidl proxy = EquipmentAidl.Stub.asInterface(remote);
        assertNotSame(stub, proxy);
        proxy.transmit(7, 123456789012L, true, 1.5f, 2.25, "pf");
        // Each argument must survive the Parcel unchanged, including a long above 2^31 and a
        // double.
        assertArrayEquals(new Object[]{7, 123456789012L, true, 1.5f, 2.25, "pf"}, got);
    }
}
