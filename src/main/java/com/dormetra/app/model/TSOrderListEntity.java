/*
 * Models a response listing orders. Each OrderListBean carries a nested AddressBean, a
 * CorpInfoBean, a list of PosterListBean and an isSelected flag. The entity adds order_list to
 * NormalResult, and every nested class is a holder whose getters and setters only read or assign
 * its public fields. price and total are Strings here and create_time is a long, unlike the
 * doubles and ints in TSOrderInfoEntity. The beans of the two files are therefore not
 * interchangeable even where names match.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TSOrderListEntity extends NormalResult {


    /**
     * Null until set. getOrder_list hands back this same list, so callers that modify it change
     * the entity's data.
     */
    public List<OrderListBean> order_list;

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<OrderListBean> order_list) {
        this.order_list = order_list;
    }

    /**
     * Each bean is a separate object inside order_list, so per-order state such as isSelected
     * lives on the bean itself, not in a parallel collection.
     */
    public static class OrderListBean {

        public AddressBean address;
        public int address_id;
        public int bind_id;
        public int bind_type;
        public CorpInfoBean corp_info;
        /**
         * create_time is a long here, while the nested address keeps an int create_time, so only
         * this field fits values above 2147483647.
         */
        public long create_time;
        public int goods_id;
        public String goods_name;
        public int num;
        public int order_id;
        public String order_no;
        /**
         * order_status is an int code not named in this class, and it reads 0 when unset.
         */
        public int order_status;
        /**
         * price and total are text, so arithmetic such as summing selected orders needs parsing
         * first. new BigDecimal("") throws NumberFormatException and a null throws
         * NullPointerException, so both cases need handling before parsing.
         */
        public String price;
        public String total;
        /**
         * May be null or empty. Each poster has its own goods_id and seq, and nothing in this
         * class sorts the list by seq.
         */
        public List<PosterListBean> poster_list;
        /**
         * A plain boolean that starts false on every new bean and has the accessor pair
         * isSelected/setSelected.
         */
        public boolean isSelected;

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public int getAddress_id() {
            return address_id;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }

        public int getBind_id() {
            return bind_id;
        }

        public void setBind_id(int bind_id) {
            this.bind_id = bind_id;
        }

        public int getBind_type() {
            return bind_type;
        }

        public void setBind_type(int bind_type) {
            this.bind_type = bind_type;
        }

        public CorpInfoBean getCorp_info() {
            return corp_info;
        }

        public void setCorp_info(CorpInfoBean corp_info) {
            this.corp_info = corp_info;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<PosterListBean> getPoster_list() {
            return poster_list;
        }

        public void setPoster_list(List<PosterListBean> poster_list) {
            this.poster_list = poster_list;
        }

        public boolean isSelected() {
            return isSelected;
        }

        /**
         * Changes the bean in place, so toggling a bean taken from getOrder_list also changes the
         * entity that holds the list.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Same fields as the address in TSOrderInfoEntity but a separate nested type, so edits to
         * one do not reach the other. The key status still fills statusX through the annotation.
         */
        public static class AddressBean {

            public String area;
            public String city;
            public int create_time;
            public int Id;
            public String mobile;
            public String other_info;
            public String province;
            public String recipient_mobile;
            public String recipient_name;
            @SerializedName("status")
            public int statusX;

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getOther_info() {
                return other_info;
            }

            public void setOther_info(String other_info) {
                this.other_info = other_info;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getRecipient_mobile() {
                return recipient_mobile;
            }

            public void setRecipient_mobile(String recipient_mobile) {
                this.recipient_mobile = recipient_mobile;
            }

            public String getRecipient_name() {
                return recipient_name;
            }

            public void setRecipient_name(String recipient_name) {
                this.recipient_name = recipient_name;
            }

            public int getStatusX() {
                return statusX;
            }

            public void setStatusX(int statusX) {
                this.statusX = statusX;
            }
        }

        /**
         * This bind_id and OrderListBean.bind_id are separate ints, and nothing in these classes
         * links or compares them.
         */
        public static class CorpInfoBean {

            public int bind_id;
            public String name;

            public int getBind_id() {
                return bind_id;
            }

            public void setBind_id(int bind_id) {
                this.bind_id = bind_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * poster_path is a plain String, so loading whatever it names is left to the code that
         * reads it.
         */
        public static class PosterListBean {

            public int goods_id;
            public int Id;
            public String poster_name;
            public String poster_path;
            /**
             * seq defaults to 0 when unset, so several posters with no seq tie at 0 if a caller
             * orders by it.
             */
            public int seq;

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getPoster_name() {
                return poster_name;
            }

            public void setPoster_name(String poster_name) {
                this.poster_name = poster_name;
            }

            public String getPoster_path() {
                return poster_path;
            }

            public void setPoster_path(String poster_path) {
                this.poster_path = poster_path;
            }

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }
        }
    }
}
