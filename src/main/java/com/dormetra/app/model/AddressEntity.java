/*
 * Holds a list of address rows from a response and lets a single row travel between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel walk the same twelve fields
 * in the same order, with isSelected carried as one byte. CREATOR is the hook Android calls to
 * rebuild a row, or an array of rows, from a parcel.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressEntity extends NormalResult{

    /**
     * Only the row type implements Parcelable and AddressEntity itself does not, so only rows, not
     * the whole response, can be written to a Parcel.
     */
    public List<AddressListBean> address_list;

    public List<AddressListBean> getAddress_list() {
        return address_list;
    }

    public void setAddress_list(List<AddressListBean> address_list) {
        this.address_list = address_list;
    }

    public static class AddressListBean implements Parcelable {

        public String province;
        public String city;
        public int address_id;
        public String area;
        public String mobile;
        public String other_info;
        public String recipient_name;
        public int create_time;
        /**
         * statusX receives the JSON key status and is also parcelled, between create_time and Id.
         */
        @SerializedName("status")
        public int statusX;
        public int Id;
        public String recipient_mobile;
        /**
         * isSelected has no annotation and is written to the parcel too, so a selection flag set
         * in memory survives parcelling along with the server fields.
         */
        public boolean isSelected;

        /**
         * The only constructor takes a Parcel, and the reads must follow the write order in
         * writeToParcel exactly because a parcel carries no field names. Swapping city and area on
         * one side silently swaps their values. Pairing a readInt with a writeString shifts every
         * later field.
         */
        public AddressListBean(Parcel in) {
            province = in.readString();
            city = in.readString();
            address_id = in.readInt();
            area = in.readString();
            mobile = in.readString();
            other_info = in.readString();
            recipient_name = in.readString();
            create_time = in.readInt();
            statusX = in.readInt();
            Id = in.readInt();
            recipient_mobile = in.readString();
            // Any non-zero byte counts as true, matching the 1 or 0 written in writeToParcel.
            isSelected = in.readByte() != 0;
        }

        /**
         * Android looks up this static CREATOR when unmarshalling. createFromParcel delegates to
         * the Parcel constructor, and newArray returns an array of nulls of the requested size.
         */
        public static final Creator<AddressListBean> CREATOR = new Creator<AddressListBean>() {
            @Override
            public AddressListBean createFromParcel(Parcel in) {
                return new AddressListBean(in);
            }

            @Override
            public AddressListBean[] newArray(int size) {
                return new AddressListBean[size];
            }
        };

        public int getAddress_id() {
            return address_id;
        }

        public String getArea() {
            return area;
        }

        public String getCity() {
            return city;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getId() {
            return Id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOther_info() {
            return other_info;
        }

        public String getProvince() {
            return province;
        }

        public String getRecipient_mobile() {
            return recipient_mobile;
        }

        public String getRecipient_name() {
            return recipient_name;
        }

        public int getStatusX() {
            return statusX;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setAddress_id(int address_id) {
            this.address_id = address_id;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOther_info(String other_info) {
            this.other_info = other_info;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setRecipient_mobile(String recipient_mobile) {
            this.recipient_mobile = recipient_mobile;
        }

        public void setRecipient_name(String recipient_name) {
            this.recipient_name = recipient_name;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        /**
         * Zero means the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument i is ignored. Adding a field means adding a write here and the
         * matching read in the Parcel constructor at the same position.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(province);
            parcel.writeString(city);
            parcel.writeInt(address_id);
            parcel.writeString(area);
            parcel.writeString(mobile);
            parcel.writeString(other_info);
            parcel.writeString(recipient_name);
            parcel.writeInt(create_time);
            parcel.writeInt(statusX);
            parcel.writeInt(Id);
            parcel.writeString(recipient_mobile);
            parcel.writeByte((byte) (isSelected ? 1:0));
        }
    }
}
