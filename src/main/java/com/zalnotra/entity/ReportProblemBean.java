/*
 * Forms a tree of titled entries that Gson reads from JSON. Each entry has a child list of the
 * same type and a checked flag.
 */
package com.zalnotra.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ReportProblemBean {
    /**
     * Gson maps the JSON key questionid onto this field. The other fields use their own names as
     * keys.
     */
    @SerializedName("questionid")
    public String questionId;
    public String title;
    public String thirdid;
    public boolean isCheck;
    /**
     * Null unless set, so code walking the tree must handle an entry with no child list.
     */
    public List<ReportProblemBean> child;

    /**
     * Sets isCheck to false explicitly, although a boolean field already starts as false.
     */
    public ReportProblemBean() {
        this.isCheck = false;
    }

    public List<ReportProblemBean> getChild() {
        return child;
    }

    public void setChild(List<ReportProblemBean> child) {
        this.child = child;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThirdid() {
        return thirdid;
    }

    public void setThirdid(String thirdid) {
        this.thirdid = thirdid;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * This constructor takes isCheck before thirdid, unlike the field order.
     */
    public ReportProblemBean(String questionId, String title, boolean isCheck, String thirdid) {
        this.questionId = questionId;
        this.title = title;
        this.thirdid = thirdid;
        this.isCheck = isCheck;
    }
}
