package app.ui.holder;

import com.android.commonweight.ClearEditText;
import com.android.commonweight.CustomFontTextView;

/**
 * Adds a caption and two input fields to the shared views.
 */
public interface EditHolder extends HolderBase{

    CustomFontTextView captionText();

    ClearEditText firstInput();

    ClearEditText secondInput();

}
