/*
 * Event carrying the new identity; isLogin stays false unless the sender sets it.
 */
package com.dormetra.app.model.eventbusmsg;

/**
 * 用户身份变化（0学生，1老师）；isLogin表示来自登录
 */
public class ChangeIdentifyMsg {
    public int identify;
    public boolean isLogin;

    public ChangeIdentifyMsg(int identify) {
        this.identify = identify;
    }
}
