/*
 * Looks up six views of the mail settings screen, stores them in a MailSettingDelegate's fields,
 * and nulls them again on unbind. Those fields back the delegate's accessors such as mailInput,
 * authorizationCodeInput, actionButton, closeButton and titleView, so each of these returns null
 * once unbound.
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

public class MailSettingDelegate_ViewBinding implements Unbinder {
  private MailSettingDelegate target;

  @UiThread
  public MailSettingDelegate_ViewBinding(MailSettingDelegate target, View view) {
    this.target = target;

    // btn_back and txt_confirm are the ids the delegate's onViewClick switches on. Every id here
    // must exist under view, or its lookup throws with the quoted field name.
    target.btnBack = Utils.findRequiredViewAsType(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtCloseBtn = Utils.findRequiredViewAsType(view, R.id.txt_close_btn, "field 'txtCloseBtn'", CustomFontTextView.class);
    target.txtBaseTitle = Utils.findRequiredViewAsType(view, R.id.txt_base_title, "field 'txtBaseTitle'", CustomFontTextView.class);
    target.editQqMail = Utils.findRequiredViewAsType(view, R.id.edit_qq_mail, "field 'editQqMail'", ClearEditText.class);
    target.editAuthorizationCode = Utils.findRequiredViewAsType(view, R.id.edit_authorization_code, "field 'editAuthorizationCode'", ClearEditText.class);
    target.txtConfirm = Utils.findRequiredViewAsType(view, R.id.txt_confirm, "field 'txtConfirm'", CustomFontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailSettingDelegate target = this.target;
    // Throws on a second call, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtCloseBtn = null;
    target.txtBaseTitle = null;
    target.editQqMail = null;
    target.editAuthorizationCode = null;
    target.txtConfirm = null;
  }
}
