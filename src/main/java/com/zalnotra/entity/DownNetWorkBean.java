/*
 * Records one peer's downlink statistics as raw numeric counters. The constructor sets all five
 * together, setters update each one, and toString prints all five values.
 */
package com.zalnotra.entity;

public class DownNetWorkBean {


    public String peerId;//用户id
    /**
     * All counters are long, so large bit or packet totals do not wrap the way an int would past
     * 2147483647.
     */
    public long bitsPerSecond;//下行带宽
    /**
     * A raw count, not a ratio. For example, 5 lost out of 200 total is a 2.5% loss only once a
     * caller divides by totalPackets, and totalPackets must first be checked for 0.
     */
    public long packetsLost;//下行丢包数
    public long totalPackets;//下行总包数
    public long currentDelay;//下行延迟

    public DownNetWorkBean(String peerId, long bitsPerSecond, long packetsLost, long totalPackets, long currentDelay) {
        this.peerId = peerId;
        this.bitsPerSecond = bitsPerSecond;
        this.packetsLost = packetsLost;
        this.totalPackets = totalPackets;
        this.currentDelay = currentDelay;
    }

    public long getBitsPerSecond() {
        return bitsPerSecond;
    }

    public void setBitsPerSecond(long bitsPerSecond) {
        this.bitsPerSecond = bitsPerSecond;
    }

    public long getCurrentDelay() {
        return currentDelay;
    }

    public void setCurrentDelay(long currentDelay) {
        this.currentDelay = currentDelay;
    }

    public long getPacketsLost() {
        return packetsLost;
    }

    public void setPacketsLost(long packetsLost) {
        this.packetsLost = packetsLost;
    }

    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public long getTotalPackets() {
        return totalPackets;
    }

    public void setTotalPackets(long totalPackets) {
        this.totalPackets = totalPackets;
    }

    @Override
    public String toString() {
        return "DownNetWorkBean{" +
                "peerId='" + peerId + '\'' +
                ", bitsPerSecond=" + bitsPerSecond +
                ", packetsLost=" + packetsLost +
                ", totalPackets=" + totalPackets +
                ", currentDelay=" + currentDelay +
                '}';
    }
}
