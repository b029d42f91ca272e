/*
 * Assigns the seven view fields of SelectFileTypeDialog by id from a view tree, and clears them in
 * unbind. Each lookup checks the expected class (radio button, RadioGroup, text view or
 * ClearEditText) and fails with an error naming the field if the view is missing or of another
 * type.
 */
package net.dradetor.equipment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.commonweight.ClearEditText;
import com.android.commonweight.CustomFontRadioButton;
import com.android.commonweight.CustomFontTextView;

import net.dradetor.equipment.R;

public class SelectFileTypeDialog_ViewBinding implements Unbinder {
	private SelectFileTypeDialog target;

	@UiThread
	public SelectFileTypeDialog_ViewBinding(SelectFileTypeDialog target) {
		// Uses the dialog window's decor view, so the content view has to be set first.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SelectFileTypeDialog_ViewBinding(SelectFileTypeDialog target, View source) {
		this.target = target;

		target.rbtnCsv = Utils.findRequiredViewAsType(source, R.id.rbtn_csv, "field 'rbtnCsv'", CustomFontRadioButton.class);
		target.rbtnTxt = Utils.findRequiredViewAsType(source, R.id.rbtn_txt, "field 'rbtnTxt'", CustomFontRadioButton.class);
		target.rbtnPng = Utils.findRequiredViewAsType(source, R.id.rbtn_png, "field 'rbtnPng'", CustomFontRadioButton.class);
		target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
		target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", CustomFontTextView.class);
		target.txtConfirm = Utils.findRequiredViewAsType(source, R.id.txt_confirm, "field 'txtConfirm'", CustomFontTextView.class);
		target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", ClearEditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SelectFileTypeDialog target = this.target;
		// Throws on a second unbind; the target is cleared before the fields, so this check
		// catches repeated calls.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rbtnCsv = null;
		target.rbtnTxt = null;
		target.rbtnPng = null;
		target.radioGroup = null;
		target.txtCancel = null;
		target.txtConfirm = null;
		target.txtFileName = null;
	}
}
