/*
 * Routes every GET and POST through one shared asynchronous client, so its 15-second timeout and
 * cancel apply to all requests made here. Each call gets its own response handler, which forwards
 * the status code and body to the caller's callback, or does nothing when the callback is null.
 */
package com.talmeno.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * 教室服务的 HTTP 请求(地址由调用方按 Config.REQUEST_HEADERS + 服务地址拼好)。
 * 返回体按 JSON 对象交给回调；非 JSON 对象的返回包成 {"data": ...}。
 */
public class HttpHelp {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HttpHelp instance;

    private final AsyncHttpClient client = new AsyncHttpClient();

    public static HttpHelp getInstance() {
        if (instance == null) {
            synchronized (HttpHelp.class) {
                if (instance == null) {
                    instance = new HttpHelp();
                }
            }
        }
        return instance;
    }

    private HttpHelp() {
        client.setTimeout(15 * 1000);
    }

    public void post(String url, RequestParams params, final ResponseCallBack callBack) {
        client.post(url, params, handler(callBack));
    }

    public void onGet(String url, final ResponseCallBack callBack) {
        client.get(url, handler(callBack));
    }

    /**
     * 取消所有未完成的请求
     */
    public void cancel() {
        // Passing true also interrupts requests already running, not only queued ones.
        client.cancelAllRequests(true);
    }

    private static JsonHttpResponseHandler handler(final ResponseCallBack callBack) {
        return new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (callBack != null) {
                    callBack.success(statusCode, response);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                if (callBack != null) {
                    callBack.success(statusCode, wrap(response));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (callBack != null) {
                    callBack.success(statusCode, wrap(responseString));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                if (callBack != null) {
                    // The JSON error object is passed through unwrapped, unlike in the array and
                    // text cases.
                    callBack.failure(statusCode, throwable, errorResponse);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                if (callBack != null) {
                    callBack.failure(statusCode, throwable, wrap(errorResponse));
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (callBack != null) {
                    // Plain-text failures, such as an HTML error page, arrive wrapped the same way
                    // as successes.
                    callBack.failure(statusCode, throwable, wrap(responseString));
                }
            }
        };
    }

    private static JSONObject wrap(Object data) {
        JSONObject json = new JSONObject();
        try {
            // org.json drops the key when the value is null, so a null body produces an empty
            // object; a string body such as "ok" gives {"data":"ok"}.
            json.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
