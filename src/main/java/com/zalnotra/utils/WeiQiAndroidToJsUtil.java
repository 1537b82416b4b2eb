/*
 * Bridges a WebView page and room messages. The page calls webFormAction through the JavaScript
 * interface, which publishes or deletes room messages. remoteMsg pushes JSON back into the page by
 * calling nativeToWebFormAction. The static webView is set by the constructor and is the only page
 * remoteMsg can reach. number counts play moves to build their message ids.
 */
package com.zalnotra.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.zalnotra.room.RoomSession;
import com.velmeren.room.TKRoomManager;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiQiAndroidToJsUtil {
    public static WebView webView;
    public Context context;
    public int number = 0;

    public WeiQiAndroidToJsUtil(Context context, WebView webView) {
        this.context = context;
        WeiQiAndroidToJsUtil.webView = webView;

    }


    /**
     * msg must be a String holding a JSON object. It is sent to the page as {"type","data"}, with
     * type msg_name when remote and "WeiQi_back" otherwise. An empty msg_name sends nothing, and
     * invalid JSON is only logged.
     */
    public static void remoteMsg(Object msg, String msg_name, boolean isRemote) {
        if (!TextUtils.isEmpty(msg_name)) {
            try {
                JSONObject jsonObjectType = new JSONObject();
                if (isRemote) {
                    jsonObjectType.put("type", msg_name);
                } else {
                    jsonObjectType.put("type", "WeiQi_back");
                }
                JSONObject jsonObject = new JSONObject((String) msg);
                jsonObjectType.put("data", jsonObject);
                if (null != webView) {
                    // The JSON object's text is placed straight into the call as a JavaScript
                    // object literal.
                    String js = "javascript:nativeToWebFormAction(" + jsonObjectType + ")";
                    webView.loadUrl(js);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void webFormAction(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // A missing "type" throws JSONException, which is caught and logged. A type that is
            // not a string throws ClassCastException, which this catch does not handle.
            if (!TextUtils.isEmpty((String) jsonObject.get("type"))) {
                if (((String) jsonObject.get("type")).equals("webFormAction_play")) {
                    // The counter works as a stack of play ids: two plays publish WeiQi_playId_1
                    // and WeiQi_playId_2, then a back deletes WeiQi_playId_2 and leaves number at
                    // 1.
                    number += 1;
                    String WeiQi = "WeiQi_playId_" + number;
                    // Every branch uses the same target: getToExauditor while class has begun,
                    // otherwise the local user's own peer id.
                    TKRoomManager.getInstance().pubMsg("WeiQi_play", WeiQi,
                            RoomSession.isClassBegin ? RoomPubMsgToIdUtil.getInstance().getToExauditor() : TKRoomManager.getInstance().getMySelf().getPeerId(), jsonObject.get("data").toString(), true, "ClassBegin", "");
                } else if (((String) jsonObject.get("type")).equals("webFormAction_back")) {
                    // With no recorded play, a back request is ignored, so number never goes below
                    // 0.
                    if (number <= 0)
                        return;
                    String WeiQi = "WeiQi_playId_" + number;
                    TKRoomManager.getInstance().delMsg("WeiQi_play", WeiQi,
                            RoomSession.isClassBegin ? RoomPubMsgToIdUtil.getInstance().getToExauditor() : TKRoomManager.getInstance().getMySelf().getPeerId(), jsonObject.get("data").toString());
                    number -= 1;
                } else if (((String) jsonObject.get("type")).equals("webFormAction_step")) {
                    //记录落子
                    TKRoomManager.getInstance().pubMsg("WeiQi_step", "WeiQi_step",
                            RoomSession.isClassBegin ? RoomPubMsgToIdUtil.getInstance().getToExauditor() : TKRoomManager.getInstance().getMySelf().getPeerId(), jsonObject.get("data").toString(), true, "ClassBegin", "");
                } else if (((String) jsonObject.get("type")).equals("webFormAction_liberty")) {
                    //发送气息
                    TKRoomManager.getInstance().pubMsg("WeiQi_liberty", "WeiQi_liberty",
                            RoomSession.isClassBegin ? RoomPubMsgToIdUtil.getInstance().getToExauditor() : TKRoomManager.getInstance().getMySelf().getPeerId(), jsonObject.get("data").toString(), true, "ClassBegin", "");
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
