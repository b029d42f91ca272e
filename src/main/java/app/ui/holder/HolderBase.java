package app.ui.holder;

import android.widget.ImageButton;

import com.android.commonweight.CustomFontTextView;

/**
 * Views shared by several holders: an action button, a close button and a title text.
 */
public interface HolderBase{
    ImageButton actionButton();

    CustomFontTextView closeButton();

    CustomFontTextView titleView();
}
