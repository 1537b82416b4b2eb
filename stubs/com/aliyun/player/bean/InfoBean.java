/*
 * Stand-in for Aliyun player's info event (com.aliyun.player.bean.InfoBean): a code and its value
 * (for CurrentPosition, the play position in milliseconds).
 */
package com.aliyun.player.bean;

public class InfoBean {
    private final InfoCode code;
    private final long extraValue;

    public InfoBean(InfoCode code, long extraValue) {
        this.code = code;
        this.extraValue = extraValue;
    }

    public InfoCode getCode() {
        return code;
    }

    public long getExtraValue() {
        return extraValue;
    }
}
