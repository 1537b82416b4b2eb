/*
 * Declares the checkroom request to the room server and the Respose callback that reports either
 * success or an error code.
 */
package com.velmeren.base.net;

import retrofit2.http.POST;

/**
 * 房间服务器接口，由 Net.create 代理。每个方法的参数依次为服务器地址、Json 请求体、回调
 */
public interface NetService {

    interface Respose<T> {
        void onSuccess(int code, String request, Object response);

        void onError(int code, String message);
    }

    @POST("ClientAPI/checkroom")
    void checkroom(String baseUrl, String json, Respose<String> respose);
}
