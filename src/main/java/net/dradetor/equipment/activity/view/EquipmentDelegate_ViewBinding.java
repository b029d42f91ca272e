/*
 * Looks up nine views under an inflated root and writes them into an EquipmentDelegate's fields,
 * then releases them again. The constructor resolves each view by id, casts it to the field's
 * declared type and assigns it directly to the target. The unbind method nulls every one of those
 * same fields. The target reference held here can be cleared only once.
 */
package net.dradetor.equipment.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.commonweight.CustomFontTextView;

import net.dradetor.equipment.R;

public class EquipmentDelegate_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here means the bindings are already
   * cleared.
   */
  private EquipmentDelegate target;

  /**
   * Must run on the UI thread. Each lookup throws if the id is absent under view or the view found
   * is not of the given class; the quoted field text names the field in that error.
   */
  @UiThread
  public EquipmentDelegate_ViewBinding(EquipmentDelegate target, View view) {
    this.target = target;

    target.imgSearch = Utils.findRequiredViewAsType(view, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.txtOpenBluetooth = Utils.findRequiredViewAsType(view, R.id.txt_open_bluetooth, "field 'txtOpenBluetooth'", CustomFontTextView.class);
    target.txtSearchContext = Utils.findRequiredViewAsType(view, R.id.txt_search_context, "field 'txtSearchContext'", CustomFontTextView.class);
    target.txtName = Utils.findRequiredViewAsType(view, R.id.txt_name, "field 'txtName'", CustomFontTextView.class);
    target.txtPlace = Utils.findRequiredViewAsType(view, R.id.txt_place, "field 'txtPlace'", CustomFontTextView.class);
    target.ryPairedView = Utils.findRequiredViewAsType(view, R.id.ry_paired_view, "field 'ryPairedView'", RecyclerView.class);
    target.ryUnPairedView = Utils.findRequiredViewAsType(view, R.id.ry_un_paired_view, "field 'ryUnPairedView'", RecyclerView.class);
    target.txtBluetoothStatus = Utils.findRequiredViewAsType(view, R.id.txt_bluetooth_status, "field 'txtBluetoothStatus'", CustomFontTextView.class);
    // The field name and the id differ here: txtTitle is filled from R.id.txt_top. Matching is by
    // id only, so renaming that layout id means editing this line.
    target.txtTitle = Utils.findRequiredViewAsType(view, R.id.txt_top, "field 'txtTitle'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentDelegate target = this.target;
    // A second unbind fails loudly here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSearch = null;
    target.txtOpenBluetooth = null;
    target.txtSearchContext = null;
    target.txtName = null;
    target.txtPlace = null;
    target.ryPairedView = null;
    target.ryUnPairedView = null;
    target.txtBluetoothStatus = null;
    target.txtTitle = null;
  }
}
