/*
 * Models a reply listing orders. Each order carries one nested goods record and a selection flag.
 * Gson fills the public fields, and callers read them through the getters. isSelected is set only
 * through setSelected or a matching key. None of the methods computes or validates anything.
 * Except for the "status" key mapped onto statusX, each field name is the JSON key it binds to.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extends NormalResult, so Gson fills that class's fields together with ordrer_list.
 */
public class InvoiceOrderListEntity extends NormalResult {

    public List<OrdrerListBean> ordrer_list;

    public List<OrdrerListBean> getOrdrer_list() {
        return ordrer_list;
    }

    public void setOrdrer_list(List<OrdrerListBean> ordrer_list) {
        this.ordrer_list = ordrer_list;
    }

    /**
     * One order row. It has the same fields as InvoiceDetailEntity's JgzsOrderListBean, plus
     * isSelected and jgzs_pay_record_id. Unlike InvoiceListBean, it is not Parcelable.
     */
    public static class OrdrerListBean {
        public int Id;
        public int is_coperate;
        public String order_no;
        public String openid;
        public int bind_type;
        public int bind_id;
        public int order_status;
        /**
         * Null when the order has no goods_info key, even if goods_id is set.
         */
        public GoodsInfoBean goods_info;
        public int goods_id;
        public int num;
        public int cost_num;
        /**
         * A double amount, while GoodsInfoBean.price below is a String.
         */
        public double pay_price;
        public int pay_type;
        public int pay_time;
        public String logistics_code;
        public String pay_no;
        public int pay_status;
        public int create_time;
        public String device_sn;
        public int in_area;
        public int is_new;
        public String pay_pic;
        public String shipper_code;
        public String remark;
        /**
         * Not tied to any other field. It defaults to false.
         */
        public boolean isSelected;

        /**
         * This getter appears before its field declaration. Java resolves members in any order, so
         * moving either one has no effect.
         */
        public int getAddress_id() {
            return address_id;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }

        public int address_id;
        public int getJgzs_pay_record_id() {
            return jgzs_pay_record_id;
        }

        public void setJgzs_pay_record_id(int jgzs_pay_record_id) {
            this.jgzs_pay_record_id = jgzs_pay_record_id;
        }

        /**
         * 0 when absent. The invoice-detail order class has no such field, so this value is lost
         * if a row is copied into that type.
         */
        public int jgzs_pay_record_id;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getIs_coperate() {
            return is_coperate;
        }

        public void setIs_coperate(int is_coperate) {
            this.is_coperate = is_coperate;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public int getBind_type() {
            return bind_type;
        }

        public void setBind_type(int bind_type) {
            this.bind_type = bind_type;
        }

        public int getBind_id() {
            return bind_id;
        }

        public void setBind_id(int bind_id) {
            this.bind_id = bind_id;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(GoodsInfoBean goods_info) {
            this.goods_info = goods_info;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getCost_num() {
            return cost_num;
        }

        public void setCost_num(int cost_num) {
            this.cost_num = cost_num;
        }

        public double getPay_price() {
            return pay_price;
        }

        public void setPay_price(double pay_price) {
            this.pay_price = pay_price;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public int getPay_time() {
            return pay_time;
        }

        public void setPay_time(int pay_time) {
            this.pay_time = pay_time;
        }

        public String getLogistics_code() {
            return logistics_code;
        }

        public void setLogistics_code(String logistics_code) {
            this.logistics_code = logistics_code;
        }

        public String getPay_no() {
            return pay_no;
        }

        public void setPay_no(String pay_no) {
            this.pay_no = pay_no;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public void setDevice_sn(String device_sn) {
            this.device_sn = device_sn;
        }

        public int getIn_area() {
            return in_area;
        }

        public void setIn_area(int in_area) {
            this.in_area = in_area;
        }

        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public String getPay_pic() {
            return pay_pic;
        }

        public void setPay_pic(String pay_pic) {
            this.pay_pic = pay_pic;
        }

        public String getShipper_code() {
            return shipper_code;
        }

        public void setShipper_code(String shipper_code) {
            this.shipper_code = shipper_code;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Takes selected and stores it in the isSelected field.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * The goods record for one order. It has the same fields as the GoodsInfoBean nested in
         * InvoiceDetailEntity, but it is a separate class.
         */
        public static class GoodsInfoBean {

            public int Id;
            public String goods_name;
            public String goods_desc;
            public int is_virtual;
            public int time_long;
            /**
             * A String, so it must be parsed before any arithmetic. An empty or non-numeric value
             * makes that parse fail.
             */
            public String price;
            public int is_shop;
            public int book_id;
            public int percent;
            public int valid_date;
            public int video_course_id;
            public int seq;
            /**
             * Binds the JSON key "status" to statusX. Removing the annotation leaves the field at
             * 0.
             */
            @SerializedName("status")
            public int statusX;
            public int goods_type;
            public int create_time;
            /**
             * goods_pic and goods_poster are null when missing. Their getters return the same
             * lists, not copies.
             */
            public List<String> goods_pic;
            public List<String> goods_poster;
            public int goods_id;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_desc() {
                return goods_desc;
            }

            public void setGoods_desc(String goods_desc) {
                this.goods_desc = goods_desc;
            }

            public int getIs_virtual() {
                return is_virtual;
            }

            public void setIs_virtual(int is_virtual) {
                this.is_virtual = is_virtual;
            }

            public int getTime_long() {
                return time_long;
            }

            public void setTime_long(int time_long) {
                this.time_long = time_long;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getIs_shop() {
                return is_shop;
            }

            public void setIs_shop(int is_shop) {
                this.is_shop = is_shop;
            }

            public int getBook_id() {
                return book_id;
            }

            public void setBook_id(int book_id) {
                this.book_id = book_id;
            }

            public int getPercent() {
                return percent;
            }

            public void setPercent(int percent) {
                this.percent = percent;
            }

            public int getValid_date() {
                return valid_date;
            }

            public void setValid_date(int valid_date) {
                this.valid_date = valid_date;
            }

            public int getVideo_course_id() {
                return video_course_id;
            }

            public void setVideo_course_id(int video_course_id) {
                this.video_course_id = video_course_id;
            }

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public int getStatusX() {
                return statusX;
            }

            public void setStatusX(int statusX) {
                this.statusX = statusX;
            }

            public int getGoods_type() {
                return goods_type;
            }

            public void setGoods_type(int goods_type) {
                this.goods_type = goods_type;
            }

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public List<String> getGoods_pic() {
                return goods_pic;
            }

            public void setGoods_pic(List<String> goods_pic) {
                this.goods_pic = goods_pic;
            }

            public List<String> getGoods_poster() {
                return goods_poster;
            }

            public void setGoods_poster(List<String> goods_poster) {
                this.goods_poster = goods_poster;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }
        }
    }
}
