/*
 * Binds the print row holder's checkbox and name views by id with required lookups. unbind nulls
 * them and throws if it is called twice.
 */
package net.dradetor.equipment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.commonweight.CustomFontTextView;

import net.dradetor.equipment.R;

public class PrintAdapter$PrintViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbound, which marks the bindings as cleared.
   */
  private PrintAdapter.PrintViewHolder target;

  @UiThread
  public PrintAdapter$PrintViewHolder_ViewBinding(PrintAdapter.PrintViewHolder target, View source) {
    this.target = target;

    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintAdapter.PrintViewHolder target = this.target;
    // Prevents a second unbind from running on an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.txtName = null;
  }
}
