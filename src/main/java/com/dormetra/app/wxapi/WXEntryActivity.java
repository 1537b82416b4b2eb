/*
 * Inherits WeChat callback handling unchanged from the social library.
 */
package com.dormetra.app.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
