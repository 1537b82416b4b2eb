/*
 * Describes a response with a list of goods, on top of NormalResult's shared fields. Each
 * GoodsListBean holds one item's server fields plus an isSelected flag that the payload need not
 * carry and that code flips through setSelected. The getters and setters touch only the fields.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodsInfoEntity extends NormalResult{


    /**
     * Null when the key is absent; callers must check.
     */
    public List<GoodsListBean> goods_list;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    public static class GoodsListBean {

        public int create_time;
        public String goods_desc;
        public int goods_id;
        public String goods_name;
        public int goods_type;
        /**
         * price is a String, unlike the int fields, so it is kept as the text that was sent and
         * any arithmetic needs a parse that can fail.
         */
        public String price;
        public int seq;
        /**
         * The JSON key status is stored in statusX.
         */
        @SerializedName("status")
        public int statusX;
        public int valid_date;
        /**
         * Starts false and changes only through setSelected; nothing here keeps just one item
         * selected across the list.
         */
        public boolean isSelected;

        public int getCreate_time() {
            return create_time;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public String getPrice() {
            return price;
        }

        public int getSeq() {
            return seq;
        }

        public int getStatusX() {
            return statusX;
        }

        public int getValid_date() {
            return valid_date;
        }

        /**
         * The getter is isSelected and the setter is setSelected, so bean-style lookups see a
         * property named selected.
         */
        public boolean isSelected() {
            return isSelected;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_type(int goods_type) {
            this.goods_type = goods_type;
        }

        public void setPrice(String price) {
            this.price = price;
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

        public void setValid_date(int valid_date) {
            this.valid_date = valid_date;
        }
    }
}
