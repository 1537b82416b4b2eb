/*
 * Holds a user-profile result. The top-level object wraps one QfzsUserInfoBean whose public fields
 * carry ids, status codes, times, names, contact strings and location ids. Every method is a
 * getter that returns its field or a setter that overwrites it. Nothing is validated or derived,
 * so any field may be null or zero until assigned.
 */
package com.dormetra.app.model;

public class QFDLInfoEntity extends NormalResult{


    public QfzsUserInfoBean qfzs_user_info;

    public QfzsUserInfoBean getQfzs_user_info() {
        return qfzs_user_info;
    }

    public void setQfzs_user_info(QfzsUserInfoBean qfzs_user_info) {
        this.qfzs_user_info = qfzs_user_info;
    }

    public static class QfzsUserInfoBean {

        /**
         * Capitalized, unlike the other fields. getId and setId are its accessors.
         */
        public int Id;
        public int verify_status;
        public int create_time;
        public int verify_time;
        public int qfzs_user_id;
        public String level;
        public int role;
        public String name;
        public String share_url;
        public String icon;
        public String mobile;
        /**
         * Typed as Object, so whatever value is assigned is kept as is with no conversion. Callers
         * must check its runtime type before they use it.
         */
        public Object user_type;
        /**
         * Typed as Object for the same reason as user_type, so the same runtime type check
         * applies.
         */
        public Object nick_name;
        public int gender;
        /**
         * A String, like the ids in ProvinceEntity's tree, so comparisons against those entries
         * must use equals, not ==.
         */
        public String area_id;
        public String city_id;
        public String province_id;
        public String comment;
        public String company_name;
        public String address;

        /**
         * The only field with an initializer, so getOpenid returns "" rather than null on a new
         * instance. That holds until setOpenid replaces it, and setOpenid accepts null.
         */
        public String openid = "";

        public String getAddress() {
            return address;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getComment() {
            return comment;
        }

        public String getCompany_name() {
            return company_name;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getGender() {
            return gender;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return Id;
        }

        public String getLevel() {
            return level;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public Object getNick_name() {
            return nick_name;
        }

        public String getOpenid() {
            return openid;
        }

        public String getProvince_id() {
            return province_id;
        }

        public int getQfzs_user_id() {
            return qfzs_user_id;
        }

        public int getRole() {
            return role;
        }

        public String getShare_url() {
            return share_url;
        }

        public Object getUser_type() {
            return user_type;
        }

        public int getVerify_status() {
            return verify_status;
        }

        public int getVerify_time() {
            return verify_time;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * Assigns without "this." because the parameter id differs from the field Id only by case.
         */
        public void setId(int id) {
            Id = id;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNick_name(Object nick_name) {
            this.nick_name = nick_name;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public void setQfzs_user_id(int qfzs_user_id) {
            this.qfzs_user_id = qfzs_user_id;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setUser_type(Object user_type) {
            this.user_type = user_type;
        }

        public void setVerify_status(int verify_status) {
            this.verify_status = verify_status;
        }

        public void setVerify_time(int verify_time) {
            this.verify_time = verify_time;
        }
    }
}
