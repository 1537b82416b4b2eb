/*
 * Stand-in for Tencent IM (imsdk 5.x V2 API): group manager.
 * The served imsdk AAR needs its native library (libImSDK.so), an SDKAppID and Tencent's servers,
 * none of which can run here, so the called members are written in stubs/ over an in-process IM
 * service (V2TIMManager's StandInCloud).
 */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMGroupManager {

    V2TIMGroupManager() {
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        V2TIMManager.StandInCloud.groupsInfo(groupIDList, callback);
    }

    public void getGroupOnlineMemberCount(String groupID, V2TIMValueCallback<Integer> callback) {
        V2TIMManager.StandInCloud.onlineMemberCount(groupID, callback);
    }
}
