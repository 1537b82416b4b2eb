/*
 * Holds two ints, can_enter_time and result, with plain accessors; both read 0 when never set.
 */
package com.zalnotra.entity;

public class JoinRoomError4117Bean {

    public int can_enter_time;
    public int result;

    public int getCan_enter_time() {
        return can_enter_time;
    }

    public void setCan_enter_time(int can_enter_time) {
        this.can_enter_time = can_enter_time;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
