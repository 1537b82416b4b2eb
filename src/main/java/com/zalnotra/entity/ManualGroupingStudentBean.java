/*
 * Holds one student's name, id and two independent flags. With no constructor, new instances start
 * with null strings and both flags false.
 */
package com.zalnotra.entity;

/**
 * 手动分组 学生信息实体类
 */
public class ManualGroupingStudentBean {
    public String nickName;//用户昵称
    public String peerId;//用户id
    public boolean checked;//是否处于选中状态
    /**
     * Separate from checked, so a student can be selected and already grouped at the same time.
     */
    public boolean tag;//是否已被分组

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }
}
