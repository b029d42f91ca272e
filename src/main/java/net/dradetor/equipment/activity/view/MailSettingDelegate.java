package net.dradetor.equipment.activity.view;

import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.android.commonweight.ClearEditText;
import com.android.commonweight.CustomFontTextView;

import app.ui.holder.Consumer;
import app.ui.holder.ItemActions;
import app.ui.holder.SearchHolder;

import app.page.BasePage;

import net.dradetor.equipment.R;

/**
 * Mail settings page that reports back and confirm clicks to a Listener and exposes its two input
 * fields through the SearchHolder accessors.
 */
public class MailSettingDelegate extends BasePage implements SearchHolder, Consumer<MailSettingDelegate.Listener> {
  @BindView(R.id.btn_back) ImageButton btnBack;
  @BindView(R.id.txt_close_btn) CustomFontTextView txtCloseBtn;
  @BindView(R.id.txt_base_title) CustomFontTextView txtBaseTitle;
  @BindView(R.id.edit_qq_mail) ClearEditText editQqMail;
  @BindView(R.id.edit_authorization_code) ClearEditText editAuthorizationCode;
  @BindView(R.id.txt_confirm) CustomFontTextView txtConfirm;

  private Listener listener;

  /**
   * Initializes this view.
   */
  @Override public void initViews() {
    super.initViews();

    // Only back and confirm get click handling; the other bound views never reach onViewClick
    // through this call.
    setClickListeners(this, R.id.btn_back, R.id.txt_confirm);
  }

  /**
   * Returns the main title view.
   *
   * @return Title view
   */
  @Override public CustomFontTextView titleView() {
    return txtBaseTitle;
  }

  /**
   * Called when a view is clicked.
   *
   * @param id   Id of the view
   * @param view View that received the click
   */
  @Override protected void onViewClick(int id, View view) {
    super.onViewClick(id, view);
    // Clicks are dropped while canClick() is false or before accept() has set a listener, so no
    // callback fires on a page without a listener.
    if (canClick() && listener != null) {
      switch (id) {
        case R.id.btn_back:
          // The back button reports through onBackClicked, inherited from ItemActions.
          listener.onBackClicked();
          break;

        case R.id.txt_confirm:
          listener.onConfirmClicked();
          break;

      }
    }
  }

  /**
   * Sets the listener for receiving events from this view.
   *
   * @param listener Listener for receiving events
   */
  @Override public void accept(Listener listener) {
    this.listener = listener;
  }

  /**
   * Returns the mail address field.
   *
   * @return ClearEditText for the mail address
   */
  @Override public ClearEditText mailInput() {
    return editQqMail;
  }

  /**
   * Returns the back button.
   *
   * @return Back button
   */
  @Override public ImageButton actionButton() {
    return btnBack;
  }

  /**
   * Returns the authorization code field.
   *
   * @return ClearEditText for the authorization code
   */
    @Override
    public ClearEditText authorizationCodeInput() {
        return editAuthorizationCode;
    }

  /**
   * Returns the close button text view.
   *
   * @return TextView of the close button
   */
  @Override public CustomFontTextView closeButton() {
    return txtCloseBtn;
  }

  /**
   * Returns the id of this delegate's layout
   *
   * @return Layout resource id
   */
  @Override public int getLayoutId() {
    return R.layout.activity_mail_setting;
  }

  /**
   * Listener for receiving events relating to this view.
   */
  public interface Listener extends ItemActions {
      void onConfirmClicked();
  }
}
