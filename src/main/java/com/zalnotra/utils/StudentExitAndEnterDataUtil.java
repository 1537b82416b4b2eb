/*
 * Finds students who appear in the grouping data but are not among the users
 * GroupingNumsUtil.canGroupingStudents returns, comparing user ids with peer ids.
 */
package com.zalnotra.utils;

import com.zalnotra.entity.RandomGroupingDetailsBean;
import com.velmeren.room.entity.RoomUser;

import java.util.ArrayList;
import java.util.List;

public class StudentExitAndEnterDataUtil {
    public StudentExitAndEnterDataUtil() {
    }

    /**
     * Gathers the user ids of every group's students, then removeAll drops each id equal to a
     * roster peer id. What is left is returned, duplicates included, and an empty list means every
     * grouped student is still present.
     */
    public static List<String> exitStuList(List<RandomGroupingDetailsBean> groupingDetailsBeans, boolean isExit) {
        List<RoomUser> rosterStuList = GroupingNumsUtil.canGroupingStudents();
        List<String> userIdList = new ArrayList();
        List<String> peerIdList = new ArrayList();

        int s;
        for(s = 0; s < groupingDetailsBeans.size(); ++s) {
            for(int k = 0; k < groupingDetailsBeans.get(s).getStudentData().size(); ++k) {
                userIdList.add(groupingDetailsBeans.get(s).getStudentData().get(k).getUserId());
            }
        }

        for(s = 0; s < rosterStuList.size(); ++s) {
            peerIdList.add(rosterStuList.get(s).getPeerId());
        }

        userIdList.removeAll(peerIdList);
        return userIdList;
    }
}
