/*
 * Adapts the raw ResponseCallBack into two abstract hooks. A success whose JSON has result 0 goes
 * to onSuccess as the full response text. Transport failures, nonzero results and unparsable
 * results all go to onFailure with the status code and a message.
 */
package com.zalnotra.ui.live.helper;

import com.talmeno.http.ResponseCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TKBaseResponseCallBack  implements ResponseCallBack{

    public TKBaseResponseCallBack() {
    }

    @Override
    public void failure(int statusCode, Throwable error, JSONObject errorResponse) {
        onFailure(statusCode, error.getMessage());

    }

    @Override
    public void success(int statusCode, JSONObject response) {
        try {
            // Missing or non-integer "result" throws here and is reported through onFailure.
            if (response.getInt("result") == 0) {
                onSuccess(response.toString());
            } else {
                // Any nonzero result, negative ones included, lands here with a fixed message, so
                // the server's own result code is not passed on.
                onFailure(statusCode, "服务端返回失败");
            }
        }catch (JSONException e){
            e.printStackTrace();
            onFailure(statusCode, e.getMessage());
        }
    }

    public abstract void onFailure(int statusCode, String msg);

    public abstract void onSuccess(String response);
}
