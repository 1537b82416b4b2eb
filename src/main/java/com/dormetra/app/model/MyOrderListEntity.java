/*
 * Models an order list response: a double bean_left and a list of orders, each order holding
 * shipping, amount and quantity fields plus one nested goods record. Gson matches JSON keys to
 * field names as written, with status redirected into statusX and Id read from a capital-I key.
 * Unknown keys are skipped, and missing ones leave references null and numbers zero. The accessors
 * only pass the public fields through, with no validation.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Inherits NormalResult's fields, so one parse fills both those and the two fields below.
 */
public class MyOrderListEntity extends NormalResult {

    /**
     * A double, so both integer and decimal JSON numbers parse; an absent or null value gives 0.0,
     * which cannot be told apart from a real zero.
     */
    public double bean_left;
    /**
     * The getter returns this list itself; null when the key is missing.
     */
    public List<OrderBean> order_list;

    public double getBean_left() {
        return bean_left;
    }

    public List<OrderBean> getOrder_list() {
        return order_list;
    }

    public void setBean_left(double bean_left) {
        this.bean_left = bean_left;
    }

    public void setOrder_list(List<OrderBean> order_list) {
        this.order_list = order_list;
    }

    /**
     * One order entry; goods_id is declared after the methods, but field position has no effect on
     * Java or on Gson's key matching.
     */
    public static class OrderBean {

        public int user_address_id;
        public String express_name;
        public String msg;
        /**
         * Kept as a raw int; no method here maps it to any named state.
         */
        public int express_status;
        /**
         * cost and pay are doubles, unlike GoodsInfoBean.price, which stays a String, so
         * arithmetic across them needs an explicit parse of price first.
         */
        public double cost;
        public double pay;
        public String express_sn;
        /**
         * Nested object; null when the order JSON has no goods_info.
         */
        public GoodsInfoBean goods_info;
        public int pre_id;
        public int goods_num;
        public String express_en;
        public int express_id;

        public double getCost() {
            return cost;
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

        /**
         * Returns the order's own goods_id field declared further down, which is separate from
         * goods_info.goods_id; nothing here keeps the two equal.
         */
        public int getGoods_id() {
            return goods_id;
        }

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getMsg() {
            return msg;
        }

        public double getPay() {
            return pay;
        }

        public int getPre_id() {
            return pre_id;
        }

        public int getUser_address_id() {
            return user_address_id;
        }

        public void setCost(double cost) {
            this.cost = cost;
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

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_info(GoodsInfoBean goods_info) {
            this.goods_info = goods_info;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setPay(double pay) {
            this.pay = pay;
        }

        public void setPre_id(int pre_id) {
            this.pre_id = pre_id;
        }

        public void setUser_address_id(int user_address_id) {
            this.user_address_id = user_address_id;
        }

        /**
         * Read from the key goods_id like the fields above, despite its position after the
         * accessors.
         */
        public int goods_id;

        /**
         * Static nested, so outside code names it MyOrderListEntity.OrderBean.GoodsInfoBean.
         */
        public static class GoodsInfoBean {

            public int video_course_id;
            /**
             * A String: a JSON number here is read as its literal text, so formatting such as
             * trailing zeros follows the response.
             */
            public String price;
            public int create_time;
            public int percent;
            public int is_shop;
            public int book_id;
            public int is_virtual;
            /**
             * Read from the JSON key Id with a capital I, distinct from goods_id, book_id and
             * video_course_id.
             */
            public int Id;
            public int goods_type;
            public String goods_desc;
            public int goods_id;
            public int valid_date;
            public String goods_name;
            public int time_long;
            /**
             * Bound to the JSON key status; a key named statusX is ignored.
             */
            @SerializedName("status")
            public int statusX;
            public int seq;
            /**
             * Each list is null when its key is absent; the getters hand out the lists themselves,
             * so callers that modify them change this object.
             */
            public List<String> goods_poster;
            public List<String> goods_pic;

            public int getBook_id() {
                return book_id;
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

            public String getGoods_name() {
                return goods_name;
            }

            public List<String> getGoods_pic() {
                return goods_pic;
            }

            public List<String> getGoods_poster() {
                return goods_poster;
            }

            public int getGoods_type() {
                return goods_type;
            }

            public int getId() {
                return Id;
            }

            public int getIs_shop() {
                return is_shop;
            }

            public int getIs_virtual() {
                return is_virtual;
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

            public int getVideo_course_id() {
                return video_course_id;
            }

            public void setBook_id(int book_id) {
                this.book_id = book_id;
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

            public void setGoods_pic(List<String> goods_pic) {
                this.goods_pic = goods_pic;
            }

            public void setGoods_poster(List<String> goods_poster) {
                this.goods_poster = goods_poster;
            }

            public void setGoods_type(int goods_type) {
                this.goods_type = goods_type;
            }

            /**
             * The lowercase parameter does not shadow the field Id, so the plain assignment
             * targets the field.
             */
            public void setId(int id) {
                Id = id;
            }

            public void setIs_shop(int is_shop) {
                this.is_shop = is_shop;
            }

            public void setIs_virtual(int is_virtual) {
                this.is_virtual = is_virtual;
            }

            public void setPercent(int percent) {
                this.percent = percent;
            }

            public void setPrice(String price) {
                this.price = price;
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

            public void setVideo_course_id(int video_course_id) {
                this.video_course_id = video_course_id;
            }
        }
    }
}
