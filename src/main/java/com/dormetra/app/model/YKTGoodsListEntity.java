/*
 * Holds a goods_list of GoodsListBean entries on top of NormalResult, with a Gson annotation
 * fixing how one JSON key maps to a field. Each entry keeps the server data plus one local
 * isSelected flag, all as public fields with matching getters and setters.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YKTGoodsListEntity extends NormalResult {

    /**
     * Null until set or filled; an empty list and an absent one are different states.
     */
    public List<GoodsListBean> goods_list;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<GoodsListBean> goods_list) {
        this.goods_list = goods_list;
    }

    public static class GoodsListBean {

        public int Id;
        public int goods_type;
        public String goods_desc;
        public int time_long;
        public int percent;
        public String goods_name;
        /**
         * Gson fills statusX from the key status, so renaming this field does not change what it
         * reads, but changing the annotation value does.
         */
        @SerializedName("status")
        public int statusX;
        public int create_time;
        public int valid_date;
        /**
         * Kept as a String, so no rounding happens here and any arithmetic needs parsing by the
         * caller.
         */
        public String price; //价格
        public int seq; //序号

        /**
         * Has no annotation, so Gson maps it only from a key named isSelected. When no such key is
         * present, it keeps its default false until setSelected changes it.
         */
        public boolean isSelected;

        public int getCreate_time() {
            return create_time;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public int getId() {
            return Id;
        }

        public int getPercent() {
            return percent;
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

        public int getTime_long() {
            return time_long;
        }

        public int getValid_date() {
            return valid_date;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_type(int goods_type) {
            this.goods_type = goods_type;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setPercent(int percent) {
            this.percent = percent;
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

        public void setTime_long(int time_long) {
            this.time_long = time_long;
        }

        public void setValid_date(int valid_date) {
            this.valid_date = valid_date;
        }
    }
}
