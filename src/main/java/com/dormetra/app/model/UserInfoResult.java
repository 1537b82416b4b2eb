/*
 * Response that wraps the logged-in User alongside the inherited status and message.
 */
package com.dormetra.app.model;

/**
 * 登录结果：登录用户信息
 */
public class UserInfoResult extends NormalResult {

    public User user_info;

    public User getUser_info() {
        return user_info;
    }

    public void setUser_info(User user_info) {
        this.user_info = user_info;
    }
}
