/*
 * Models a course-detail response made of one TrainInfoBean with the course's fields and a list of
 * TrainPicBean pictures, on top of whatever NormalResult holds. TrainInfoBean is plain data filled
 * by Gson, with one field mapped to a different JSON key through @SerializedName, and the calendar
 * and list entities reuse it. TrainPicBean also implements Parcelable so picture entries can
 * travel through a Parcel, for example inside a Bundle. Its Parcel constructor and writeToParcel
 * must read and write the same fields in the same order.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrainInfoEntity extends NormalResult {

    /**
     * Single course object; stays null unless it is set or the response includes it.
     */
    public TrainInfoBean train_info;
    /**
     * The course's picture entries; each carries a seq value, but nothing in this class sorts the
     * list by it.
     */
    public List<TrainPicBean> train_pic_list;

    public TrainInfoBean getTrain_info() {
        return train_info;
    }

    public void setTrain_info(TrainInfoBean train_info) {
        this.train_info = train_info;
    }

    public List<TrainPicBean> getTrain_pic_list() {
        return train_pic_list;
    }

    public void setTrain_pic_list(List<TrainPicBean> train_pic_list) {
        this.train_pic_list = train_pic_list;
    }

    /**
     * Flat course record with public fields; every accessor simply reads or writes its field, so
     * direct access and the getters see the same value. Unlike TrainPicBean it does not implement
     * Parcelable, so it cannot be written to a Parcel as is.
     */
    public static class TrainInfoBean {

        public int user_train_status;
        public String poster_path;
        public long end_time;
        public long create_time;
        public String name;
        /**
         * Under Gson's default naming keys are matched case-sensitively, so this field takes the
         * JSON key "Id", which is separate from train_id below.
         */
        public int Id;
        public int success_num;
        public int sign_type;
        /**
         * Gson fills statusX from the JSON key "status". The Java name can change freely, but
         * editing the annotation value changes which key is read, and an absent key leaves the int
         * at 0.
         */
        @SerializedName("status")
        public int statusX;
        public String share_url;
        /**
         * show_time is a String, while start_time, end_time and create_time are longs; nothing
         * here converts between them.
         */
        public String show_time;
        public String poster_name;
        /**
         * Held as a double, so a value like 0.1 is a binary approximation; round or format it
         * before display or equality checks.
         */
        public double price;
        public String teacher_name;
        public String train_desc;
        public long start_time;
        public int type;
        public int identity;
        public int train_id;
        public int train_num;
        public int train_status;

        public int getUser_train_status() {
            return user_train_status;
        }

        public void setUser_train_status(int user_train_status) {
            this.user_train_status = user_train_status;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getSuccess_num() {
            return success_num;
        }

        public void setSuccess_num(int success_num) {
            this.success_num = success_num;
        }

        public int getSign_type() {
            return sign_type;
        }

        public void setSign_type(int sign_type) {
            this.sign_type = sign_type;
        }

        /**
         * Accessors follow the Java field name, so they read getStatusX and setStatusX even though
         * the JSON key is "status".
         */
        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShow_time() {
            return show_time;
        }

        public void setShow_time(String show_time) {
            this.show_time = show_time;
        }

        public String getPoster_name() {
            return poster_name;
        }

        public void setPoster_name(String poster_name) {
            this.poster_name = poster_name;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public String getTrain_desc() {
            return train_desc;
        }

        public void setTrain_desc(String train_desc) {
            this.train_desc = train_desc;
        }

        public long getStart_time() {
            return start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public int getTrain_id() {
            return train_id;
        }

        public void setTrain_id(int train_id) {
            this.train_id = train_id;
        }

        public int getTrain_num() {
            return train_num;
        }

        public void setTrain_num(int train_num) {
            this.train_num = train_num;
        }

        public int getTrain_status() {
            return train_status;
        }

        public void setTrain_status(int train_status) {
            this.train_status = train_status;
        }
    }

    /**
     * Picture entry that can pass through a Parcel. Declaring the Parcel constructor removes the
     * implicit no-arg constructor, so other code in Java can build one only from a Parcel.
     */
    public static class TrainPicBean implements Parcelable {

        public String pic_path;
        public String pic_name;
        public int seq;
        public int Id;
        public int train_id;

        /**
         * Reads pic_path, pic_name, seq, Id and train_id in exactly the order writeToParcel writes
         * them. A Parcel stores no field names, so reordering or adding a field on one side shifts
         * every later read; for example, swapping seq and Id would load each value into the other
         * field.
         */
        public TrainPicBean(Parcel in) {
            pic_path = in.readString();
            pic_name = in.readString();
            seq = in.readInt();
            Id = in.readInt();
            train_id = in.readInt();
        }

        /**
         * Static CREATOR field required by Parcelable; the platform looks it up by this exact name
         * to rebuild single entries and arrays, such as a list read back from a Bundle.
         */
        public static final Creator<TrainPicBean> CREATOR = new Creator<TrainPicBean>() {
            @Override
            public TrainPicBean createFromParcel(Parcel in) {
                return new TrainPicBean(in);
            }

            @Override
            public TrainPicBean[] newArray(int size) {
                // Only allocates the array; its slots stay null until the caller fills them.
                return new TrainPicBean[size];
            }
        };

        public String getPic_path() {
            return pic_path;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public String getPic_name() {
            return pic_name;
        }

        public void setPic_name(String pic_name) {
            this.pic_name = pic_name;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getTrain_id() {
            return train_id;
        }

        public void setTrain_id(int train_id) {
            this.train_id = train_id;
        }


        @Override
        public int describeContents() {
            // 0 means none of the written values is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(pic_path);
            parcel.writeString(pic_name);
            parcel.writeInt(seq);
            parcel.writeInt(Id);
            parcel.writeInt(train_id);
        }
    }
}
