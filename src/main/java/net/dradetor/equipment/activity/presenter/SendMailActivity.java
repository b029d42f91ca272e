/*
 * Builds a mail around the file path given to start. The recipient field is filled through
 * onActivityResult after SelectRecipientActivity returns. The send step checks the recipient, then
 * the subject, then passes the file, recipient, subject and body to the SendMailManager singleton.
 * onResume shows a prompt dialog whenever the manager reports no account. promptDialog is shared
 * with onDestroy so that a dialog still on screen is dismissed.
 */
package net.dradetor.equipment.activity.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.util.ResourceUtils;

import app.util.ToastUtils;

import java.io.File;

import net.dradetor.equipment.R;
import net.dradetor.equipment.activity.view.SendMailDelegate;
import net.dradetor.equipment.base.BaseMVPActivity;
import net.dradetor.equipment.mail.SendMailManager;
import net.dradetor.equipment.ui.CommonDialog;

/**
 * Sends the chosen file to a recipient. The send runs from onCloseClicked, while onBackClicked only closes
 * the screen.
 */
public class SendMailActivity extends BaseMVPActivity<SendMailDelegate> implements SendMailDelegate.SendMailListener {

    private static final String EXTRA_FILE_PATH = "filePath";

    private String filePath;
    /**
     * Holds the most recently created prompt dialog, so onDestroy can dismiss it if it is still
     * showing.
     */
    private CommonDialog promptDialog ;

    public static void start(Activity activity, String filePath) {
        Intent intent = new Intent(activity, SendMailActivity.class);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        activity.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This is the path that start put in the intent, and it is later wrapped in a File for
        // sending.
        filePath = getIntent().getStringExtra(EXTRA_FILE_PATH);
    }

    @Override
    public void onRecipientClick() {
        // The chosen address comes back through onActivityResult below.
        SelectRecipientActivity.startForResult(activity);
    }

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onCloseClicked() {

        String recipient = viewDelegate.recipientText().getText().toString().trim();

        if (TextUtils.isEmpty(recipient)) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_please_select_recipient));
            return;
        }

        // This is the same "@"-only check that SelectRecipientActivity applies when adding an
        // address.
        if (!recipient.contains("@")) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_please_enter_correct_email));
            return;
        }

        String subject = viewDelegate.subjectInput().getText().toString().trim();

        if (TextUtils.isEmpty(subject)) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_write_into_theme));
            return;
        }

        // The body is not trimmed and may be empty; only the recipient and the subject are
        // required.
        String content = viewDelegate.contentInput().getText().toString();

        SendMailManager.getSingleton().send(new File(filePath), recipient, subject, content);
        // The success toast and finish follow directly after send returns.
        ToastUtils.show(ResourceUtils.getString(R.string.text_send_success));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When the user backs out of the recipient screen, the result code differs from
        // RESULT_CODE, so data is not read and the recipient text stays as it was.
        if (requestCode == SelectRecipientActivity.REQUEST_CODE && resultCode == SelectRecipientActivity.RESULT_CODE) {
            viewDelegate.recipientText().setText(data.getStringExtra(SelectRecipientActivity.EXTRA_CONTEXT));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != promptDialog && promptDialog.isShowing()) promptDialog.dismissDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This check runs on every resume, so each return to this screen while no account is set
        // creates a new dialog and replaces the stored reference.
        if (SendMailManager.getSingleton().isAccountMissing()) {

            promptDialog = new CommonDialog(activity);
            promptDialog.setMessage(ResourceUtils.getString(R.string.text_init_send_mail_prompt));
            promptDialog.setButtonMode(CommonDialog.MODE_SINGLE);
            promptDialog.setListener(new CommonDialog.OnSubmitListener() {
                @Override
                public void onCancel(CommonDialog dialog) {
                    dialog.dismissDialog();
                }

                @Override
                public void onSubmit(CommonDialog dialog) {
                    dialog.dismissDialog();
                    // Confirming closes both the dialog and this screen, while cancelling closes
                    // only the dialog.
                    activity.finish();
                }
            });
            promptDialog.setSubmitText(ResourceUtils.getString(R.string.text_i_know));
            promptDialog.show();
        }
    }

    @Override
    public void initViews() {
        viewDelegate.accept(this);
    }
}
