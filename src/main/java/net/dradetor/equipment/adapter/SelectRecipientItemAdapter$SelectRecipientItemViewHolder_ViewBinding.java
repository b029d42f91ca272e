/*
 * Ties a recipient row's two text views to the view holder's fields and later clears them. The
 * constructor looks up both views by id and casts them. unbind nulls both fields and the stored
 * target, so a second unbind throws.
 */
package net.dradetor.equipment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.commonweight.CustomFontTextView;

import net.dradetor.equipment.R;

public class SelectRecipientItemAdapter$SelectRecipientItemViewHolder_ViewBinding implements Unbinder {
    private SelectRecipientItemAdapter.SelectRecipientItemViewHolder target;

    @UiThread
    public SelectRecipientItemAdapter$SelectRecipientItemViewHolder_ViewBinding(SelectRecipientItemAdapter.SelectRecipientItemViewHolder target, View source) {
        this.target = target;

        target.txtContext = Utils.findRequiredViewAsType(source, R.id.txt_context, "field 'txtContext'", CustomFontTextView.class);
        target.txtDelete = Utils.findRequiredViewAsType(source, R.id.txt_delete, "field 'txtDelete'", CustomFontTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectRecipientItemAdapter.SelectRecipientItemViewHolder target = this.target;
        // A null target means unbind has already run, so a repeated unbind stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtContext = null;
        target.txtDelete = null;
    }
}
