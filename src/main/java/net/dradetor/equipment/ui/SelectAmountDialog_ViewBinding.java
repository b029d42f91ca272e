/*
 * Fills the twelve view fields of SelectAmountDialog by id from a view tree, and clears them again
 * in unbind. Each lookup requires the view to exist and to be a CustomFontTextView, and otherwise
 * fails with an error naming the field. This works because the fields are package-private and this
 * class shares their package.
 */
package net.dradetor.equipment.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.commonweight.CustomFontTextView;

import net.dradetor.equipment.R;

public class SelectAmountDialog_ViewBinding implements Unbinder {
	private SelectAmountDialog target;

	@UiThread
	public SelectAmountDialog_ViewBinding(SelectAmountDialog target) {
		// Searches the dialog window's decor view, so it must be called after the dialog's content
		// view is set, as setupContent does.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SelectAmountDialog_ViewBinding(SelectAmountDialog target, View source) {
		// The target is kept only so that unbind can clear its fields later.
		this.target = target;

		// The ids and field types here must match the @BindView annotations and the
		// dialog_select_amount layout; a missing id stops binding with an exception.
		target.txtTop = Utils.findRequiredViewAsType(source, R.id.txt_top, "field 'txtTop'", CustomFontTextView.class);
		target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", CustomFontTextView.class);
		target.txtConfirm = Utils.findRequiredViewAsType(source, R.id.txt_confirm, "field 'txtConfirm'", CustomFontTextView.class);
		target.txtAverageTotalHydrocarbon = Utils.findRequiredViewAsType(source, R.id.txt_average_total_hydrocarbon, "field 'txtAverageTotalHydrocarbon'", CustomFontTextView.class);
		target.txtMaxTotalHydrocarbon = Utils.findRequiredViewAsType(source, R.id.txt_max_total_hydrocarbon, "field 'txtMaxTotalHydrocarbon'", CustomFontTextView.class);
		target.txtMinTotalHydrocarbon = Utils.findRequiredViewAsType(source, R.id.txt_min_total_hydrocarbon, "field 'txtMinTotalHydrocarbon'", CustomFontTextView.class);
		target.txtAverageMethane = Utils.findRequiredViewAsType(source, R.id.txt_average_methane, "field 'txtAverageMethane'", CustomFontTextView.class);
		target.txtMaxMethane = Utils.findRequiredViewAsType(source, R.id.txt_max_methane, "field 'txtMaxMethane'", CustomFontTextView.class);
		target.txtMinMethane = Utils.findRequiredViewAsType(source, R.id.txt_min_methane, "field 'txtMinMethane'", CustomFontTextView.class);
		target.txtAverageUnMethaneTotalHydrocarbon = Utils.findRequiredViewAsType(source, R.id.txt_average_un_methane_total_hydrocarbon, "field 'txtAverageUnMethaneTotalHydrocarbon'", CustomFontTextView.class);
		target.txtMaxUnMethaneTotalHydrocarbon = Utils.findRequiredViewAsType(source, R.id.txt_max_un_methane_total_hydrocarbon, "field 'txtMaxUnMethaneTotalHydrocarbon'", CustomFontTextView.class);
		target.txtMinUnMethaneTotalHydrocarbon = Utils.findRequiredViewAsType(source, R.id.txt_min_un_methane_total_hydrocarbon, "field 'txtMinUnMethaneTotalHydrocarbon'", CustomFontTextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SelectAmountDialog target = this.target;
		// A second unbind throws, because the target reference is cleared before the fields.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this, the dialog's view fields stay null until the next binding.
		target.txtTop = null;
		target.txtCancel = null;
		target.txtConfirm = null;
		target.txtAverageTotalHydrocarbon = null;
		target.txtMaxTotalHydrocarbon = null;
		target.txtMinTotalHydrocarbon = null;
		target.txtAverageMethane = null;
		target.txtMaxMethane = null;
		target.txtMinMethane = null;
		target.txtAverageUnMethaneTotalHydrocarbon = null;
		target.txtMaxUnMethaneTotalHydrocarbon = null;
		target.txtMinUnMethaneTotalHydrocarbon = null;
	}
}
