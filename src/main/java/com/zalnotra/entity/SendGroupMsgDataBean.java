/*
 * Holds a group mode, a state string and a list of entries, each with a user id, a nickname and a
 * list of group strings. All of them are public fields with accessors and no logic.
 */
package com.zalnotra.entity;

import java.util.List;

public class SendGroupMsgDataBean {
    public String groupMode;

    public String getGroupMode() {
        return groupMode;
    }

    public void setGroupMode(String groupMode) {
        this.groupMode = groupMode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String state;

    public List<GroupsBean> groups;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }

    /**
     * Prints only groups, so groupMode and state are absent from logs. Each entry uses
     * GroupsBean's own toString.
     */
    @Override
    public String toString() {
        return "SendGroupMsgDataBean{" +
                "groups=" + groups +
                '}';
    }

    /**
     * One user's entry. It shares its simple name with StratGroupingBean.GroupsBean, so imports of
     * both must be qualified.
     */
    public static class GroupsBean {
        public String nickName;
        public String userId;
        /**
         * One user can carry several group strings. Null until it is set.
         */
        public List<String> group;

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

        public List<String> getGroup() {
            return group;
        }

        public void setGroup(List<String> group) {
            this.group = group;
        }

        @Override
        public String toString() {
            return "GroupsBean{" +
                    "userId='" + userId + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", group=" + group +
                    '}';
        }
    }
}
