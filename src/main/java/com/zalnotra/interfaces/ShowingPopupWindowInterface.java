/*
 * Listener told, by a type code, that a tool popup is now showing.
 */
package com.zalnotra.interfaces;

/**
 * 工具弹窗显示时通知(type 1 答题器)
 */
public interface ShowingPopupWindowInterface {

    void popupWindowShowing(int type);
}
