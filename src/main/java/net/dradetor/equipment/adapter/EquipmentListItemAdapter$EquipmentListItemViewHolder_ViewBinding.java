/*
 * Binds the four text fields of an equipment row holder by id with required, type-checked lookups.
 * unbind clears the held target and then nulls each field, and throws if it is called a second
 * time.
 */
package net.dradetor.equipment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.commonweight.CustomFontTextView;

import net.dradetor.equipment.R;

public class EquipmentListItemAdapter$EquipmentListItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private EquipmentListItemAdapter.EquipmentListItemViewHolder target;

  @UiThread
  public EquipmentListItemAdapter$EquipmentListItemViewHolder_ViewBinding(
      EquipmentListItemAdapter.EquipmentListItemViewHolder target, View source) {
    this.target = target;

    // A missing or wrongly typed view for any of these ids makes the lookup fail, and the quoted
    // field name appears in that error.
    target.txtDeviceName = Utils.findRequiredViewAsType(source, R.id.txt_device_name, "field 'txtDeviceName'", CustomFontTextView.class);
    target.txtDeviceMac = Utils.findRequiredViewAsType(source, R.id.txt_device_mac, "field 'txtDeviceMac'", CustomFontTextView.class);
    target.txtCommonlyUsed = Utils.findRequiredViewAsType(source, R.id.txt_commonly_used, "field 'txtCommonlyUsed'", CustomFontTextView.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentListItemAdapter.EquipmentListItemViewHolder target = this.target;
    // Rejects a second unbind before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDeviceName = null;
    target.txtDeviceMac = null;
    target.txtCommonlyUsed = null;
    target.txtDelete = null;
  }
}
