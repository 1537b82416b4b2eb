/*
 * Singleton that sends red-packet requests to the classroom web service and returns parsed claim
 * records to one listener. Grabbing and fetching details share request, so both send the same
 * parameters and parse the same response shape; only the path differs.
 */
package com.zalnotra.net;

import com.loopj.android.http.RequestParams;
import com.talmeno.Config;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.velmeren.room.TKRoomManager;
import com.zalnotra.entity.RedpacketRecordBean;
import com.zalnotra.room.RoomInfo;
import com.zalnotra.room.RoomVariable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包请求：抢红包、取领取记录。
 * 教室服务接口(POST): /ClientAPI/grabRedPacket, /ClientAPI/getRedPacketDetail
 * 返回 {"result":0,"list":[{"creatTime","userName","packetNum","userId"}],"received_num":n,"status":s}
 */
public class RedpacketRequestUtil {

    public interface onResponseCall {
        void onSuccess(List<RedpacketRecordBean> beans, int received_num, int status);

        void onFailure(String msg);
    }

    private static volatile RedpacketRequestUtil mInstance;

    /**
     * Read on each response; when it is null, both successful and failed replies are discarded.
     */
    private onResponseCall responseCall;

    public static RedpacketRequestUtil getmInstance() {
        if (mInstance == null) {
            synchronized (RedpacketRequestUtil.class) {
                if (mInstance == null) {
                    mInstance = new RedpacketRequestUtil();
                }
            }
        }
        return mInstance;
    }

    public void setOnResponseCall(onResponseCall responseCall) {
        this.responseCall = responseCall;
    }

    /**
     * 抢红包，返回领取记录
     */
    public void onRequestRedpacket(String redpacketId) {
        request("/ClientAPI/grabRedPacket", redpacketId);
    }

    /**
     * 红包领取记录
     */
    public void onRequestRedpacketDetail(String redpacketId) {
        request("/ClientAPI/getRedPacketDetail", redpacketId);
    }

    private void request(String path, String redpacketId) {
        RequestParams params = new RequestParams();
        params.put("serial", RoomInfo.getInstance().getSerial());
        params.put("redpacketId", redpacketId);
        // userid and nickname are sent only when the local peer exists.
        if (TKRoomManager.getInstance().getMySelf() != null) {
            params.put("userid", TKRoomManager.getInstance().getMySelf().getPeerId());
            params.put("nickname", TKRoomManager.getInstance().getMySelf().getNickName());
        }
        // Host and port are read on each call, so a changed server applies to the next request.
        String url = Config.REQUEST_HEADERS + RoomVariable.host + ":" + RoomVariable.port + path;
        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
            @Override
            public void success(int statusCode, JSONObject response) {
                // The listener check comes first, so with no listener even an error reply is
                // dropped.
                if (responseCall == null) {
                    return;
                }
                // A missing result reads as -1 and fails; a null body reports an empty message.
                if (response == null || response.optInt("result", -1) != 0) {
                    responseCall.onFailure(response == null ? "" : response.optString("msg"));
                    return;
                }
                List<RedpacketRecordBean> beans = new ArrayList<>();
                JSONArray data = response.optJSONArray("list");
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject item = data.optJSONObject(i);
                        if (item != null) {
                            // Missing record fields become empty strings; non-object entries are
                            // skipped.
                            beans.add(new RedpacketRecordBean(item.optString("creatTime"), item.optString("userName"),
                                    item.optString("packetNum"), item.optString("userId")));
                        }
                    }
                }
                // received_num and status default to 0 when absent; e.g. a reply with only result
                // 0 gives an empty list, 0 and 0.
                responseCall.onSuccess(beans, response.optInt("received_num"), response.optInt("status"));
            }

            @Override
            public void failure(int statusCode, Throwable error, JSONObject response) {
                if (responseCall != null) {
                    // Reports the throwable's message or an empty string; the error body is not
                    // parsed.
                    responseCall.onFailure(error == null ? "" : error.getMessage());
                }
            }
        });
    }
}
