/*
 * Holds one sample of network statistics as four long counters, and defines six quality levels
 * numbered 1 to 6, from best down to no transmission.
 */
package com.velmeren.room.entity;

/**
 * class_name：TKBaseStatsReport
 * class_description： 状态
 */
public class TKBaseStatsReport {
    public static final int TK_NET_QUALITY_EXCELLENT = 0x01;  //当前网络最好
    public static final int TK_NET_QUALITY_GOOD = 0x02;  //当前网络比较好
    public static final int TK_NET_QUALITY_ACCEPTED = 0x03;  //当前网络一般
    public static final int TK_NET_QUALITY_BAD = 0x04;  //当前状态差
    public static final int TK_NET_QUALITY_VERYBAD = 0x05;  //当前网络很差
    public static final int TK_NET_QUALITY_DOWN = 0x06; //当前网络彻底不能传输
    public long bitsPerSecond;//发送的码率
    public long packetsLost;//丢包数
    public long totalPackets;//发送的总的数据包
    public long currentDelay;//接收时的延迟

    /**
     * Zeroes all four counters so the same object can be filled again. The static quality
     * constants are unaffected.
     */
    public void clear() {
        bitsPerSecond = 0;
        packetsLost = 0;
        totalPackets = 0;
        currentDelay = 0;
    }

    @Override
    public String toString() {
        return "bitsPerSecond = " + bitsPerSecond + ",packetsLost = "
                + packetsLost + ",totalPackets = " + totalPackets + ",currentDelay = " + currentDelay;
    }
}
