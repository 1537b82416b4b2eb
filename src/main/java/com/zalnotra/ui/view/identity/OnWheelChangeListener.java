/*
 * Called when the wheel settles, with the selected item and its index.
 */
package com.zalnotra.ui.view.identity;

/**
 * 滚轮停在某项时回调
 */
public interface OnWheelChangeListener<T> {

    void onWheelSelected(T item, int position);
}
