/*
 * Holds a grouped question list. The top-level faq_list carries FaqListBean groups, and each group
 * carries its own faq_list of QuestionListBean entries, so data is reached as entity, then group,
 * then question. All fields are public and are also reached through plain getters and setters that
 * store and return the value with no checks or copying.
 */
package com.dormetra.app.model;

import java.util.List;

public class NormalQuestionEntity extends NormalResult{


    /**
     * Stays null until set, so callers must null-check before iterating over the groups.
     */
    public List<FaqListBean> faq_list;

    public List<FaqListBean> getFaq_list() {
        return faq_list;
    }

    public void setFaq_list(List<FaqListBean> faq_list) {
        this.faq_list = faq_list;
    }

    public static class FaqListBean {

        public int type;
        public String type_name;
        /**
         * Starts false for every new group and has no getter or setter, so code reads and writes
         * it directly.
         */
        public boolean isZhanKai = false;
        /**
         * Has the same name as the outer list but holds QuestionListBean items rather than groups.
         */
        public List<QuestionListBean> faq_list;

        public List<QuestionListBean> getFaq_list() {
            return faq_list;
        }

        public int getType() {
            return type;
        }

        public String getType_name() {
            return type_name;
        }

        public void setFaq_list(List<QuestionListBean> faq_list) {
            this.faq_list = faq_list;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }


    }


    public static class QuestionListBean {

        public int faq_id;
        public String question;
        /**
         * Kept as an int rather than a boolean, and nothing here limits the values it can hold.
         */
        public int have_pic;
        public int have_video;
        public String video_path;

        public int getFaq_id() {
            return faq_id;
        }

        public int getHave_pic() {
            return have_pic;
        }

        public int getHave_video() {
            return have_video;
        }

        public String getQuestion() {
            return question;
        }

        public String getVideo_path() {
            return video_path;
        }

        public void setFaq_id(int faq_id) {
            this.faq_id = faq_id;
        }

        public void setHave_pic(int have_pic) {
            this.have_pic = have_pic;
        }

        public void setHave_video(int have_video) {
            this.have_video = have_video;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setVideo_path(String video_path) {
            this.video_path = video_path;
        }
    }


}
