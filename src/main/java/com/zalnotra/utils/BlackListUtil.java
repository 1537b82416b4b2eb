/*
 * Applies the chat blacklist state: stores it in a static flag and updates the chat input to
 * match.
 */
package com.zalnotra.utils;

import android.app.Activity;

import com.zalnotra.R;
import com.zalnotra.ui.view.ChatInputTextView;
import com.zalnotra.viewutils.InputWindowPop;

/**
 * 聊天黑名单：本人被加入时禁止输入
 */
public class BlackListUtil {

    /** 本人在黑名单中 */
    public static boolean ISBLACKLISTT = false;

    public static void setBlackList(Activity activity, boolean inBlackList, ChatInputTextView input, InputWindowPop inputWindowPop) {
        // The flag is set first, so it is correct even when no input view is passed.
        ISBLACKLISTT = inBlackList;
        if (input != null) {
            // While blacklisted, the input is disabled and shows the blacklist text; otherwise it
            // is enabled and shows the normal chat hint.
            input.setEnabled(!inBlackList);
            input.setText(inBlackList ? activity.getString(R.string.tk_in_black_list) : activity.getString(R.string.tk_vlive_chat_tips));
        }
        // An open input popup is closed only when the user becomes blacklisted; lifting the block
        // leaves the popup as it is.
        if (inBlackList && inputWindowPop != null) {
            inputWindowPop.dismissInputPopupWindow();
        }
    }
}
