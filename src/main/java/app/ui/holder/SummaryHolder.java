package app.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.android.commonweight.CustomFontTextView;

/**
 * Does not extend HolderBase. It has two separate lists, one for items and one for details.
 */
public interface SummaryHolder{
    CustomFontTextView countText();

    ImageView imageView();

    RecyclerView itemList();

    RecyclerView detailList();

    CustomFontTextView nameText();

    CustomFontTextView priceText();

    CustomFontTextView descriptionText();

    CustomFontTextView totalText();

}
