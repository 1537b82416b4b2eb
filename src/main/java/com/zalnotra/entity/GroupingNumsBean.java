/*
 * Pairs a group-size label with a checked flag; the constructor sets both, and setChecked toggles
 * the flag afterwards.
 */
package com.zalnotra.entity;

/**
 * 随机分组人数实体类
 */
public class GroupingNumsBean {
    /**
     * A String, so numeric use needs parsing first.
     */
    public String groupNums;//组内人数
    public boolean isChecked;//是否选中

    public GroupingNumsBean(String groupNums, boolean isChecked) {
        this.groupNums = groupNums;
        this.isChecked = isChecked;
    }

    public String getGroupNums() {
        return groupNums;
    }

    public void setGroupNums(String groupNums) {
        this.groupNums = groupNums;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
