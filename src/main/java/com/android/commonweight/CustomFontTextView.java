package com.android.commonweight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view the layouts use for their labels and text buttons; callers use only TextView
 * members.
 */
public class CustomFontTextView extends TextView {

    public CustomFontTextView(Context context) {
        super(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
