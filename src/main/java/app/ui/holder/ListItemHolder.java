/*
 * Adds a header text and a RecyclerView to the HolderBase action, close and title views.
 */
package app.ui.holder;

import android.support.v7.widget.RecyclerView;

import com.android.commonweight.CustomFontTextView;

public interface ListItemHolder extends HolderBase{

    CustomFontTextView headerText();

    RecyclerView getRecyclerView();

}
