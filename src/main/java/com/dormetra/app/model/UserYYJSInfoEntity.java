/*
 * Holds a YYJS user record and a download_num_price int on top of NormalResult. UserYyjsInfoBean
 * is a plain holder of account fields. Its getters and setters add no checks. Like the other beans
 * in this package, it does not implement Parcelable. Gson maps its statusX field from the JSON key
 * status.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * description: 用户YYJS信息返回值
 */
public class UserYYJSInfoEntity extends NormalResult {

    /**
     * Null until set or mapped, so callers must check it before reading the bean.
     */
    public UserYyjsInfoBean user_yyjs_info;
    /**
     * Kept on the outer class, beside user_yyjs_info, so it can be read even when that bean is
     * null. It stays 0 when never set.
     */
    public int download_num_price;

    public UserYyjsInfoBean getUser_yyjs_info() {
        return user_yyjs_info;
    }

    public void setUser_yyjs_info(UserYyjsInfoBean user_yyjs_info) {
        this.user_yyjs_info = user_yyjs_info;
    }

    public int getDownload_num_price() {
        return download_num_price;
    }

    public void setDownload_num_price(int download_num_price) {
        this.download_num_price = download_num_price;
    }

    public static class UserYyjsInfoBean {

        public int Id;
        public String mobile;
        public String name;
        public int gender;
        public String password;
        public String icon;
        public int create_time;
        public int login_time;
        public int login_status;
        public int yyd_login_time;
        public int is_experience_num;
        /**
         * coin_num, star_num and is_experience_num are plain ints with no range checks, and each
         * stays 0 when never set.
         */
        public  int coin_num;
        public int star_num;
        public int user_id;
        /**
         * Typed as Object, so the runtime type depends on how the value arrives. With Gson's
         * default mapping, a JSON number becomes a Double, a string becomes a String and an object
         * becomes a map. Callers must check the type before casting.
         */
        public Object create_teacher_id;
        /**
         * Gson reads and writes this field under the JSON key status.
         */
        @SerializedName("status")
        public int statusX;

        public int platform;

        public int getId() {
            return Id;
        }

        /**
         * The this qualifier is needed because the parameter has the same name as the field Id.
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getLogin_time() {
            return login_time;
        }

        public void setLogin_time(int login_time) {
            this.login_time = login_time;
        }

        public int getLogin_status() {
            return login_status;
        }

        public void setLogin_status(int login_status) {
            this.login_status = login_status;
        }

        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }


        public int getIs_experience_num() {
            return is_experience_num;
        }

        public void setIs_experience_num(int is_experience_num) {
            this.is_experience_num = is_experience_num;
        }

        public int getStar_num() {
            return star_num;
        }

        public void setStar_num(int star_num) {
            this.star_num = star_num;
        }

        public int getCoin_num() {
            return coin_num;
        }

        public void setCoin_num(int coin_num) {
            this.coin_num = coin_num;
        }

        public Object getCreate_teacher_id() {
            return create_teacher_id;
        }

        /**
         * Accepts any object, so nothing keeps values set here consistent in type with values
         * mapped from JSON.
         */
        public void setCreate_teacher_id(Object create_teacher_id) {
            this.create_teacher_id = create_teacher_id;
        }

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }


        public int getYyd_login_time() {
            return yyd_login_time;
        }

        public void setYyd_login_time(int yyd_login_time) {
            this.yyd_login_time = yyd_login_time;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

    }
}
