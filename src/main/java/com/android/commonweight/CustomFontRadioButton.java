package com.android.commonweight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * The radio button of the bottom tabs and the file-type dialog; callers use only RadioButton
 * members.
 */
public class CustomFontRadioButton extends RadioButton {

    public CustomFontRadioButton(Context context) {
        super(context);
    }

    public CustomFontRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
