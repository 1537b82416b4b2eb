/*
 * Stand-in for Tencent IM (imsdk 5.x V2 API): message listener.
 * The served imsdk AAR needs its native library (libImSDK.so), an SDKAppID and Tencent's servers,
 * none of which can run here, so the called members are written in stubs/ over an in-process IM
 * service (V2TIMManager's StandInCloud).
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
