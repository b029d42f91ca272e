package app.ui.holder;

import com.android.commonweight.ClearEditText;

/**
 * Adds the mail address and authorization code inputs to the shared views.
 */
public interface SearchHolder extends HolderBase{
    ClearEditText authorizationCodeInput();

    ClearEditText mailInput();
}
