/*
 * Stand-in for Umeng's WeChat callback activity (com.umeng.socialize.weixin.view.WXCallbackActivity),
 * which the app's wxapi.WXEntryActivity extends. WeChat is not installed here, so no callback
 * arrives: the activity closes as soon as it is opened.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
