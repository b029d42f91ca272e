package app.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.android.commonweight.CustomFontTextView;

/**
 * Does not extend HolderBase. It has two separate lists, one for paired and one for found devices.
 */
public interface SummaryHolder{
    CustomFontTextView searchText();

    ImageView searchImage();

    RecyclerView pairedList();

    RecyclerView unpairedList();

    CustomFontTextView samplingNameText();

    CustomFontTextView samplingPlaceText();

    CustomFontTextView bluetoothStateText();

    CustomFontTextView titleText();

}
