/*
 * Fills PrintDelegate's six annotated view fields from an inflated view in the constructor and
 * nulls them again in unbind(). The target field serves both as the object to fill and as the
 * marker of whether the bindings are still live.
 */
package net.dradetor.equipment.activity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.commonweight.CustomFontTextView;

import net.dradetor.equipment.R;

/**
 * 打印机配置.
 */
public class PrintDelegate_ViewBinding implements Unbinder {
    private PrintDelegate target;

    @UiThread
    public PrintDelegate_ViewBinding(PrintDelegate target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type, so the
        // layout must hold all six views.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back,
                "field 'btnBack'", ImageButton.class);
        target.txtBaseTitle = Utils.findRequiredViewAsType(source, R.id.txt_base_title,
                "field 'txtBaseTitle'", CustomFontTextView.class);
        target.txtCloseBtn = Utils.findRequiredViewAsType(source, R.id.txt_close_btn,
                "field 'txtCloseBtn'", CustomFontTextView.class);
        target.txtText = Utils.findRequiredViewAsType(source, R.id.txt_text,
                "field 'txtText'", CustomFontTextView.class);
        target.txtFutureGenerations = Utils.findRequiredViewAsType(source, R.id.txt_future_generations,
                "field 'txtFutureGenerations'", CustomFontTextView.class);
        target.ryPrintView = Utils.findRequiredViewAsType(source, R.id.ry_print_view,
                "field 'ryPrintView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the shared reference be cleared first while the fields are still
        // reachable.
        PrintDelegate target = this.target;
        if (target == null) {
            // A second unbind() ends here, since the first one left target null.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.btnBack = null;
        target.txtBaseTitle = null;
        target.txtCloseBtn = null;
        target.txtText = null;
        target.txtFutureGenerations = null;
        target.ryPrintView = null;
    }
}
