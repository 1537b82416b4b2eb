/*
 * Receives the popup that produced the choice and the picked colour int.
 */
package com.zalnotra.customcolor;

/**
 * 自定义颜色选定
 */
public interface OnColorPickerListener {

    void onColorChange(CustomPickerPopupWindow dialog, int color);
}
