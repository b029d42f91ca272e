package app.ui.holder;

import com.android.commonweight.ClearEditText;
import com.android.commonweight.CustomFontTextView;

/**
 * Adds the recipient text and the content and subject inputs to the shared views.
 */
public interface EditHolder extends HolderBase{

    CustomFontTextView recipientText();

    ClearEditText contentInput();

    ClearEditText subjectInput();

}
