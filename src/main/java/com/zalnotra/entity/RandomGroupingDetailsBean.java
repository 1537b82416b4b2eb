/*
 * Describes one group: its id, a showButton flag, two int states and a list of student entries,
 * each with a nickname and a user id. Every value is a public field with matching accessors and no
 * checks or defaults.
 */
package com.zalnotra.entity;

import java.util.List;

public class RandomGroupingDetailsBean {

    public String groupId;
    public boolean showButton;
    public int participateDiscussionState;
    public int sidelinesState;
    /**
     * Null until it is set, like the other reference fields.
     */
    public List<StudentData> studentData;

    public int getSidelinesState() {
        return sidelinesState;
    }

    public void setSidelinesState(int sidelinesState) {
        this.sidelinesState = sidelinesState;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    public int getParticipateDiscussionState() {
        return participateDiscussionState;
    }

    public void setParticipateDiscussionState(int participateDiscussionState) {
        this.participateDiscussionState = participateDiscussionState;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public List<StudentData> getStudentData() {
        return studentData;
    }

    public void setStudentData(List<StudentData> studentData) {
        this.studentData = studentData;
    }

    /**
     * Prints only groupId and studentData, so the flag and the two state ints never show in logs.
     * StudentData has no toString of its own, so each student prints as its class name and hash
     * code.
     */
    @Override
    public String toString() {
        return "RandomGroupingDetailsBean{" +
                "groupId='" + groupId + '\'' +
                ", studentData=" + studentData +
                '}';
    }

    /**
     * One member of the group, held as two strings with no validation.
     */
    public static class StudentData {
        public String nickName;
        public String userId;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
