/*
 * Binds SendMailDelegate's six annotated fields to views looked up by id in the constructor and
 * clears them in unbind(). The target field is the only state and marks whether the binding is
 * still live.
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

public class SendMailDelegate_ViewBinding implements Unbinder {
    private SendMailDelegate target;

    @UiThread
    public SendMailDelegate_ViewBinding(SendMailDelegate target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another type, with the field
        // named in the message.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back,
                "field 'btnBack'", ImageButton.class);
        target.txtCloseBtn = Utils.findRequiredViewAsType(source, R.id.txt_close_btn,
                "field 'txtCloseBtn'", CustomFontTextView.class);
        target.txtBaseTitle = Utils.findRequiredViewAsType(source, R.id.txt_base_title,
                "field 'txtBaseTitle'", CustomFontTextView.class);
        target.txtRecipient = Utils.findRequiredViewAsType(source, R.id.txt_recipient,
                "field 'txtRecipient'", CustomFontTextView.class);
        target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject,
                "field 'txtSubject'", ClearEditText.class);
        target.editContext = Utils.findRequiredViewAsType(source, R.id.edit_context,
                "field 'editContext'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied locally so target can be nulled first and the fields cleared afterwards.
        SendMailDelegate target = this.target;
        if (target == null) {
            // Only a repeat call gets here, as the first one left target null.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.btnBack = null;
        target.txtCloseBtn = null;
        target.txtBaseTitle = null;
        target.txtRecipient = null;
        target.txtSubject = null;
        target.editContext = null;
    }
}
