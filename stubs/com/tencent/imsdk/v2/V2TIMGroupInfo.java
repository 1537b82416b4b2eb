/*
 * Stand-in for Tencent IM (imsdk 5.x V2 API): a group's profile.
 * The served imsdk AAR needs its native library (libImSDK.so), an SDKAppID and Tencent's servers,
 * none of which can run here, so the called members are written in stubs/ over an in-process IM
 * service (V2TIMManager's StandInCloud).
 */
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMGroupInfo {
    private final String groupID;
    private final String groupName;
    private final String owner;
    private final int memberCount;
    private final Map<String, byte[]> customInfo;

    V2TIMGroupInfo(String groupID, String groupName, String owner, int memberCount, Map<String, byte[]> customInfo) {
        this.groupID = groupID;
        this.groupName = groupName;
        this.owner = owner;
        this.memberCount = memberCount;
        this.customInfo = new HashMap<>(customInfo);
    }

    public String getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
