/*
 * Holds a list of saved invoice-header records and lets each record pass between Android
 * components as a Parcelable. Gson fills the public fields. writeToParcel then flattens a record,
 * and CREATOR rebuilds it through the Parcel constructor, which must read the values in exactly
 * the order they were written. isSelected is included in the parcel, so a selection flag survives
 * the round trip.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Extends NormalResult, so Gson fills that class's fields together with invoice_info's sibling,
 * invoice_list.
 */
public class InvoiceListEntity extends NormalResult {

    /**
     * Null when the reply lacks invoice_list. The getter returns this same list.
     */
    public List<InvoiceListBean> invoice_list;

    public List<InvoiceListBean> getInvoice_list() {
        return invoice_list;
    }

    public void setInvoice_list(List<InvoiceListBean> invoice_list) {
        this.invoice_list = invoice_list;
    }

    /**
     * Parcelable, so a single record can be placed in an Intent or Bundle and rebuilt on the other
     * side.
     */
    public static class InvoiceListBean implements Parcelable {

        public String phone_number;
        public String bank_name;
        public String mobile;
        public String taxpayer_id;
        public int is_default;
        public String company_name;
        public String address;
        public int created_time;
        public int user_invoice_id;
        public int Id;
        public String bank_account;
        /**
         * False by default. It changes only through setSelected or an input key of the same name.
         * Unlike the other fields, it travels through the parcel as a byte.
         */
        public boolean isSelected;

        /**
         * Reads fields in the same sequence writeToParcel writes them, with strings and ints
         * interleaved. Adding, removing or reordering a field in only one of the two methods
         * shifts every later read onto the wrong value.
         */
        public InvoiceListBean(Parcel in) {
            phone_number = in.readString();
            bank_name = in.readString();
            mobile = in.readString();
            taxpayer_id = in.readString();
            is_default = in.readInt();
            company_name = in.readString();
            address = in.readString();
            created_time = in.readInt();
            user_invoice_id = in.readInt();
            Id = in.readInt();
            bank_account = in.readString();
            // The boolean travels as a byte: written as 1 or 0, and read back as true for any
            // non-zero byte.
            isSelected = in.readByte() != 0;
        }

        /**
         * Android looks up a public static field named exactly CREATOR to rebuild records, so the
         * name must not change. newArray returns an array of nulls of the requested size.
         */
        public static final Creator<InvoiceListBean> CREATOR = new Creator<InvoiceListBean>() {
            @Override
            public InvoiceListBean createFromParcel(Parcel in) {
                return new InvoiceListBean(in);
            }

            @Override
            public InvoiceListBean[] newArray(int size) {
                return new InvoiceListBean[size];
            }
        };

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTaxpayer_id() {
            return taxpayer_id;
        }

        public void setTaxpayer_id(String taxpayer_id) {
            this.taxpayer_id = taxpayer_id;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getCreated_time() {
            return created_time;
        }

        public void setCreated_time(int created_time) {
            this.created_time = created_time;
        }

        public int getUser_invoice_id() {
            return user_invoice_id;
        }

        public void setUser_invoice_id(int user_invoice_id) {
            this.user_invoice_id = user_invoice_id;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getBank_account() {
            return bank_account;
        }

        public void setBank_account(String bank_account) {
            this.bank_account = bank_account;
        }

        /**
         * Returning 0 declares that the parcel holds no special objects such as file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Ignores the flags argument i. The write order here is the contract that the Parcel
         * constructor depends on.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(phone_number);
            parcel.writeString(bank_name);
            parcel.writeString(mobile);
            parcel.writeString(taxpayer_id);
            parcel.writeInt(is_default);
            parcel.writeString(company_name);
            parcel.writeString(address);
            parcel.writeInt(created_time);
            parcel.writeInt(user_invoice_id);
            parcel.writeInt(Id);
            parcel.writeString(bank_account);
            parcel.writeByte((byte) (isSelected ? 1 : 0));
        }
    }
}
