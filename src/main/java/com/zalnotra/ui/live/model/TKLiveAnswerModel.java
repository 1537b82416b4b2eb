/*
 * Holds one answer as public fields with matching getters; questionId links it to the question it
 * answers, and TKQADataModel keeps these in its reply list.
 */
package com.zalnotra.ui.live.model;

/**
 * 对一个提问的回答
 */
public class TKLiveAnswerModel {

    public String id;
    public String questionId;
    public String content;
    public String userName;
    public String createTime;

    public String getId() {
        return id;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
