/*
 * Holds one record line with a creation time, a user name, a count and a user id, all kept as
 * strings.
 */
package com.zalnotra.entity;

public class RedpacketRecordBean {
    public String packetNum;
    public String creatTime;
    public String userName;
    public String userId;

    /**
     * The parameter order (time, name, count, id) differs from the field order, so callers must
     * pass the arguments in this order. No value is parsed or checked.
     */
    public RedpacketRecordBean(String creatTime, String userName, String packetNum, String userId) {
        this.creatTime = creatTime;
        this.userName = userName;
        this.packetNum = packetNum;
        this.userId = userId;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getPacketNum() {
        return packetNum;
    }

    public void setPacketNum(String packetNum) {
        this.packetNum = packetNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
