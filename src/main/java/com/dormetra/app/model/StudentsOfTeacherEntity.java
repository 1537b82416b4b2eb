/*
 * Holds two lists of StudentListBean, and each bean works both as a row in a multi-type list
 * adapter and as a Parcelable that can be passed between Android components. The adapter calls
 * getItemType, which derives the row type from the mobile string, so a bean built with the
 * three-argument constructor and a marker value in mobile becomes a special row rather than a
 * person. The Parcel constructor and writeToParcel must read and write the same fields in the same
 * order. Fields outside that sequence come back at Java defaults after unparceling.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Both lists use the one bean type, so the row-type rule and the parcel layout apply the same way
 * to entries of either list; each list field is null until something sets it.
 */
public class StudentsOfTeacherEntity extends NormalResult {

    public List<StudentListBean> class_list;
    public List<StudentListBean> student_list;
    public List<StudentListBean> getClass_list() {
        return class_list;
    }

    public List<StudentListBean> getStudent_list() {
        return student_list;
    }

    public void setClass_list(List<StudentListBean> class_list) {
        this.class_list = class_list;
    }

    public void setStudent_list(List<StudentListBean> student_list) {
        this.student_list = student_list;
    }


    /**
     * It implements MultiItemEntity so an adapter from the com.chad library can choose a layout
     * per bean through getItemType. It implements Parcelable, through CREATOR, so beans can go
     * into an Intent or Bundle.
     */
    public static class StudentListBean implements Parcelable,MultiItemEntity {

        public String accid;
        public String acc_token;
        public String alias;
        public String mobile;
        public int member_type;
        public String nick_name;
        public int create_time;
        public int left_num;
        public int is_yyjs_user;
        public String icon;
        public int vip_status;
        public long vip_time_long;
        /**
         * isSelected is parceled as a single byte written last (1 for true, 0 for false), so a
         * selection survives when a bean is passed between components.
         */
        public boolean isSelected;


        /**
         * Fills only the three display fields, and mobile also fixes the row type: new
         * StudentListBean(n, i, "2") gives getItemType 2, while a null or empty mobile gives 3.
         * Every other field keeps its default of null, 0 or false.
         */
        public StudentListBean(String nick_name, String icon, String mobile) {
            this.nick_name = nick_name;
            this.icon = icon;
            this.mobile = mobile;
        }



        public String getAcc_token() {
            return acc_token;
        }

        public String getAccid() {
            return accid;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * angel_info and box_info are not written to the parcel, so on a bean rebuilt through
         * CREATOR these two getters return null.
         */
        public AngelInfo getAngel_info() {
            return angel_info;
        }

        public BoxInfo getBox_info() {
            return box_info;
        }

        public int getClass_id() {
            return class_id;
        }

        public int getCreate_time() {
            return create_time;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return Id;
        }

        public int getIs_yyjs_user() {
            return is_yyjs_user;
        }

        public int getLeft_num() {
            return left_num;
        }

        public int getMember_type() {
            return member_type;
        }


        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getNick_name() {
            return nick_name;
        }


        public int getStudent_num() {
            return student_num;
        }

        public String getTeacher_mobile() {
            return teacher_mobile;
        }

        public int getVip_status() {
            return vip_status;
        }

        public long getVip_time_long() {
            return vip_time_long;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setAcc_token(String acc_token) {
            this.acc_token = acc_token;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setAngel_info(AngelInfo angel_info) {
            this.angel_info = angel_info;
        }

        public void setBox_info(BoxInfo box_info) {
            this.box_info = box_info;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setIs_yyjs_user(int is_yyjs_user) {
            this.is_yyjs_user = is_yyjs_user;
        }

        public void setLeft_num(int left_num) {
            this.left_num = left_num;
        }

        public void setMember_type(int member_type) {
            this.member_type = member_type;
        }


        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setStudent_num(int student_num) {
            this.student_num = student_num;
        }

        public void setTeacher_mobile(String teacher_mobile) {
            this.teacher_mobile = teacher_mobile;
        }

        public void setVip_status(int vip_status) {
            this.vip_status = vip_status;
        }

        public void setVip_time_long(long vip_time_long) {
            this.vip_time_long = vip_time_long;
        }

        // The mobile field doubles as a list row marker: empty, "1", "2" or a real number
        @Override
        public int getItemType() {
            // TextUtils.isEmpty is true for both null and "", so a bean with no mobile returns 3
            // before equals is reached and cannot throw there.
            if (TextUtils.isEmpty(mobile)) {
                return 3;
            }
            // The match is exact: "1" gives 0 and "2" gives 2. Any other non-empty text, including
            // a full phone number or " 1" with a leading space, falls through to 1.
            if (mobile.equals("1")) {
                return 0;
            } else if (mobile.equals("2")) {
                return 2;
            } else {
                return 1;
            }
        }

        public List<StudentListBean> getStudent_listX() {
            return student_listX;
        }

        public void setStudent_listX(List<StudentListBean> student_listX) {
            this.student_listX = student_listX;
        }

        /**
         * name, student_num, teacher_mobile and Id, like class_id and student_listX, are not part
         * of writeToParcel. They read back as null or 0 on a bean recreated from a Parcel.
         */
        public String name;
        public int student_num;
        public String teacher_mobile;
        public int Id;

        @Override
        public int describeContents() {
            return 0;
        }
        /**
         * The annotation maps the JSON key student_list onto student_listX, so a bean can carry
         * its own nested list of beans. This nested list is separate from the outer entity's
         * student_list field.
         */
        @SerializedName("student_list")
        public List<StudentListBean> student_listX;

        /**
         * Its only constructor takes a Parcel, so code that builds one outside CREATOR must first
         * have a Parcel holding two ints.
         */
        public static class AngelInfo implements Parcelable {

            public int angel_status;
            public int angel_type;

            public int getAngel_status() {
                return angel_status;
            }

            public int getAngel_type() {
                return angel_type;
            }

            public void setAngel_status(int angel_status) {
                this.angel_status = angel_status;
            }

            public void setAngel_type(int angel_type) {
                this.angel_type = angel_type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order here (status first, then type) must match the reads in the Parcel
                // constructor, or the two values swap on the way back.
                dest.writeInt(this.angel_status);
                dest.writeInt(this.angel_type);
            }

            public AngelInfo(Parcel in) {
                this.angel_status = in.readInt();
                this.angel_type = in.readInt();
            }

            public static final Creator<AngelInfo> CREATOR = new Creator<AngelInfo>() {
                @Override
                public AngelInfo createFromParcel(Parcel source) {
                    return new AngelInfo(source);
                }

                @Override
                public AngelInfo[] newArray(int size) {
                    return new AngelInfo[size];
                }
            };
        }


        public AngelInfo angel_info;

        public BoxInfo box_info;
        public int class_id;



        /**
         * Reads in exactly the order writeToParcel writes: strings and ints interleaved, then the
         * long, then one byte. A field added to one method must be added at the same position in
         * the other, or every later read picks up the wrong bytes.
         */
        public StudentListBean(Parcel in) {
            accid = in.readString();
            acc_token = in.readString();
            alias = in.readString();
            mobile = in.readString();
            member_type = in.readInt();
            nick_name = in.readString();
            create_time = in.readInt();
            left_num = in.readInt();
            is_yyjs_user = in.readInt();
            icon = in.readString();
            vip_status = in.readInt();
            vip_time_long = in.readLong();
            // Any nonzero byte counts as true, and writeToParcel only ever writes 1 or 0.
            isSelected=in.readByte()!=0;

        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {

            // Thirteen values go out in a fixed sequence. vip_time_long uses writeLong, so the
            // matching read must be readLong to keep the 64-bit value and the alignment of the
            // byte that follows.
            parcel.writeString(accid);
            parcel.writeString(acc_token);
            parcel.writeString(alias);
            parcel.writeString(mobile);
            parcel.writeInt(member_type);
            parcel.writeString(nick_name);
            parcel.writeInt(create_time);
            parcel.writeInt(left_num);
            parcel.writeInt(is_yyjs_user);
            parcel.writeString(icon);
            parcel.writeInt(vip_status);
            parcel.writeLong(vip_time_long);
            parcel.writeByte((byte) (isSelected?1:0));
        }

        /**
         * Android looks up this static CREATOR to rebuild beans, and newArray only allocates an
         * array whose slots start as null.
         */
        public static final Creator<StudentListBean> CREATOR = new Creator<StudentListBean>() {
            @Override
            public StudentListBean createFromParcel(Parcel in) {
                return new StudentListBean(in);
            }

            @Override
            public StudentListBean[] newArray(int size) {
                return new StudentListBean[size];
            }
        };
    }

}
