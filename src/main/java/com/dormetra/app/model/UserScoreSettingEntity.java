/*
 * Holds a single UserScoreSettingBean on top of NormalResult. The bean is a plain holder of six
 * ints and a mobile string. Its getters and setters add no checks or conversions.
 */
package com.dormetra.app.model;

/**
 * description: 用户规律设置实体类
 */
public class UserScoreSettingEntity extends NormalResult {

    /**
     * Null until set or mapped, so callers must check it before reading the bean's fields.
     */
    public UserScoreSettingBean user_score_setting;

    public UserScoreSettingBean getUser_score_setting() {
        return user_score_setting;
    }

    public void setUser_score_setting(UserScoreSettingBean user_score_setting) {
        this.user_score_setting = user_score_setting;
    }

    /**
     * Not Parcelable, unlike UserInfoBean, so it cannot be written into a Parcel. Its ints stay 0
     * when never set.
     */
    public static class UserScoreSettingBean {

        public int Id;
        public String mobile;
        public int show_cursor;
        public int show_point;
        public int create_time;
        public int show_ball;
        public int is_eye_care;

        public int getId() {
            return Id;
        }

        /**
         * The parameter has the same name as the field Id, so the this qualifier is needed to
         * assign the field instead of the parameter.
         */
        public void setId(int Id) {
            this.Id = Id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getShow_cursor() {
            return show_cursor;
        }

        public void setShow_cursor(int show_cursor) {
            this.show_cursor = show_cursor;
        }

        public int getShow_point() {
            return show_point;
        }

        public void setShow_point(int show_point) {
            this.show_point = show_point;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getShow_ball() {
            return show_ball;
        }

        public void setShow_ball(int show_ball) {
            this.show_ball = show_ball;
        }

        public int getIs_eye_care() {
            return is_eye_care;
        }

        public void setIs_eye_care(int is_eye_care) {
            this.is_eye_care = is_eye_care;
        }
    }
}
