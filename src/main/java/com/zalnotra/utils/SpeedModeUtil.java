/*
 * Keeps a static list of other non-zero-role users in RoomSession.playingList and pushes
 * publish-state changes for them through DoubleShotUtils. openSpeedModeStatus collects users in
 * publish state 2 or 3 and pushes 4 or 1. closeSpeedModeStatus pushes the reverse (4 to 2, 1 to 3)
 * and empties the list. isShowSpeedPop weighs CPU use and the rounded loss ratio from packetsLost.
 * changeVideoChangeUser calls contains on the list, so changeSpeedModeStatus or
 * openSpeedModeStatus must have created it first.
 */
package com.zalnotra.utils;

import android.content.Context;

import com.zalnotra.room.RoomSession;
import com.velmeren.room.TKRoomManager;
import com.velmeren.room.entity.RoomUser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SpeedModeUtil {
    public static List<RoomUser> closeVidePeopleList;

    public SpeedModeUtil() {
    }

    /**
     * Replaces the shared list with a new one holding every platform user whose role is not 0,
     * except the local user. During grouped discussion it also drops the users returned by
     * getExceptMyGroupIdUsers.
     */
    public static List<RoomUser> changeSpeedModeStatus() {
        // The return value is ignored; the call only has to run before playingList is read.
        RoomSession.getInstance().getPlatformMemberList();
        List<RoomUser> playingList = RoomSession.playingList;
        if (closeVidePeopleList != null) {
            closeVidePeopleList = null;
        }

        closeVidePeopleList = new ArrayList();

        int i;
        for(i = 0; i < playingList.size(); ++i) {
            RoomUser user = playingList.get(i);
            if (user.getRole() != 0 && !user.getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId())) {
                closeVidePeopleList.add(user);
            }
        }
        if(StartGroupingDataUtil.isDiscussioning){
            List<RoomUser>  roomUserList =  StartGroupingDataUtil.getExceptMyGroupIdUsers();
            closeVidePeopleList.removeAll(roomUserList);
        }

        return closeVidePeopleList;
    }

    /**
     * An unknown peer id adds nothing, and a user already in the list is not added twice.
     */
    public static void changeVideoChangeUser(String peerId, int state) {
        RoomUser newUser = getChangeVideoUser(peerId);
        if (newUser != null) {
            if (!closeVidePeopleList.contains(newUser)) {
                closeVidePeopleList.add(newUser);
            }

        }
    }

    public static void closeSpeedModeStatus() {
        if (closeVidePeopleList != null && closeVidePeopleList.size() != 0) {
            for(int i = 0; i < closeVidePeopleList.size(); ++i) {
                RoomUser roomUser = closeVidePeopleList.get(i);
                // Undoes the mapping of openSpeedModeStatus: state 4 goes back to 2 and 1 goes
                // back to 3. Users in any other state are only removed from the list.
                if (roomUser.getPublishState() == 4) {
                    DoubleShotUtils.getInstance().pushNewState(roomUser, TKRoomManager.getInstance().getMySelf().getPeerId(), 2);
                } else if (roomUser.getPublishState() == 1) {
                    DoubleShotUtils.getInstance().pushNewState(roomUser, TKRoomManager.getInstance().getMySelf().getPeerId(), 3);
                }

                closeVidePeopleList.remove(i);
                // the next user has moved into index i
                --i;
            }

        }
    }

    /**
     * Scans the whole list without stopping, so the last user with a matching peer id wins;
     * returns null when none matches.
     */
    public static RoomUser getChangeVideoUser(String peerId) {
        List<RoomUser> playingList = RoomSession.playingList;
        RoomUser user = null;

        for(int i = 0; i < playingList.size(); ++i) {
            RoomUser recerUser = playingList.get(i);
            if (recerUser.getPeerId().equals(peerId)) {
                user = recerUser;
            }
        }

        return user;
    }

    /**
     * Returns true whenever CPU use is below 80 and the loss ratio is at most 0.12. Otherwise it
     * returns the stored "speedmode" preference, which defaults to false; for example, 13 lost of
     * 100 sent gives 0.13, so the preference decides.
     */
    public static boolean isShowSpeedPop(Context context, long pktSent, long pktLost) {
        double lossRate = packetsLost(pktSent, pktLost);
        return CpuStatUtil.getUsedPercentValue(context) >= 80 || lossRate > 0.12 ? SharePreferenceUtil.getBoolean(context, "speedmode", false) : true;
    }

    public static void openSpeedModeStatus() {
        List<RoomUser> playingList = RoomSession.playingList;
        if (closeVidePeopleList != null) {
            closeVidePeopleList = null;
        }

        closeVidePeopleList = new ArrayList();

        int i;
        for(i = 0; i < playingList.size(); ++i) {
            RoomUser user = playingList.get(i);
            // Unlike changeSpeedModeStatus, only users in publish state 2 or 3 are collected here,
            // and no group filter is applied.
            if (user.getRole() != 0 && !user.getPeerId().equals(TKRoomManager.getInstance().getMySelf().getPeerId()) && (user.getPublishState() == 2 || user.getPublishState() == 3)) {
                closeVidePeopleList.add(user);
            }
        }

        for(i = 0; i < closeVidePeopleList.size(); ++i) {
            RoomUser roomUser = closeVidePeopleList.get(i);
            // Maps state 2 to 4 and state 3 to 1; closeSpeedModeStatus relies on exactly this
            // pairing to restore them.
            if (roomUser.getPublishState() == 2) {
                DoubleShotUtils.getInstance().pushNewState(roomUser, TKRoomManager.getInstance().getMySelf().getPeerId(), 4);
            } else if (roomUser.getPublishState() == 3) {
                DoubleShotUtils.getInstance().pushNewState(roomUser, TKRoomManager.getInstance().getMySelf().getPeerId(), 1);
            }
        }

    }

    /**
     * Divides lost by sent and rounds half-up to two decimals; 3 lost of 40 sent is 0.075, which
     * becomes 0.08. A zero count on either side returns 0.0, so sent is never zero when divided.
     */
    public static double packetsLost(long pktSent, long pktLost) {
        if (pktSent != 0L && pktLost != 0L) {
            BigDecimal sent = new BigDecimal(Double.toString(pktSent));
            BigDecimal lost = new BigDecimal(Double.toString(pktLost));
            return lost.divide(sent, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } else {
            return (double)0.0F;
        }
    }
}
