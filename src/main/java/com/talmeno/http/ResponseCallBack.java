/*
 * Receives the result of a classroom-service HTTP request: the status code with parsed JSON on
 * success, or the error on failure.
 */
package com.talmeno.http;

import org.json.JSONObject;

/**
 * 教室服务 HTTP 请求结果
 */
public interface ResponseCallBack {

    void success(int statusCode, JSONObject response);

    void failure(int statusCode, Throwable error, JSONObject response);
}
