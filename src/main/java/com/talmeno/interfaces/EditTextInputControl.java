/*
 * Lets the whiteboard show its on-screen text input box, update its text and remove it.
 */
package com.talmeno.interfaces;

/**
 * 白板文字输入框的控制
 */
public interface EditTextInputControl {

    void showTextInput(float x, float y, int textSize, int color);

    void changeTextInput(String text);

    void removeEditText();
}
