/*
 * Fetches the speaker remark for one page of a course file and hands it to a single registered
 * listener. getPPTRemark sends a GET request through HttpHelp. Every outcome, including failure
 * and the blank whiteboard, ends in notifyRemark, which delivers on the UI thread when an activity
 * has been set.
 */
package com.talmeno.utils;

import android.app.Activity;

import com.talmeno.Config;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.zalnotra.room.RoomVariable;

import org.json.JSONObject;

/**
 * 课件备注：按课件页向教室服务取备注，交给课堂界面显示
 */
public class PPTRemarkUtil {

    public interface ChangePPtRemarkIF {
        void changePPtRemark(String remark);
    }

    private static volatile PPTRemarkUtil instance;

    private Activity activity;
    private ChangePPtRemarkIF changePPtRemarkIF;

    public static PPTRemarkUtil getInstance() {
        if (instance == null) {
            synchronized (PPTRemarkUtil.class) {
                if (instance == null) {
                    instance = new PPTRemarkUtil();
                }
            }
        }
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setChangePPtRemarkIF(ChangePPtRemarkIF changePPtRemarkIF) {
        this.changePPtRemarkIF = changePPtRemarkIF;
    }

    /**
     * 取课件第 page 页备注(白板 "0" 没有备注)
     */
    public void getPPTRemark(String host, String fileid, int page) {
        // Without a listener no request is made.
        if (changePPtRemarkIF == null) {
            return;
        }
        // A null id, or the blank whiteboard's id "0", clears the remark without making a request.
        if (fileid == null || "0".equals(fileid)) {
            notifyRemark("");
            return;
        }
        // The port comes from RoomVariable, not from host. Example: host "h", port 8080, fileid
        // "7" and page 2 give REQUEST_HEADERS + "h:8080/ClientAPI/getpptremark?fileid=7&page=2".
        String url = Config.REQUEST_HEADERS + host + ":" + RoomVariable.port + "/ClientAPI/getpptremark?fileid=" + fileid + "&page=" + page;
        HttpHelp.getInstance().onGet(url, new ResponseCallBack() {
            @Override
            public void success(int statusCode, JSONObject response) {
                // A null response or a missing remark field both give an empty remark.
                notifyRemark(response == null ? "" : response.optString("remark", ""));
            }

            @Override
            public void failure(int statusCode, Throwable error, JSONObject response) {
                // A failure clears the remark instead of leaving the previous page's text.
                notifyRemark("");
            }
        });
    }

    private void notifyRemark(final String remark) {
        // Checked again because the listener may have been set to null while the request was
        // running.
        if (changePPtRemarkIF == null) {
            return;
        }
        if (activity != null) {
            // runOnUiThread runs the call at once when already on the UI thread and posts it
            // otherwise; without an activity, the listener runs on the calling thread.
            activity.runOnUiThread(() -> changePPtRemarkIF.changePPtRemark(remark));
        } else {
            changePPtRemarkIF.changePPtRemark(remark);
        }
    }
}
