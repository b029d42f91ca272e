package app.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.android.commonweight.ClearEditText;
import com.android.commonweight.CustomFontTextView;

/**
 * Adds an input field, a list, an add button and an overlay layout to the shared views.
 */
public interface FormHolder extends HolderBase{

    ClearEditText inputField();

    RecyclerView getRecyclerView();

    CustomFontTextView addText();

    RelativeLayout overlayLayout();

}
