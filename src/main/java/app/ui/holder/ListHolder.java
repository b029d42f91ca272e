package app.ui.holder;

import android.support.v7.widget.RecyclerView;

/**
 * Adds a RecyclerView to the shared action, close and title views.
 */
public interface ListHolder extends HolderBase{

    RecyclerView getRecyclerView();

}
