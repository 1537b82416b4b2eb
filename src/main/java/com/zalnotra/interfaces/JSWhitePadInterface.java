/*
 * Bridges JavaScript in a web page to the app through one shared instance obtained from
 * getInstance. Its @JavascriptInterface methods forward page calls to an IWBCallback and to
 * help-panel views. setCallBack must supply those before the page calls in, and until then
 * jsBridge ignores calls.
 */
package com.zalnotra.interfaces;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnotra.ui.view.X5HelpWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class JSWhitePadInterface {
    public static boolean isClassbegin;
    public volatile static JSWhitePadInterface mInstance;
    public IWBCallback callBack;
    public X5HelpWebView x5HelpWebView;
    public LinearLayout ll_help;
    public View.OnClickListener clickListener;
    public TextView tv_help;

    /**
     * Throws when an instance already exists, so another can be made only after resetInstance
     * clears the field.
     */
    public JSWhitePadInterface() {
        if (mInstance != null){
            throw new RuntimeException("instance is exist!");
        }
    }

    public static JSWhitePadInterface getInstance() {
        if (mInstance == null) {
            synchronized (JSWhitePadInterface.class) {
                if (mInstance == null) {
                    mInstance = new JSWhitePadInterface();
                }
            }
        }
        return mInstance;
    }

    public void resetInstance(){
        mInstance = null;
    }

    public void setCallBack(JSWhitePadInterface.IWBCallback callBack, X5HelpWebView helpWebView, LinearLayout ll_help, View.OnClickListener clickListener, TextView tv_help) {
        this.callBack = callBack;
        x5HelpWebView = helpWebView;
        this.ll_help = ll_help;
        this.clickListener = clickListener;
        this.tv_help = tv_help;
    }

    /**
     * Reads "status" from the JSON text, so {"status":"3"} reaches the callback as 3 and a missing
     * status as -1. A non-numeric status throws NumberFormatException, which the catch does not
     * cover.
     */
    @JavascriptInterface
    public void jsBridge(String type) {
        if (callBack != null) {
            try {
                JSONObject jsonObject = new JSONObject(type);
                String text = jsonObject.optString("status", "-1");
                callBack.jsBridge(Integer.parseInt(text));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void closeCustomerService(boolean isClose){
        WebView helpWebView = x5HelpWebView;
        // Only a false argument hides the views. The work is posted to the web view because bridge
        // calls arrive off the UI thread, and tv_help and ll_help must already be set.
        if (helpWebView != null && !isClose){
            helpWebView.post(new Runnable() {
                @Override
                public void run() {
                    tv_help.setVisibility(View.GONE);
                    x5HelpWebView.setVisibility(View.GONE);
                    ll_help.setFocusable(true);
                }
            });
        }
    }

    public interface IWBCallback {
        void jsBridge(int i);
    }

}
