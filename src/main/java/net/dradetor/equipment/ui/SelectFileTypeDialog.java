/*
 * Asks the user to pick a file type (CSV, TXT or PNG) through a radio group and to enter a file
 * name, then passes the type code and the trimmed name to OnFileConfirmListener. The view is
 * rebuilt in setupContent on every start, which also resets the choice to CSV. An empty name shows
 * a toast and keeps the dialog open.
 */
package net.dradetor.equipment.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.commonweight.ClearEditText;
import com.android.commonweight.CustomFontRadioButton;
import com.android.commonweight.CustomFontTextView;

import app.util.ResourceUtils;
import app.util.ToastUtils;

import net.dradetor.equipment.R;

public class SelectFileTypeDialog extends BaseDialog {

	@BindView(R.id.rbtn_csv)
	CustomFontRadioButton rbtnCsv;
	@BindView(R.id.rbtn_txt)
	CustomFontRadioButton rbtnTxt;
	@BindView(R.id.rbtn_png)
	CustomFontRadioButton rbtnPng;
	@BindView(R.id.radio_group)
	RadioGroup            radioGroup;
	@BindView(R.id.txt_cancel)
	CustomFontTextView    txtCancel;
	@BindView(R.id.txt_confirm)
	CustomFontTextView    txtConfirm;
	// "0": csv, "1": txt, "2": png
	private String fileType = "0";
	private OnFileConfirmListener listener;
	@BindView(R.id.txt_file_name)
	ClearEditText                 txtFileName;

	public SelectFileTypeDialog(Context context, OnFileConfirmListener listener) {

		super(context);
		this.listener = listener;
	}

	@Override
	protected void initState() {

	}

	@Override
	protected void loadData() {

	}

	/**
	 * setCompoundDrawables uses the drawable's own bounds, so the bounds are set first to a square
	 * of the dimension's size, here h30.
	 */
	private void setRadioIcon(CustomFontRadioButton rbtn, int drawableRes, int dimenRes) {

		Drawable drawable = ResourceUtils.getDrawable(drawableRes);
		int drawableSize = (int) ResourceUtils.getDimension(dimenRes);
		drawable.setBounds(0, 0, drawableSize, drawableSize);
		rbtn.setCompoundDrawables(drawable, null, null, null);
	}

	@Override
	protected void setupContent() {

		setContentView(R.layout.dialog_select_file_type);

		ButterKnife.bind(this);
		setRadioIcon(rbtnCsv, R.drawable.selector_ic_select_file_type, R.dimen.h30);
		setRadioIcon(rbtnTxt, R.drawable.selector_ic_select_file_type, R.dimen.h30);
		setRadioIcon(rbtnPng, R.drawable.selector_ic_select_file_type, R.dimen.h30);

		// The listener is registered before check(R.id.rbtn_csv), so that the initial check also
		// sets fileType to "0".
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

				// An id of -1, as when the group is cleared, or any other id leaves fileType
				// unchanged.
				switch (checkedId) {
					case R.id.rbtn_csv:
						fileType = "0";
						break;
					case R.id.rbtn_txt:
						fileType = "1";
						break;
					case R.id.rbtn_png:
						fileType = "2";
						break;
				}
			}
		});
		radioGroup.check(R.id.rbtn_csv);
		txtConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!canClick()) return;
				// Without a listener the tap does nothing, even with an empty name.
				if (listener != null) {
					// Surrounding whitespace is trimmed, so a name made only of spaces counts as
					// empty.
					String fileName = txtFileName.getText()
							.toString()
							.trim();
					if (TextUtils.isEmpty(fileName)) {
						ToastUtils.show(ResourceUtils.getString(R.string.text_dialog_context));
						return;
					}
					listener.onFileConfirm(fileType, fileName);
					dismiss();
				}
			}
		});

		txtCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Cancel skips canClick and dismisses at once.
				dismiss();
			}
		});
	}

	public interface OnFileConfirmListener {
		void onFileConfirm(String fileType, String fileName);
	}

}
