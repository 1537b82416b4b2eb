/*
 * Collects one user's display values for up and down bandwidth, packet loss and delay as seven
 * strings set by a single constructor. Because every value is text, no arithmetic or unit handling
 * happens here, so numbers must be formatted before construction.
 */
package com.zalnotra.entity;

public class NetworkStatusBean {

    public String nickName;//用户昵称

    public String upNetWork;//上行带宽

    public String downNetWork;//下行带宽

    public String upLossPact;//上行丢包

    public String downLossPact;//下行丢包

    public String upNetWorkLelay;//上行延迟

    public String downNetWorkLelay;//下行延迟


    /**
     * All seven parameters are Strings, so swapping two, such as upLossPact and downLossPact,
     * still compiles. The order is name, up and down bandwidth, up and down loss, then up and down
     * delay.
     */
    public NetworkStatusBean(String nickName, String upNetWork, String downNetWork, String upLossPact, String downLossPact, String upNetWorkLelay, String downNetWorkLelay) {
        this.nickName = nickName;
        this.upNetWork = upNetWork;
        this.downNetWork = downNetWork;
        this.upLossPact = upLossPact;
        this.downLossPact = downLossPact;
        this.upNetWorkLelay = upNetWorkLelay;
        this.downNetWorkLelay = downNetWorkLelay;
    }

    public String getDownLossPact() {
        return downLossPact;
    }

    /**
     * Setters let any one value change after construction without touching the others.
     */
    public void setDownLossPact(String downLossPact) {
        this.downLossPact = downLossPact;
    }

    public String getDownNetWork() {
        return downNetWork;
    }

    public void setDownNetWork(String downNetWork) {
        this.downNetWork = downNetWork;
    }

    public String getDownNetWorkLelay() {
        return downNetWorkLelay;
    }

    public void setDownNetWorkLelay(String downNetWorkLelay) {
        this.downNetWorkLelay = downNetWorkLelay;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUpLossPact() {
        return upLossPact;
    }

    public void setUpLossPact(String upLossPact) {
        this.upLossPact = upLossPact;
    }

    public String getUpNetWork() {
        return upNetWork;
    }

    public void setUpNetWork(String upNetWork) {
        this.upNetWork = upNetWork;
    }

    public String getUpNetWorkLelay() {
        return upNetWorkLelay;
    }

    public void setUpNetWorkLelay(String upNetWorkLelay) {
        this.upNetWorkLelay = upNetWorkLelay;
    }
}
