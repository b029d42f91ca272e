/*
 * Base for fragments built on NormalFragmentPresenter. Dialog show and hide are forwarded to the
 * host activity when it implements Visibility; otherwise they are only logged. Clicks are
 * throttled to one per second for each fragment, and fragments annotated with BindEventBus join
 * the event bus between onCreate and onDestroy.
 */
package net.dradetor.equipment.base;

import android.os.Bundle;

import app.ui.callback.Visibility;

import cn.com.androidlib.utils.EventBusHelper;

import com.wqz.library.mvp.presenter.normal.NormalFragmentPresenter;

import app.page.contract.PageContract;
import app.util.Logger;

import net.dradetor.equipment.base.constants.BindEventBus;

public abstract class BaseFragment<T extends PageContract> extends NormalFragmentPresenter<T>
        implements Visibility {

    /**
     * Starts at 0, so the first click passes; the value is kept separately for each fragment
     * instance.
     */
    private long lastClickTime = 0;

    @Override
    public void dismissDialog() {
        // The fragment owns no dialog, so the host activity's loading dialog is used.
        if (activity instanceof Visibility) {
            ((Visibility) activity).dismissDialog();
        } else {
            Logger.debug("fragment container not BaseLftActivity");
        }
    }

    @Override
    public void showDialog() {
        if (activity instanceof Visibility) {
            ((Visibility) activity).showDialog();
        } else {
            Logger.debug("fragment container not BaseLftActivity");
        }
    }

    @Override
    protected boolean canClick() {
        // Example: after a click accepted at t, a click at t+800 is refused and does not move
        // lastClickTime, so a click at t+1001 passes.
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
        // Only subclasses annotated with BindEventBus are registered. The annotation must be kept at
        // runtime, or the check returns false.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusHelper.register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same annotation check as onCreate, so only fragments that registered are
        // unregistered.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBusHelper.unregister(this);
        }
    }
}
