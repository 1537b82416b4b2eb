/*
 * Describes a response carrying one sign record under sign_info, on top of NormalResult's shared
 * fields. SignInfoBean holds the record's ids, name, phone numbers and URL as plain fields that
 * the getters and setters read and write directly.
 */
package com.dormetra.app.model;

/***
 * 签批实体
 */
public class GetQianPiInfo extends NormalResult {

    /**
     * Null when the payload has no sign_info object; callers must check before reading its fields.
     */
    public SignInfoBean sign_info;

    public SignInfoBean getSign_info() {
        return sign_info;
    }

    public void setSign_info(SignInfoBean sign_info) {
        this.sign_info = sign_info;
    }

    public static class SignInfoBean {

        public int create_time;
        /**
         * Named Id with a capital letter, so under Gson's default naming the JSON key must be Id
         * as well.
         */
        public int Id;
        public String name;
        public int score_id;
        public String student_mobile;
        public String teacher_mobile;
        public String url;

        public int getCreate_time() {
            return create_time;
        }

        public int getId() {
            return Id;
        }

        public String getName() {
            return name;
        }

        public int getScore_id() {
            return score_id;
        }

        public String getStudent_mobile() {
            return student_mobile;
        }

        public String getTeacher_mobile() {
            return teacher_mobile;
        }

        public String getUrl() {
            return url;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        /**
         * The parameter is a lowercase id, so the plain assignment to Id needs no this prefix.
         */
        public void setId(int id) {
            Id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore_id(int score_id) {
            this.score_id = score_id;
        }

        public void setStudent_mobile(String student_mobile) {
            this.student_mobile = student_mobile;
        }

        public void setTeacher_mobile(String teacher_mobile) {
            this.teacher_mobile = teacher_mobile;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
