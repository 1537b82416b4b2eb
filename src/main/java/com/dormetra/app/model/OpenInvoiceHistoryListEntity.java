/*
 * Holds a list of invoice records, each an InvoiceRecordListBean with contact, bank, tax and price
 * data for one record. The outer class extends NormalResult and adds only the list, while each
 * record is a flat set of public fields with matching getters and setters. Gson's @SerializedName
 * maps the JSON key "status" onto statusX, and every other field maps by its own name, so renaming
 * an unannotated field changes which key it reads.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpenInvoiceHistoryListEntity extends NormalResult {

    /**
     * Stays null until set, so callers must null-check before iterating.
     */
    public List<InvoiceRecordListBean> invoice_record_list;

    public List<InvoiceRecordListBean> getInvoice_record_list() {
        return invoice_record_list;
    }

    public void setInvoice_record_list(List<InvoiceRecordListBean> invoice_record_list) {
        this.invoice_record_list = invoice_record_list;
    }

    public static class InvoiceRecordListBean {
        public String address;
        public int address_id;
        public String bank_account;
        public String bank_name;
        public String company_name;
        /**
         * Held as an int, unlike the long create_time in PackageListEntity.StuffListBean.
         */
        public int create_time;
        public String email;
        public int header_type;
        /**
         * The capitalised name is the key Gson reads for this field, which is why the accessors
         * are named getId and setId rather than after the field.
         */
        public int Id;
        public int is_default;
        public String mobile;
        public String phone_number;
        /**
         * Held as a double, so amounts are binary floating point and may not be exact in decimal,
         * e.g. 0.1 is not stored exactly.
         */
        public double price;
        /**
         * Renamed in Java to statusX while the JSON key stays "status"; getStatusX and setStatusX
         * read and write it.
         */
        @SerializedName("status")
        public int statusX;
        public String taxpayer_id;
        public int user_invoice_id;
        public int user_invoice_record_id;

        public String getAddress() {
            return address;
        }

        public int getAddress_id() {
            return address_id;
        }

        public String getBank_account() {
            return bank_account;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public int getCreate_time() {
            return create_time;
        }

        public String getEmail() {
            return email;
        }

        public int getHeader_type() {
            return header_type;
        }

        public int getId() {
            return Id;
        }

        public int getIs_default() {
            return is_default;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public double getPrice() {
            return price;
        }

        public int getStatusX() {
            return statusX;
        }

        public String getTaxpayer_id() {
            return taxpayer_id;
        }

        public int getUser_invoice_id() {
            return user_invoice_id;
        }

        public int getUser_invoice_record_id() {
            return user_invoice_record_id;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }

        public void setBank_account(String bank_account) {
            this.bank_account = bank_account;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setHeader_type(int header_type) {
            this.header_type = header_type;
        }

        public void setId(int id) {
            // The parameter is lower-case id, so the field is assigned without this. Renaming the
            // parameter to Id would make the line assign the parameter to itself and leave the
            // field unchanged.
            Id = id;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setTaxpayer_id(String taxpayer_id) {
            this.taxpayer_id = taxpayer_id;
        }

        public void setUser_invoice_id(int user_invoice_id) {
            this.user_invoice_id = user_invoice_id;
        }

        public void setUser_invoice_record_id(int user_invoice_record_id) {
            this.user_invoice_record_id = user_invoice_record_id;
        }
    }

}
