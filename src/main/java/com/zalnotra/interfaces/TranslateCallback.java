/*
 * Delivers a translation together with the position of the chat message it belongs to.
 */
package com.zalnotra.interfaces;

/**
 * 聊天消息翻译结果
 */
public interface TranslateCallback {

    void onResult(int position, String result);
}
