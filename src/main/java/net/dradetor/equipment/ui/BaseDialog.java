/*
 * Base for dialogs themed with CommonDialogStyle whose content comes from subclasses. onCreate
 * runs initState and then loadData once, while onStart calls setupContent each time the dialog
 * starts, so subclasses set their content view there. Clicks on views using this listener reach
 * onViewClicked by view id.
 */
package net.dradetor.equipment.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import net.dradetor.equipment.R;

public abstract class BaseDialog extends Dialog implements View.OnClickListener {

	public BaseDialog(Context context) {

		super(context, R.style.CommonDialogStyle);
	}

	private long lastClickTime = 0;

	/**
	 * Ignores clicks that follow the previous accepted one within a second.
	 */
	protected boolean canClick() {

		long nowTime = System.currentTimeMillis();

		// Example: after a click accepted at 5000 ms, one at 5600 is rejected and leaves
		// lastClickTime at 5000, so one at 6100 passes.
		if (nowTime - lastClickTime > 1000) {
			lastClickTime = nowTime;
			return true;
		}

		return false;
	}

	/**
	 * 设置是否可点击取消
	 *
	 * @param isCancel
	 */
	public void setDismissible(boolean isCancel) {

		setCancelable(isCancel);
	}

	protected abstract void setupContent();

	protected abstract void initState();

	protected abstract void loadData();

	protected void onViewClicked(int viewId) {

	}

	@Override
	public void onClick(View v) {

		onViewClicked(v.getId());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		initState();
		loadData();
	}

	@Override
	protected void onStart() {

		super.onStart();
		setupContent();
	}
}
