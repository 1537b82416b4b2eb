/*
 * Nests groups inside a top-level list: each group has an id and a list of students, and each
 * student has a peer id and a nickname. Every level uses public fields with accessors. Each
 * toString calls the next level down, so printing the top object shows the whole tree.
 */
package com.zalnotra.entity;

import java.util.List;

public class StratGroupingBean {


    /**
     * Null until it is set, in which case toString prints groups=null.
     */
    public List<GroupsBean> groups;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    @Override
    public String toString() {
        return "StratGroupingBean{" +
                "groups=" + groups +
                '}';
    }

    /**
     * A group with its id and its students. It is distinct from SendGroupMsgDataBean.GroupsBean
     * despite sharing the same simple name.
     */
    public static class GroupsBean {
        public String groupId;
        public List<StudentsBean> students;

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public List<StudentsBean> getStudents() {
            return students;
        }

        public void setStudents(List<StudentsBean> students) {
            this.students = students;
        }

        @Override
        public String toString() {
            return "GroupsBean{" +
                    "groupId='" + groupId + '\'' +
                    ", students=" + students +
                    '}';
        }

        /**
         * Students here are keyed by peerId, not by the userId that the other group beans use.
         */
        public static class StudentsBean {
            public String peerId;
            public String nickName;

            public String getPeerId() {
                return peerId;
            }

            public void setPeerId(String peerId) {
                this.peerId = peerId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            @Override
            public String toString() {
                return "StudentsBean{" +
                        "peerId='" + peerId + '\'' +
                        ", nickName='" + nickName + '\'' +
                        '}';
            }
        }
    }
}
