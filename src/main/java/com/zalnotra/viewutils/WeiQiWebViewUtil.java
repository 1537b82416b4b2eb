/*
 * Hosts a web page in a WebView and keeps its state in static fields shared by every caller.
 * onWebInit configures the WebView, installs a JavaScript bridge and two clients, and loads the
 * URL built by weiQiUrl. Messages stored in MSGMAP are replayed to the page each time it finishes
 * loading, and WEBVIEWPAGEFINSH records that a load has finished. openWeiQi publishes or deletes
 * the room's "WeiQi" message, and closing also blanks the page and drops the WebView reference.
 * showDialog asks for confirmation before closing.
 */
package com.zalnotra.viewutils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.zalnotra.R;
import com.zalnotra.room.RoomClient;
import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.TKToast;
import com.zalnotra.tools.Tools;
import com.zalnotra.utils.WeiQiAndroidToJsUtil;
import com.velmeren.room.TKRoomManager;

import java.util.HashMap;
import java.util.Map;

public class WeiQiWebViewUtil {
    public static WebView mWb;
    public static Activity mActivity;
    public static boolean WEIQISHOESTATE = false;
    /**
     * Holds messages keyed by name; entries are not removed when replayed, so every later page
     * finish sends them again.
     */
    public static Map<String,Object> MSGMAP = new HashMap<>();
    public static boolean WEBVIEWPAGEFINSH = false;


    @SuppressLint("JavascriptInterface")
    public static void onWebInit(final Activity activity, final WebView weiQiWeb) {
        mWb = weiQiWeb;
        mActivity = activity;
        WebSettings webSettings = weiQiWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Remote debugging of page content is turned on only when the app is built debuggable.
        weiQiWeb.setWebContentsDebuggingEnabled((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // 不显示缩放工具
        webSettings.setBuiltInZoomControls(false);
        // 允许加载网络图片
        webSettings.setBlockNetworkImage(false);
        weiQiWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 允许网络加载
        webSettings.setBlockNetworkLoads(false);
        /*启用DOM存储*/
        webSettings.setDomStorageEnabled(true);

        // The page reaches this bridge object under the global name JSWhitePadInterface.
        weiQiWeb.addJavascriptInterface(new WeiQiAndroidToJsUtil(activity, weiQiWeb), "JSWhitePadInterface");
        weiQiWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // A JavaScript alert's message is shown as a toast, and then the super call
                // handles the alert as usual.
                TKToast.showToast(activity.getApplicationContext(), message);
                return super.onJsAlert(view, url, message, result);
            }
        });
        weiQiWeb.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                WEBVIEWPAGEFINSH = true;

                // Replays each stored message; every key containing "WeiQi_playId_" is sent under
                // the single name "WeiQi_play", so several such entries can sit in the map under
                // distinct keys.
                for (String keyCode : MSGMAP.keySet()) {
                    Object value = MSGMAP.get(keyCode);
                    String msg = value.toString();
                    if (keyCode.contains("WeiQi_playId_")) {
                        WeiQiAndroidToJsUtil.remoteMsg(msg, "WeiQi_play", true);
                    } else {
                        WeiQiAndroidToJsUtil.remoteMsg(msg, keyCode, true);
                    }
                }

            }

            @Override
            public void onReceivedSslError(WebView webView, final SslErrorHandler mHandler, SslError error) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(activity.getResources().getString(R.string.ssl_fail));
                builder.setPositiveButton(activity.getResources().getString(R.string.ssl_continue),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mHandler.cancel();
                            }
                        });
                builder.setNegativeButton(activity.getResources().getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mHandler.cancel();
                            }
                        });
                // Releasing the back key cancels the handler, closes the dialog and consumes the
                // event.
                builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                            mHandler.cancel();
                            dialog.dismiss();
                            return true;
                        }
                        return false;
                    }
                });
                final AlertDialog dialog = builder.create();
                // A dialog cannot be shown on a finishing or destroyed activity, so it is skipped
                // in those cases.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && activity.getWindow() != null) {
                    dialog.show();
                }
            }
        });

        // The page is loaded only after both clients are set, so the page-finished callback that
        // replays MSGMAP is already in place.
        weiQiWeb.loadUrl(weiQiUrl());
    }


    public static void openWeiQi(boolean b) {
        if (b) {
            // Once class has begun the target comes from RoomPubMsgToIdUtil, otherwise it is the
            // local peer's own id. Closing picks it the same way, so the delete matches the
            // publish.
            TKRoomManager.getInstance().pubMsg("WeiQi",
                    "WeiQi",
                    RoomSession.isClassBegin ? RoomPubMsgToIdUtil.getInstance().getToExauditor() : TKRoomManager.getInstance().getMySelf().getPeerId(),
                    null,
                    true,
                    "ClassBegin",
                    "");
        } else {
            TKRoomManager.getInstance().delMsg("WeiQi",
                    "WeiQi",
                    RoomSession.isClassBegin ? RoomPubMsgToIdUtil.getInstance().getToExauditor() : TKRoomManager.getInstance().getMySelf().getPeerId(),
                    null);

            // The reference is cleared after blanking, so a second close skips this step, and mWb
            // stays null until onWebInit runs again.
            if (mWb != null) {
                mWb.loadUrl("about:blank");
                mWb = null;
            }
        }
    }


    public static void showDialog() {

        // Nothing is shown when the stored activity is null, destroyed or finishing.
        if (mActivity != null && !mActivity.isDestroyed() && !mActivity.isFinishing()) {
            Tools.showDialog(mActivity,
                    R.string.weiqi_dialog_title,
                    mActivity.getString(R.string.weiqi_dialog_content),
                    mActivity.getString(R.string.cancel),
                    mActivity.getString(R.string.sure),
                    mActivity.getDrawable(R.drawable.bg_eb4e3d_26),
                    new Tools.OnDialogClickListener() {
                        @Override
                        public void dialog_cancle(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void dialog_ok(Dialog dialog) {
                            // Confirming runs openWeiQi(false) before dismissing the dialog.
                            WeiQiWebViewUtil.openWeiQi(false);
                            dialog.dismiss();
                        }
                    });
        }
    }

    public static String weiQiUrl() {
        StringBuilder weiQiPath = new StringBuilder();
        weiQiPath.append("https://");
        weiQiPath.append(RoomClient.webServer);
        weiQiPath.append("/static/wei_qi/index.html");
        weiQiPath.append("?client_type=app&role=");
        weiQiPath.append(TKRoomManager.getInstance().getMySelf().getRole());
        weiQiPath.append("&ts=");
        weiQiPath.append(System.currentTimeMillis());
        return weiQiPath.toString();
    }
}
