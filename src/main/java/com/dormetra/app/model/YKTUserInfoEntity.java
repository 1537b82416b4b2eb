/*
 * Adds a msg string and an int time_left to NormalResult; when unset they read as null and 0.
 */
package com.dormetra.app.model;

public class YKTUserInfoEntity extends NormalResult{
    public String msg;
    public int time_left;

    public String getMsg() {
        return msg;
    }

    public int getTime_left() {
        return time_left;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime_left(int time_left) {
        this.time_left = time_left;
    }
}
