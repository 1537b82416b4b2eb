/*
 * Fetches a loading image address for a key and hands it to SkinTool. getLoadingGif posts the key
 * to url through HttpHelp. On failure it clears the loading image; on success it parses the JSON
 * into RequestLoadingGifBean with a lazily created Gson, strips backslashes and stores the
 * address. mListener hears onFinsh after either outcome, except when a success carries a null or
 * empty response.
 */
package com.zalnotra.utils;

import com.talmeno.http.HttpHelp;
import com.talmeno.http.ResponseCallBack;
import com.loopj.android.http.RequestParams;
import com.zalnotra.entity.RequestLoadingGifBean;
import com.zalnotra.tools.SkinTool;

import org.json.JSONObject;

import com.google.gson.Gson;

public class RequestLoadingGifUtil {
    public String url = "https://global.vendor.example:443/ClientAPI/getInfoBeforInClass";

    public Gson gson;
    public static volatile RequestLoadingGifUtil mInstance = null;
    public requestCallBack mListener;

    public static RequestLoadingGifUtil getInstance() {
        if (mInstance == null) {
            synchronized (RequestLoadingGifUtil.class) {
                if (mInstance == null) {
                    mInstance = new RequestLoadingGifUtil();
                }
            }
        }
        return mInstance;
    }


    public void getLoadingGif(final String key) {
        // A one-element array lets the anonymous callback assign the result.
        final String[] loadingImgUrl = {""};
        RequestParams params = new RequestParams();
        params.put("key", key);
        HttpHelp.getInstance().post(url, params, new ResponseCallBack() {
            @Override
            public void failure(int code, Throwable throwable, JSONObject response) {
                SkinTool.getmInstance().setLoadingImg(null);
                if (mListener != null) {
                    mListener.onFinsh();
                }
            }

            @Override
            public void success(int code, JSONObject response) {
                if (gson == null) {
                    gson = new Gson();
                }
                // Returns without notifying mListener and leaves SkinTool unchanged.
                if (response == null || response.toString().isEmpty()) {
                    return;
                }
                RequestLoadingGifBean tx = gson.fromJson(String.valueOf(response), RequestLoadingGifBean.class);
                loadingImgUrl[0] = tx.getRoomloadingimg();
                // Removes every backslash, so "img\/a.gif" becomes "img/a.gif".
                if (loadingImgUrl[0] != null && loadingImgUrl[0].contains("\\")) {
                    loadingImgUrl[0] = loadingImgUrl[0].replace("\\", "");
                }
                SkinTool.getmInstance().setLoadingImg(loadingImgUrl[0]);
                if (mListener != null) {
                    mListener.onFinsh();
                }
            }
        });

    }


    /**
     * Only one listener is kept; each call replaces the previous one.
     */
    public void setRequestCallBack(requestCallBack mListener) {
        this.mListener = mListener;
    }

    public interface requestCallBack {
        void onFinsh();
    }
}
