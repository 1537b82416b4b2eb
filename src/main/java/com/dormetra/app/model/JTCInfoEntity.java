/*
 * Holds a parsed response that adds one jtc_info object to whatever NormalResult carries. Under
 * Gson's default field naming, each field is filled from the JSON key of the same name, and the
 * annotation maps both statusX fields to "status". Data goes from the outer object to JtcInfoBean,
 * a flat set of text and whole-number values, and then to its nested goods_info object of type
 * GoodsInfoBean, with no logic along the way. The fields are public and also reachable through
 * plain getters and setters, so both routes see the same value. Nothing validates, copies or
 * synchronizes, so an instance shared across threads needs outside coordination.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

public class JTCInfoEntity extends NormalResult {

    /**
     * jtc_info stays null when the response has no such key or carries an explicit null, so check
     * it before reaching into the bean.
     */
    public JtcInfoBean jtc_info;

    public JtcInfoBean getJtc_info() {
        return jtc_info;
    }

    public void setJtc_info(JtcInfoBean jtc_info) {
        this.jtc_info = jtc_info;
    }

    /**
     * Declared static so a JSON parser such as Gson can build it with no enclosing JTCInfoEntity;
     * Gson cannot supply the outer instance that a non-static inner class would need.
     */
    public static class JtcInfoBean {

        /**
         * Capitalised name: under default naming Gson matches the key "Id" exactly, and this is a
         * different value from user_id below. getId and setId are the only bridge between this
         * field and lowercase method names.
         */
        public int Id;
        /**
         * The int fields fall back to 0 when their key is absent, so a 0 cannot be told apart from
         * a missing value. A JSON number with a fraction, or one beyond the int range, makes Gson
         * fail the whole parse rather than round.
         */
        public int user_id;
        public int cur_user_type;
        public int age;
        /**
         * String fields such as this one stay null when the key is missing or null, unlike the int
         * fields beside them, which read 0.
         */
        public String area;
        public int auth_status;
        public String city;
        /**
         * This and the other *_time fields are plain ints whose unit this class does not fix.
         * Arithmetic on them must stay within int range, because adding 1 to Integer.MAX_VALUE
         * wraps silently to Integer.MIN_VALUE.
         */
        public int create_time;
        public String desc;
        public int download_num;
        public int gender;
        public String good_at;
        public String icon;
        public String id_card_name;
        public String join_name;
        public int level;
        public int login_time;
        public int member_type;
        public String mobile;
        public String name;
        public String nick_name;
        public String password;
        public String province;
        public int regist_type;
        public String school;
        public int set_create_time;
        public int set_end_time;
        public int set_id;
        public int star_num;
        public int user_type;
        public int verify_status;
        public int verify_time;
        public int vip_end_time;
        /**
         * wallet is the only floating-point field. Gson accepts both whole and fractional JSON
         * numbers here, and the value is held as a binary double, so a decimal such as 0.1 is
         * stored as its nearest double.
         */
        public double wallet;
        public int point;
        public String uuid;
        public String acc_token;
        public String accid;
        public String verify_result;
        /**
         * Gson reads and writes this field under the key "status". Renaming the Java field is
         * harmless, but removing the annotation would switch the key to "statusX" and leave this
         * at 0.
         */
        @SerializedName("status")
        public int statusX;
        public int is_join;
        public String identity;
        public int experience;
        public int teach_year;
        public String major;
        public String id_card;
        public String id_card_path;
        public String other_card;
        public String other_card_path;
        public String jtc_code;
        public int jtc_end_time;
        public int jtc_start_time;
        public String jtc_more_url;
        public int jtc_status;
        /**
         * goods_info is parsed into the nested GoodsInfoBean and is null when the response lacks
         * it, so callers of getGoods_info must check before reading its fields.
         */
        public GoodsInfoBean goods_info;
        /**
         * vip_expire_time is read from its own key, separately from vip_end_time above; nothing in
         * this class relates or compares the two.
         */
        public int vip_expire_time;

        public String getAcc_token() {
            return acc_token;
        }

        public String getAccid() {
            return accid;
        }

        public int getAge() {
            return age;
        }

        public String getArea() {
            return area;
        }

        public int getAuth_status() {
            return auth_status;
        }

        public String getCity() {
            return city;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getCur_user_type() {
            return cur_user_type;
        }

        public String getDesc() {
            return desc;
        }

        public int getDownload_num() {
            return download_num;
        }

        public int getExperience() {
            return experience;
        }

        public int getGender() {
            return gender;
        }

        public String getGood_at() {
            return good_at;
        }

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * Returns the capitalised Id field; this is the lowercase-named route to the value that
         * JSON key "Id" fills.
         */
        public int getId() {
            return Id;
        }

        public String getId_card() {
            return id_card;
        }

        public String getId_card_name() {
            return id_card_name;
        }

        public String getId_card_path() {
            return id_card_path;
        }

        public String getIdentity() {
            return identity;
        }

        public int getIs_join() {
            return is_join;
        }

        public String getJoin_name() {
            return join_name;
        }

        public String getJtc_code() {
            return jtc_code;
        }

        public int getJtc_end_time() {
            return jtc_end_time;
        }

        public String getJtc_more_url() {
            return jtc_more_url;
        }

        public int getJtc_start_time() {
            return jtc_start_time;
        }

        public int getJtc_status() {
            return jtc_status;
        }

        public int getLevel() {
            return level;
        }

        public int getLogin_time() {
            return login_time;
        }

        public String getMajor() {
            return major;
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

        public String getOther_card() {
            return other_card;
        }

        public String getOther_card_path() {
            return other_card_path;
        }

        public String getPassword() {
            return password;
        }

        public int getPoint() {
            return point;
        }

        public String getProvince() {
            return province;
        }

        public int getRegist_type() {
            return regist_type;
        }

        public String getSchool() {
            return school;
        }

        public int getSet_create_time() {
            return set_create_time;
        }

        public int getSet_end_time() {
            return set_end_time;
        }

        public int getSet_id() {
            return set_id;
        }

        public int getStar_num() {
            return star_num;
        }

        /**
         * The accessor keeps the Java name statusX even though the value travels under the JSON
         * key "status".
         */
        public int getStatusX() {
            return statusX;
        }

        public int getTeach_year() {
            return teach_year;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getUuid() {
            return uuid;
        }

        public String getVerify_result() {
            return verify_result;
        }

        public int getVerify_status() {
            return verify_status;
        }

        public int getVerify_time() {
            return verify_time;
        }

        public int getVip_end_time() {
            return vip_end_time;
        }

        public int getVip_expire_time() {
            return vip_expire_time;
        }

        public double getWallet() {
            return wallet;
        }

        /**
         * Each setter stores its argument as given, with no range or null check, so a negative int
         * or a null String is kept unchanged.
         */
        public void setAcc_token(String acc_token) {
            this.acc_token = acc_token;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setAuth_status(int auth_status) {
            this.auth_status = auth_status;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setCur_user_type(int cur_user_type) {
            this.cur_user_type = cur_user_type;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDownload_num(int download_num) {
            this.download_num = download_num;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setGood_at(String good_at) {
            this.good_at = good_at;
        }

        public void setGoods_info(GoodsInfoBean goods_info) {
            this.goods_info = goods_info;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * The parameter is the lowercase id, so the bare Id on the left can only be the field, and
         * no this qualifier is needed.
         */
        public void setId(int id) {
            Id = id;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public void setId_card_name(String id_card_name) {
            this.id_card_name = id_card_name;
        }

        public void setId_card_path(String id_card_path) {
            this.id_card_path = id_card_path;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setIs_join(int is_join) {
            this.is_join = is_join;
        }

        public void setJoin_name(String join_name) {
            this.join_name = join_name;
        }

        public void setJtc_code(String jtc_code) {
            this.jtc_code = jtc_code;
        }

        public void setJtc_end_time(int jtc_end_time) {
            this.jtc_end_time = jtc_end_time;
        }

        public void setJtc_more_url(String jtc_more_url) {
            this.jtc_more_url = jtc_more_url;
        }

        public void setJtc_start_time(int jtc_start_time) {
            this.jtc_start_time = jtc_start_time;
        }

        public void setJtc_status(int jtc_status) {
            this.jtc_status = jtc_status;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLogin_time(int login_time) {
            this.login_time = login_time;
        }

        public void setMajor(String major) {
            this.major = major;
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

        public void setOther_card(String other_card) {
            this.other_card = other_card;
        }

        public void setOther_card_path(String other_card_path) {
            this.other_card_path = other_card_path;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setRegist_type(int regist_type) {
            this.regist_type = regist_type;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public void setSet_create_time(int set_create_time) {
            this.set_create_time = set_create_time;
        }

        public void setSet_end_time(int set_end_time) {
            this.set_end_time = set_end_time;
        }

        public void setSet_id(int set_id) {
            this.set_id = set_id;
        }

        public void setStar_num(int star_num) {
            this.star_num = star_num;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setTeach_year(int teach_year) {
            this.teach_year = teach_year;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setVerify_result(String verify_result) {
            this.verify_result = verify_result;
        }

        public void setVerify_status(int verify_status) {
            this.verify_status = verify_status;
        }

        public void setVerify_time(int verify_time) {
            this.verify_time = verify_time;
        }

        public void setVip_end_time(int vip_end_time) {
            this.vip_end_time = vip_end_time;
        }

        public void setVip_expire_time(int vip_expire_time) {
            this.vip_expire_time = vip_expire_time;
        }

        public void setWallet(double wallet) {
            this.wallet = wallet;
        }

        /**
         * Static for the same reason as JtcInfoBean. Its create_time and statusX are separate
         * fields from the outer bean's fields of the same names and are filled from keys inside
         * the goods_info object.
         */
        public static class GoodsInfoBean {
            public int create_time;
            public String goods_desc;
            public int goods_id;
            public String goods_name;
            public int goods_type;
            /**
             * price is held as text, so any code that computes with it must parse it itself and
             * handle a null or non-numeric value.
             */
            public String price;
            public int seq;
            /**
             * This field is also mapped to the key "status", but only within the goods_info
             * object, so it never collides with the outer bean's statusX.
             */
            @SerializedName("status")
            public int statusX;
            public int valid_date;

            public int getCreate_time() {
                return create_time;
            }

            public String getGoods_desc() {
                return goods_desc;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getGoods_type() {
                return goods_type;
            }

            public String getPrice() {
                return price;
            }

            public int getSeq() {
                return seq;
            }

            public int getStatusX() {
                return statusX;
            }

            public int getValid_date() {
                return valid_date;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public void setGoods_desc(String goods_desc) {
                this.goods_desc = goods_desc;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGoods_type(int goods_type) {
                this.goods_type = goods_type;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public void setStatusX(int statusX) {
                this.statusX = statusX;
            }

            public void setValid_date(int valid_date) {
                this.valid_date = valid_date;
            }
        }
    }
}
