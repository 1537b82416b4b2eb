/*
 * Result model for a FAQ search: a list of entries, each with question, answer, ordering, type,
 * status and video fields. Gson annotations bind two JSON keys to fields whose Java names differ,
 * while the other fields read keys equal to their names.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchFaqEntity extends NormalResult {

    /**
     * Null until assigned, and Gson leaves it unset when the key is absent, so callers iterating
     * it should check for null first.
     */
    public List<FaqListDTO> faq_list;

    public List<FaqListDTO> getFaq_list() {
        return faq_list;
    }

    public void setFaq_list(List<FaqListDTO> faq_list) {
        this.faq_list = faq_list;
    }

    public static class FaqListDTO {
        public String answer;
        public int create_time;
        /**
         * Gson reads the capitalised JSON key Id into the lowercase field id, so renaming the
         * field keeps parsing intact but changing the annotation value does not.
         */
        @SerializedName("Id")
        public int id;
        public String question;
        public int seq;
        /**
         * The JSON key status lands in statusX, and getStatusX and setStatusX work on that renamed
         * field.
         */
        @SerializedName("status")
        public int statusX;
        public int type;
        public String video_name;
        public String video_path;

        public String getAnswer() {
            return answer;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public int getSeq() {
            return seq;
        }

        public int getStatusX() {
            return statusX;
        }

        public int getType() {
            return type;
        }

        public String getVideo_name() {
            return video_name;
        }

        public String getVideo_path() {
            return video_path;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public void setVideo_path(String video_path) {
            this.video_path = video_path;
        }
    }
}
