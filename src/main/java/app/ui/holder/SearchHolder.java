package app.ui.holder;

import com.android.commonweight.ClearEditText;

/**
 * Adds separate filter and search input fields to the shared views.
 */
public interface SearchHolder extends HolderBase{
    ClearEditText filterField();

    ClearEditText searchField();
}
