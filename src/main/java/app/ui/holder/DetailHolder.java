/*
 * Gives access to a list, a selection checkbox, and texts for sampling name and place, start and
 * end times, and methane and total hydrocarbon titles, without extending HolderBase.
 */
package app.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.android.commonweight.CustomFontTextView;

public interface DetailHolder{

    CustomFontTextView totalHydrocarbonTitleText();

    CustomFontTextView samplingNameText();

    RecyclerView getRecyclerView();

    CheckBox selectBox();

    CustomFontTextView samplingPlaceText();

    CustomFontTextView methaneTitleText();

    CustomFontTextView endTimeText();

    CustomFontTextView startTimeText();

}
