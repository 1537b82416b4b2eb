/*
 * Holds the same shape as PointShopEntity: an available point balance and a list of goods items,
 * here PointGoodsListDTO, with matching field types. Two Java names differ from their JSON keys,
 * with id read from "Id" and statusX from "status" through Gson's @SerializedName. Each field has
 * a plain getter and setter that stores or returns it with no checks.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PointStoreEntity extends NormalResult {

    public int point_available;
    /**
     * Stays null until set, so callers must check it before iterating.
     */
    public List<PointGoodsListDTO> point_goods_list;

    public int getPoint_available() {
        return point_available;
    }

    public List<PointGoodsListDTO> getPoint_goods_list() {
        return point_goods_list;
    }

    public void setPoint_available(int point_available) {
        this.point_available = point_available;
    }

    public void setPoint_goods_list(List<PointGoodsListDTO> point_goods_list) {
        this.point_goods_list = point_goods_list;
    }

    public static class PointGoodsListDTO {

        public int cost;
        public int create_time;
        /**
         * Keeps the Java name lower-case while still reading the capitalised key. Without the
         * annotation Gson would look for a key named id and leave this field at 0.
         */
        @SerializedName("Id")
        public int id;
        public String goods_desc;
        public int goods_id;
        public String name;
        public String pic_name;
        public String pic_path;
        public int seq;
        @SerializedName("status")
        public int statusX;
        public int type;

        public int getCost() {
            return cost;
        }

        public int getCreate_time() {
            return create_time;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic_name() {
            return pic_name;
        }

        public String getPic_path() {
            return pic_path;
        }

        public int getSeq() {
            return seq;
        }

        public int getStatusX() {
            return statusX;
        }

        public int getType() {
            return type;
        }

        public void setCost(int cost) {
            this.cost = cost;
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

        public void setId(int id) {
            // Because the field and the parameter are both named id, this. is needed here, unlike
            // the setId methods in the other goods classes.
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic_name(String pic_name) {
            this.pic_name = pic_name;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
