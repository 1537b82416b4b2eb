/*
 * Builds and orders raised-hand lists of room members. getAllRaseHandList scans
 * RoomSession.memberList for members whose "raisehand" property Tools.isTure accepts. It places
 * those with a publish state other than 0 and 5 after the rest. The "up" and "down" variants split
 * that result by the same state rule. orderList separately partitions a caller's list into
 * raised-hand, other and role-6 groups, and sorts the raised hands by "raisehand_ts" through
 * ListTimeSort.
 */
package com.zalnotra.utils;

import com.zalnotra.room.RoomSession;
import com.zalnotra.tools.Tools;
import com.velmeren.room.entity.RoomUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MemberRaiseHandutil {

    //根据手举时间进行排序
    public static void ListTimeSort(List<RoomUser> beans) {
        // Sorts in place in ascending "raisehand_ts" order, so the earliest hand comes first.
        // Integer values are widened to long, and any other value is cast through Long. A missing
        // or non-numeric timestamp throws inside the try, which makes that pair compare as equal.
        Collections.sort(beans, new Comparator<RoomUser>() {
            @Override
            public int compare(RoomUser o1, RoomUser o2) {
                long id1;
                long id2;
                try {
                    if (o1.getProperties().get("raisehand_ts") instanceof Integer) {
                        id1 = (long) ((Integer) o1.getProperties().get("raisehand_ts"));
                    } else {
                        id1 = (long) o1.getProperties().get("raisehand_ts");
                    }
                    if (o2.getProperties().get("raisehand_ts") instanceof Integer) {
                        id2 = (long) ((Integer) o2.getProperties().get("raisehand_ts"));
                    } else {
                        id2 = (long) o2.getProperties().get("raisehand_ts");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }

                // Compares explicitly instead of subtracting, so no long difference has to fit
                // into an int.
                if (id1 > id2) {
                    return 1;
                } else if (id1 < id2) {
                    return -1;
                }
                return 0;
            }
        });
    }

    //根据上台状态进行排序
    public static void ListUpstdSort(List<RoomUser> beans) {
        // Moves members with a publish state above 0 ahead of those at 0 or below. Two members on
        // the same side compare equal, and Collections.sort is stable, so each group keeps its
        // original order.
        Collections.sort(beans, new Comparator<RoomUser>() {
            @Override
            public int compare(RoomUser o1, RoomUser o2) {
                int id1;
                int id2;
                try {
                    id1 = o1.getPublishState();
                    id2 = o2.getPublishState();
                    if (id1 > 0 && id2 <= 0) {
                        return -1;
                    }
                    if (id2 > 0 && id1 <= 0) {
                        return 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }

                return 0;
            }
        });
    }

    /**
     * 获取所有手举并且下台的list
     */
    public static List<RoomUser> getAllRaseHandAndDownList() {
        // Starts from the full raised-hand list and removes each on-stage member using RoomUser
        // equality. Every loop test and get rebuilds the on-stage list from
        // RoomSession.memberList.
        List<RoomUser> allBean = getAllRaseHandList();
        for (int i = 0; i < getAllRaseHandAndUpList().size(); i++) {
            allBean.remove(getAllRaseHandAndUpList().get(i));
        }
        return allBean;
    }

    /**
     * 获取所有手举并且上台的list
     */
    public static List<RoomUser> getAllRaseHandAndUpList() {
        List<RoomUser> allList = new ArrayList<>();
        if (getAllRaseHandList() != null && getAllRaseHandList().size() > 0) {
            for (int i = 0; i < getAllRaseHandList().size(); i++) {
                RoomUser roomUser = getAllRaseHandList().get(i);
                // Uses the same on-stage rule as getAllRaseHandList: a publish state that is
                // neither 0 nor 5.
                if (roomUser.getPublishState() != 0 && roomUser.getPublishState() != 5) {
                    allList.add(roomUser);
                }
            }
        }
        return allList;
    }


    public static List<RoomUser> getAllRaseHandList() {
        List<RoomUser> allBean = new ArrayList<>();
        List<RoomUser> BeanupList = new ArrayList<>();
        List<RoomUser> BeandownList = new ArrayList<>();
        // A null or empty memberList yields an empty list.
        if (RoomSession.memberList != null && RoomSession.memberList.size() > 0) {
            for (int i = 0; i < RoomSession.memberList.size(); i++) {
                RoomUser roomUser = RoomSession.memberList.get(i);
                if (roomUser.getProperties().containsKey("raisehand") && Tools.isTure(roomUser.getProperties().get("raisehand"))) {
                    if (roomUser.getPublishState() != 0 && roomUser.getPublishState() != 5) {
                        BeanupList.add(roomUser);
                    } else {
                        BeandownList.add(roomUser);
                    }
                }
            }
            // Off-stage hands come first and on-stage hands second, each in memberList order.
            allBean.addAll(BeandownList);
            allBean.addAll(BeanupList);
        }
        return allBean;
    }


    /**
     * Static synchronized, so concurrent calls of this method run one at a time. The caller's list
     * itself is not locked.
     */
    public static synchronized List<RoomUser> orderList(List<RoomUser> memberList) {
        List<RoomUser> beans = new ArrayList<>();
        List<RoomUser> mBeans = new ArrayList<>();//举手列表
        List<RoomUser> yhBeans = new ArrayList<>();//隐身用户列表
        List<RoomUser> otherBeans = new ArrayList<>();//未举手列表
        if (memberList != null && memberList.size() > 0) {
            for (int i = 0; i < memberList.size(); i++) {
                // If the list shrinks while it is being walked, the input list is returned as is,
                // unsorted.
                if (memberList.size() == 0) {
                    return memberList;
                }
                RoomUser roomUser = null;
                try {
                    roomUser = memberList.get(i);
                } catch (IndexOutOfBoundsException e) {
                    return memberList;
                }

                if (roomUser == null) {
                    continue;
                }
                // Role 6 is checked first, so those users go last whatever their raisehand value
                // is.
                if (roomUser.getRole() == 6) {
                    yhBeans.add(roomUser);
                } else if (roomUser.getProperties().containsKey("raisehand")) {
                    if (Tools.isTure(roomUser.getProperties().get("raisehand"))) {
                        mBeans.add(roomUser);
                    } else {
                        otherBeans.add(roomUser);
                    }
                } else {
                    otherBeans.add(roomUser);
                }
            }
        }
        // For example, input [A role 6, B raised ts 20, C no raisehand, D raised ts 10] gives [D,
        // B, C, A].
        ListTimeSort(mBeans);//按举手时间排序
        beans.addAll(mBeans);
        beans.addAll(otherBeans);
        beans.addAll(yhBeans);
        return beans;
    }
}
