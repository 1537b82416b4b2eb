/*
 * Holds one member record that can be created empty and filled field by field, or written into an
 * Android Parcel and rebuilt from one. writeToParcel and the Parcel constructor are the only
 * logic: they pass all thirteen fields in one fixed order, and CREATOR hands the Parcel
 * constructor to the framework. ZJXSignUpInfo keeps a list of these under group_info.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ZJXMembersEntity implements Parcelable {

    public String birthday;
    public String card_name;
    public String card_path;
    public String city_name;
    /**
     * A long, written with writeLong and read with readLong. Changing its type means changing both
     * calls together, or every later read shifts.
     */
    public long create_time;
    public String email;
    public int gender;
    public int identity;
    public String mobile;
    public String name;
    public String pic_name;
    public String pic_path;
    public String play_type;

    public String getBirthday() {
        return birthday;
    }

    public String getCard_name() {
        return card_name;
    }

    public String getCard_path() {
        return card_path;
    }

    public String getCity_name() {
        return city_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public int getIdentity() {
        return identity;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPic_name() {
        return pic_name;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getPlay_type() {
        return play_type;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public void setCard_path(String card_path) {
        this.card_path = card_path;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic_name(String pic_name) {
        this.pic_name = pic_name;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public void setPlay_type(String play_type) {
        this.play_type = play_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Starts with name and ends with card_name, unlike the declaration order. Because a Parcel
     * stores values without names, the Parcel constructor must read exactly this sequence with
     * matching types.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.gender);
        dest.writeString(this.birthday);
        dest.writeLong(this.create_time);
        dest.writeInt(this.identity);
        dest.writeString(this.mobile);
        dest.writeString(this.email);
        dest.writeString(this.city_name);
        dest.writeString(this.play_type);
        dest.writeString(this.pic_name);
        dest.writeString(this.pic_path);
        dest.writeString(this.card_path);
        dest.writeString(this.card_name);
    }

    /**
     * Lets instances be made empty and then filled through the public fields or setters, alongside
     * the Parcel constructor.
     */
    public ZJXMembersEntity() {
    }

    /**
     * Reads the values back in the order writeToParcel wrote them. A missing or extra read would
     * misalign every field after it.
     */
    public ZJXMembersEntity(Parcel in) {
        this.name = in.readString();
        this.gender = in.readInt();
        this.birthday = in.readString();
        this.create_time = in.readLong();
        this.identity = in.readInt();
        this.mobile = in.readString();
        this.email = in.readString();
        this.city_name = in.readString();
        this.play_type = in.readString();
        this.pic_name = in.readString();
        this.pic_path = in.readString();
        this.card_path = in.readString();
        this.card_name = in.readString();
    }

    /**
     * Framework hook looked up by the name CREATOR. newArray returns an array of nulls of the
     * requested size.
     */
    public static final Parcelable.Creator<ZJXMembersEntity> CREATOR = new Parcelable.Creator<ZJXMembersEntity>() {
        @Override
        public ZJXMembersEntity createFromParcel(Parcel source) {
            return new ZJXMembersEntity(source);
        }

        @Override
        public ZJXMembersEntity[] newArray(int size) {
            return new ZJXMembersEntity[size];
        }
    };
}
