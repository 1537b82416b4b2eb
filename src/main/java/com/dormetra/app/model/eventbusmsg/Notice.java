/*
 * Carries an int type; TYPE_LOGOUT, with value 1, is its only declared code.
 */
package com.dormetra.app.model.eventbusmsg;

public class Notice {
    public static final int TYPE_LOGOUT = 1;
    /**
     * 1表示 用户在其他设备上登录 呼叫全局退出.
     */
    public int type;

    public Notice(int type) {
        this.type = type;
    }


}
