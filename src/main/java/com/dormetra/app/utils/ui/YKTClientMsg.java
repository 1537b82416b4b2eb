/*
 * Models a message made of a Header, which describes the packet and its sender, and one Data
 * payload whose many optional fields hold student records, result counts and other values.
 * getInstance returns a message with an empty payload and only the client type preset, and callers
 * fill in the rest. RedPoint is a separate Parcelable note record that writes and reads itself
 * field by field in a fixed order. A set of static string codes sits alongside these types.
 */
package com.dormetra.app.utils.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.dormetra.app.model.StudentWorkInfoEntity;
import com.dormetra.app.model.StudentsOfTeacherEntity;

import java.util.List;

public class YKTClientMsg {
    public Header header;
    /**
     * Starts null, so a message built with new rather than getInstance has no payload until
     * setUserData is called.
     */
    public Data data = null;

    /**
     * Only client_type is set, to "Android"; packet_type, sender, desc and every Data field stay
     * null for the caller to fill.
     */
    public static YKTClientMsg getInstance() {
        YKTClientMsg msg = new YKTClientMsg();
        Data data = new Data();
        Header header = new Header();
        header.client_type = "Android";
        msg.setHeader(header);
        msg.setUserData(data);
        return msg;
    }

    public Header getHeader() {
        return header;
    }

    public Data getUserData() {
        return data;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setUserData(Data data) {
        this.data = data;
    }

    /**
     * Every field is a boxed type or a reference, so each can be null and an unset value stays
     * distinct from zero; only isSelected starts with a value, true.
     */
    public static class Data {
        public Integer mode;
        public String nick_name;
        public Integer score_id;
        public Integer type;
        public String value;
        public String name;
        public String ware;
        public List<Object> data;
        public Boolean cycle;
        public Integer speed;
        public Integer point;
        public String icon;
        public Integer error_num;
        public Integer miss_num;
        public String mobile;

        public Integer offsetY;

        public Boolean isSelected = true;

        public StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo model;
        public Integer deviceWidth;
        public List<StudentsOfTeacherEntity.StudentListBean> list;//学生列表

        public StudentInfo info; //学生信息
        public Integer slow_num;//弹晚
        public Integer fast_num;//弹早
    }

    public static class Header {
        public String packet_type;
        public String sender;
        public String client_type;
        public String desc;
    }


    /**
     * A note record that can be passed through a Parcel. writeToParcel and the Parcel constructor
     * must keep the same field order, because Parcel data carries no field names.
     */
    public static class RedPoint implements Parcelable {
        public Double origin_x;
        public Double origin_y;
        public Double staff_y;

        public Double start;
        public Double time;
        public Double x;
        public Double y;

        public int number;
        public int status;
        public int aNumber;
        public int cpi;
        public int statusValue;
        public int noteType;
        public int ntype;
        public int off_time;
        public int correctIndex;

        public boolean isAddMark;
        public boolean isBu;

        public String channel;

        public String data;
        public String dtype;
        public String mtype;
        public String octave;
        public String step;

        public RedPoint() {

        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            if (origin_x == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(this.origin_x);
            }

            if (origin_y == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(this.origin_y);
            }
            if (staff_y == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(this.staff_y);
            }
            if (start == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(this.start);
            }
            if (time == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(this.time);
            }

            if (x == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(this.x);
            }
            if (y == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeDouble(this.y);
            }

            // The int fields follow in a fixed order and are always written, because primitives
            // cannot be null; on a fresh RedPoint they are 0.
            dest.writeInt(this.number);
            dest.writeInt(this.status);
            dest.writeInt(this.aNumber);
            dest.writeInt(this.cpi);
            dest.writeInt(this.statusValue);
            dest.writeInt(this.noteType);
            dest.writeInt(this.ntype);
            dest.writeInt(this.off_time);
            dest.writeInt(this.correctIndex);

            // Parcel.writeString accepts null and readString returns it as null, so strings need
            // no presence byte.
            dest.writeString(this.channel);
            dest.writeString(this.data);
            dest.writeString(this.dtype);
            dest.writeString(this.mtype);
            dest.writeString(this.octave);
            dest.writeString(this.step);

            // The two booleans go last, each as a single byte, 1 for true.
            dest.writeByte(isAddMark ? (byte) 1 : (byte) 0);
            dest.writeByte(isBu ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads fields back in exactly the writeToParcel order. Changing the order or adding a
         * field on one side only shifts every later read and corrupts the record.
         */
        public RedPoint(Parcel in) {
            // A zero byte means null and no double follows, so the next read is the next field's
            // presence byte.
            if (in.readByte() == 0) {
                this.origin_x = null;
            } else {
                this.origin_x = in.readDouble();
            }
            if (in.readByte() == 0) {
                this.origin_y = null;
            } else {
                this.origin_y = in.readDouble();
            }
            if (in.readByte() == 0) {
                this.staff_y = null;
            } else {
                this.staff_y = in.readDouble();
            }
            if (in.readByte() == 0) {
                this.start = null;
            } else {
                this.start = in.readDouble();
            }
            if (in.readByte() == 0) {
                this.time = null;
            } else {
                this.time = in.readDouble();
            }
            if (in.readByte() == 0) {
                this.x = null;
            } else {
                this.x = in.readDouble();
            }
            if (in.readByte() == 0) {
                this.y = null;
            } else {
                this.y = in.readDouble();
            }

            // These nine reads consume the ints in the same sequence that writeToParcel emitted
            // them.
            this.number = in.readInt();
            this.status = in.readInt();
            this.aNumber = in.readInt();
            this.cpi = in.readInt();
            this.statusValue = in.readInt();
            this.noteType = in.readInt();
            this.ntype = in.readInt();
            this.off_time = in.readInt();
            this.correctIndex = in.readInt();

            this.channel = in.readString();
            this.data = in.readString();
            this.dtype = in.readString();
            this.mtype = in.readString();
            this.octave = in.readString();
            this.step = in.readString();

            // Any non-zero byte reads as true.
            this.isAddMark = in.readByte() != 0;
            this.isBu = in.readByte() != 0;
        }

        /**
         * The Parcelable contract requires this static CREATOR to rebuild single RedPoint
         * instances and arrays from a Parcel.
         */
        public static final Creator<RedPoint> CREATOR = new Creator<RedPoint>() {
            @Override
            public RedPoint createFromParcel(Parcel source) {
                return new RedPoint(source);
            }

            @Override
            public RedPoint[] newArray(int size) {
                return new RedPoint[size];
            }
        };
    }


    /**
     * Prefixed code strings; every value in this group and the next is distinct, and the numbers
     * are not in sequence.
     */
    public static String xuanzejianpan = "T2S_10";
    public static String tiaosu = "T2S_9";
    public static String kaishizanting = "T2S_8";
    public static String play_info_student = "T2S_7";
    public static String kejianqiehuan = "T2S_5";
    public static String teacher_smooth = "T2S_18";
    public static String gaibianmoshi = "T2S_11";
    public static String tuichufangjian = "T2S_14";
    public static String fenduanxinxi = "T2S_12";
    public static String xueshengliebiao = "T2S_13";


    /**
     * A second group of codes, using the other prefix.
     */
    public static String start_student = "S2T_21";
    public static String play_result_student = "S2T_23";
    public static String self_info_student = "S2T_22";
    public static String load_success_student = "S2T_15";
    /**
     * These two codes equal their own field names instead of following the prefixed pattern.
     */
    public static String white_clear = "white_clear";
    public static String white_sysn = "white_sysn";

}
