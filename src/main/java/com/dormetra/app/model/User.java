/*
 * Holds one user's profile and account values in public fields with plain accessors: ids, names,
 * an access token, mobile, gender, counters, type codes and expiry times. Unlike the response
 * entities it does not extend NormalResult. set_id is the only field given a starting value other
 * than the Java default.
 */
package com.dormetra.app.model;

/**
 * 用户对象
 */

public class User {
    /**
     * An Integer rather than an int, so it can be null. Passing it where an int is expected
     * unboxes it and throws NullPointerException when it is null. Comparing two Integer objects
     * with == checks identity, so use equals instead.
     */
    public Integer user_id;
    public String name;
    public String icon;
    public String nick_name;
    /**
     * Stored as given; setAccessToken does no trimming or validation.
     */
    public String accessToken;
    public String mobile;
    public int gender;
    /**
     * Starts at -1 rather than 0, so a User whose set_id was never assigned can be told apart from
     * one assigned 0.
     */
    public int set_id = -1;
    public int left_num;
    public int active_code_num;
    public boolean isIdentify = false;
    /**
     * set_end_time and vip_expire_time are longs, while the counters are ints; no unit or
     * conversion is defined here.
     */
    public long set_end_time;
    /**
     * These flags and type codes are plain ints with no constants defined here; any that are never
     * set stay 0.
     */
    public int is_yyjs_user;
    public int is_general_white_user;
    public int member_type;
    public int teacher_verify_id;
    public long vip_expire_time;

    public int user_type;


    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getSet_id() {
        return set_id;
    }

    public void setSet_id(int set_id) {
        this.set_id = set_id;
    }

    public int getLeft_num() {
        return left_num;
    }

    public void setLeft_num(int left_num) {
        this.left_num = left_num;
    }

    public boolean isIdentify() {
        return isIdentify;
    }

    public void setIdentify(boolean identify) {
        isIdentify = identify;
    }

    public int getActive_code_num() {
        return active_code_num;
    }

    public void setActive_code_num(int active_code_num) {
        this.active_code_num = active_code_num;
    }

    public long getSet_end_time() {
        return set_end_time;
    }

    public void setSet_end_time(long set_end_time) {
        this.set_end_time = set_end_time;
    }

    public int getIs_yyjs_user() {
        return is_yyjs_user;
    }

    public void setIs_yyjs_user(int is_yyjs_user) {
        this.is_yyjs_user = is_yyjs_user;
    }

    public int getIs_general_white_user() {
        return is_general_white_user;
    }

    public void setIs_general_white_user(int is_general_white_user) {
        this.is_general_white_user = is_general_white_user;
    }

    public int getMember_type() {
        return member_type;
    }

    public void setMember_type(int member_type) {
        this.member_type = member_type;
    }

    public int getTeacher_verify_id() {
        return teacher_verify_id;
    }

    public void setTeacher_verify_id(int teacher_verify_id) {
        this.teacher_verify_id = teacher_verify_id;
    }

    public long getVip_expire_time() {
        return vip_expire_time;
    }

    public void setVip_expire_time(long vip_expire_time) {
        this.vip_expire_time = vip_expire_time;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }
}
