/*
 * Describes a response that carries a list of order records, extending NormalResult so the shared
 * result fields come along with it. The fields are shaped for Gson, which takes each JSON key from
 * the field name except where @SerializedName overrides it. The getters and setters only read and
 * write those same public fields. OrderListDTO is one record, and the outer class holds the
 * records in the order the payload lists them. No method checks or converts any value.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExchangeRecordEntity extends NormalResult {
    /**
     * Null when the payload has no order_list key, so callers must check before iterating; an
     * empty JSON array gives an empty list instead.
     */
    public List<OrderListDTO> order_list;

    public List<OrderListDTO> getOrder_list() {
        return order_list;
    }

    /**
     * Stores the reference it is given without copying it, so later changes the caller makes to
     * that list show through here.
     */
    public void setOrder_list(List<OrderListDTO> order_list) {
        this.order_list = order_list;
    }

    /**
     * One order record; every field is a public int or String, so a missing key leaves 0 or null
     * rather than failing the parse.
     */
    public static class OrderListDTO {
        /**
         * The payload key is a capitalized Id while the field is a lowercase id, so this
         * annotation is what binds them; without it id would stay 0.
         */
        @SerializedName("Id")
        public int id;
        /**
         * cost and pay are whole ints; a fractional or out-of-range number in the payload makes
         * Gson fail the whole parse rather than round it.
         */
        public int cost;
        /**
         * Kept as the raw int the server sends; nothing here turns it into a date, so any
         * conversion is up to the caller.
         */
        public int create_time;
        /**
         * express_en, express_name, express_sn and express_status are stored as sent, with no
         * check that they agree with express_id.
         */
        public String express_en;
        public int express_id;
        public String express_name;
        public String express_sn;
        public int express_status;
        public String goods_desc;
        public String mobile;
        public String msg;
        public String name;
        public String order_sn;
        public int pay;
        public String pic_name;
        public String pic_path;
        public int point_goods_id;
        public String recipient_address;
        public String recipient_mobile;
        public String recipient_name;
        /**
         * The JSON key status lands in statusX, and the accessors follow the field name, so code
         * must call getStatusX and setStatusX rather than getStatus.
         */
        @SerializedName("status")
        public int statusX;
        public int type;
        public int user_address_id;
        public int seq;

        public int getCost() {
            return cost;
        }

        public int getCreate_time() {
            return create_time;
        }

        public String getExpress_en() {
            return express_en;
        }

        public int getExpress_id() {
            return express_id;
        }

        public String getExpress_name() {
            return express_name;
        }

        public String getExpress_sn() {
            return express_sn;
        }

        public int getExpress_status() {
            return express_status;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public int getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMsg() {
            return msg;
        }

        public String getName() {
            return name;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getPay() {
            return pay;
        }

        public String getPic_name() {
            return pic_name;
        }

        public String getPic_path() {
            return pic_path;
        }

        public int getPoint_goods_id() {
            return point_goods_id;
        }

        public String getRecipient_address() {
            return recipient_address;
        }

        public String getRecipient_mobile() {
            return recipient_mobile;
        }

        public String getRecipient_name() {
            return recipient_name;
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

        public int getUser_address_id() {
            return user_address_id;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setExpress_en(String express_en) {
            this.express_en = express_en;
        }

        public void setExpress_id(int express_id) {
            this.express_id = express_id;
        }

        public void setExpress_name(String express_name) {
            this.express_name = express_name;
        }

        public void setExpress_sn(String express_sn) {
            this.express_sn = express_sn;
        }

        public void setExpress_status(int express_status) {
            this.express_status = express_status;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public void setPic_name(String pic_name) {
            this.pic_name = pic_name;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public void setPoint_goods_id(int point_goods_id) {
            this.point_goods_id = point_goods_id;
        }

        public void setRecipient_address(String recipient_address) {
            this.recipient_address = recipient_address;
        }

        public void setRecipient_mobile(String recipient_mobile) {
            this.recipient_mobile = recipient_mobile;
        }

        public void setRecipient_name(String recipient_name) {
            this.recipient_name = recipient_name;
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

        public void setUser_address_id(int user_address_id) {
            this.user_address_id = user_address_id;
        }
    }
}
