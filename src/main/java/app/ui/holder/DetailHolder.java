package app.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.android.commonweight.CustomFontTextView;

/**
 * Does not extend HolderBase, so it needs no action button or shared title views.
 */
public interface DetailHolder{

    CustomFontTextView countText();

    CustomFontTextView getName();

    RecyclerView getRecyclerView();

    CheckBox selectBox();

    CustomFontTextView priceText();

    CustomFontTextView quantityText();

    CustomFontTextView statusText();

    CustomFontTextView timeText();

}
