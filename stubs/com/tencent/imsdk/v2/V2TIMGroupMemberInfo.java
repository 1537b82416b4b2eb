/*
 * Stand-in for Tencent IM (imsdk 5.x V2 API): a group member.
 * The served imsdk AAR needs its native library (libImSDK.so), an SDKAppID and Tencent's servers,
 * none of which can run here, so the called members are written in stubs/ over an in-process IM
 * service (V2TIMManager's StandInCloud).
 */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    private final String userID;

    V2TIMGroupMemberInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
