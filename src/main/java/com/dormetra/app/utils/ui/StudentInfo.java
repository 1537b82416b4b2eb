/*
 * Carries a student's account and profile fields and can be sent through a Parcel. writeToParcel
 * and the Parcel constructor handle the same eleven fields in the same order. Because Parcel reads
 * are positional, any change to one must be mirrored in the other. The selection flag is an int
 * rather than a boolean, so it travels as a plain int.
 */
package com.dormetra.app.utils.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentInfo implements Parcelable {

    public String accid;
    public String acc_token;
    public String alias;
    public String mobile;
    public int member_type;
    public String nick_name;
    public int create_time;
    public int left_num;
    public boolean is_yyjs_user;
    public String icon;

    public int isSelected;//0:未选中， 1：选中

    /**
     * Reads in exactly the order writeToParcel writes; reading out of order would shift every
     * later value into the wrong field.
     */
    public StudentInfo(Parcel in) {
        accid = in.readString();
        acc_token = in.readString();
        alias = in.readString();
        mobile = in.readString();
        member_type = in.readInt();
        nick_name = in.readString();
        create_time = in.readInt();
        left_num = in.readInt();
        // The boolean travels as a byte, and any nonzero byte reads back as true.
        is_yyjs_user = in.readByte() != 0;
        icon = in.readString();
        isSelected = in.readInt();
    }

    /**
     * The Parcelable framework uses this creator to rebuild instances and to make typed arrays of
     * them.
     */
    public static final Creator<StudentInfo> CREATOR = new Creator<StudentInfo>() {
        @Override
        public StudentInfo createFromParcel(Parcel in) {
            return new StudentInfo(in);
        }

        @Override
        public StudentInfo[] newArray(int size) {
            return new StudentInfo[size];
        }
    };

    public String getAcc_token() {
        return acc_token;
    }

    public String getAccid() {
        return accid;
    }

    public String getAlias() {
        return alias;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getIcon() {
        return icon;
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

    public String getNick_name() {
        return nick_name;
    }

    public boolean isIs_yyjs_user() {
        return is_yyjs_user;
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

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIs_yyjs_user(boolean is_yyjs_user) {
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

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    /**
     * Despite its name this returns the raw int flag, not a boolean.
     */
    public int isSelected() {
        return isSelected;
    }

    public void setSelected(int selected) {
        isSelected = selected;
    }

    /**
     * Only three fields are set here. The other strings stay null, the ints stay 0 (so the entry
     * starts unselected) and the boolean stays false.
     */
    public StudentInfo(String name, String mIcon, String mMobile) {
        this.mobile = mMobile;
        this.nick_name = name;
        this.icon = mIcon;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accid);
        dest.writeString(acc_token);
        dest.writeString(alias);
        dest.writeString(mobile);
        dest.writeInt(member_type);
        dest.writeString(nick_name);
        dest.writeInt(create_time);
        dest.writeInt(left_num);
        // Written as 1 or 0 to match the nonzero check in the Parcel constructor.
        dest.writeByte((byte) (is_yyjs_user ? 1 : 0));
        dest.writeString(icon);
        dest.writeInt(isSelected);
    }
}
