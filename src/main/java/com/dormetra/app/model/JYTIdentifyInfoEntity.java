/*
 * Models a response that adds one angel_info object to what NormalResult carries. AngelInfoBean is
 * a flat record of text fields and three whole-number fields, filled from JSON keys of the same
 * names under default naming. Its fields are public and paired with plain getters and setters that
 * store values unchecked, so callers may use either route.
 */
package com.dormetra.app.model;

public class JYTIdentifyInfoEntity extends NormalResult {

    /**
     * angel_info is null when the response lacks it, so check it before reading any bean field.
     */
    public AngelInfoBean angel_info;

    public AngelInfoBean getAngel_info() {
        return angel_info;
    }

    public void setAngel_info(AngelInfoBean angel_info) {
        this.angel_info = angel_info;
    }

    /**
     * Static nested class, so a JSON parser can create it without an enclosing
     * JYTIdentifyInfoEntity instance.
     */
    public static class AngelInfoBean {

        public String address;
        public String angel_no;
        /**
         * angel_status, angel_type and gender are the only int fields. They read 0 when their key
         * is missing, which looks the same as an explicit 0.
         */
        public int angel_status;
        public int angel_type;
        public String area;
        public String city;
        public int gender;
        /**
         * Kept as a String, so leading zeros and letters survive unchanged, which an int field
         * could not hold.
         */
        public String id_card;
        public String institution;
        public String mobile;
        public String name;
        public String pic_path;
        public String province;
        public String teacher;

        public String getAddress() {
            return address;
        }

        public String getAngel_no() {
            return angel_no;
        }

        public int getAngel_status() {
            return angel_status;
        }

        public int getAngel_type() {
            return angel_type;
        }

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public int getGender() {
            return gender;
        }

        public String getId_card() {
            return id_card;
        }

        public String getInstitution() {
            return institution;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getPic_path() {
            return pic_path;
        }

        public String getProvince() {
            return province;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAngel_no(String angel_no) {
            this.angel_no = angel_no;
        }

        public void setAngel_status(int angel_status) {
            this.angel_status = angel_status;
        }

        public void setAngel_type(int angel_type) {
            this.angel_type = angel_type;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public void setInstitution(String institution) {
            this.institution = institution;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }
    }
}
