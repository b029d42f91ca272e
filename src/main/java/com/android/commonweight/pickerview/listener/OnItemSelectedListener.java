package com.android.commonweight.pickerview.listener;

/**
 * Told when the user moves a wheel to another item.
 */
public interface OnItemSelectedListener {

    /**
     * @param index 0-based index of the newly selected item in the wheel's adapter
     */
    void onItemSelected(int index);
}
