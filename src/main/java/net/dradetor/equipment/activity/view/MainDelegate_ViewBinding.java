/*
 * Binds the main screen's four bottom tab radio buttons, their RadioGroup and the content
 * FrameLayout into a MainDelegate, and clears them on unbind. Lookups must run on the UI thread
 * and throw when an id is missing.
 */
package net.dradetor.equipment.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.commonweight.CustomFontRadioButton;

import net.dradetor.equipment.R;

public class MainDelegate_ViewBinding implements Unbinder {
  private MainDelegate target;

  @UiThread
  public MainDelegate_ViewBinding(MainDelegate target, View view) {
    this.target = target;

    // MainDelegate.initViews calls setTopIcon on these four buttons, dereferencing them, so these
    // fields must be set before it runs.
    target.rbtnEquipment = Utils.findRequiredViewAsType(view, R.id.rbtn_equipment, "field 'rbtnEquipment'", CustomFontRadioButton.class);
    target.rbtnView = Utils.findRequiredViewAsType(view, R.id.rbtn_view, "field 'rbtnView'", CustomFontRadioButton.class);
    target.rbtnData = Utils.findRequiredViewAsType(view, R.id.rbtn_data, "field 'rbtnData'", CustomFontRadioButton.class);
    target.rbtnMine = Utils.findRequiredViewAsType(view, R.id.rbtn_mine, "field 'rbtnMine'", CustomFontRadioButton.class);
    target.groupBottomTab = Utils.findRequiredViewAsType(view, R.id.group_bottom_tab, "field 'groupBottomTab'", RadioGroup.class);
    // The delegate places fragments through containerId, which holds the same
    // R.id.flayout_content, rather than through this field.
    target.flayoutContent = Utils.findRequiredViewAsType(view, R.id.flayout_content, "field 'flayoutContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDelegate target = this.target;
    // A repeated unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbtnEquipment = null;
    target.rbtnView = null;
    target.rbtnData = null;
    target.rbtnMine = null;
    target.groupBottomTab = null;
    target.flayoutContent = null;
  }
}
