/*
 * Binds the file-row holder's name and delete text views by id with required, type-checked
 * lookups. unbind clears the target and then both fields, and throws if it is called again.
 */
package net.dradetor.equipment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.commonweight.CustomFontTextView;

import net.dradetor.equipment.R;

public class SelectFileItemAdapter$SelectFileItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what the guard in unbind checks.
   */
  private SelectFileItemAdapter.SelectFileItemViewHolder target;

  @UiThread
  public SelectFileItemAdapter$SelectFileItemViewHolder_ViewBinding(
      SelectFileItemAdapter.SelectFileItemViewHolder target, View source) {
    this.target = target;

    target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", CustomFontTextView.class);
    target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFileItemAdapter.SelectFileItemViewHolder target = this.target;
    // Stops a repeated unbind before it touches any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFileName = null;
    target.txtDelete = null;
  }
}
