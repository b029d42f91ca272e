/*
 * Robolectric end-to-end tests for the mail account screen and for sending an exported file from
 * the Data tab to a GreenMail SMTP server on a free local port. Each test walks the screens in
 * order, taking the intent each screen starts and launching it with start(). The controllers list
 * therefore holds every activity for teardown. Taps go through tap(), which spaces them more than
 * a second apart on the wall clock. The second test points the app at the local server through the
 * equipment.smtp system properties and restores their old values in finally.
 */
package net.dradetor.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.storage.files.AppPreferences;
import cn.com.androidlib.utils.FileConstants;

import net.dradetor.equipment.activity.presenter.MailSettingActivity;
import net.dradetor.equipment.activity.presenter.MainActivity;
import net.dradetor.equipment.activity.presenter.SelectFileActivity;
import net.dradetor.equipment.activity.presenter.SelectRecipientActivity;
import net.dradetor.equipment.activity.presenter.SendMailActivity;
import net.dradetor.equipment.base.HKApplication;
import net.dradetor.equipment.db.greendao.entry.Recipient;
import net.dradetor.equipment.db.greendaodemo.db.RecipientDao;
import net.dradetor.equipment.mail.SendMailManager;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.mail.BodyPart;
import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

/** The mail account (Mine tab) and mailing an export file (Data tab) to a local SMTP server. */
public class MailTest extends AppTestBase {

    /**
     * Every controller a test built, in build order.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroyActivities() {
        // Newest first, so screens opened from others are torn down before the screens that opened
        // them; ones already destroyed are skipped.
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> c = started.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    /**
     * Registered before setup() so teardown covers it; the activity comes back resumed.
     */
    private <A extends Activity> A start(Class<A> clazz, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(clazz, intent);
        started.add(c);
        return c.setup().get();
    }

    /**
     * Wall-clock time of the previous tap; it starts at 0, so the first tap never waits.
     */
    private long lastTap;

    /**
     * Taps a view as a user would: more than a second after the previous tap, as the pages drop
     * quicker clicks (they read the wall clock, which Robolectric does not play).
     */
    private void tap(View view) throws InterruptedException {
        // 1050 ms leaves a 50 ms margin over the one-second gap: with lastTap at 10000 and now at
        // 10400, the sleep is 650 ms.
        long wait = lastTap + 1050 - System.currentTimeMillis();
        if (wait > 0) Thread.sleep(wait);
        // performClick returns true only when a click listener ran, so a view with no listener
        // fails here.
        assertTrue(view.performClick());
        lastTap = System.currentTimeMillis();
        idle();
    }

    private static Intent nextStarted(Activity from, Class<?> expected) {
        // Each call consumes the next started intent from the shadow, so calls must follow the
        // order the screens were opened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private String text(int resId) {
        return app.getString(resId);
    }

    /** The list rows after a layout pass. */
    private static RecyclerView rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.ry_data_view);
        // Lets pending adapter updates run before the forced layout.
        idle();
        // An exact 1080 x 1920 measure and layout makes the list create child views, which
        // getChildAt depends on.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabMailSettingChecksAndStoresTheAccount() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        tap(main.findViewById(R.id.rbtn_mine));
        tap(main.findViewById(R.id.txt_mail_setting));
        MailSettingActivity setting = start(MailSettingActivity.class, nextStarted(main, MailSettingActivity.class));

        EditText address = setting.findViewById(R.id.edit_qq_mail);
        EditText code = setting.findViewById(R.id.edit_authorization_code);
        View confirm = setting.findViewById(R.id.txt_confirm);
        // No '@' in the address, so the invalid-email toast is expected.
        address.setText("sender.localhost");
        code.setText("secret");
        tap(confirm);
        assertEquals(text(R.string.text_please_enter_correct_email), ShadowToast.getTextOfLatestToast());
        // The space-padded address passes, but a code of only spaces counts as empty.
        address.setText(" sender@localhost ");
        code.setText("   ");
        tap(confirm);
        assertEquals(text(R.string.text_please_enter_correct_authorization_code), ShadowToast.getTextOfLatestToast());
        // Neither failed attempt stores an account or shows a dialog.
        assertTrue(SendMailManager.getSingleton().isAccountMissing());
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        // With a valid code the account is saved, with the address trimmed of its spaces.
        code.setText("secret");
        tap(confirm);
        assertFalse(SendMailManager.getSingleton().isAccountMissing());
        assertEquals("sender@localhost", AppPreferences.getInstance().getString("mail_username", null));
        assertEquals("secret", AppPreferences.getInstance().getString("mail_password", null));
        Dialog result = ShadowDialog.getLatestDialog();
        assertTrue(result.isShowing());
        assertEquals(text(R.string.text_mail_setting_result_prompt),
                ((TextView) result.findViewById(R.id.txt_message)).getText().toString());
        // Submitting the result dialog closes it and finishes the settings screen.
        tap(result.findViewById(R.id.txt_submit));
        assertFalse(result.isShowing());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void dataTabMailsAnExportFileToTheLocalServer() throws Exception {
        // The export folder is emptied first so the list shows exactly the two files made here;
        // listFiles gives null when it can't list the folder.
        File folder = new File(FileConstants.BASE_PATH);
        folder.mkdirs();
        File[] old = folder.listFiles();
        for (File f : old == null ? new File[0] : old) f.delete();
        File export = new File(folder, "export_a.csv");
        File other = new File(folder, "export_b.txt");
        String csv = "id,THC\n1,2.5\n";
        try (FileOutputStream out = new FileOutputStream(export)) {
            out.write(csv.getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(other.createNewFile());

        int port;
        // Port 0 lets the OS choose a free port; the socket is closed at once so GreenMail can
        // bind it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        GreenMail greenMail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        // The earlier property values are kept so finally can put them back.
        String oldHost = System.getProperty("equipment.smtp.host");
        String oldPort = System.getProperty("equipment.smtp.port");
        try {
            greenMail.start();
            // The login and password match the account saved later with saveAccount.
            greenMail.setUser("sender@localhost", "sender@localhost", "secret");
            // The send below is expected to reach GreenMail through these two properties.
            System.setProperty("equipment.smtp.host", "127.0.0.1");
            System.setProperty("equipment.smtp.port", String.valueOf(port));

            // Data tab -> file list: both exports listed; deleting one removes file and row.
            MainActivity main = start(MainActivity.class, null);
            tap(main.findViewById(R.id.rbtn_data));
            tap(main.findViewById(R.id.txt_search_file));
            SelectFileActivity files = start(SelectFileActivity.class, nextStarted(main, SelectFileActivity.class));
            RecyclerView list = rows(files);
            assertEquals(2, list.getChildCount());
            assertEquals("export_a.csv", rowText(list, 0, R.id.txt_file_name));
            assertEquals("export_b.txt", rowText(list, 1, R.id.txt_file_name));
            // Deleting the second row removes export_b.txt from disk; the list is laid out again
            // before the rows are counted.
            tap(list.getChildAt(1).findViewById(R.id.txt_delete));
            assertFalse(other.exists());
            list = rows(files);
            assertEquals(1, list.getChildCount());

            // Picking the row opens the mail screen with that file; no account yet -> the prompt.
            tap(list.getChildAt(0));
            Intent mailIntent = nextStarted(files, SendMailActivity.class);
            // The picked file's absolute path goes to the mail screen in the filePath extra.
            assertEquals(export.getAbsolutePath(), mailIntent.getStringExtra("filePath"));
            // With no account stored, the mail screen shows a prompt whose submit button finishes
            // the screen.
            SendMailActivity noAccount = start(SendMailActivity.class, mailIntent);
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertEquals(text(R.string.text_init_send_mail_prompt),
                    ((TextView) prompt.findViewById(R.id.txt_message)).getText().toString());
            tap(prompt.findViewById(R.id.txt_submit));
            assertTrue(noAccount.isFinishing());

            SendMailManager.saveAccount("sender@localhost", "secret");
            int dialogs = ShadowDialog.getShownDialogs().size();
            // With an account saved, no new dialog is shown.
            SendMailActivity mail = start(SendMailActivity.class, mailIntent);
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
            // txt_close_btn acts as the send control; sending without a recipient gives the
            // select-recipient toast.
            View send = mail.findViewById(R.id.txt_close_btn);
            tap(send);
            assertEquals(text(R.string.text_please_select_recipient), ShadowToast.getTextOfLatestToast());

            // The recipient list: stored one shown, '@' checked on add, delete, pick.
            RecipientDao recipientDao = ((HKApplication) app).getDaoSession().getRecipientDao();
            // A recipient stored before the screen opens must appear as its only row.
            Recipient stored = new Recipient();
            stored.setRecipient("old@localhost");
            recipientDao.insert(stored);
            tap(mail.findViewById(R.id.txt_recipient));
            Intent toRecipients = nextStarted(mail, SelectRecipientActivity.class);
            SelectRecipientActivity pick = start(SelectRecipientActivity.class, toRecipients);
            list = rows(pick);
            assertEquals(1, list.getChildCount());
            assertEquals("old@localhost", rowText(list, 0, R.id.txt_context));
            EditText input = pick.findViewById(R.id.edit_context);
            // An address without '@' is refused with the same toast as on the settings screen.
            input.setText("boss.localhost");
            tap(pick.findViewById(R.id.txt_add));
            assertEquals(text(R.string.text_please_enter_correct_email), ShadowToast.getTextOfLatestToast());
            input.setText("boss@localhost");
            tap(pick.findViewById(R.id.txt_add));
            // Row 0 is still old@localhost, so deleting it leaves only the added address, both on
            // screen and in the database.
            tap(rows(pick).getChildAt(0).findViewById(R.id.txt_delete));
            list = rows(pick);
            assertEquals(1, list.getChildCount());
            assertEquals("boss@localhost", rowText(list, 0, R.id.txt_context));
            List<Recipient> inDb = recipientDao.loadAll();
            assertEquals(1, inDb.size());
            assertEquals("boss@localhost", inDb.get(0).getRecipient());
            // Picking a row finishes the screen with RESULT_CODE. Robolectric doesn't carry that
            // result back between separately built activities, so it is handed to the mail screen
            // explicitly.
            tap(list.getChildAt(0));
            assertTrue(pick.isFinishing());
            assertEquals(SelectRecipientActivity.RESULT_CODE, shadowOf(pick).getResultCode());
            shadowOf(mail).receiveResult(toRecipients, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
            assertEquals("boss@localhost", ((TextView) mail.findViewById(R.id.txt_recipient)).getText().toString());

            // Subject required; then the server gets the mail with the file attached.
            tap(send);
            // With a recipient set but the subject empty, the write-subject toast appears.
            assertEquals(text(R.string.text_write_into_theme), ShadowToast.getTextOfLatestToast());
            ((EditText) mail.findViewById(R.id.txt_subject)).setText("Export");
            ((EditText) mail.findViewById(R.id.edit_context)).setText("The export is attached.");
            // A successful send shows the success toast and finishes the mail screen.
            tap(send);
            assertEquals(text(R.string.text_send_success), ShadowToast.getTextOfLatestToast());
            assertTrue(mail.isFinishing());

            // Waits up to 10 seconds for one message to reach the server.
            assertTrue(greenMail.waitForIncomingEmail(10000, 1));
            MimeMessage received = greenMail.getReceivedMessages()[0];
            assertEquals("Export", received.getSubject());
            assertEquals("boss@localhost", received.getAllRecipients()[0].toString());
            // The message is multipart: the body text first, then the file under its own name with
            // the CSV content.
            Multipart parts = (Multipart) received.getContent();
            assertEquals(2, parts.getCount());
            assertEquals("The export is attached.", parts.getBodyPart(0).getContent().toString().trim());
            BodyPart attached = parts.getBodyPart(1);
            assertEquals("export_a.csv", attached.getFileName());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = attached.getInputStream()) {
                in.transferTo(bytes);
            }
            assertEquals(csv, bytes.toString(StandardCharsets.UTF_8).replace("\r\n", "\n")); // text parts travel with CRLF
        } finally {
            greenMail.stop();
            restore("equipment.smtp.host", oldHost);
            restore("equipment.smtp.port", oldPort);
        }
    }

    /**
     * A null old value means the property was unset; System.setProperty rejects a null value, so
     * the property is cleared instead.
     */
    private static void restore(String key, String value) {
        if (value == null) System.clearProperty(key);
        else System.setProperty(key, value);
    }
}
