/*
 * Hosts a web form page in a WebView under an optional header container and runs a two-way JSON
 * message channel with it. The page calls webFormAction through the JSWhitePadInterface bridge. A
 * ready message makes the view send back a continue action, carrying saved answers in write mode.
 * Save messages store answers, and submit, close and error messages go to the registered listener.
 * Native-to-page messages go through native2WebFormAction, which evaluates a javascript: URL after
 * a short delay. Loading errors trigger a limited number of reloads of the current URL.
 */
package com.zalnotra.ui.live;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zalnotra.R;

import org.json.JSONException;
import org.json.JSONObject;

public class TKLiveWebView extends LinearLayout {

    public Context mContext;
    public FrameLayout mHeaderContainerFl;
    public WebView mWebView;
    /**
     * Counts consecutive reloads made after load errors; reset after the retry limit is hit and in
     * onDestroy.
     */
    public int errorCount;

    public WebSettings webSetting;
    /**
     * Compared only against "write", which decides whether saved answers are sent back when the
     * page reports it is ready.
     */
    public String mode;
    /**
     * Last answers saved by the page, or the value passed to setAnswerData; null until either
     * happens.
     */
    public JSONObject answerData;

    public OnLiveFormListener onLiveFormListener;

    public TKLiveWebView(Context context) {
        this(context, null);
    }

    public TKLiveWebView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TKLiveWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.mContext = context;
        // The WebView must be found by initView before initWebView configures it.
        initView(context);
        initWebView();

    }

    private void initView(Context context) {
        View.inflate(context, R.layout.tk_layout_live_webview, this);

        setBackgroundResource(R.drawable.bg_white_r12);

        mHeaderContainerFl = findViewById(R.id.fl_wv_header_container);
        mWebView = findViewById(R.id.wv_live);
    }


    //設置javascript交互、緩存、滾動條、WebView監聽
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webSetting = mWebView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        // Every load bypasses the cache, so the form page is always fetched fresh.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                String url = mWebView.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    if (errorCount >= 3) {
                        super.onReceivedError(view, request, error);
                        errorCount = 0;
                        return;
                    }
                    errorCount++;
                    view.loadUrl(mWebView.getUrl());
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                new AlertDialog.Builder(mContext)
                        .setMessage(mContext.getResources().getString(com.talmeno.R.string.ssl_fail))
                        .setPositiveButton(mContext.getResources().getString(com.talmeno.R.string.ssl_continue), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        }).setNegativeButton(mContext.getResources().getString(com.talmeno.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                }).setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            handler.cancel();//按返回键时也取消页面加载
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                }).create().show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps all link navigation inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient());
        // Exposes this view's @JavascriptInterface methods to page scripts as
        // window.JSWhitePadInterface.
        mWebView.addJavascriptInterface(this, "JSWhitePadInterface");
    }

    private void readyQuestionnaire() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "webFormAction_continue");

            // Only write mode returns saved answers; any other mode, or null, sends the continue
            // action alone.
            if ("write".equals(mode)) {
                // If answerData is null, org.json's put removes the key, so the message goes out
                // without a data field.
                jsonObject.put("data", answerData);
            }

            native2WebFormAction(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void endQuestionnaire() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Asks the page to submit the form immediately.
            jsonObject.put("type", "webFormAction_forceSubmit");
            native2WebFormAction(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONObject getAnswerData() {
        return answerData;
    }

    public FrameLayout getHeaderLayout() {
        return mHeaderContainerFl;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void loadUrl(String url) {
        if (null == mWebView) return;
        mWebView.loadUrl(url);

    }

    public void native2WebFormAction(final JSONObject jsonObj) {

        // Posting runs the call on the UI thread after 500 ms; this matters because bridge calls
        // such as webFormAction arrive on a WebView background thread.
        mWebView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // For a force submit this loads
                // javascript:window.nativeToWebFormAction({"type":"webFormAction_forceSubmit"}),
                // passing the JSON text as an object literal.
                mWebView.loadUrl("javascript:window.nativeToWebFormAction(" + jsonObj.toString() + ")");
            }
        }, 500);
    }

    public void onDestroy() {
        errorCount = 0;
        if (mWebView != null) {
            // Clears the page by loading a blank document; the WebView itself is kept and can load
            // again.
            mWebView.loadUrl("about:blank");
        }
    }

    public void setAnswerData(JSONObject answerData) {
        this.answerData = answerData;
    }

    public void setHeaderLayout(ViewGroup viewGroup) {
        // Only the first header is added; later calls are ignored while the container holds a
        // child.
        if (null != mHeaderContainerFl && mHeaderContainerFl.getChildCount() == 0) {
            mHeaderContainerFl.addView(viewGroup);
        }
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setOnLiveFormListener(OnLiveFormListener listener) {
        this.onLiveFormListener = listener;
    }

    @JavascriptInterface
    public void webFormAction(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Messages without a type field are ignored.
            if (jsonObject.has("type")) {
                String type = jsonObject.getString("type");
                switch (type) {
                    case "webFormAction_ready":
                        readyQuestionnaire();
                        break;
                    case "webFormAction_submit":
                        if (null != onLiveFormListener) onLiveFormListener.onSubmitListener();
                        break;
                    case "webFormAction_save":
                        // A save message without a data object throws, and the previously stored
                        // answers stay unchanged.
                        setAnswerData(jsonObject.getJSONObject("data"));
                        break;

                    case "webFormAction_close":
                        if (null != onLiveFormListener) onLiveFormListener.onCloseListener();

                        break;
                    case "webFormAction_error":
                        if (null != onLiveFormListener) {
                            JSONObject dataJson = jsonObject.optJSONObject("data");
                            // The listener receives an empty message when data or its message
                            // field is missing.
                            String errorMessage = "";
                            if (null != dataJson && dataJson.has("message")) {
                                errorMessage = dataJson.getString("message");
                            }

                            onLiveFormListener.onErrorListener(errorMessage);
                        }

                        break;
                    default:
                        break;
                }
            }

        } catch (JSONException e) {
            // Malformed JSON from the page is logged and otherwise dropped.
            e.printStackTrace();
        }
    }

    public interface OnLiveFormListener {
        void onSubmitListener();

        void onCloseListener();

        void onErrorListener(String errorMessage);
    }
}
