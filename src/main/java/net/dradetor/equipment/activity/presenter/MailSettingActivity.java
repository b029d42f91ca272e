/*
 * Collects an email address and authorization code, checks both, and stores them through
 * SendMailManager.saveAccount. It then shows a one-button dialog whose confirm closes the screen.
 * initViews registers this activity as the view delegate's listener, so the confirm, back and
 * close clicks arrive here.
 */
package net.dradetor.equipment.activity.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.util.ResourceUtils;
import app.util.ToastUtils;

import net.dradetor.equipment.R;
import net.dradetor.equipment.activity.view.MailSettingDelegate;
import net.dradetor.equipment.base.BaseMVPActivity;
import net.dradetor.equipment.mail.SendMailManager;
import net.dradetor.equipment.ui.CommonDialog;

/**
 * 邮件设置账号
 */
public class MailSettingActivity extends BaseMVPActivity<MailSettingDelegate> implements MailSettingDelegate.Listener {


    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initViews() {
        // Registers this activity as the delegate's listener for the click callbacks below.
        viewDelegate.accept(this);
        viewDelegate.titleView().setText(ResourceUtils.getString(R.string.text_mail_setting));
        viewDelegate.actionButton().setVisibility(View.VISIBLE);
    }

    @Override
    public void onCloseClicked() {

    }


    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onConfirmClicked() {
        // The only address check is that the trimmed text contains '@', so "a@" passes and
        // "user.example.com" is rejected.
        String username = viewDelegate.mailInput().getText().toString().trim();
        if (!username.contains("@")) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_please_enter_correct_email));
            return;
        }
        // The code is trimmed, so input made only of spaces counts as empty and is rejected.
        String password = viewDelegate.authorizationCodeInput().getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_please_enter_correct_authorization_code));
            return;
        }

        /** APP账号设置 */
        SendMailManager.saveAccount(username, password);


        /**给用户说明添加自定义APP账号的设置*/
        final CommonDialog dialog = new CommonDialog(activity);
        dialog.setMessage(ResourceUtils.getString(R.string.text_mail_setting_result_prompt));
        dialog.setButtonMode(CommonDialog.MODE_SINGLE);
        // Confirm dismisses the dialog and finishes the activity; cancel only dismisses it and
        // leaves the screen open.
        dialog.setListener(new CommonDialog.OnSubmitListener() {
            @Override
            public void onSubmit(CommonDialog dialog) {
                dialog.dismissDialog();
                //退出当前Activity
                activity.finish();
            }

            @Override
            public void onCancel(CommonDialog dialog) {
                dialog.dismissDialog();
            }
        });
        dialog.show();
    }
}
