/*
 * Shows a dialog with the active network's type and the host and port the room SDK reports,
 * attached to the Activity stored by setViewAndActivity; the View argument is not kept.
 */
package com.zalnotra.setting;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.velmeren.room.TKRoomManager;
import com.zalnotra.R;

/**
 * 设置里的“网络状态”：当前网络类型与所连服务
 */
public class NetworkStatusPopupWindow {

    private static volatile NetworkStatusPopupWindow instance;

    private Activity activity;

    public static NetworkStatusPopupWindow getInstance() {
        if (instance == null) {
            synchronized (NetworkStatusPopupWindow.class) {
                if (instance == null) {
                    instance = new NetworkStatusPopupWindow();
                }
            }
        }
        return instance;
    }

    public void setViewAndActivity(View view, Activity activity) {
        this.activity = activity;
    }

    public void showPopupWindow() {
        // Nothing is shown before an Activity is set or while it is finishing, since the dialog
        // needs a live window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A dash stands for no active network or one that is not connected.
        String network = info == null || !info.isConnected() ? "-" : info.getTypeName();
        // Host and port come from the room SDK, not from RoomVariable.
        String server = TKRoomManager.getInstance().getHost() + ":" + TKRoomManager.getInstance().getPort();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tk_network_status)
                .setMessage(network + "\n" + server)
                .setPositiveButton(android.R.string.ok, (d, w) -> d.dismiss())
                .show();
    }
}
