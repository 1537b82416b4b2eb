/*
 * Holds a list of sub-level rows parsed from a response. Each row can be placed in a multi-type
 * list adapter, which asks the row for its item type and gets a value derived solely from point.
 * Gson fills the public fields directly, routing the JSON key status to statusX, and the getters
 * and setters pass the same values through.
 */
package com.dormetra.app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 模块下的子列表
 */
public class BaseSubLevelEntity extends NormalResult{

    /**
     * Null when the response omits base_sublevel_list.
     */
    public List<BaseSublevelListBean> base_sublevel_list;

    public List<BaseSublevelListBean> getBase_sublevel_list() {
        return base_sublevel_list;
    }

    public void setBase_sublevel_list(List<BaseSublevelListBean> base_sublevel_list) {
        this.base_sublevel_list = base_sublevel_list;
    }

    /**
     * Implements MultiItemEntity; getItemType is the override that interface requires.
     */
    public static class BaseSublevelListBean implements MultiItemEntity {

        public int base_level_id;
        public String name;
        public int create_time;
        /**
         * Id, base_level_id and base_sublevel_id are three independent ints read from three keys.
         */
        public int Id;
        public int seq;
        @SerializedName("status")
        public int statusX;
        /**
         * point decides the item type, and -1 is the only value that changes it. The default 0
         * from a missing key gives type 0.
         */
        public int point;
        public int base_sublevel_id;
        public int total_num;
        public int expire_time;
        public int have_done;
        public int pay_status;
        /**
         * pay_status and is_lock are plain ints, parsed the same way as in the level rows of
         * BaseLevelEntity, with 0 for a missing key.
         */
        public int is_lock;

        public int getBase_level_id() {
            return base_level_id;
        }

        public int getBase_sublevel_id() {
            return base_sublevel_id;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getExpire_time() {
            return expire_time;
        }

        public int getHave_done() {
            return have_done;
        }

        public int getId() {
            return Id;
        }

        public int getIs_lock() {
            return is_lock;
        }

        // point == -1 selects the -1 item type, everything else is 0
        @Override
        public int getItemType() {
            // For example, point 3 and point 0 both yield 0 and point -1 yields -1. No other value
            // is ever returned.
            return point == -1 ? -1:0;
        }

        public String getName() {
            return name;
        }

        public int getPay_status() {
            return pay_status;
        }

        public int getPoint() {
            return point;
        }

        public int getSeq() {
            return seq;
        }

        public int getStatusX() {
            return statusX;
        }

        public int getTotal_num() {
            return total_num;
        }

        public void setBase_level_id(int base_level_id) {
            this.base_level_id = base_level_id;
        }

        public void setBase_sublevel_id(int base_sublevel_id) {
            this.base_sublevel_id = base_sublevel_id;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setExpire_time(int expire_time) {
            this.expire_time = expire_time;
        }

        public void setHave_done(int have_done) {
            this.have_done = have_done;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setIs_lock(int is_lock) {
            this.is_lock = is_lock;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        /**
         * Changing point after the row is shown changes its item type, but a RecyclerView adapter
         * only sees that when it rebinds the row.
         */
        public void setPoint(int point) {
            this.point = point;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }
    }
}
