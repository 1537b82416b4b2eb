/*
 * Models a response about one order. The entity adds a single OrderListBean, not a list, to
 * NormalResult, and that bean nests an AddressBean with recipient and region details and an
 * OfflinePayInfoBean with bank details. All classes are plain holders whose getters and setters
 * only read or assign public fields, so reading code can use either form. Prices here are doubles,
 * while the order list entity keeps price as a String, so values from the two responses need
 * different handling.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

public class TSOrderInfoEntity extends NormalResult {

    /**
     * A single bean that is null until set, so callers should check it before reading nested parts
     * such as address or offline_pay_info.
     */
    public OrderListBean order_list;

    public OrderListBean getOrder_list() {
        return order_list;
    }

    public void setOrder_list(OrderListBean order_list) {
        this.order_list = order_list;
    }

    /**
     * address_id is stored apart from the nested address object, and setAddress does not touch it.
     * Nothing here keeps address_id equal to address.Id.
     */
    public static class OrderListBean {

        public AddressBean address;
        public int address_id;
        public int bind_id;
        public int bind_type;
        public int goods_id;
        public String goods_name;
        public String name;
        public int num;
        /**
         * Stays null until set, so display code must handle an order that has no offline payment
         * details.
         */
        public OfflinePayInfoBean offline_pay_info;
        public String order_no;
        /**
         * pay_price and price are doubles, so sums can show binary rounding such as
         * 0.30000000000000004 for 0.1 + 0.2. Formatting to a fixed number of decimals before
         * display hides that.
         */
        public double pay_price;
        /**
         * pay_status and pay_type are int codes whose values this class does not name, and both
         * read 0 when unset.
         */
        public int pay_status;
        public int pay_type;
        public double price;
        public String remark;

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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public OfflinePayInfoBean getOffline_pay_info() {
            return offline_pay_info;
        }

        public void setOffline_pay_info(OfflinePayInfoBean offline_pay_info) {
            this.offline_pay_info = offline_pay_info;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public double getPay_price() {
            return pay_price;
        }

        public void setPay_price(double pay_price) {
            this.pay_price = pay_price;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * The annotation maps the JSON key status onto statusX, so the Java field can be renamed
         * but the annotation value must stay "status". This type is separate from the address type
         * in TSOrderListEntity even though the fields match, so one cannot be assigned to the
         * other.
         */
        public static class AddressBean {

            public String area;
            public String city;
            /**
             * create_time is an int, so it holds at most 2147483647, unlike the long create_time
             * on the order list bean.
             */
            public int create_time;
            public int Id;
            /**
             * mobile and recipient_mobile are separate fields set independently, so reading one
             * says nothing about the other.
             */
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
         * Three strings. Keeping bank_no as a String preserves leading zeros and digit runs longer
         * than a long could hold.
         */
        public static class OfflinePayInfoBean {

            public String bank_name;
            public String bank_no;
            public String company;

            public String getBank_name() {
                return bank_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public String getBank_no() {
                return bank_no;
            }

            public void setBank_no(String bank_no) {
                this.bank_no = bank_no;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }
        }
    }
}
