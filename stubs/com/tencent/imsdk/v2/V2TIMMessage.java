/*
 * Stand-in for Tencent IM (imsdk 5.x V2 API): a message: text (elem type 1) or custom bytes (2), with its sender, receiver or group, and time (seconds).
 * The served imsdk AAR needs its native library (libImSDK.so), an SDKAppID and Tencent's servers,
 * none of which can run here, so the called members are written in stubs/ over an in-process IM
 * service (V2TIMManager's StandInCloud).
 */
package com.tencent.imsdk.v2;

import java.util.UUID;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private final int elemType;
    private final V2TIMTextElem textElem;
    private final V2TIMCustomElem customElem;
    private final String msgID = UUID.randomUUID().toString();
    String sender;
    String userID;
    String groupID;
    long timestamp;

    V2TIMMessage(String text) {
        elemType = V2TIM_ELEM_TYPE_TEXT;
        textElem = new V2TIMTextElem(text);
        customElem = null;
    }

    V2TIMMessage(byte[] data) {
        elemType = V2TIM_ELEM_TYPE_CUSTOM;
        textElem = null;
        customElem = new V2TIMCustomElem(data);
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /** The receiver of a one-to-one message, else null. */
    public String getUserID() {
        return userID;
    }

    /** The group of a group message, else null. */
    public String getGroupID() {
        return groupID;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
