/*
 * Drives the send-mail page. initViews() shows the back and right-hand buttons and sets the title
 * and button text. Taps on back, the recipient line and the right-hand button go to a
 * SendMailListener set through accept(). The subject and body are plain input fields with no tap
 * handling, and other code reads them through the EditHolder accessors. Taps before a listener is
 * set reach only the superclass.
 */
package net.dradetor.equipment.activity.view;

import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.android.commonweight.ClearEditText;
import com.android.commonweight.CustomFontTextView;

import app.util.ResourceUtils;

import app.page.BasePage;

import app.ui.holder.Consumer;
import app.ui.holder.EditHolder;
import app.ui.holder.ItemActions;

import net.dradetor.equipment.R;

public class SendMailDelegate extends BasePage implements
        EditHolder,
        Consumer<SendMailDelegate.SendMailListener> {

    /**
     * 返回按钮.
     */
    @BindView(R.id.btn_back)
    ImageButton btnBack;

    /**
     * 关闭按钮
     */
    @BindView(R.id.txt_close_btn)
    CustomFontTextView txtCloseBtn;

    /**
     * 标题栏的字.
     */
    @BindView(R.id.txt_base_title)
    CustomFontTextView txtBaseTitle;

    /**
     * 收件人.
     */
    @BindView(R.id.txt_recipient)
    CustomFontTextView txtRecipient;

    /**
     * 主题.
     */
    @BindView(R.id.txt_subject)
    ClearEditText txtSubject;

    /**
     * 内容.
     */
    @BindView(R.id.edit_context)
    ClearEditText editContext;

    /**
     * Null until accept(); checked before every callback.
     */
    private SendMailListener listener;

    public interface SendMailListener extends ItemActions {
        /**
         * Fired on a tap of the recipient text; this class never writes that text, so it is filled
         * from outside.
         */
        void onRecipientClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_mail;
    }

    @Override
    public void initViews() {
        super.initViews();

        // Only these three ids are registered; the subject and body fields get no case in
        // onViewClick().
        setClickListeners(this, R.id.btn_back, R.id.txt_close_btn, R.id.txt_recipient);

        btnBack.setVisibility(View.VISIBLE);
        txtBaseTitle.setText(ResourceUtils.getString(R.string.text_send_mail));
        txtCloseBtn.setVisibility(View.VISIBLE);
        // The right-hand button is labelled send, but its click reports onCloseClicked().
        txtCloseBtn.setText(ResourceUtils.getString(R.string.text_send));
    }

    @Override
    protected void onViewClick(int clickId, View view) {
        super.onViewClick(clickId, view);

        // After the superclass has seen the tap, it is dropped when canClick() is false or no
        // listener is set.
        if (!canClick() || listener == null) {
            return;
        }

        switch (clickId) {
            case R.id.btn_back: {
                listener.onBackClicked();
                break;
            }

            case R.id.txt_recipient: {
                listener.onRecipientClick();
                break;
            }

            case R.id.txt_close_btn: {
                listener.onCloseClicked();
                break;
            }
        }
    }

    @Override
    public void accept(SendMailListener listener) {
        // Replaces any earlier listener; null silences later taps past the superclass.
        this.listener = listener;
    }

    @Override
    public ImageButton actionButton() {
        return btnBack;
    }

    @Override
    public CustomFontTextView titleView() {
        return txtBaseTitle;
    }

    @Override
    public CustomFontTextView closeButton() {
        return txtCloseBtn;
    }

    /**
     * contentInput() is the body and subjectInput() is the subject; callers must use this order, not
     * the screen order.
     */
    @Override
    public ClearEditText contentInput() {
        return editContext;
    }

    @Override
    public ClearEditText subjectInput() {
        return txtSubject;
    }

    /**
     * The recipient text view; a tap on it picks a recipient.
     */
    @Override
    public CustomFontTextView recipientText() {
        return txtRecipient;
    }
}
