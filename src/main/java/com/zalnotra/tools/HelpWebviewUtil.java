/*
 * Sets up an in-room help page inside a web view, with two entry modes picked by the RoomInfo
 * help-type flag. When the flag is true, the ll_help container is shown and the web view stays
 * hidden until that container is clicked. When it is false, the plain view is shown and the web
 * view is visible at once. The method sizes the trigger view and the web view in dp, and hands the
 * controls to the shared JSWhitePadInterface bridge. After each page finishes loading, it pushes
 * layout and user info into page scripts; it ends by loading the help address.
 */
package com.zalnotra.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalnotra.R;
import com.zalnotra.interfaces.JSWhitePadInterface;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.ui.view.X5HelpWebView;
import com.zalnotra.utils.AliYunBuryingPoint;
import com.velmeren.room.TKRoomManager;

import org.json.JSONException;
import org.json.JSONObject;

public class HelpWebviewUtil {


    public static void onHelpWebInit(Activity activity, LinearLayout ll_help, TextView tv_help, final X5HelpWebView x5HelpWebView,
                                     View view, JSWhitePadInterface.IWBCallback iWBCallback) {
        WebSettings webSettings = x5HelpWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        x5HelpWebView.setBackgroundColor(Color.TRANSPARENT);
        WebView.setWebContentsDebuggingEnabled(true);


        // Acts only while the web view is not visible, so clicks on an open page do nothing. It
        // reloads the help address, shows tv_help and the web view, and makes the clicked view
        // non-focusable.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (x5HelpWebView.getVisibility() != View.VISIBLE) {

                    AliYunBuryingPoint.BuryingPointEvent("android_tool_001");

                    tv_help.setVisibility(View.VISIBLE);
                    x5HelpWebView.loadUrl(RoomInfo.getInstance().getHelpaddress());
                    x5HelpWebView.setVisibility(View.VISIBLE);
                    v.setFocusable(false);
                }
            }
        };

        // With the flag true, ll_help becomes the click view and is shown, view is gone, and the
        // web view starts gone. With it false, view is the click view and is shown, and the web
        // view starts visible.
        x5HelpWebView.setClickView(RoomInfo.getInstance().getHelpaType() ? ll_help : view);
        ll_help.setVisibility(RoomInfo.getInstance().getHelpaType() ? View.VISIBLE : View.GONE);
        // Both get the same raised elevation so they draw above their siblings that use the
        // default z of 0.
        ll_help.setZ(100f);
        x5HelpWebView.setZ(100f);
        view.setVisibility(RoomInfo.getInstance().getHelpaType() ? View.GONE : View.VISIBLE);

        x5HelpWebView.setVisibility(RoomInfo.getInstance().getHelpaType() == false ? View.VISIBLE : View.GONE);

        if (RoomInfo.getInstance().getHelpaType()) {
            x5HelpWebView.setFocusable(true);
        }

        ll_help.setOnClickListener(onClickListener);

        // The cast requires view's parent to be a RelativeLayout, or it throws ClassCastException.
        // The trigger becomes a 50 by 50 dp square with 46 dp right and bottom margins.
        RelativeLayout.LayoutParams vec = (RelativeLayout.LayoutParams) view.getLayoutParams();
        vec.height = KeyBoardUtil.dp2px(activity, 50);
        vec.width = KeyBoardUtil.dp2px(activity, 50);
        vec.setMargins(0, 0, KeyBoardUtil.dp2px(activity, 46), KeyBoardUtil.dp2px(activity, 46));
        view.setLayoutParams(vec);

        RelativeLayout.LayoutParams vec2 = (RelativeLayout.LayoutParams) x5HelpWebView.getLayoutParams();
        // Only the width changes: 480 dp when Tools.isPad is true, otherwise 300 dp. The height
        // stays as set in the layout.
        vec2.width = KeyBoardUtil.dp2px(activity, Tools.isPad(activity) ? 480 : 300);
        x5HelpWebView.setLayoutParams(vec2);

        // The bridge singleton gets the callback, the controls and the same click listener, so
        // page code can drive this UI. Registering it before the load at the end makes it
        // available to the first page.
        JSWhitePadInterface.getInstance().setCallBack(iWBCallback, x5HelpWebView, ll_help, onClickListener, tv_help);
        x5HelpWebView.addJavascriptInterface(JSWhitePadInterface.getInstance(), "JSWhitePadInterface");

        x5HelpWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // If put throws, the exception is printed and the partly filled objects are still
                // sent below.
                JSONObject info = new JSONObject();
                JSONObject layout = new JSONObject();
                JSONObject text = new JSONObject();
                try {
                    // serial is added only when room properties exist; otherwise info goes out
                    // without it.
                    if(TKRoomManager.getInstance().getRoomProperties()!=null)
                        info.put("serial", TKRoomManager.getInstance().getRoomProperties().optString("serial"));
                    info.put("id", TKRoomManager.getInstance().getMySelf().getPeerId());
                    info.put("nickname", TKRoomManager.getInstance().getMySelf().getNickName());
                    info.put("role", TKRoomManager.getInstance().getMySelf().getRole());
                    layout.put("width", 50);
                    layout.put("height", 50);
                    text.put("help", "求助1");
                    text.put("loading", activity.getString(R.string.help_loading));
                    layout.put("text", text);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Layout is sent before info, each as a javascript: URL that calls a window
                // function the page must define. For example, the layout argument serialises as an
                // object with width 50, height 50 and a nested text object.
                x5HelpWebView.loadUrl("javascript:window.setLayout(" + layout.toString() + ")");
                x5HelpWebView.loadUrl("javascript:window.setInfo(" + info.toString() + ")");
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler mHandler, SslError error) {
                // The back key cancels the handler and dismisses the dialog only on key release,
                // and returns true to consume it. Any other key returns false and passes on.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(activity.getResources().getString(R.string.ssl_fail));
                builder.setPositiveButton(activity.getResources().getString(R.string.ssl_continue), (dialog, which) -> mHandler.cancel());
                builder.setNegativeButton(activity.getResources().getString(R.string.cancel), (dialog, which) -> mHandler.cancel());
                builder.setOnKeyListener((dialog, keyCode, event) -> {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        mHandler.cancel();
                        dialog.dismiss();
                        return true;
                    }
                    return false;
                });
                builder.create().show();
            }
        });

        x5HelpWebView.setWebChromeClient(new WebChromeClient() {
            // Each of the three JS dialog hooks shows a long toast naming the hook, then returns
            // the default handling from super.
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                TKToast.showToast(activity, "注意! onJsAlert", Toast.LENGTH_LONG);
                return super.onJsAlert(webView, url, message, result);
            }

            public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
                TKToast.showToast(activity, "注意! onJsConfirm", Toast.LENGTH_LONG);
                return super.onJsConfirm(webView, url, message, result);
            }

            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue,
                                      JsPromptResult result) {
                TKToast.showToast(activity, "注意! onJsPrompt", Toast.LENGTH_LONG);
                return super.onJsPrompt(webView, url, message, defaultValue, result);
            }
        });
        // Loads the page in both modes, so in the hidden mode it is fetched in the background, and
        // the click listener loads it again.
        x5HelpWebView.loadUrl(RoomInfo.getInstance().getHelpaddress());
    }

}
