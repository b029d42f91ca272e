/*
 * Base for MVP activities. It supplies a lazily created loading dialog, a one-second click
 * throttle, transparent status and navigation bars, and matching slide transitions on open and
 * finish.
 */
package net.dradetor.equipment.base;

import android.app.Activity;
import android.os.Bundle;

import app.ui.callback.Visibility;

import cn.com.androidlib.activity.ActivityHelper;

import com.wqz.library.mvp.presenter.normal.NormalActivityPresenter;

import app.page.contract.PageContract;

import net.dradetor.equipment.R;
import net.dradetor.equipment.ui.LoadingDialog;

public abstract class BaseMVPActivity<T extends PageContract> extends NormalActivityPresenter<T> implements Visibility {

    private static final String LOGIN_BEAN_KEY = "login_bean";

    /**
     * The simple class name of the actual subclass, not of this base class.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Stays null until the first showDialog, so dismissDialog before that does nothing.
     */
    private Visibility loadingDialog;

    private long lastClickTime = 0;

    @Override
    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public void showDialog() {
        // The LoadingDialog is created once, on the first showDialog, from this activity's context,
        // and is reused afterwards.
        if (loadingDialog == null) {
            synchronized (this) {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(context);
                }
            }
        }
        loadingDialog.showDialog();
    }

    @Override
    public void setStatusBar(Activity activity) {
        // Colours this activity, not the activity passed in; 0 is a fully transparent colour.
        ActivityHelper.setStatusBarColor(this, 0);
    }

    @Override
    public void setNavigationBar(Activity activity) {
        ActivityHelper.setNavigationBarColor(this, 0);
    }

    @Override
    protected boolean allowClick() {
        // Example: with a click accepted at t, t+800 is refused and t+1001 is accepted; a refused
        // click does not reset the timer.
        long time = System.currentTimeMillis();
        // 两次点击之间相隔大于1000毫秒；
        if (time - lastClickTime > 1000) {
            lastClickTime = time;
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opening pairs base_slide_right_in with base_slide_remain; finish mirrors this with
        // base_slide_right_out.
        this.overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    @Override
    public void finish() {
        super.finish();
        // The transition has to be set right after super.finish() to apply to this close.
        this.overridePendingTransition(R.anim.base_slide_remain, R.anim.base_slide_right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
