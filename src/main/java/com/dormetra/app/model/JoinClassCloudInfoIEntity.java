/*
 * Response holding the other party's user id and signature, alongside the status and message
 * fields inherited from NormalResult.
 */
package com.dormetra.app.model;

/**
 * 扫码进入云课堂：对方用户id与签名
 */
public class JoinClassCloudInfoIEntity extends NormalResult {

    public String user_id;
    public String user_sig;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_sig() {
        return user_sig;
    }
}
