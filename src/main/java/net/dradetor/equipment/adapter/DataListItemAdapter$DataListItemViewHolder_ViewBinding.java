/*
 * Binds the fourteen view fields of a data-list row holder to views found by id in the row's
 * layout, and clears them again. The constructor fills each field with a required, type-checked
 * lookup. unbind drops the held target first and then nulls every field, so the holder keeps no
 * views after it and a second call throws.
 */
package net.dradetor.equipment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.commonweight.CustomFontTextView;

import net.dradetor.equipment.R;

public class DataListItemAdapter$DataListItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. Null means the bindings have already been cleared, which
   * is what unbind checks.
   */
  private DataListItemAdapter.DataListItemViewHolder target;

  @UiThread
  public DataListItemAdapter$DataListItemViewHolder_ViewBinding(
      DataListItemAdapter.DataListItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from source or the view is not of the
    // given class. The quoted string names the field in that failure.
    target.txtSerialNumber = Utils.findRequiredViewAsType(source, R.id.txt_serial_numbe, "field 'txtSerialNumber'", CustomFontTextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", CustomFontTextView.class);
    target.txtPlace = Utils.findRequiredViewAsType(source, R.id.txt_place, "field 'txtPlace'", CustomFontTextView.class);
    target.txtTotalHydrocarbon = Utils.findRequiredViewAsType(source, R.id.txt_total_hydrocarbon, "field 'txtTotalHydrocarbon'", CustomFontTextView.class);
    target.txtMethane = Utils.findRequiredViewAsType(source, R.id.txt_methane, "field 'txtMethane'", CustomFontTextView.class);
    target.txtUnMethaneTotalHydrocarbon = Utils.findRequiredViewAsType(source, R.id.txt_un_methane_total_hydrocarbon, "field 'txtUnMethaneTotalHydrocarbon'", CustomFontTextView.class);
    target.txtTemperature = Utils.findRequiredViewAsType(source, R.id.txt_temperature, "field 'txtTemperature'", CustomFontTextView.class);
    target.txtZeroGasPressure = Utils.findRequiredViewAsType(source, R.id.txt_zero_gas_pressure, "field 'txtZeroGasPressure'", CustomFontTextView.class);
    target.txtGasPressure = Utils.findRequiredViewAsType(source, R.id.txt_gas_pressure, "field 'txtGasPressure'", CustomFontTextView.class);
    target.txtHydrogenPressure = Utils.findRequiredViewAsType(source, R.id.txt_hydrogen_pressure, "field 'txtHydrogenPressure'", CustomFontTextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", CustomFontTextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // Row background container. DataListItemAdapter swaps its background drawable per record.
    target.lLayoutBg = Utils.findRequiredViewAsType(source, R.id.lLayout_bg, "field 'lLayoutBg'", LinearLayout.class);
    target.imgLocation = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'imgLocation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataListItemAdapter.DataListItemViewHolder target = this.target;
    // Guards against unbinding twice. Without it the second call would fail later with a less
    // clear error on the nulled reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding holds no holder even while
    // the fields are still being reset.
    this.target = null;

    target.txtSerialNumber = null;
    target.txtName = null;
    target.txtPlace = null;
    target.txtTotalHydrocarbon = null;
    target.txtMethane = null;
    target.txtUnMethaneTotalHydrocarbon = null;
    target.txtTemperature = null;
    target.txtZeroGasPressure = null;
    target.txtGasPressure = null;
    target.txtHydrogenPressure = null;
    target.txtTime = null;
    target.checkbox = null;
    target.lLayoutBg = null;
    target.imgLocation = null;
  }
}
