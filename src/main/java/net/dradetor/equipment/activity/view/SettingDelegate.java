/*
 * Drives the settings page, which has a single input field and a confirm label under the title
 * bar; taps on back, close and confirm are forwarded to a SettingListener set through accept().
 * The input is exposed through editField() for other code, while txtConfirm has no accessor and is
 * reached only through its tap.
 */
package net.dradetor.equipment.activity.view;

import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.android.commonweight.ClearEditText;
import com.android.commonweight.CustomFontTextView;

import app.page.BasePage;

import app.ui.holder.Consumer;
import app.ui.holder.InputHolder;
import app.ui.holder.ItemActions;

import net.dradetor.equipment.R;

/**
 * 设置界面.
 */
public class SettingDelegate extends BasePage implements
        InputHolder, Consumer<SettingDelegate.SettingListener> {

    @BindView(R.id.btn_back)
    ImageButton btnBack;

    @BindView(R.id.txt_close_btn)
    CustomFontTextView txtCloseBtn;


    @BindView(R.id.txt_base_title)
    CustomFontTextView txtBaseTitle;

    @BindView(R.id.edit_context)
    ClearEditText editContext;

    @BindView(R.id.txt_confirm)
    CustomFontTextView txtConfirm;

    /**
     * Null until accept(); every tap checks it first.
     */
    private SettingListener listener;

    public interface SettingListener extends ItemActions {
        /**
         * Fired for txt_confirm without reading the input; the listener reads editField() itself
         * if it needs the text.
         */
        void onConfirmClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        super.initViews();

        //添加点击事件.
        setClickListeners(this, R.id.btn_back, R.id.txt_close_btn, R.id.txt_confirm);
    }

    @Override
    protected void onViewClick(int clickId, View view) {
        super.onViewClick(clickId, view);

        // Taps are dropped here, after the superclass handling, when canClick() is false or no
        // listener is set.
        if (!canClick() || listener == null) {
            return;
        }

        switch (clickId) {
            case R.id.btn_back: {
                // Back reports onBackClicked(); the close button reports onCloseClicked().
                listener.onBackClicked();
                break;
            }

            case R.id.txt_confirm: {
                listener.onConfirmClick();
                break;
            }

            case R.id.txt_close_btn: {
                listener.onCloseClicked();
                break;
            }
        }
    }

    @Override
    public void accept(SettingListener listener) {
        // Replaces any earlier listener; null stops later callbacks.
        this.listener = listener;
    }

    @Override
    public ImageButton actionButton() {
        return btnBack;
    }

    @Override
    public CustomFontTextView titleView() {
        return txtBaseTitle;
    }

    @Override
    public CustomFontTextView closeButton() {
        // The close button at the top right; callers show it and may change
        // its text.
        return txtCloseBtn;
    }

    @Override
    public ClearEditText editField() {
        return editContext;
    }
}
