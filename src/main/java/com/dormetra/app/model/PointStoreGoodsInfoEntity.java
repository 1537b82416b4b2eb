/*
 * Holds one point-store goods record as plain mutable fields. The top-level result wraps a single
 * GoodsInfoDTO, and that carries a list of PicListDTO picture entries. No method validates or
 * derives anything: every getter returns its field and every setter overwrites it, so values stay
 * exactly as they were assigned or bound from JSON. Gson's @SerializedName annotations tie some
 * fields to JSON keys whose spelling differs from the Java field name.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PointStoreGoodsInfoEntity extends NormalResult{


    /**
     * This field is public as well as exposed through accessors, so code may read or replace it
     * directly. It stays null until something sets it.
     */
    public GoodsInfoDTO goods_info;

    public GoodsInfoDTO getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(GoodsInfoDTO goods_info) {
        this.goods_info = goods_info;
    }

    /**
     * Declared static, so it can be created without an enclosing PointStoreGoodsInfoEntity
     * instance.
     */
    public static class GoodsInfoDTO {

        public int cost;
        public int create_time;
        public int exchange_num;
        public String goods_desc;
        public int goods_id;
        /**
         * Gson binds the JSON key "Id" (capital I) to this field. A lowercase "id" key would not
         * be written here.
         */
        @SerializedName("Id")
        public int id;
        public String name;
        public int seq;
        /**
         * The JSON key is "status", and Gson writes it into statusX. getStatusX and setStatusX are
         * therefore the accessors for that key.
         */
        @SerializedName("status")
        public int statusX;
        public int type;
        public String pic_name;
        public String pic_path;
        /**
         * Gson leaves this null when the key is absent and makes an empty list for an empty JSON
         * array, so callers must handle both cases.
         */
        public List<PicListDTO> pic_list;

        public int getCost() {
            return cost;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getExchange_num() {
            return exchange_num;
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

        public int getSeq() {
            return seq;
        }

        public int getStatusX() {
            return statusX;
        }

        public int getType() {
            return type;
        }

        public String getPic_name() {
            return pic_name;
        }

        public String getPic_path() {
            return pic_path;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made by the caller alter this
         * object's data.
         */
        public List<PicListDTO> getPic_list() {
            return pic_list;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setExchange_num(int exchange_num) {
            this.exchange_num = exchange_num;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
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

        public void setPic_name(String pic_name) {
            this.pic_name = pic_name;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public void setPic_list(List<PicListDTO> pic_list) {
            this.pic_list = pic_list;
        }

        public static class PicListDTO {
            @SerializedName("Id")
            public int id;
            public int point_goods_id;
            public int seq;
            public String pic_name;
            public String pic_path;

            public int getId() {
                return id;
            }

            public int getPoint_goods_id() {
                return point_goods_id;
            }

            public int getSeq() {
                return seq;
            }

            public String getPic_name() {
                return pic_name;
            }

            public String getPic_path() {
                return pic_path;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPoint_goods_id(int point_goods_id) {
                this.point_goods_id = point_goods_id;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public void setPic_name(String pic_name) {
                this.pic_name = pic_name;
            }

            public void setPic_path(String pic_path) {
                this.pic_path = pic_path;
            }
        }
    }
}
