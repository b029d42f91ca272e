/*
 * Binds SettingDelegate's five annotated fields by id in the constructor and nulls them in
 * unbind(), with target marking whether the binding is still live.
 */
package net.dradetor.equipment.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.commonweight.ClearEditText;
import com.android.commonweight.CustomFontTextView;

import net.dradetor.equipment.R;

public class SettingDelegate_ViewBinding implements Unbinder {
    private SettingDelegate target;

    @UiThread
    public SettingDelegate_ViewBinding(SettingDelegate target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw, naming the field; the
        // layout needs all five.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back,
                "field 'btnBack'", ImageButton.class);
        target.txtCloseBtn = Utils.findRequiredViewAsType(source, R.id.txt_close_btn,
                "field 'txtCloseBtn'", CustomFontTextView.class);
        target.txtBaseTitle = Utils.findRequiredViewAsType(source, R.id.txt_base_title,
                "field 'txtBaseTitle'", CustomFontTextView.class);
        target.editContext = Utils.findRequiredViewAsType(source, R.id.edit_context,
                "field 'editContext'", ClearEditText.class);
        target.txtConfirm = Utils.findRequiredViewAsType(source, R.id.txt_confirm,
                "field 'txtConfirm'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Local copy so target can be cleared before the fields.
        SettingDelegate target = this.target;
        if (target == null) {
            // A repeat unbind() fails here because the first left target null.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.btnBack = null;
        target.txtCloseBtn = null;
        target.txtBaseTitle = null;
        target.editContext = null;
        target.txtConfirm = null;
    }
}
