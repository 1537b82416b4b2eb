/*
 * Holds one question and its answers as shown in the Q&A list. clone turns a submit response's
 * data into this model with an empty reply list, and replies are attached later through
 * setReplyList.
 */
package com.zalnotra.ui.live.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条提问及其回答
 */
public class TKQADataModel {

    public String id;
    public String content;
    public String userName;
    public int userRoleId;
    public String createTime;
    /** 1 文字, 2 图片 */
    public int type = 1;
    /**
     * Starts as an empty list, so a freshly cloned question has no replies rather than null;
     * setReplyList can replace it with any list, including null.
     */
    public List<TKLiveAnswerModel> replyList = new ArrayList<>();

    /**
     * A null argument still returns a model, with every field unset and type 1.
     */
    public static TKQADataModel clone(TKMyQuestionModel.MyQuestionData data) {
        TKQADataModel model = new TKQADataModel();
        if (data != null) {
            model.id = data.id;
            model.content = data.content;
            model.userName = data.userName;
            model.userRoleId = data.userRoleId;
            model.createTime = data.createTime;
            model.type = data.type;
        }
        return model;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        // A null name comes back as an empty string, so display code can use the value directly.
        return userName == null ? "" : userName;
    }

    public int getUserRoleId() {
        return userRoleId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getType() {
        return type;
    }

    public List<TKLiveAnswerModel> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<TKLiveAnswerModel> replyList) {
        this.replyList = replyList;
    }
}
