/*
 * Holds a server reply, parsed with Gson, that lists bean packages along with the user's bean
 * balance and an exchange figure. BeanListEntity adds three payload fields to NormalResult.
 * YYDBean describes one package, and UserBeanInfoBean holds the balance and records. Gson fills
 * the public fields directly by reflection, so each field name, or its @SerializedName value, must
 * match the JSON key. The getters and setters only read and write those same fields, with no
 * checks or conversion.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BeanListEntity extends NormalResult{

    public int point_exchange;
    public UserBeanInfoBean user_bean_info;
    /**
     * Null when the reply omits the key, because Gson then leaves the field at its default instead
     * of supplying an empty list.
     */
    public List<YYDBean> bean_list;

    public List<YYDBean> getBean_list() {
        return bean_list;
    }

    public int getPoint_exchange() {
        return point_exchange;
    }

    public UserBeanInfoBean getUser_bean_info() {
        return user_bean_info;
    }

    public void setBean_list(List<YYDBean> bean_list) {
        this.bean_list = bean_list;
    }

    public void setPoint_exchange(int point_exchange) {
        this.point_exchange = point_exchange;
    }

    public void setUser_bean_info(UserBeanInfoBean user_bean_info) {
        this.user_bean_info = user_bean_info;
    }

    public static class YYDBean {
        /**
         * Starts false for each parsed package because Gson builds YYDBean through its implicit
         * no-argument constructor, which runs this initializer; a JSON key named isSelected would
         * overwrite it.
         */
        public boolean isSelected = false;
        /**
         * Read from the key "Id" with a capital I, since Gson matches field names exactly under
         * its default naming.
         */
        public int Id;
        public String product_id;
        public double price;
        /**
         * Maps the JSON key status onto statusX, so the Java field can be renamed freely but the
         * annotation value must keep matching the key.
         */
        @SerializedName("status")
        public int statusX;
        public int create_time;
        public int platform;
        public int bean_id;
        public double bean_num;
        public int seq;

        public int getBean_id() {
            return bean_id;
        }

        public double getBean_num() {
            return bean_num;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getId() {
            return Id;
        }

        public int getPlatform() {
            return platform;
        }

        public double getPrice() {
            return price;
        }

        public String getProduct_id() {
            return product_id;
        }

        public int getSeq() {
            return seq;
        }

        public int getStatusX() {
            return statusX;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setBean_id(int bean_id) {
            this.bean_id = bean_id;
        }

        public void setBean_num(double bean_num) {
            this.bean_num = bean_num;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }
    }

    public static class UserBeanInfoBean {

        public double bean_left;
        /**
         * Elements are untyped, so Gson turns JSON objects inside it into maps and numbers into
         * Double, and callers must cast them.
         */
        public List<?> bean_record;

        public double getBean_left() {
            return bean_left;
        }

        public List<?> getBean_record() {
            return bean_record;
        }

        public void setBean_left(double bean_left) {
            this.bean_left = bean_left;
        }

        public void setBean_record(List<?> bean_record) {
            this.bean_record = bean_record;
        }
    }
}
