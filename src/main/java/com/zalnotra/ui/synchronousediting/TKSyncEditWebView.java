/*
 * Hosts the collaborative code editor web page and bridges it to the room's messaging. initWebView
 * configures the view, sets focusability from the local user's role, installs SSL and navigation
 * handlers, registers itself as the page's JSWhitePadInterface and loads the URL that getURL
 * builds from room and user data. The page calls coopEditorAction to signal readiness or to have
 * edits and scroll or cursor changes published to the room. nativeToJavaScriptAction goes the
 * other way, pushing JSON into the page after a delay. After reset the ready flag stays false
 * until a reloaded page sends CoopEditor_ready again.
 */
package com.zalnotra.ui.synchronousediting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.talmeno.R;
import com.zalnotra.room.RoomControler;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.utils.TKLog;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.ui.live.helper.TKLiveConstants;
import com.velmeren.room.TKRoomManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TKSyncEditWebView extends WebView {
    public static String TAG = TKSyncEditWebView.class.getSimpleName();

    public Context mContext;
    public WebSettings webSetting;
    public WebViewLoadUrlCallBack callBack;

    /**
     * Becomes true only when the page sends CoopEditor_ready, and goes back to false in reset.
     * Nothing in this class checks it before pushing data to the page.
     */
    public boolean isJsEditorReady = false;

    public TKSyncEditWebView(Context context) {
        super(context);
        mContext = context;
        initWebView();
    }

    public TKSyncEditWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initWebView();
    }

    public TKSyncEditWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webSetting = getSettings();
        // 设置是否允许支持Js
        webSetting.setJavaScriptEnabled(true);
        // 设置支持屏幕的自适应性
        webSetting.setUseWideViewPort(true);
        // 不使用缓存
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 启用DOM存储
        webSetting.setDomStorageEnabled(true);

        // Reads the local user's role once, at construction. A role of -1 leaves the view unable
        // to take focus, while any other value allows it. A later role change is not applied here.
        int role = TKRoomManager.getInstance().getMySelf().getRole();
        if (role == -1) {
            setFocusable(false);
        } else {
            setFocusable(true);
        }

        // This static call turns on remote debugging for every WebView in the process, not only
        // this one.
        WebView.setWebContentsDebuggingEnabled(true);

        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Both buttons and the back key call handler.cancel(), so neither choice lets a
                // page with a failing certificate load. The back key handler also closes the
                // dialog itself and consumes the event.
                AlertDialog dialog = new AlertDialog.Builder(mContext)
                        .setMessage(mContext.getResources().getString(R.string.ssl_fail))
                        .setPositiveButton(mContext.getResources().getString(R.string.ssl_continue), (DialogInterface.OnClickListener) (dialog1, which) -> handler.cancel())
                        .setNegativeButton(mContext.getResources().getString(R.string.cancel), (DialogInterface.OnClickListener) (dialog12, which) -> handler.cancel())
                        .setOnKeyListener((DialogInterface.OnKeyListener) (dialog13, keyCode, event) -> {
                            if (event.getAction()
                                            == KeyEvent.ACTION_UP
                                    && keyCode
                                            == KeyEvent.KEYCODE_BACK) {
                                handler.cancel();
                                dialog13.dismiss();
                                return true;
                            }
                            return false;
                        })
                        .create();
                dialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                TKLog.d(TAG, "shouldOverrideUrlLoading_" + url);
                // Returning true for every URL keeps the WebView from navigating on its own. Only
                // links under BASE_URL followed by a slash are loaded again by hand, e.g. BASE_URL
                // + "/static/x.html"; any other host or scheme is ignored.
                if (url != null && url.startsWith(TKLiveConstants.BASE_URL + "/")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        setWebChromeClient(new WebChromeClient());

        // 注册一个Java和JS交互的接口
        addJavascriptInterface(this, "JSWhitePadInterface");
        // The bridge is registered before this first load so the page can call in as soon as its
        // scripts run. Only methods marked @JavascriptInterface are reachable from the page, and
        // in this class that is coopEditorAction alone.
        loadUrl(getURL());
    }

    /**
     * Rebuilds the URL on each call, so a new version, role, serial or nickname is picked up, for
     * example when loading again after reset.
     */
    public void LoadWebUrl() {
        loadUrl(getURL());
    }

    /**
     * Called by the page's script on the WebView's JavaScript bridge thread rather than the main
     * thread, so loadUrlReady and pubMsg run on that thread too.
     */
    @JavascriptInterface
    public void coopEditorAction(String actionJson) {

        TKLog.d(TAG, "coopEditorAction : " + actionJson);
        try {
            JSONObject jsonObject = new JSONObject(actionJson);
            // A payload without "type", or with an unknown type, leaves type at -1 and does
            // nothing, and CoopEditor_result (type 3) is also ignored. Malformed JSON, or "data"
            // of the wrong kind, throws JSONException, which is only printed.
            if (jsonObject.has("type")) {
                String action = jsonObject.getString("type");
                int type = -1;
                switch (action) {
                    case "CoopEditor_ready":
                        type = 0;
                        break;
                    case "CoopEditor_update_message":
                        type = 1;
                        break;
                    case "CoopEditor_update_scroll":
                        type = 2;
                        break;
                    case "CoopEditor_result":
                        type = 3;
                        break;
                }

                switch (type) {
                    case 0://js编辑器初始化完成
                        isJsEditorReady = true;
                        if (callBack != null) {
                            callBack.loadUrlReady();
                        }
                        break;
                    case 1: //编辑内容改变时，向远端发送数据
                        if (jsonObject.has("data")) {
                            // Message data must be a JSON array. It is published as
                            // CoopEditor_message to the recipients that getToExauditorAddSender
                            // returns, and a missing "data" key sends nothing.
                            JSONArray msg = jsonObject.getJSONArray("data");
                            TKRoomManager.getInstance().pubMsg("CoopEditor_message", "CoopEditor_message",
                                    RoomPubMsgToIdUtil.getInstance().getToExauditorAddSender(),
                                    msg, true, "CoopEditor", null);
                        }
                        break;
                    case 2: //当输入框滚动或者改变输入框光标时，向远端发送消息
                        if (jsonObject.has("data")) {
                            // Scroll data must be a JSON object. It is published the same way,
                            // under CoopEditor_scroll.
                            JSONObject scroll = jsonObject.getJSONObject("data");
                            TKRoomManager.getInstance().pubMsg("CoopEditor_scroll", "CoopEditor_scroll",
                                    RoomPubMsgToIdUtil.getInstance().getToExauditorAddSender(),
                                    scroll, true, "CoopEditor", null);
                        }
                        break;
                    case 3:
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getURL() {
        String version = "1.0.0.7";
        if (RoomClient.getInstance().getCheckRoomBean() != null) {
            String versionCode = RoomClient.getInstance().getCheckRoomBean().getSynceditingversion();
            if (!TextUtils.isEmpty(versionCode)) {
                version = versionCode;
            }
        }
        String url = TKLiveConstants.BASE_URL + "/static/coop_editor_" + version + "/index.html?";

        StringBuilder sb = new StringBuilder(url);
        try {
            // Only userName is URL-encoded; role, serial and the cursor flag are appended as they
            // are, giving e.g. clientType=app&cursor=true&role=2&serial=…&userName=…. Every Java
            // platform must support UTF-8, so the catch is not expected to run.
            sb.append("clientType=").append("app");
            sb.append("&cursor=").append(RoomControler.isShowWriteUpTheName());
            sb.append("&role=").append(TKRoomManager.getInstance().getMySelf().getRole());
            sb.append("&serial=").append(RoomInfo.getInstance().getSerial());
            sb.append("&userName=").append(URLEncoder.encode(TKRoomManager.getInstance().getMySelf().getNickName(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        TKLog.d(TAG, sb.toString());
        return sb.toString();
        /** 参数
         * clientType   app
         * serial 房间号
         * role 角色
         * userName 用户名
         * cursor，true开启写上光标名字，false则关闭
         */
    }


    public boolean isJsEditorReady() {
        return isJsEditorReady;
    }

    public void nativeToJavaScriptAction(JSONObject params) {
        if (params == null) {
            return;
        }
        TKLog.d(TAG, "nativeToJavaScriptAction:" + params.toString());
        boolean isScroll = false;
        JSONObject jsonData = null;
        // inList is read before jsonData, so params without inList throw first and leave jsonData
        // null, and then nothing is sent.
        try {
            isScroll = params.getBoolean("inList");
            jsonData = params.getJSONObject("jsonData");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int settimeOut = 200;
        // With both keys present, the page receives jsonData after 200 ms, or after 2000 ms when
        // inList is true.
        if (isScroll) {
            settimeOut = 2000;
        }
        if (jsonData != null) {
            TKLog.d(TAG, "nativeToJavaScriptAction:" + jsonData.toString() + "  delayTime:" + settimeOut);
            final int finalSettimeOut = settimeOut;
            final JSONObject finalJsonData = jsonData;
            // postDelayed runs the load on the view's UI thread, where loadUrl belongs. The JSON
            // text is inserted as a JavaScript object literal, e.g.
            // javascript:window.nativeToCoopEditorAction({"a":1}).
            postDelayed(() -> TKSyncEditWebView.this.loadUrl("javascript:window.nativeToCoopEditorAction(" + finalJsonData.toString() + ")"), finalSettimeOut);
        }
    }

    public void onDestroy() {
        // Unregisters the bridge name added in initWebView; the view itself is not destroyed here.
        removeJavascriptInterface("JSWhitePadInterface");
    }

    public void reset() {
        clearHistory();
        // The flag is cleared here, not when the blank page finishes loading, so any push made
        // between reset and the next ready message sees isJsEditorReady false.
        isJsEditorReady = false;
        loadUrl("about:blank");
    }

    public void setCallBack(WebViewLoadUrlCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * loadUrlReady fires once for each CoopEditor_ready message, on the bridge thread.
     */
    public interface WebViewLoadUrlCallBack {
        void loadUrlReady();
    }
}
