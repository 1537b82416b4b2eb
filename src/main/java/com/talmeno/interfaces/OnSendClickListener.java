/*
 * Receives the text box's final text and each change to its text along the way.
 */
package com.talmeno.interfaces;

/**
 * 白板文字输入框的回调
 */
public interface OnSendClickListener {

    void ShowText(String text);

    void textChange(String text);
}
