package com.android.commonweight.pickerview.lib;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.android.commonweight.pickerview.adapter.NumericWheelAdapter;
import com.android.commonweight.pickerview.listener.OnItemSelectedListener;

/**
 * A wheel of numbers built on the platform NumberPicker. The picker's value is the 0-based index
 * into the adapter, and each item is shown as the number followed by the label, e.g. "2024 Year".
 */
public class WheelView extends NumberPicker {

    private NumericWheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label = "";
    private boolean cyclic = true;
    /**
     * Kept apart from the picker's value, because callers may select an item before the adapter
     * is set; setAdapter then selects it.
     */
    private int currentItem = 0;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The picker's own text field would let the user type; the wheel is only scrolled.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Only user scrolls call this, not setValue, so programmatic selections are not reported.
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                currentItem = newVal;
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(newVal);
                }
            }
        });
    }

    /**
     * Replaces the items and keeps the current index, moved to the last item if the new adapter
     * is shorter.
     */
    public void setAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        // The displayed values are cleared first, since the picker checks them against the new
        // range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, adapter.getItemsCount() - 1));
        updateDisplayedValues();
        setCurrentItem(currentItem);
        setWrapSelectorWheel(cyclic);
    }

    /**
     * @param index 0-based index into the adapter; before the adapter is set it is only stored
     */
    public void setCurrentItem(int index) {
        currentItem = index;
        if (adapter != null) {
            setValue(Math.max(0, Math.min(index, getMaxValue())));
            currentItem = getValue();
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        updateDisplayedValues();
    }

    /**
     * @param size text size in sp; the picker takes it from Android 10 on, older ones keep their
     *             default size
     */
    @Override
    public void setTextSize(float size) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                    getResources().getDisplayMetrics()));
        }
    }

    private void updateDisplayedValues() {
        if (adapter == null) {
            return;
        }
        int count = getMaxValue() - getMinValue() + 1;
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            int item = adapter.getItem(i);
            values[i] = label.isEmpty() ? String.valueOf(item) : item + " " + label;
        }
        setDisplayedValues(values);
    }
}
