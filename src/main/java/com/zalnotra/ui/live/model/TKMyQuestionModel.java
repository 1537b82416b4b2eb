/*
 * Holds the response of the question-submit call: a result code and the submitted question's data,
 * which TKQADataModel.clone copies into a list item.
 */
package com.zalnotra.ui.live.model;

/**
 * 提问接口的返回
 */
public class TKMyQuestionModel {

    public int result;
    public MyQuestionData data;

    public MyQuestionData getData() {
        return data;
    }

    public static class MyQuestionData {
        public String id;
        public String content;
        public String userName;
        public int userRoleId;
        public String createTime;
        /**
         * Holds 1 until a value is assigned.
         */
        public int type = 1;
    }
}
