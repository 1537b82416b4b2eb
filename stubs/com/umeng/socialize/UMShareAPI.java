/*
 * Stand-in for Umeng share's API object (com.umeng.socialize.UMShareAPI). No share client
 * (WeChat, Weibo) is installed, so no result comes back through onActivityResult.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
