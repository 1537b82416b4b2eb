/*
 * Holds a user profile result as public fields, each with a getter and setter that add no checks,
 * on top of what NormalResult carries. Only the nested UserInfoBean can be flattened into an
 * Android Parcel. Its Parcel constructor and writeToParcel move all 42 of its fields in one fixed
 * order. The angel_info and box_info objects are passed on to their own Parcelable code. AngelInfo
 * follows the same pattern for two ints. UserJtcInfoBean and the outer class are not Parcelable,
 * so they exist only as in-memory data, such as the result of Gson mapping.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description: 用户个人资料信息实体类
 */
public class UserProfileEntity extends NormalResult{

    /**
     * The element type is a wildcard, so nothing here fixes what the list holds. A JSON mapper
     * fills it with whatever element objects it chooses, so callers must check each element's
     * runtime type before casting. The field stays null when never set.
     */
    public List<?> hidden_list;
    /**
     * A plain int with no range checks; it stays 0 when never set or mapped.
     */
    public int task_daily_have_mark;
    /**
     * The only member of the outer class that can travel through a Parcel, because UserInfoBean
     * implements Parcelable. It is null until set or mapped.
     */
    public UserInfoBean user_info;
    /**
     * UserJtcInfoBean does not implement Parcelable, so this part of the profile cannot be written
     * into a Parcel alongside user_info.
     */
    public UserJtcInfoBean user_jtc_info;

    public List<?> getHidden_list() {
        return hidden_list;
    }

    public void setHidden_list(List<?> hidden_list) {
        this.hidden_list = hidden_list;
    }

    public int getTask_daily_have_mark() {
        return task_daily_have_mark;
    }

    public void setTask_daily_have_mark(int task_daily_have_mark) {
        this.task_daily_have_mark = task_daily_have_mark;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public UserJtcInfoBean getUser_jtc_info() {
        return user_jtc_info;
    }

    public void setUser_jtc_info(UserJtcInfoBean user_jtc_info) {
        this.user_jtc_info = user_jtc_info;
    }

    /**
     * Carries the user's account fields and implements Parcelable so the whole bean can be
     * flattened into a Parcel and rebuilt. Its only constructor takes a Parcel, so code that
     * builds one directly must supply a Parcel.
     */
    public static class UserInfoBean implements Parcelable {

        public int user_id;
        public String mobile;
        public String uuid;
        public String icon;
        public String acc_token;
        public String name;
        public String nick_name;
        public int gender;
        public String password;
        public int create_time;
        /**
         * Gson reads and writes this field under the JSON key status rather than its own name
         * statusX.
         */
        @SerializedName("status")
        public int statusX;
        public int login_time;
        public int level; //用户等级
        public int experience;//用户经验
        public int next_level_experience; //用户下一等级经验
        public int auth_status;
        public int is_general_white_user;

        public int is_qfzs_agent;
        public int download_num;
        public int regist_type;
        public int star_num;
        public String accid;
        public String level_icon; //用户等级icon
        public String alias;
        /**
         * The only long among the parcelled fields. The Parcel code uses writeLong and readLong
         * for it. Using the int calls on either side would misalign every value after it.
         */
        public long vip_expire_time;

        public int is_yyjs_user;

        /**
         * AngelInfo and BoxInfo are written as nested Parcelables. writeParcelable stores the
         * class name before the object's data, and a null field round-trips as null.
         */
        public AngelInfo angel_info;
        public BoxInfo box_info;

        public int set_id;
        public String teacher_nick_name;
        public String teacher_mobile ;
        public int  teacher_verify_id ;

        public int point;
        public int verify_vip_days;
        public int user_type;
        public int member_type; //用户会员类型
        public int cur_user_type;

        /**
         * A separate field from user_id, with a capitalised name. Both are parcelled, at different
         * positions in the fixed order.
         */
        public int Id;

        public int active_code_num ;
        //剩余下载数量
        public  int left_download_num;
        public  int left_num;

        /**
         * Parcelled with writeDouble and readDouble, so its bit pattern, and thus its exact value,
         * survives a round trip.
         */
        public double wallet;

        /**
         * Rebuilds the bean by reading values back in exactly the order writeToParcel wrote them,
         * because a Parcel stores no field names. Each read must match its write in both position
         * and type. For example, the first value is the int statusX and the second is the string
         * nick_name, so swapping those two reads would misinterpret the data. Adding a field means
         * adding a read here and a write in writeToParcel at the same position.
         */
        public UserInfoBean(Parcel in) {
            statusX = in.readInt();
            nick_name = in.readString();
            acc_token = in.readString();
            next_level_experience = in.readInt();
            name = in.readString();
            point = in.readInt();
            is_general_white_user = in.readInt();
            user_type = in.readInt();
            member_type = in.readInt();
            create_time = in.readInt();
            mobile = in.readString();
            cur_user_type = in.readInt();
            verify_vip_days = in.readInt();
            password = in.readString();
            auth_status = in.readInt();
            icon = in.readString();
            star_num = in.readInt();
            regist_type = in.readInt();
            left_download_num = in.readInt();
            user_id = in.readInt();
            uuid = in.readString();
            alias = in.readString();
            // Must stay a long read to pair with writeLong for vip_expire_time. A long takes more
            // room than an int, so an int read here would shift every later read.
            vip_expire_time = in.readLong();
            gender = in.readInt();
            level = in.readInt();
            is_yyjs_user = in.readInt();
            experience = in.readInt();
            accid = in.readString();
            level_icon = in.readString();
            wallet = in.readDouble();
            active_code_num = in.readInt();
            download_num = in.readInt();
            teacher_mobile = in.readString();
            teacher_nick_name = in.readString();
            left_num = in.readInt();
            Id = in.readInt();
            set_id = in.readInt();
            login_time = in.readInt();
            // The class loader lets the Parcel resolve the class name that writeParcelable stored.
            // When null was written, readParcelable returns null and no cast problem arises.
            angel_info = (AngelInfo) in.readParcelable(AngelInfo.class.getClassLoader());
            // Read the same way as angel_info. The type is inferred from the field, and BoxInfo
            // must be Parcelable and supply its own CREATOR for this read to succeed.
            box_info = in.readParcelable(BoxInfo.class.getClassLoader());
            // These two reads come after the nested objects, so if AngelInfo or BoxInfo read a
            // different number of values than they wrote, these two would pick up the wrong data.
            teacher_verify_id = in.readInt();
            is_qfzs_agent = in.readInt();
        }

        /**
         * Android rebuilds instances through this public static field named CREATOR.
         * createFromParcel hands the Parcel to the constructor above, and newArray supplies typed
         * arrays when arrays of the bean are unparcelled.
         */
        public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
            @Override
            public UserInfoBean createFromParcel(Parcel in) {
                return new UserInfoBean(in);
            }

            @Override
            public UserInfoBean[] newArray(int size) {
                return new UserInfoBean[size];
            }
        };

        public int getExperience() {
            return experience;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }


        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getAcc_token() {
            return acc_token;
        }

        public void setAcc_token(String acc_token) {
            this.acc_token = acc_token;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        /**
         * Returns the value Gson maps from the JSON key status.
         */
        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public int getLogin_time() {
            return login_time;
        }

        public void setLogin_time(int login_time) {
            this.login_time = login_time;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getNext_level_experience() {
            return next_level_experience;
        }

        public void setNext_level_experience(int next_level_experience) {
            this.next_level_experience = next_level_experience;
        }

        public int getAuth_status() {
            return auth_status;
        }

        public void setAuth_status(int auth_status) {
            this.auth_status = auth_status;
        }

        public int getIs_general_white_user() {
            return is_general_white_user;
        }

        public void setIs_general_white_user(int is_general_white_user) {
            this.is_general_white_user = is_general_white_user;
        }

        public int getDownload_num() {
            return download_num;
        }

        public void setDownload_num(int download_num) {
            this.download_num = download_num;
        }

        public int getRegist_type() {
            return regist_type;
        }

        public void setRegist_type(int regist_type) {
            this.regist_type = regist_type;
        }

        public int getStar_num() {
            return star_num;
        }

        public void setStar_num(int star_num) {
            this.star_num = star_num;
        }

        public String getLevel_icon() {
            return level_icon;
        }

        public void setLevel_icon(String level_icon) {
            this.level_icon = level_icon;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public long getVip_expire_time() {
            return vip_expire_time;
        }

        public void setVip_expire_time(long vip_expire_time) {
            this.vip_expire_time = vip_expire_time;
        }


        public int getIs_yyjs_user() {
            return is_yyjs_user;
        }

        public void setIs_yyjs_user(int is_yyjs_user) {
            this.is_yyjs_user = is_yyjs_user;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public int getVerify_vip_days() {
            return verify_vip_days;
        }

        public void setVerify_vip_days(int verify_vip_days) {
            this.verify_vip_days = verify_vip_days;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public double getWallet() {
            return wallet;
        }

        public void setWallet(double wallet) {
            this.wallet = wallet;
        }

        public int getId() {
            return Id;
        }

        /**
         * Assigns the capitalised field Id. The parameter id differs only in case, so no this
         * qualifier is needed.
         */
        public void setId(int id) {
            Id = id;
        }

        public int getActive_code_num() {
            return active_code_num;
        }

        public void setActive_code_num(int active_code_num) {
            this.active_code_num = active_code_num;
        }

        public int getLeft_download_num() {
            return left_download_num;
        }

        public void setLeft_download_num(int left_download_num) {
            this.left_download_num = left_download_num;
        }

        public int getSet_id() {
            return set_id;
        }

        public void setSet_id(int set_id) {
            this.set_id = set_id;
        }

        public String getTeacher_nick_name() {
            return teacher_nick_name;
        }

        public void setTeacher_nick_name(String teacher_nick_name) {
            this.teacher_nick_name = teacher_nick_name;
        }

        public String getTeacher_mobile() {
            return teacher_mobile;
        }

        public void setTeacher_mobile(String teacher_mobile) {
            this.teacher_mobile = teacher_mobile;
        }

        public AngelInfo getAngel_info() {
            return angel_info;
        }

        public void setAngel_info(AngelInfo angel_info) {
            this.angel_info = angel_info;
        }

        public int getTeacher_verify_id() {
            return teacher_verify_id;
        }

        public void setTeacher_verify_id(int teacher_verify_id) {
            this.teacher_verify_id = teacher_verify_id;
        }

        public BoxInfo getBox_info() {
            return box_info;
        }

        public void setBox_info(BoxInfo box_info) {
            this.box_info = box_info;
        }

        public int getCur_user_type() {
            return cur_user_type;
        }

        public void setCur_user_type(int cur_user_type) {
            this.cur_user_type = cur_user_type;
        }

        public int getMember_type() {
            return member_type;
        }

        public void setMember_type(int member_type) {
            this.member_type = member_type;
        }

        public int getIs_qfzs_agent() {
            return is_qfzs_agent;
        }

        public void setIs_qfzs_agent(int is_qfzs_agent) {
            this.is_qfzs_agent = is_qfzs_agent;
        }

        public int getLeft_num() {
            return left_num;
        }

        public void setLeft_num(int left_num) {
            this.left_num = left_num;
        }



        /**
         * 天使信息
         */

        public static class AngelInfo implements Parcelable {

            /**
             * These two ints are written and read in the same order, angel_status first and then
             * angel_type.
             */
            public int angel_status;
            public int angel_type;

            /**
             * Reads the two ints in the order writeToParcel writes them. This object's data sits
             * inside UserInfoBean's Parcel, so reading more or fewer values would shift the
             * box_info, teacher_verify_id and is_qfzs_agent reads that follow.
             */
            public AngelInfo(Parcel in) {
                angel_status = in.readInt();
                angel_type = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(angel_status);
                dest.writeInt(angel_type);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * UserInfoBean's readParcelable call for angel_info uses this creator to rebuild the
             * object.
             */
            public static final Creator<AngelInfo> CREATOR = new Creator<AngelInfo>() {
                @Override
                public AngelInfo createFromParcel(Parcel in) {
                    return new AngelInfo(in);
                }

                @Override
                public AngelInfo[] newArray(int size) {
                    return new AngelInfo[size];
                }
            };

            public int getAngel_status() {
                return angel_status;
            }

            public void setAngel_status(int angel_status) {
                this.angel_status = angel_status;
            }

            public int getAngel_type() {
                return angel_type;
            }

            public void setAngel_type(int angel_type) {
                this.angel_type = angel_type;
            }
        }



        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(statusX);
            dest.writeString(nick_name);
            dest.writeString(acc_token);
            dest.writeInt(next_level_experience);
            dest.writeString(name);
            dest.writeInt(point);
            dest.writeInt(is_general_white_user);
            dest.writeInt(user_type);
            dest.writeInt(member_type);
            dest.writeInt(create_time);
            dest.writeString(mobile);
            dest.writeInt(cur_user_type);
            dest.writeInt(verify_vip_days);
            dest.writeString(password);
            dest.writeInt(auth_status);
            dest.writeString(icon);
            dest.writeInt(star_num);
            dest.writeInt(regist_type);
            dest.writeInt(left_download_num);
            dest.writeInt(user_id);
            dest.writeString(uuid);
            dest.writeString(alias);
            // Must stay writeLong so it matches the readLong for vip_expire_time in the
            // constructor.
            dest.writeLong(vip_expire_time);
            dest.writeInt(gender);
            dest.writeInt(level);
            dest.writeInt(is_yyjs_user);
            dest.writeInt(experience);
            dest.writeString(accid);
            dest.writeString(level_icon);
            dest.writeDouble(wallet);
            dest.writeInt(active_code_num);
            dest.writeInt(download_num);
            dest.writeString(teacher_mobile);
            dest.writeString(teacher_nick_name);
            dest.writeInt(left_num);
            dest.writeInt(Id);
            dest.writeInt(set_id);
            dest.writeInt(login_time);
            // Stores the runtime class name and then calls the object's own writeToParcel, or
            // writes only a null marker when the field is null.
            dest.writeParcelable(angel_info, flags);
            dest.writeParcelable(box_info, flags);
            // Written after the nested objects, matching the constructor, which reads these last
            // two values only after both nested objects have consumed their data.
            dest.writeInt(teacher_verify_id);
            dest.writeInt(is_qfzs_agent);
        }
    }

    /**
     * Not Parcelable and with no custom logic, so it exists only as in-memory data. Its int fields
     * stay 0 and jtc_code stays null when never set or mapped.
     */
    public static class UserJtcInfoBean {

        public int jtc_status;
        /**
         * The only reference-typed field in this bean, so it is the only one that can be null.
         */
        public String jtc_code;
        public int jtc_start_time;
        public int jtc_end_time;
        public int set_create_time;
        public int set_end_time;
        public int verify_status;

        public int getJtc_status() {
            return jtc_status;
        }

        public void setJtc_status(int jtc_status) {
            this.jtc_status = jtc_status;
        }

        public String getJtc_code() {
            return jtc_code;
        }

        public void setJtc_code(String jtc_code) {
            this.jtc_code = jtc_code;
        }

        public int getJtc_start_time() {
            return jtc_start_time;
        }

        public void setJtc_start_time(int jtc_start_time) {
            this.jtc_start_time = jtc_start_time;
        }

        public int getJtc_end_time() {
            return jtc_end_time;
        }

        public void setJtc_end_time(int jtc_end_time) {
            this.jtc_end_time = jtc_end_time;
        }

        public int getSet_create_time() {
            return set_create_time;
        }

        public void setSet_create_time(int set_create_time) {
            this.set_create_time = set_create_time;
        }

        public int getSet_end_time() {
            return set_end_time;
        }

        public void setSet_end_time(int set_end_time) {
            this.set_end_time = set_end_time;
        }

        public int getVerify_status() {
            return verify_status;
        }

        public void setVerify_status(int verify_status) {
            this.verify_status = verify_status;
        }
    }

}
