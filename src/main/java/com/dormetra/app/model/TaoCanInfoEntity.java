/*
 * Holds a parsed response that adds a list of SetListBean records to what NormalResult carries.
 * Each record is a flat set of public fields mirrored by getters and setters, with no logic.
 * Because the fields are public, Gson (whose @SerializedName is used here) can set them directly.
 * Code may read a value through the field or its accessor, since both use the same storage.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaoCanInfoEntity extends NormalResult {

    /**
     * Stays null unless the response contains the list or setSet_list is called, so callers must
     * check for null before iterating.
     */
    public List<SetListBean> set_list;

    public List<SetListBean> getSet_list() {
        return set_list;
    }

    public void setSet_list(List<SetListBean> set_list) {
        this.set_list = set_list;
    }

    public static class SetListBean {

        /**
         * The time values have different types: create_time is an int, while set_start_time and
         * set_end_time are strings, so they must be parsed before they can be compared.
         */
        public int create_time;
        public String encourage;
        public int Id;
        public int is_open;
        public String name;
        public double price;
        public int seq;
        public String set_desc;
        public String set_end_time;
        public int set_id;
        public String set_start_time;
        /**
         * Gson fills statusX from the JSON key "status". The annotation, not the field name, ties
         * it to the payload, so the field can be renamed only if the annotation keeps that key.
         */
        @SerializedName("status")
        public int statusX;

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public String getEncourage() {
            return encourage;
        }

        public void setEncourage(String encourage) {
            this.encourage = encourage;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getIs_open() {
            return is_open;
        }

        public void setIs_open(int is_open) {
            this.is_open = is_open;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public String getSet_desc() {
            return set_desc;
        }

        public void setSet_desc(String set_desc) {
            this.set_desc = set_desc;
        }

        public String getSet_end_time() {
            return set_end_time;
        }

        public void setSet_end_time(String set_end_time) {
            this.set_end_time = set_end_time;
        }

        public int getSet_id() {
            return set_id;
        }

        public void setSet_id(int set_id) {
            this.set_id = set_id;
        }

        public String getSet_start_time() {
            return set_start_time;
        }

        public void setSet_start_time(String set_start_time) {
            this.set_start_time = set_start_time;
        }

        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }
    }
}
