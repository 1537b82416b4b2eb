/*
 * Carries a list of ActiveCodeListBean records parsed from a response, on top of NormalResult.
 * Each record can move between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must agree field by field for this to work. Each record also implements the
 * com.chad.library MultiItemEntity interface, mapping its status to an item type that a multi-type
 * adapter uses to pick a row layout.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeacherActiveCodeEntity extends NormalResult {


    public List<ActiveCodeListBean> active_code_list;

    public List<ActiveCodeListBean> getActive_code_list() {
        return active_code_list;
    }

    public void setActive_code_list(List<ActiveCodeListBean> active_code_list) {
        this.active_code_list = active_code_list;
    }

    public static class ActiveCodeListBean implements Parcelable, MultiItemEntity {

        public long active_time;//激活时间
        public String active_user;//被激活用户
        public int expire_time;//截至时间

        //0  //未激活
        //1  //激活
        @SerializedName("status")
        public int statusX;

        public int teacher_buy_time;//老师购买时间
        public String teacher_mobile;//老师手机号
        public String code_value;//code值

        /**
         * The no-argument constructor lets Gson create an instance with default field values
         * before filling it. The Parcel constructor is used only when unparcelling.
         */
        public ActiveCodeListBean() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: status, teacher mobile, active user,
         * expire time, buy time, active time, code. Swapping two reads of the same type would
         * silently exchange their values. A read of the wrong type would misalign every later
         * field.
         */
        public ActiveCodeListBean(Parcel in) {
            statusX = in.readInt();
            teacher_mobile = in.readString();
            active_user = in.readString();
            expire_time = in.readInt();
            teacher_buy_time = in.readInt();
            // active_time is a long while the other times are ints, so it is read with readLong.
            // Reading it as an int would leave part of its bytes to be consumed by the following
            // readString.
            active_time = in.readLong();
            code_value = in.readString();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild records, and uses newArray
         * when rebuilding arrays of them.
         */
        public static final Creator<ActiveCodeListBean> CREATOR = new Creator<ActiveCodeListBean>() {
            @Override
            public ActiveCodeListBean createFromParcel(Parcel in) {
                return new ActiveCodeListBean(in);
            }

            @Override
            public ActiveCodeListBean[] newArray(int size) {
                return new ActiveCodeListBean[size];
            }
        };

        public long getActive_time() {
            return active_time;
        }

        public String getActive_user() {
            return active_user;
        }

        public int getExpire_time() {
            return expire_time;
        }

        public int getStatusX() {
            return statusX;
        }

        public int getTeacher_buy_time() {
            return teacher_buy_time;
        }

        public String getTeacher_mobile() {
            return teacher_mobile;
        }

        public void setActive_time(long active_time) {
            this.active_time = active_time;
        }

        public void setActive_user(String active_user) {
            this.active_user = active_user;
        }

        public void setExpire_time(int expire_time) {
            this.expire_time = expire_time;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setTeacher_buy_time(int teacher_buy_time) {
            this.teacher_buy_time = teacher_buy_time;
        }

        public void setTeacher_mobile(String teacher_mobile) {
            this.teacher_mobile = teacher_mobile;
        }

        public String getCode_value() {
            return code_value;
        }

        public void setCode_value(String code_value) {
            this.code_value = code_value;
        }

        @Override
        public int getItemType() {
            // Maps status to a view type. Statuses 0 and 3 both give type 0, status 1 gives type
            // 1, and any other value, for example 2, gives -1. The adapter therefore needs a
            // layout registered for each type it can receive, including -1 if such statuses occur.
            switch (statusX) {
                case 0:
                case 3:
                    return 0;
                case 1:
                    return 1;
                default:
                    return -1;
            }
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so the contents mask is 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(statusX);
            dest.writeString(teacher_mobile);
            dest.writeString(active_user);
            dest.writeInt(expire_time);
            dest.writeInt(teacher_buy_time);
            dest.writeLong(active_time);
            dest.writeString(code_value);
        }
    }
}
