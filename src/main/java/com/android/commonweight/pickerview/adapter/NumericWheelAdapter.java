package com.android.commonweight.pickerview.adapter;

/**
 * The whole numbers from min to max, both included; item 0 is min.
 */
public class NumericWheelAdapter {

    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * For example 1 to 12 gives 12 items; max below min gives none.
     */
    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    public int getItem(int index) {
        return minValue + index;
    }
}
