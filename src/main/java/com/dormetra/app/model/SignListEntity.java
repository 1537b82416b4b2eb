/*
 * Result model carrying a list of sign records; each record combines ids (Id, sign_id, score_id),
 * user details such as nick name, mobile and member type, a url, name and icon, and a second group
 * of alias, user type and student and teacher mobiles. The accessors simply read and write the
 * public fields, so callers may use either route.
 */
package com.dormetra.app.model;

import java.util.List;

public class SignListEntity extends NormalResult {

    public List<SignListBean> sign_list;

    public List<SignListBean> getSign_list() {
        return sign_list;
    }

    public void setSign_list(List<SignListBean> sign_list) {
        this.sign_list = sign_list;
    }

    /**
     * Every field starts as null or zero until set, so a record lacking keys shows zero ids and
     * null strings rather than failing.
     */
    public static class SignListBean {
        public int Id;
        public String nick_name;
        /**
         * Stored as String here, unlike the int create_time in the search models, so it is kept as
         * text with no numeric parsing.
         */
        public String create_time;
        public String mobile;
        public int sign_id;
        public int score_id;
        public String url;
        public String name;
        public String icon;
        public int member_type;

        /**
         * These four fields and their accessors stand apart from the fields above; nothing ties
         * student_mobile or teacher_mobile to mobile.
         */
        public String alias;
        public int user_type;
        public String student_mobile;
        public String teacher_mobile;

        public String getAlias() {
            return alias;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getStudent_mobile() {
            return student_mobile;
        }

        public String getTeacher_mobile() {
            return teacher_mobile;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public void setStudent_mobile(String student_mobile) {
            this.student_mobile = student_mobile;
        }

        public void setTeacher_mobile(String teacher_mobile) {
            this.teacher_mobile = teacher_mobile;
        }

        public int getId() {
            return Id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMobile() {
            return mobile;
        }

        public int getSign_id() {
            return sign_id;
        }

        public int getScore_id() {
            return score_id;
        }

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public int getMember_type() {
            return member_type;
        }

        /**
         * The parameter named Id matches the field, so this.Id is needed to assign the field
         * rather than the parameter.
         */
        public void setId(int Id) {
            this.Id = Id;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setSign_id(int sign_id) {
            this.sign_id = sign_id;
        }

        public void setScore_id(int score_id) {
            this.score_id = score_id;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setMember_type(int member_type) {
            this.member_type = member_type;
        }
    }
}
