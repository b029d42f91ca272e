/*
 * Connects SelectNameOrPlaceDelegate's seven annotated fields to views found by id in a source
 * view, then clears them in unbind(). The target field doubles as the liveness flag: it is set in
 * the constructor and null after unbinding, so each of the two runs once and in that order.
 */
package net.dradetor.equipment.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.commonweight.ClearEditText;
import com.android.commonweight.CustomFontTextView;

import net.dradetor.equipment.R;

public class SelectNameOrPlaceDelegate_ViewBinding implements Unbinder {
    private SelectNameOrPlaceDelegate target;

    @UiThread
    public SelectNameOrPlaceDelegate_ViewBinding(SelectNameOrPlaceDelegate target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw, naming the field in the
        // message; the layout must therefore contain all seven views.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back,
                "field 'btnBack'", ImageButton.class);
        target.txtCloseBtn = Utils.findRequiredViewAsType(source, R.id.txt_close_btn,
                "field 'txtCloseBtn'", CustomFontTextView.class);
        target.txtBaseTitle = Utils.findRequiredViewAsType(source, R.id.txt_base_title,
                "field 'txtBaseTitle'", CustomFontTextView.class);
        target.ryDataView = Utils.findRequiredViewAsType(source, R.id.ry_data_view,
                "field 'ryDataView'", RecyclerView.class);
        target.txtAdd = Utils.findRequiredViewAsType(source, R.id.txt_add,
                "field 'txtAdd'", CustomFontTextView.class);
        target.editContext = Utils.findRequiredViewAsType(source, R.id.edit_context,
                "field 'editContext'", ClearEditText.class);
        target.rlayoutAddContext = Utils.findRequiredViewAsType(source, R.id.rlayout_add_context,
                "field 'rlayoutAddContext'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept locally so the shared reference can be cleared before the fields.
        SelectNameOrPlaceDelegate target = this.target;
        if (target == null) {
            // Reached on a repeat call, because the first one nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.btnBack = null;
        target.txtCloseBtn = null;
        target.txtBaseTitle = null;
        target.ryDataView = null;
        target.txtAdd = null;
        target.editContext = null;
        target.rlayoutAddContext = null;
    }
}
