/*
 * Carries a list of level rows. Each row holds counts, timing, price, lock and payment values,
 * plus an embedded list of test rows typed as the nested TestListBean declared inside
 * ExamListEntity.BaseSublevelInfoBean. Gson fills the public fields, and the getters and setters
 * pass the same values through.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseLevelEntity extends NormalResult{

    /**
     * Null when the response omits base_level_list.
     */
    public List<BaseLevelListBean> base_level_list;

    public List<BaseLevelListBean> getBase_level_list() {
        return base_level_list;
    }

    public void setBase_level_list(List<BaseLevelListBean> base_level_list) {
        this.base_level_list = base_level_list;
    }

    public static class BaseLevelListBean {

        public int base_level_id;
        public String name;
        public String poster_name;
        /**
         * total_num and error_num are independent ints, and nothing here checks that error_num
         * stays within total_num.
         */
        public int total_num;
        public int error_num;
        public int create_time;
        @SerializedName("status")
        public int statusX;
        public int Id;
        public int seq;
        public String poster_path;

        /**
         * have_done, is_lock and pay_status are ints rather than booleans, so each holds whatever
         * number the server sends and defaults to 0 when absent.
         */
        public int have_done;
        public int expire_time;
        /**
         * price is a double, so sums of prices can pick up binary rounding error; for example, 0.1
         * + 0.2 gives 0.30000000000000004.
         */
        public double price;
        public int is_lock;
        public int pay_status;//付款状态
        /**
         * Reuses the test row type from ExamListEntity, so JSON in base_test_list is parsed with
         * that class's field names. Changing that class changes what this list keeps.
         */
        public List<ExamListEntity.BaseSublevelInfoBean.TestListBean> base_test_list;

        public int getBase_level_id() {
            return base_level_id;
        }

        /**
         * Returns the stored list itself, which is null when the key was absent.
         */
        public List<ExamListEntity.BaseSublevelInfoBean.TestListBean> getBase_test_list() {
            return base_test_list;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getError_num() {
            return error_num;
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

        public String getName() {
            return name;
        }

        public int getPay_status() {
            return pay_status;
        }

        public String getPoster_name() {
            return poster_name;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public double getPrice() {
            return price;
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

        public void setBase_test_list(List<ExamListEntity.BaseSublevelInfoBean.TestListBean> base_test_list) {
            this.base_test_list = base_test_list;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setError_num(int error_num) {
            this.error_num = error_num;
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

        public void setPoster_name(String poster_name) {
            this.poster_name = poster_name;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public void setPrice(double price) {
            this.price = price;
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
