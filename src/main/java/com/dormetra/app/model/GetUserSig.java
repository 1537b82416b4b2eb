/*
 * Holds the user id and signature returned for classroom login, next to the inherited status and
 * message.
 */
package com.dormetra.app.model;

/**
 * 云课堂登录用的用户id与签名
 */
public class GetUserSig extends NormalResult {

    public String user_id;
    public String user_sig;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_sig() {
        return user_sig;
    }
}
