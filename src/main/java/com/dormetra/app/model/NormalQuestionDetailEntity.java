/*
 * Models a response holding one record under faq, with question and answer text, a video path and
 * two nested lists of related entries and pictures. Gson fills the public fields from keys with
 * the same names, reading Id into id and status into statusX. Missing objects and lists stay null
 * and missing numbers stay 0. Each getter returns its field and each setter replaces it, without
 * validation.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Inherits NormalResult's fields, so one parse fills those and faq together.
 */
public class NormalQuestionDetailEntity extends NormalResult {

    /**
     * Null when the response has no faq object, so the nested lists cannot be reached without a
     * null check here first.
     */
    public FaqDTO faq;

    public FaqDTO getFaq() {
        return faq;
    }

    public void setFaq(FaqDTO faq) {
        this.faq = faq;
    }

    /**
     * Holds both faq_id and id, each read from its own key; neither is derived from the other.
     */
    public static class FaqDTO {

        public String share_url;
        public int faq_id;
        /**
         * Lowercase field bound to the JSON key Id by the annotation.
         */
        @SerializedName("Id")
        public int id;
        public String video_name;
        public int type;
        public String answer;
        public String video_path;
        public String question;
        public int seq;
        /**
         * The JSON key status is read into statusX.
         */
        @SerializedName("status")
        public int statusX;
        public int create_time;
        /**
         * Null when the key is missing and empty for an empty JSON array; callers iterating it
         * need to handle both cases.
         */
        public List<SimilarFaqDTO> similar_faq;
        /**
         * Kept in the order the JSON array gives; nothing here sorts by PicListDTO.seq.
         */
        public List<PicListDTO> pic_list;

        public String getAnswer() {
            return answer;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getFaq_id() {
            return faq_id;
        }

        public int getId() {
            return id;
        }

        public List<PicListDTO> getPic_list() {
            return pic_list;
        }

        public String getQuestion() {
            return question;
        }

        public int getSeq() {
            return seq;
        }

        public String getShare_url() {
            return share_url;
        }

        public List<SimilarFaqDTO> getSimilar_faq() {
            return similar_faq;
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

        public void setFaq_id(int faq_id) {
            this.faq_id = faq_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPic_list(List<PicListDTO> pic_list) {
            this.pic_list = pic_list;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setSimilar_faq(List<SimilarFaqDTO> similar_faq) {
            this.similar_faq = similar_faq;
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

        /**
         * One related entry; faq_id and similar_faq_id are read independently from their own keys.
         */
        public static class SimilarFaqDTO {

            public int similar_faq_id;
            public String video_path;
            public int faq_id;
            public String question;
            /**
             * have_pic and have_video are ints, not booleans: 0 or 1 reads, but a JSON true or
             * false makes Gson's int parsing fail.
             */
            public int have_pic;
            public int have_video;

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

            public int getSimilar_faq_id() {
                return similar_faq_id;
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

            public void setSimilar_faq_id(int similar_faq_id) {
                this.similar_faq_id = similar_faq_id;
            }

            public void setVideo_path(String video_path) {
                this.video_path = video_path;
            }
        }

        /**
         * One picture record, with its faq_id and seq taken from the JSON as given.
         */
        public static class PicListDTO {
            /**
             * Lowercase id, filled from the JSON key Id by the annotation.
             */
            @SerializedName("Id")
            public int id;
            public String pic_name;
            public int faq_id;
            public int seq;
            /**
             * Stored as given; no path joining or checking happens here.
             */
            public String pic_path;

            public int getFaq_id() {
                return faq_id;
            }

            public int getId() {
                return id;
            }

            public String getPic_name() {
                return pic_name;
            }

            public String getPic_path() {
                return pic_path;
            }

            public int getSeq() {
                return seq;
            }

            public void setFaq_id(int faq_id) {
                this.faq_id = faq_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPic_name(String pic_name) {
                this.pic_name = pic_name;
            }

            public void setPic_path(String pic_path) {
                this.pic_path = pic_path;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }
        }
    }
}
