/*
 * Holds one box record that can travel two ways: through an Android Parcel, via writeToParcel and
 * the Parcel constructor used by CREATOR, and through Java serialization of its non-static fields.
 * The two paths are independent, and the Parcel path depends on writes and reads following the
 * same field order.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BoxInfo implements Parcelable, Serializable{

    public int box_id;
    public int Id;
    public int is_show;
    public String mobile;
    public String url;
    public long create_time;

    public int getBox_id() {
        return box_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getId() {
        return Id;
    }

    public int getIs_show() {
        return is_show;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUrl() {
        return url;
    }

    public void setBox_id(int box_id) {
        this.box_id = box_id;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Reads box_id, Id and is_show as ints, mobile and url as strings, then create_time as a long,
     * in the exact order writeToParcel writes them; a change to one side must be mirrored in the
     * other.
     */
    public BoxInfo(Parcel in) {
        box_id = in.readInt();
        Id = in.readInt();
        is_show = in.readInt();
        mobile = in.readString();
        url = in.readString();
        create_time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(box_id);
        dest.writeInt(Id);
        dest.writeInt(is_show);
        dest.writeString(mobile);
        dest.writeString(url);
        dest.writeLong(create_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static final CREATOR by name to rebuild BoxInfo; because it is
     * static, it is not part of Java serialization.
     */
    public static final Creator<BoxInfo> CREATOR = new Creator<BoxInfo>() {
        @Override
        public BoxInfo createFromParcel(Parcel in) {
            return new BoxInfo(in);
        }

        @Override
        public BoxInfo[] newArray(int size) {
            return new BoxInfo[size];
        }
    };
}
