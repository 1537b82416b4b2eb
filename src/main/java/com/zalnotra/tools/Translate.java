/*
 * Lazily created singleton that posts text to the room web server's translate endpoint. It passes
 * the translation, with the position the caller gave, to the one registered callback. Only a reply
 * with result 0 is delivered; failures and other results are dropped without notice.
 */
package com.zalnotra.tools;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.talmeno.Config;
import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.zalnotra.interfaces.TranslateCallback;
import com.zalnotra.room.RoomClient;

import org.json.JSONObject;

/**
 * 聊天消息翻译：请求教室服务的翻译接口，结果按消息位置回调
 */
public class Translate {

    private static volatile Translate instance;

    private TranslateCallback callback;

    public static Translate getInstance() {
        if (instance == null) {
            synchronized (Translate.class) {
                if (instance == null) {
                    instance = new Translate();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces any earlier callback; the Context argument is not stored.
     */
    public void setCallback(Context context, TranslateCallback callback) {
        this.callback = callback;
    }

    /**
     * 翻译第 position 条消息
     */
    public void translate(final int position, String text) {
        // position is not sent; it is carried through the closure so the caller can match the
        // asynchronous reply to its message row.
        RequestParams params = new RequestParams();
        params.put("q", text);
        HttpHelp.getInstance().post(Config.REQUEST_HEADERS + RoomClient.webServer + "/ClientAPI/translate", params,
                new ResponseCallBack() {
                    @Override
                    public void success(int statusCode, JSONObject response) {
                        // The callback field is read when the reply arrives, so a callback set or
                        // cleared in the meantime gains or loses the result.
                        if (callback != null && response != null && response.optInt("result", -1) == 0) {
                            callback.onResult(position, response.optString("translation"));
                        }
                    }

                    @Override
                    public void failure(int statusCode, Throwable error, JSONObject response) {
                    }
                });
    }
}
