/*
 * Holds a list of match-category entries on top of NormalResult; each UserMatchListBean pairs a
 * category id and name with an int status and a reason string. The list field is public and
 * mirrored by a getter and setter that pass the same list reference through without copying.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 海选参赛类型
 */

public class ZJXSignUpTypeEntity extends NormalResult {

    public List<UserMatchListBean> user_match_list;

    public List<UserMatchListBean> getUser_match_list() {
        return user_match_list;
    }

    public void setUser_match_list(List<UserMatchListBean> user_match_list) {
        this.user_match_list = user_match_list;
    }

    public static class UserMatchListBean {

        public String reason;
        /**
         * Gson reads and writes this field under the key "status" rather than its Java name
         * statusX, so renaming the field does not change that key.
         */
        @SerializedName("status")
        public int statusX;
        public String match_category_name;
        public int match_category_id;

        public int getMatch_category_id() {
            return match_category_id;
        }

        public String getMatch_category_name() {
            return match_category_name;
        }

        public String getReason() {
            return reason;
        }

        public int getStatusX() {
            return statusX;
        }

        public void setMatch_category_id(int match_category_id) {
            this.match_category_id = match_category_id;
        }

        public void setMatch_category_name(String match_category_name) {
            this.match_category_name = match_category_name;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }
    }
}
