/*
 * Holds a result object (through NormalResult) that carries one VerifyInfoBean, a flat record of
 * fifty-five public fields with getters and setters. The bean is filled from JSON by name, and the
 * key status is bound to statusX through a Gson annotation. The bean can also be passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor move every field in
 * one fixed sequence, which is neither declaration order nor alphabetical, and the two lists must
 * stay in step. CREATOR is the hook Android uses to rebuild a bean from a parcel through that
 * constructor.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Adds a single payload field to what NormalResult carries; VerifyInfo itself is not Parcelable,
 * only the nested bean is.
 */
public class VerifyInfo extends NormalResult {

    /**
     * Has no initializer, so it is null until a setter or deserializer assigns it, and
     * getVerify_info returns null before that.
     */
    public VerifyInfoBean verify_info;

    public VerifyInfoBean getVerify_info() {
        return verify_info;
    }

    public void setVerify_info(VerifyInfoBean verify_info) {
        this.verify_info = verify_info;
    }

    /**
     * Implements Parcelable by hand, and its only constructor takes a Parcel, so no no-argument
     * constructor exists for other code to call directly.
     */
    public static class VerifyInfoBean implements Parcelable {

        /**
         * String fields travel through writeString and readString, which carry a null value across
         * as null, so an unset string stays null after a round trip.
         */
        public String name;
        public String identity;
        public String province;
        public String city;
        public String school;
        public String major;
        /**
         * Primitive int fields default to 0, so after parcelling an unset value and a real 0
         * cannot be told apart.
         */
        public int age;
        public int teach_year;
        public int level;
        public String id_card;
        public String id_card_path;
        public String good_at;
        public int star_num;
        public String join_name;
        public String jtc_code;

        /**
         * The capital-I Id is distinct from user_id below; each has its own parcel slot, and getId
         * and setId touch only Id.
         */
        public int Id;
        public String nick_name;
        public String mobile;
        public String password;
        /**
         * The JSON key status is bound to statusX by SerializedName, so this Java field can be
         * renamed without changing what it reads; unannotated fields match keys by their own names
         * under Gson's default naming.
         */
        @SerializedName("status")
        public int statusX;
        public int gender;
        public String icon;
        public int cur_user_type;
        public String alias;
        public String accid;
        public String acc_token;
        /**
         * wallet is the bean's only double, so it must stay paired with writeDouble and readDouble
         * at the same slot in both parcel lists.
         */
        public double wallet;
        public int point;
        public int vip_expire_time;
        /**
         * Time-like fields in this bean are int, while Video keeps create_time as long, so
         * assigning Video's value to one of these needs a narrowing cast.
         */
        public int create_time;
        public int login_time;
        public int verify_time;
        public int user_type;
        public int member_type;
        public int jtc_start_time;
        public int jtc_end_time;
        public int set_id;
        public int set_create_time;
        public int set_end_time;
        public int regist_type;
        public int experience;
        public int is_join;
        public int auth_status;
        public int user_id;
        public int vip_end_time;
        public String uuid;
        public int jtc_status;
        public String other_card;
        public String other_card_path;
        public String desc;
        public int verify_status;
        public String id_card_name;
        public String verify_result;
        public int download_num;
        public String area;

        /**
         * Rebuilds the bean by reading values in exactly the order writeToParcel wrote them,
         * because a Parcel stores positions and not field names. For example, the writer emits
         * province, major and join_name as strings and then point as an int, so the reader needs
         * three readString calls before its first readInt. Inserting, removing or reordering a
         * read without the matching write shifts every later field, giving wrong values or a
         * runtime error once the types no longer line up.
         */
        public VerifyInfoBean(Parcel in) {
            province = in.readString();
            major = in.readString();
            join_name = in.readString();
            point = in.readInt();
            user_type = in.readInt();
            member_type = in.readInt();
            verify_time = in.readInt();
            create_time = in.readInt();
            other_card = in.readString();
            good_at = in.readString();
            jtc_status = in.readInt();
            auth_status = in.readInt();
            star_num = in.readInt();
            regist_type = in.readInt();
            user_id = in.readInt();
            uuid = in.readString();
            // This is slot 17 and the only double read; readDouble mirrors writeDouble(wallet) and
            // keeps the int reads after it aligned.
            wallet=in.readDouble();
            vip_expire_time=in.readInt();
            id_card=in.readString();
            download_num=in.readInt();
            jtc_start_time=in.readInt();
            jtc_code=in.readString();
            verify_result=in.readString();
            desc=in.readString();
            other_card_path=in.readString();
            login_time=in.readInt();
            // The parcel ignores the status and statusX naming; only this position, right after
            // login_time, matters here.
            statusX=in.readInt();
            acc_token=in.readString();
            city=in.readString();
            set_end_time=in.readInt();
            vip_end_time=in.readInt();
            set_create_time=in.readInt();
            alias=in.readString();
            verify_status=in.readInt();
            password=in.readString();
            identity=in.readString();

            icon=in.readString();
            accid=in.readString();
            school=in.readString();
            teach_year=in.readInt();
            name=in.readString();
            id_card_name=in.readString();
            level=in.readInt();
            mobile=in.readString();
            gender=in.readInt();
            age=in.readInt();
            area=in.readString();
            experience=in.readInt();
            nick_name=in.readString();
            id_card_path=in.readString();
            is_join=in.readInt();
            set_id=in.readInt();
            jtc_end_time=in.readInt();
            // Id is read second to last and cur_user_type last, matching the final two writes.
            Id=in.readInt();
            cur_user_type=in.readInt();


        }

        /**
         * Android's unparcelling looks up a public static final field named CREATOR, so renaming
         * it or dropping static stops a bean from being read back from an Intent or Bundle.
         */
        public static final Creator<VerifyInfoBean> CREATOR = new Creator<VerifyInfoBean>() {
            @Override
            public VerifyInfoBean createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor, so all slot-order rules live there and in
                // writeToParcel.
                return new VerifyInfoBean(in);
            }

            @Override
            public VerifyInfoBean[] newArray(int size) {
                // Returns an array of nulls of the requested size for the framework to fill.
                return new VerifyInfoBean[size];
            }
        };

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getTeach_year() {
            return teach_year;
        }

        public void setTeach_year(int teach_year) {
            this.teach_year = teach_year;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getId_card_path() {
            return id_card_path;
        }

        public void setId_card_path(String id_card_path) {
            this.id_card_path = id_card_path;
        }

        public String getGood_at() {
            return good_at;
        }

        public void setGood_at(String good_at) {
            this.good_at = good_at;
        }

        public int getStar_num() {
            return star_num;
        }

        public void setStar_num(int star_num) {
            this.star_num = star_num;
        }

        public String getJoin_name() {
            return join_name;
        }

        public void setJoin_name(String join_name) {
            this.join_name = join_name;
        }

        public String getJtc_code() {
            return jtc_code;
        }

        public void setJtc_code(String jtc_code) {
            this.jtc_code = jtc_code;
        }

        /**
         * Returns the capital-I Id field, not user_id.
         */
        public int getId() {
            return Id;
        }

        /**
         * The parameter is lowercase id and the field is capital Id, so the assignment needs no
         * this qualifier.
         */
        public void setId(int id) {
            Id = id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        /**
         * Returns the value bound to the JSON key status.
         */
        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getCur_user_type() {
            return cur_user_type;
        }

        public void setCur_user_type(int cur_user_type) {
            this.cur_user_type = cur_user_type;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public String getAcc_token() {
            return acc_token;
        }

        public void setAcc_token(String acc_token) {
            this.acc_token = acc_token;
        }

        /**
         * Returns the stored double as is, with no rounding applied.
         */
        public double getWallet() {
            return wallet;
        }

        public void setWallet(double wallet) {
            this.wallet = wallet;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public int getVip_expire_time() {
            return vip_expire_time;
        }

        public void setVip_expire_time(int vip_expire_time) {
            this.vip_expire_time = vip_expire_time;
        }

        /**
         * Returns an int, unlike Video.getCreate_time, which returns a long.
         */
        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getLogin_time() {
            return login_time;
        }

        public void setLogin_time(int login_time) {
            this.login_time = login_time;
        }

        public int getVerify_time() {
            return verify_time;
        }

        public void setVerify_time(int verify_time) {
            this.verify_time = verify_time;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public int getMember_type() {
            return member_type;
        }

        public void setMember_type(int member_type) {
            this.member_type = member_type;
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

        public int getSet_id() {
            return set_id;
        }

        public void setSet_id(int set_id) {
            this.set_id = set_id;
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

        public int getRegist_type() {
            return regist_type;
        }

        public void setRegist_type(int regist_type) {
            this.regist_type = regist_type;
        }

        public int getExperience() {
            return experience;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }

        public int getIs_join() {
            return is_join;
        }

        public void setIs_join(int is_join) {
            this.is_join = is_join;
        }

        public int getAuth_status() {
            return auth_status;
        }

        public void setAuth_status(int auth_status) {
            this.auth_status = auth_status;
        }

        /**
         * Returns user_id, which is independent of the value returned by getId.
         */
        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getVip_end_time() {
            return vip_end_time;
        }

        public void setVip_end_time(int vip_end_time) {
            this.vip_end_time = vip_end_time;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public int getJtc_status() {
            return jtc_status;
        }

        public void setJtc_status(int jtc_status) {
            this.jtc_status = jtc_status;
        }

        public String getOther_card() {
            return other_card;
        }

        public void setOther_card(String other_card) {
            this.other_card = other_card;
        }

        public String getOther_card_path() {
            return other_card_path;
        }

        public void setOther_card_path(String other_card_path) {
            this.other_card_path = other_card_path;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getVerify_status() {
            return verify_status;
        }

        public void setVerify_status(int verify_status) {
            this.verify_status = verify_status;
        }

        public String getId_card_name() {
            return id_card_name;
        }

        public void setId_card_name(String id_card_name) {
            this.id_card_name = id_card_name;
        }

        public String getVerify_result() {
            return verify_result;
        }

        public void setVerify_result(String verify_result) {
            this.verify_result = verify_result;
        }

        public int getDownload_num() {
            return download_num;
        }

        public void setDownload_num(int download_num) {
            this.download_num = download_num;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        /**
         * Returns 0 because the bean writes only strings and numbers and no file descriptors,
         * which is what this Parcelable flag reports.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all fifty-five fields in the same fixed sequence the Parcel constructor reads.
         * When adding a field, put its write and its read at matching positions. The flags
         * argument is not consulted, so the output is the same for every flag value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This is the first slot, province, which the constructor also reads first.
            dest.writeString(province);
            dest.writeString(major);
            dest.writeString(join_name);
            dest.writeInt(point);
            dest.writeInt(user_type);
            dest.writeInt(member_type);
            dest.writeInt(verify_time);
            dest.writeInt(create_time);
            dest.writeString(other_card);
            dest.writeString(good_at);
            dest.writeInt(jtc_status);
            dest.writeInt(auth_status);
            dest.writeInt(star_num);
            dest.writeInt(regist_type);
            dest.writeInt(user_id);
            dest.writeString(uuid);
            // This is slot 17, the only double, and it pairs with readDouble for wallet.
            dest.writeDouble(wallet);
            dest.writeInt(vip_expire_time);
            dest.writeString(id_card);
            dest.writeInt(download_num);
            dest.writeInt(jtc_start_time);
            dest.writeString(jtc_code);
            dest.writeString(verify_result);
            dest.writeString(desc);
            dest.writeString(other_card_path);
            dest.writeInt(login_time);
            dest.writeInt(statusX);
            dest.writeString(acc_token);
            dest.writeString(city);
            dest.writeInt(set_end_time);
            dest.writeInt(vip_end_time);
            dest.writeInt(set_create_time);
            dest.writeString(alias);
            dest.writeInt(verify_status);
            dest.writeString(password);
            dest.writeString(identity);
            dest.writeString(icon);
            dest.writeString(accid);
            dest.writeString(school);
            dest.writeInt(teach_year);
            dest.writeString(name);
            dest.writeString(id_card_name);
            dest.writeInt(level);
            dest.writeString(mobile);
            dest.writeInt(gender);
            dest.writeInt(age);
            dest.writeString(area);
            dest.writeInt(experience);
            dest.writeString(nick_name);
            dest.writeString(id_card_path);
            dest.writeInt(is_join);
            dest.writeInt(set_id);
            dest.writeInt(jtc_end_time);
            dest.writeInt(Id);
            // This is the last slot; any field added after it must also be read after
            // cur_user_type.
            dest.writeInt(cur_user_type);
        }
    }
}
