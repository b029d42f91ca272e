/*
 * Shows a loading image that animates while the dialog is visible, with its content built from
 * progress_dialog in the constructor. showDialog and dismissDialog count requests, and the dialog
 * is not cancellable by default. The animation is attached in onStart and cleared in onStop.
 */
package net.dradetor.equipment.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.ui.callback.Visibility;

import net.dradetor.equipment.R;

public class LoadingDialog extends Dialog
		implements Visibility {

	private Context context;
	private ImageView imageView;

	/**
	 * <p>LoadingDialog:(加载Dialog样式).</p>
	 *
	 * @param context
	 */
	public LoadingDialog(Context context) {

		super(context, R.style.loading_dialog);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.progress_dialog, null);
		imageView = v.findViewById(R.id.img);
		setContentView(v);
		setTouchCancelable(false);
	}
	private int pendingCount = 0;

	/**
	 * Releases one pending request; the dialog is dismissed once none are left.
	 */
	@Override
	public void dismissDialog() {

		// Unlike CommonDialog, a call at count 0 does nothing; the dialog is dismissed only on the
		// step from 1 to 0 while it is showing.
		if (pendingCount > 0 && --pendingCount == 0 && isShowing()) {
			dismiss();
		}
	}

	/**
	 * Registers one more pending request and shows the dialog if needed.
	 */
	@Override
	public void showDialog() {

		pendingCount++;
		if (!isShowing()) {
			show();
		}
	}


	/**
	 * 设置点击屏幕不可取消，默认该方法为false.
	 */
	public void setTouchCancelable(boolean touchCanCancel) {

		// True lets back cancel but still blocks an outside touch, while false blocks both.
		if (touchCanCancel) {
			setCancelable(true);
			setCanceledOnTouchOutside(false);
		} else {
			setCancelable(false);
		}
	}

	@Override
	protected void onStart() {

		super.onStart();
		// A fresh animation is loaded on each start.
		imageView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_animation));
	}

	@Override
	protected void onStop() {

		super.onStop();
		imageView.clearAnimation();
	}
}
