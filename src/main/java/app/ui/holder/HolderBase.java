package app.ui.holder;

import android.widget.ImageButton;

import com.android.commonweight.CustomFontTextView;

/**
 * Views shared by several holders: an action button plus title and subtitle texts.
 */
public interface HolderBase{
    ImageButton actionButton();

    CustomFontTextView subtitleView();

    CustomFontTextView titleView();
}
