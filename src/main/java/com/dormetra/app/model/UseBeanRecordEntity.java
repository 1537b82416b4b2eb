/*
 * Models a record-list response in which bean_record holds BeanRecordBean rows with order, payment
 * and user fields. Price and bean amounts are kept as Strings. point_cost, trade_type, platform,
 * the two cancel markers and create_time are ints. The class only stores values and does no
 * parsing, totalling or validation.
 */
package com.dormetra.app.model;

import java.util.List;

public class UseBeanRecordEntity extends NormalResult{

    /**
     * Starts null, and nothing here substitutes an empty list when the value is absent.
     */
    public List<BeanRecordBean> bean_record;

    public List<BeanRecordBean> getBean_record() {
        return bean_record;
    }

    public void setBean_record(List<BeanRecordBean> bean_record) {
        this.bean_record = bean_record;
    }

    /**
     * Flat row with public fields; the accessors only read or write them.
     */
    public static class BeanRecordBean {

        public String pay_sn;
        public String pay_account;
        public String order_sn;
        public String mobile;
        public String transaction_id;
        public int Id;
        public int platform;
        public String bean_row_left;
        /**
         * An int, unlike the long time fields in the train beans, so it holds values only up to
         * 2147483647.
         */
        public int create_time;
        public int point_cost;
        public String user_name;
        public int trade_type;
        /**
         * pay_price, bean_num, order_price and bean_row_left are Strings, so arithmetic means
         * parsing them first. For example, new BigDecimal("12.50") works, but empty or non-numeric
         * text throws NumberFormatException. Comparing the Strings directly orders them by
         * characters, so "9" sorts after "10".
         */
        public String pay_price;
        public String bean_num;
        public String order_price;
        /**
         * ios_is_cancel and is_cancel are separate ints; nothing here links them or limits them to
         * 0 and 1.
         */
        public int ios_is_cancel;
        public int is_cancel;

        public String getPay_sn() {
            return pay_sn;
        }

        public void setPay_sn(String pay_sn) {
            this.pay_sn = pay_sn;
        }

        public String getPay_account() {
            return pay_account;
        }

        public void setPay_account(String pay_account) {
            this.pay_account = pay_account;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTransaction_id() {
            return transaction_id;
        }

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public String getBean_row_left() {
            return bean_row_left;
        }

        public void setBean_row_left(String bean_row_left) {
            this.bean_row_left = bean_row_left;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getPoint_cost() {
            return point_cost;
        }

        public void setPoint_cost(int point_cost) {
            this.point_cost = point_cost;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public int getTrade_type() {
            return trade_type;
        }

        public void setTrade_type(int trade_type) {
            this.trade_type = trade_type;
        }

        public String getPay_price() {
            return pay_price;
        }

        public void setPay_price(String pay_price) {
            this.pay_price = pay_price;
        }

        public String getBean_num() {
            return bean_num;
        }

        public void setBean_num(String bean_num) {
            this.bean_num = bean_num;
        }

        public String getOrder_price() {
            return order_price;
        }

        public void setOrder_price(String order_price) {
            this.order_price = order_price;
        }

        public int getIos_is_cancel() {
            return ios_is_cancel;
        }

        public void setIos_is_cancel(int ios_is_cancel) {
            this.ios_is_cancel = ios_is_cancel;
        }

        public int getIs_cancel() {
            return is_cancel;
        }

        public void setIs_cancel(int is_cancel) {
            this.is_cancel = is_cancel;
        }
    }
}
