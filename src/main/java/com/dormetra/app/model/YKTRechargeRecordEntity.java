/*
 * Holds a teacher_room_pay_record list on top of NormalResult. Each TeacherRoomPayRecordBean is a
 * flat set of public fields with matching getters and setters and no logic, so every value is
 * returned exactly as stored.
 */
package com.dormetra.app.model;

import java.util.List;

public class YKTRechargeRecordEntity extends NormalResult {

    /**
     * Starts null; check for null before iterating, since nothing here replaces it with an empty
     * list.
     */
    public List<TeacherRoomPayRecordBean> teacher_room_pay_record;

    public List<TeacherRoomPayRecordBean> getTeacher_room_pay_record() {
        return teacher_room_pay_record;
    }

    public void setTeacher_room_pay_record(List<TeacherRoomPayRecordBean> teacher_room_pay_record) {
        this.teacher_room_pay_record = teacher_room_pay_record;
    }

    public static class TeacherRoomPayRecordBean {

        /**
         * Three separate int ids sit side by side: Id, teacher_room_pay_id and teacher_room_id.
         * setId writes the capitalised Id.
         */
        public int Id;
        public int teacher_room_pay_id;
        public int teacher_room_id;
        public String goods_name;
        /**
         * create_time is a 32-bit int, so it holds only values within int range.
         */
        public int create_time;
        /**
         * price is a String while pay is an int, so the two cannot be compared without converting
         * one of them.
         */
        public String price;
        public int pay;
        /**
         * order_sn, mobile and remark are plain Strings that stay null when never set.
         */
        public String order_sn;
        public String mobile;
        public String remark;

        public int getCreate_time() {
            return create_time;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getId() {
            return Id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getPay() {
            return pay;
        }

        public String getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }

        public int getTeacher_room_id() {
            return teacher_room_id;
        }

        public int getTeacher_room_pay_id() {
            return teacher_room_pay_id;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTeacher_room_id(int teacher_room_id) {
            this.teacher_room_id = teacher_room_id;
        }

        public void setTeacher_room_pay_id(int teacher_room_pay_id) {
            this.teacher_room_pay_id = teacher_room_pay_id;
        }
    }
}
