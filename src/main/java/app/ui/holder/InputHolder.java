/*
 * Adds one editable text field to the shared HolderBase views.
 */
package app.ui.holder;

import com.android.commonweight.ClearEditText;

public interface InputHolder extends HolderBase{
    ClearEditText editField();
}
