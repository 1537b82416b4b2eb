/*
 * Describes one group entry: three booleans for selection, add-button role and popup state, plus a
 * list of StudentAttr members. toString prints the flags and the list, and the list prints each
 * StudentAttr through its own toString.
 */
package com.zalnotra.entity;

import java.util.List;

/**
 * 分组中学生状态实体类
 */
public class ManualGroupingStudentDetailsBean {
    public boolean checkGroup;//是否选中
    public boolean addButton;//是否是添加组员按钮
    public boolean showPop;//是否显示popwindows
    /**
     * Null until set, since no constructor creates it; toString then shows "list=null".
     */
    public List<StudentAttr> list;//学生信息

    public boolean isCheckGroup() {
        return checkGroup;
    }

    public void setCheckGroup(boolean checkGroup) {
        this.checkGroup = checkGroup;
    }

    public List<StudentAttr> getList() {
        return list;
    }

    public void setList(List<StudentAttr> list) {
        this.list = list;
    }

    public boolean isAddButton() {
        return addButton;
    }

    public void setAddButton(boolean addButton) {
        this.addButton = addButton;
    }

    public boolean isShowPop() {
        return showPop;
    }

    public void setShowPop(boolean showPop) {
        this.showPop = showPop;
    }

    @Override
    public String toString() {
        return "ManualGroupingStudentDetailsBean{" +
                "checkGroup=" + checkGroup +
                ", addButton=" + addButton +
                ", showPop=" + showPop +
                ", list=" + list +
                '}';
    }

    /**
     * Static nested, so it can be created without a details object. It holds the same name and id
     * as ManualGroupingStudentBean under different field names.
     */
    public static class StudentAttr {
        public String nickNameDetails;//用户昵称
        public String peerIdDetails;//用户id

        public String getNickNameDetails() {
            return nickNameDetails;
        }

        public void setNickNameDetails(String nickNameDetails) {
            this.nickNameDetails = nickNameDetails;
        }

        public String getPeerIdDetails() {
            return peerIdDetails;
        }

        public void setPeerIdDetails(String peerIdDetails) {
            this.peerIdDetails = peerIdDetails;
        }

        /**
         * Quotes both fields, so a null name prints as 'null'.
         */
        @Override
        public String toString() {
            return "StudentAttr{" +
                    "nickNameDetails='" + nickNameDetails + '\'' +
                    ", peerIdDetails='" + peerIdDetails + '\'' +
                    '}';
        }
    }
}
