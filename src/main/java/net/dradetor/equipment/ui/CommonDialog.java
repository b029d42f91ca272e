/*
 * Builds an untitled, centered prompt from base_common_dialog on a transparent window background,
 * drawing the panel and both buttons as rounded gradients. The back key and the cancel button both
 * go through handleCancel. The submit button goes to OnSubmitListener.onSubmit, or dismisses when
 * there is no listener. Message taps reach OnMessageClickListener without throttling, while the
 * two buttons pass through canClick first.
 */
package net.dradetor.equipment.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.commonweight.CustomFontTextView;

import app.util.ResourceUtils;

import net.dradetor.equipment.R;
import app.ui.ViewUtils;
import app.ui.callback.Visibility;

/**
 * A prompt dialog with one or two buttons. Texts, colors and backgrounds are read once in
 * initViews during onCreate, so set them before the first show; only setButtonMode still applies
 * later. showDialog and dismissDialog count pending requests so that overlapping show and hide pairs share
 * one dialog.
 */
public class CommonDialog extends Dialog
		implements Visibility {

	/**
	 * View references filled in by initViews during onCreate; they are null before the first show.
	 */
	LinearLayout         layoutBg;
	View                 middleView;
	CustomFontTextView   cancelButton;
	CustomFontTextView   submitButton;
	CustomFontTextView   messageView;
	/**
	 * <p>CommonDialog:(公共Dialog样式).</p>
	 *
	 * @param context
	 */
	public CommonDialog(Context context) {

		super(context);
	}

	/**
	 * Values for setButtonMode: single shows only the submit button, while double also shows
	 * cancel and middleView.
	 */
	public final static int MODE_SINGLE = 0;
	public final static int MODE_DOUBLE = 1;

	/**
	 * Because this extends OnCancelListener, one listener set through setListener receives both
	 * submit and cancel, and once it is set neither path dismisses the dialog by itself.
	 */
	public interface OnSubmitListener
			extends OnCancelListener {
		void onSubmit(CommonDialog dialog);
	}

	public interface OnCancelListener {
		void onCancel(CommonDialog dialog);
	}

	public interface OnMessageClickListener {
		void onMessageClick(CommonDialog dialog);
	}

	/**
	 * 可以设置渐变颜色.
	 */
	private int[] gradientColors = new int[]{Color.rgb(255, 255, 255), Color.rgb(255, 255, 255)};

	/**
	 * 确定按钮背景.
	 */
	private int[] submitGradientColors = new int[]{Color.rgb(214, 14, 7), Color.rgb(214, 14, 7)};

	/**
	 * If these are left null, initViews builds defaults: cancel from gradientColors with a 2-pixel
	 * grey stroke, submit from submitGradientColors, both with corner radius 8.
	 */
	private Drawable cancelBackground;
	private Drawable submitBackground;

	/**
	 * showDialog raises this count and dismissDialog lowers it. It never goes below 0.
	 */
	private int            pendingCount = 0;
	private long           lastClickTime = 0;
	private int            buttonMode = MODE_SINGLE;
	/**
	 * With null, cancel falls back to dismissDialog and submit falls back to dismiss.
	 */
	private OnSubmitListener   listener;
	private OnMessageClickListener messageListener;
	/**
	 * An empty title makes initViews show text_prompt, and an empty message, submit or cancel text
	 * leaves the layout's own text in place.
	 */
	private String             title = "";//标题
	private CharSequence       message = "";//内容
	/**
	 * The color fields hold color resource ids, which initViews resolves through
	 * ResourceUtils.getColor; they are not ARGB values.
	 */
	private int                messageColor = R.color.color_333333;// 内容颜色
	private String             submitText = "";//提交text
	private int                submitColor = R.color.color_FFFFFF;// 提交颜色
	private String             cancelText = "";// 取消text
	private int                cancelColor = R.color.color_6D6D6D;// 取消颜色

	/**
	 * Ignores clicks that follow the previous accepted one within a second.
	 */
	private boolean canClick() {

		long nowTime = System.currentTimeMillis();

		// lastClickTime is shared by the cancel and submit buttons, so a cancel tap also blocks a
		// submit within the next second.
		if (nowTime - lastClickTime > 1000) {
			lastClickTime = nowTime;
			return true;
		}

		return false;
	}



	@Override
	public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

		// While the dialog shows, back is consumed and treated as cancel; other keys go on as usual.
		if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
			handleCancel();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	private void handleCancel() {

		// A listener takes over cancel entirely and must dismiss the dialog itself. Without one,
		// cancel releases one pending request, as dismissDialog does.
		if (listener != null) {
			listener.onCancel(this);
		} else {
			dismissDialog();
		}
	}

	private void initViews() {

		// Must run after setContentView in onCreate, since these views come from
		// base_common_dialog.
		layoutBg = findViewById(R.id.llayout_bg);
		CustomFontTextView titleView = findViewById(R.id.txt_dialog_title);
		messageView = findViewById(R.id.txt_message);
		cancelButton = findViewById(R.id.txt_cancel);
		submitButton = findViewById(R.id.txt_submit);
		middleView = findViewById(R.id.view_middle);

		// The panel gradient and the default cancel background both use gradientColors, so
		// setGradientColors changes both.
		GradientDrawable g = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
		g.setCornerRadius(16);
		ViewUtils.setBackground(layoutBg, g);

		if (TextUtils.isEmpty(title)) {
			titleView.setText(ResourceUtils.getString(R.string.text_prompt));
		} else {
			titleView.setText(title);
		}

		if (!TextUtils.isEmpty(message)) {
			messageView.setText(message);
		}
		if (!TextUtils.isEmpty(submitText)) {
			submitButton.setText(submitText);
		}

		if (!TextUtils.isEmpty(cancelText)) {
			cancelButton.setText(cancelText);
		}

		submitButton.setTextColor(ResourceUtils.getColor(submitColor));
		cancelButton.setTextColor(ResourceUtils.getColor(cancelColor));
		messageView.setTextColor(ResourceUtils.getColor(messageColor));
		if (null == cancelBackground) {
			GradientDrawable mDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
			mDrawable.setCornerRadius(8);
			mDrawable.setStroke(2, Color.rgb(202, 202, 202));
			cancelBackground = mDrawable;
		}
		ViewUtils.setBackground(cancelButton, cancelBackground);
		if (null == submitBackground) {
			GradientDrawable mDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, submitGradientColors);
			mDrawable.setCornerRadius(8);
			submitBackground = mDrawable;
		}
		ViewUtils.setBackground(submitButton, submitBackground);

		// Applies the mode stored by any setButtonMode call made before the views existed.
		updateButtons();

		messageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (messageListener != null) {
					messageListener.onMessageClick(CommonDialog.this);
				}
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (!canClick()) return;
				handleCancel();
			}
		});

		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!canClick()) return;
				if (listener != null) {
					listener.onSubmit(CommonDialog.this);
				} else {
					// This is a plain dismiss, not dismissDialog, so pendingCount keeps its value
					// here.
					dismiss();
				}
			}
		});
	}

	private void setTextIcon(TextView textView, int drawableRes, int drawableSize) {

		Drawable drawable = ResourceUtils.getDrawable(drawableRes);
		drawable.setBounds(0, 0, drawableSize, drawableSize);
		textView.setCompoundDrawables(drawable, null, null, null);
	}

	private void updateButtons() {

		// The null check lets setButtonMode run before onCreate, and initViews then applies the
		// mode. A value other than the two mode constants leaves visibility unchanged.
		if (null != submitButton && null != cancelButton) {
			switch (buttonMode) {
				case MODE_SINGLE:
					middleView.setVisibility(View.GONE);
					submitButton.setVisibility(View.VISIBLE);
					cancelButton.setVisibility(View.GONE);
					break;

				case MODE_DOUBLE:
					middleView.setVisibility(View.VISIBLE);
					submitButton.setVisibility(View.VISIBLE);
					cancelButton.setVisibility(View.VISIBLE);
					break;
			}
		}
	}

	/**
	 * Releases one pending request; the dialog is dismissed once none are left.
	 */
	@Override
	public void dismissDialog() {

		// Example: two showDialog calls give a count of 2. The first dismissDialog lowers it to 1
		// and keeps the dialog up, and the second reaches 0 and dismisses. If the count is already
		// 0, as after a direct show, it dismisses at once.
		if (pendingCount > 0) {
			pendingCount--;
			if (pendingCount == 0) {
				dismiss();
			}
		} else {
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Window window = getWindow();

		WindowManager.LayoutParams params;

		// requestFeature has to come before setContentView, which would otherwise make it fail
		// with an exception.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setBackgroundDrawableResource(R.color.transparent);
		params = window.getAttributes();
		window.setGravity(Gravity.CENTER);

		window.setAttributes(params);
		setContentView(R.layout.base_common_dialog);
		// With cancelling off, the framework cancels neither on back nor on an outside touch;
		// onKeyDown routes back to handleCancel instead.
		setCancelable(false); // 禁用返回键
		initViews();
	}

	public void setMessageListener(OnMessageClickListener messageListener) {

		this.messageListener = messageListener;
	}

	public void setButtonMode(int buttonMode) {

		this.buttonMode = buttonMode;
		updateButtons();
	}

	public void setCancelText(String cancelText) {

		this.cancelText = cancelText;
	}

	public void setCancelBackground(Drawable cancelBackground) {

		this.cancelBackground = cancelBackground;
	}

	public void setCancelColor(int cancelColor) {

		this.cancelColor = cancelColor;
	}

	public void setDialogTitle(String title) {

		this.title = title;
	}

	/**
	 * The array is kept by reference, not copied, and initViews passes it to GradientDrawable.
	 */
	public void setGradientColors(int[] gradientColors) {

		this.gradientColors = gradientColors;
	}

	public void setMessage(CharSequence message) {

		this.message = message;
	}

	public void setMessageColor(int messageColor) {

		this.messageColor = messageColor;
	}

	public void setSubmitText(String submitText) {

		this.submitText = submitText;
	}

	public void setSubmitBackground(Drawable submitBackground) {

		this.submitBackground = submitBackground;
	}

	public void setSubmitColor(int submitColor) {

		this.submitColor = submitColor;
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

	public void setListener(OnSubmitListener listener) {

		this.listener = listener;
	}
}
