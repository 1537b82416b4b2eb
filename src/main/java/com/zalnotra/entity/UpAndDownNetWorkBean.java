/*
 * Holds network statistics for one peer: uplink figures as strings and downlink figures as longs,
 * plus a peer id and a nickname. Two static helpers read the shared RoomSession.playingList: one
 * returns the list and the other finds a nickname by peer id. If that list is null, the lookup
 * throws NullPointerException.
 */
package com.zalnotra.entity;

import com.zalnotra.room.RoomSession;
import com.velmeren.room.entity.RoomUser;

import java.util.List;

public class UpAndDownNetWorkBean {
    public String peerId;
    public String nickName;
    public String upBitsPerSecond;
    public String upPacketsLost;
    public String upTotalPackets;
    public String upTurrentDelay;
    public long downCurrentDelay;
    public long downBitsPerSecond;
    public long downPacketsLost;
    public long downTotalPackets;

    /**
     * The second argument goes into nickName. The four capitalised long parameters fill the
     * downlink fields in order: delay, bits per second, packets lost, total packets.
     */
    public UpAndDownNetWorkBean(String peerId, String name, String upBitsPerSecond, String upPacketsLost, String upTotalPackets,
                                String upTurrentDelay, long DownCurrentDelay, long DownBitsPerSecond,
                                long DownPacketsLost, long DownTotalPackets) {
        this.peerId = peerId;
        this.nickName = name;
        this.upBitsPerSecond = upBitsPerSecond;
        this.upPacketsLost = upPacketsLost;
        this.upTotalPackets = upTotalPackets;
        this.upTurrentDelay = upTurrentDelay;
        this.downCurrentDelay = DownCurrentDelay;
        this.downBitsPerSecond = DownBitsPerSecond;
        this.downPacketsLost = DownPacketsLost;
        this.downTotalPackets = DownTotalPackets;
    }

    /**
     * Returns the shared list itself, not a copy, so changes made through it are seen by
     * RoomSession.
     */
    public static List<RoomUser> getPlayingList() {
        return RoomSession.playingList;
    }

    public long getDownBitsPerSecond() {
        return downBitsPerSecond;
    }

    public void setDownBitsPerSecond(long downBitsPerSecond) {
        this.downBitsPerSecond = downBitsPerSecond;
    }

    public long getDownCurrentDelay() {
        return downCurrentDelay;
    }

    public void setDownCurrentDelay(long downCurrentDelay) {
        this.downCurrentDelay = downCurrentDelay;
    }

    public long getDownPacketsLost() {
        return downPacketsLost;
    }

    public void setDownPacketsLost(long downPacketsLost) {
        this.downPacketsLost = downPacketsLost;
    }

    public long getDownTotalPackets() {
        return downTotalPackets;
    }

    public void setDownTotalPackets(long downTotalPackets) {
        this.downTotalPackets = downTotalPackets;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPeerId() {
        return peerId;
    }

    public void setPeerId(String peerId) {
        this.peerId = peerId;
    }

    public String getUpBitsPerSecond() {
        return upBitsPerSecond;
    }

    public void setUpBitsPerSecond(String upBitsPerSecond) {
        this.upBitsPerSecond = upBitsPerSecond;
    }

    public String getUpPacketsLost() {
        return upPacketsLost;
    }

    public void setUpPacketsLost(String upPacketsLost) {
        this.upPacketsLost = upPacketsLost;
    }

    public String getUpTotalPackets() {
        return upTotalPackets;
    }

    public void setUpTotalPackets(String upTotalPackets) {
        this.upTotalPackets = upTotalPackets;
    }

    public String getUpTurrentDelay() {
        return upTurrentDelay;
    }

    public void setUpTurrentDelay(String upTurrentDelay) {
        this.upTurrentDelay = upTurrentDelay;
    }

    /**
     * Prints only peerId and nickName and leaves the statistics out.
     */
    @Override
    public String toString() {
        return "UpAndDownNetWorkBean{" +
                "peerId='" + peerId + '\'' +
                ", nickName='" + nickName + '\'' +
                '}';
    }

    /**
     * Scans the whole list without stopping early, so the last match wins and no match returns "".
     * For example, for the list [A:p1, B:p2, C:p1] and the id p1, it returns C's nickname. A null
     * playPeerId throws NullPointerException on equals unless the list is empty.
     */
    public static String getNickNameToPeerId(String playPeerId) {
        String name = "";
        // Fetches the shared list again on every pass, so the size is re-read from the live list.
        for (int i = 0; i < getPlayingList().size(); i++) {
            if (playPeerId.equals(getPlayingList().get(i).getPeerId()))
                name = getPlayingList().get(i).getNickName();
        }
        return name;
    }
}
