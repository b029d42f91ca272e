/*
 * Binds the single version text view of the mine page into a MineDelegate and nulls it again on
 * unbind.
 */
package net.dradetor.equipment.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.commonweight.CustomFontTextView;

import net.dradetor.equipment.R;

public class MineDelegate_ViewBinding implements Unbinder {
  private MineDelegate target;

  @UiThread
  public MineDelegate_ViewBinding(MineDelegate target, View view) {
    this.target = target;

    // Only txtVersion is held as a field. The two setting rows are handled by id in onViewClick
    // and need no binding.
    target.txtVersion = Utils.findRequiredViewAsType(view, R.id.txt_version, "field 'txtVersion'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDelegate target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtVersion = null;
  }
}
