/*
 * Base for view-backed pages: setUp stores the activity, an inflater and the root view, binds
 * annotated fields with ButterKnife, then calls initViews, so overrides of initViews can use bound
 * views. onClick forwards to onViewClick with the view id.
 */
package app.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import app.page.contract.InitListener;
import app.page.contract.PageContract;

public abstract class BasePage implements PageContract, InitListener, View.OnClickListener {

    protected Activity activity;
    protected LayoutInflater inflater;
    private View rootView;
    private long lastClickTime = 0;

    /***********************************************************************************************
     *
     * setUp
     *
     ***********************************************************************************************/

    @Override
    public void setUp(Activity activity, View contentView, Bundle bundle) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        rootView = contentView;
        ButterKnife.bind(this, contentView);
        initViews();
    }

    /***********************************************************************************************
     *
     * 逻辑相关方法
     *
     ***********************************************************************************************/

    /**
     * General click can perform callback method by judging the time interval between two clicks
     *
     * @return true:two clicks than 1000 milliseconds apart, false:two clicks within 1000 milliseconds
     */
    protected boolean canClick() {
        long curTime = System.currentTimeMillis();
        // Only accepted clicks move lastClickTime: with a last accepted click at 5000 ms, clicks
        // at 5600 and 6000 return false and one at 6001 returns true, so rapid taps cannot extend
        // the wait.
        if (curTime - lastClickTime > 1000) {
            lastClickTime = curTime;
            return true;
        }
        return false;
    }

    protected <T extends View> T findView(int id) {
        // Unchecked cast: a wrong T fails with ClassCastException at the caller, and calling this
        // before setUp fails on the null rootView.
        return (T) rootView.findViewById(id);
    }

    protected void onViewClick(int resId, View view) {
        //to override
    }

    public void setClickListeners(View.OnClickListener clickListener, int... ids) {
        if (ids == null) {
            return;
        }
        for (int id : ids) {
            View view = findView(id);
            // Ids not found under the root are skipped silently.
            if (view != null) {
                view.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onClick(View v) {
        onViewClick(v.getId(), v);
    }

    @Override
    public void onDestroy() {
        //子类按需重写
    }

}
