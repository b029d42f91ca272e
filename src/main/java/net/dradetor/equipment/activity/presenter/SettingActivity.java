/*
 * Lets the user enter a device encryption code and, on confirm, stores it in AppPreferences under
 * AppConstants.SETTING_KEY, then shows a success toast and closes. Back and close leave without
 * saving, and initData has nothing to load.
 */
package net.dradetor.equipment.activity.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.storage.files.AppPreferences;

import app.util.ResourceUtils;

import app.util.ToastUtils;

import net.dradetor.equipment.R;
import net.dradetor.equipment.activity.view.SettingDelegate;
import net.dradetor.equipment.base.AppConstants;
import net.dradetor.equipment.base.BaseMVPActivity;

public class SettingActivity extends BaseMVPActivity<SettingDelegate> implements SettingDelegate.SettingListener {

    @Override
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onCloseClicked() {
        finish();
    }

    @Override
    public void onConfirmClick() {

        // Surrounding spaces are trimmed first, so a 32-character code with spaces around it still
        // passes.
        String key = viewDelegate.editField().getText().toString().trim();
        // the device encryption code must be exactly 32 characters
        if (TextUtils.isEmpty(key) || 32 != key.length()) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_please_enter_correct_device_encryption_code));
            return;
        }

        // This is reached only with a value of exactly 32 characters; any other input returns
        // above with an error toast.
        AppPreferences.getInstance().putString(AppConstants.SETTING_KEY, key);
        ToastUtils.show(ResourceUtils.getString(R.string.text_setting_success));
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {
        // Registers this activity for the delegate's confirm, back and close callbacks.
        viewDelegate.accept(this);
        viewDelegate.titleView().setText(ResourceUtils.getString(R.string.text_software_setting));
        viewDelegate.closeButton().setVisibility(View.VISIBLE);
    }
}
