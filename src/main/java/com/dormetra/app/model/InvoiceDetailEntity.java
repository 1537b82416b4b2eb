/*
 * Models the reply for a single invoice as three nested levels: the outer object holds one
 * invoice_info record, that record holds scalar invoice fields plus a list of orders, and each
 * order holds one goods record. Gson fills the public fields from top to bottom, and callers read
 * them back through the getters. No method computes, validates or converts anything. Each getter
 * and setter only reads or writes its field. Each field name is also the JSON key it binds to,
 * except where @SerializedName maps the key "status" onto statusX.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extends NormalResult, so Gson fills that class's fields from the same reply alongside
 * invoice_info.
 */
public class InvoiceDetailEntity extends NormalResult {

    /**
     * Left null when the reply has no invoice_info key, so check it before reaching into the
     * nested record. The getter returns this same reference.
     */
    public InvoiceInfoBean invoice_info;

    public InvoiceInfoBean getInvoice_info() {
        return invoice_info;
    }

    public void setInvoice_info(InvoiceInfoBean invoice_info) {
        this.invoice_info = invoice_info;
    }

    /**
     * One invoice record. Because it is static, Gson can create it without an enclosing
     * InvoiceDetailEntity instance.
     */
    public static class InvoiceInfoBean {

        public int Id;
        /**
         * address_id and user_invoice_id are bare int references to records defined elsewhere. A
         * missing key leaves 0, which cannot be told apart from a real 0.
         */
        public int address_id;
        public int user_invoice_id;
        /**
         * The meaning of each code is not defined in this class. It stays 0 when the key is
         * missing.
         */
        public int header_type;
        public String email;
        public String mobile;
        /**
         * Stored as a 32-bit int, so it cannot hold a number above 2,147,483,647 from the reply.
         */
        public int create_time;
        /**
         * Binds the JSON key "status" to statusX. The field can be renamed freely while the
         * annotation stays. If the annotation is dropped, the key no longer matches and the field
         * stays 0.
         */
        @SerializedName("status")
        public int statusX;
        /**
         * A double here, while GoodsInfoBean.price is a String. Comparing or adding the two needs
         * a parse step first. As a binary double, an amount such as 0.1 is not stored exactly.
         */
        public double price;
        /**
         * Null when the key is absent, and possibly empty when present. getJgzs_order_list returns
         * this same list, so changes made through it change the bean.
         */
        public List<JgzsOrderListBean> jgzs_order_list;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getAddress_id() {
            return address_id;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }

        public int getUser_invoice_id() {
            return user_invoice_id;
        }

        public void setUser_invoice_id(int user_invoice_id) {
            this.user_invoice_id = user_invoice_id;
        }

        public int getHeader_type() {
            return header_type;
        }

        public void setHeader_type(int header_type) {
            this.header_type = header_type;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public List<JgzsOrderListBean> getJgzs_order_list() {
            return jgzs_order_list;
        }

        public void setJgzs_order_list(List<JgzsOrderListBean> jgzs_order_list) {
            this.jgzs_order_list = jgzs_order_list;
        }

        /**
         * One order listed on the invoice. Its fields match InvoiceOrderListEntity.OrdrerListBean
         * minus isSelected and jgzs_pay_record_id. The two are unrelated types, so neither can be
         * passed where the other is expected.
         */
        public static class JgzsOrderListBean {

            /**
             * Read from the key "Id", with a capital I, like the other Id fields in this file.
             */
            public int Id;
            public int is_coperate;
            public String order_no;
            public String openid;
            public int bind_type;
            public int bind_id;
            public int order_status;
            /**
             * Null when the order arrives without goods_info, even if goods_id below is non-zero.
             * Check it for null before reading goods names or pictures.
             */
            public GoodsInfoBean goods_info;
            public int goods_id;
            /**
             * No code here links num to cost_num. Each is 0 whenever its key is missing.
             */
            public int num;
            public int cost_num;
            /**
             * A double, like the invoice price above, and unlike the String price inside
             * GoodsInfoBean.
             */
            public double pay_price;
            public int pay_type;
            /**
             * An int like create_time, with the same 2,147,483,647 ceiling.
             */
            public int pay_time;
            public String logistics_code;
            public String pay_no;
            /**
             * A plain int code. No code here checks it against pay_no or pay_time.
             */
            public int pay_status;
            public int create_time;
            public String device_sn;
            public int in_area;
            public int is_new;
            public String pay_pic;
            public String shipper_code;
            public String remark;
            public int address_id;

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

            public int getAddress_id() {
                return address_id;
            }

            public void setAddress_id(int address_id) {
                this.address_id = address_id;
            }

            /**
             * Goods record nested in each order. Its fields are the same as
             * InvoiceOrderListEntity.OrdrerListBean.GoodsInfoBean, but it is a separate type, so
             * edits to one are not picked up by the other.
             */
            public static class GoodsInfoBean {

                /**
                 * Both Id and goods_id are present. Nothing in this class says which one equals
                 * the enclosing order's goods_id.
                 */
                public int Id;
                public String goods_name;
                public String goods_desc;
                public int is_virtual;
                public int time_long;
                /**
                 * A String, unlike the double prices on the invoice and order. Any numeric use
                 * needs parsing, and parsing fails on an empty or non-numeric value.
                 */
                public String price;
                public int is_shop;
                public int book_id;
                public int percent;
                public int valid_date;
                public int video_course_id;
                public int seq;
                /**
                 * Maps the key "status" onto statusX, the same way as on the invoice record.
                 */
                @SerializedName("status")
                public int statusX;
                public int goods_type;
                public int create_time;
                /**
                 * goods_pic and goods_poster are null when absent. Their getters return the same
                 * list objects, not copies.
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
}
