/*
 * Holds a decoded response in three parts: one entry under user_match_info, and two lists,
 * match_category_group and match_region. It is shaped for Gson, with each JSON key equal to its
 * field name unless @SerializedName renames it. It has no logic beyond getters and setters, which
 * hand out the stored objects themselves. The entry links to the two lists only through plain int
 * ids, and nothing here resolves or checks them. Its group_info list reuses ZJXMembersEntity.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZJXSignUpInfo extends NormalResult{

    /**
     * Null when the response has no user_match_info key, so check it before reading its fields.
     */
    public UserMatchInfoBean user_match_info;
    /**
     * Listed in JSON order: null if the key is missing, empty if the array is empty.
     */
    public List<MatchCategoryGroupBean> match_category_group;
    /**
     * Same rules as the list above. No map is built, so a lookup by match_region_id has to scan
     * the list.
     */
    public List<MatchRegionBean> match_region;

    public List<MatchCategoryGroupBean> getMatch_category_group() {
        return match_category_group;
    }

    public List<MatchRegionBean> getMatch_region() {
        return match_region;
    }

    public UserMatchInfoBean getUser_match_info() {
        return user_match_info;
    }

    public void setMatch_category_group(List<MatchCategoryGroupBean> match_category_group) {
        this.match_category_group = match_category_group;
    }

    public void setMatch_region(List<MatchRegionBean> match_region) {
        this.match_region = match_region;
    }

    public void setUser_match_info(UserMatchInfoBean user_match_info) {
        this.user_match_info = user_match_info;
    }

    /**
     * One entry whose fields are all flat except group_info. Any key missing from the JSON leaves
     * its field at 0 or null, so a 0 id cannot be told apart from an absent one.
     */
    public static class UserMatchInfoBean {

        public int Id;
        public String arranger;
        /**
         * An int here, while ZJXMembersEntity holds birthday as a String. Gson therefore expects a
         * number for this key, and a non-numeric string makes parsing fail.
         */
        public int birthday;
        public String card_name;
        public String card_path;
        public String city_name;
        public String composer;
        /**
         * Also an int, unlike the long create_time in ZJXMembersEntity. A JSON number above
         * 2147483647 does not fit here and makes parsing fail.
         */
        public int create_time;
        public String email;
        public int gender;
        public String group_name;
        public int group_num;
        public int group_type;
        public int hold_no;
        public String institution_name;
        /**
         * This id and the two after it refer by value to entries in match_category_group and
         * match_region. Nothing in this class looks them up or validates them.
         */
        public int match_category_group_id;
        public int match_category_id;
        public int match_region_id;
        public String mobile;
        public String name;
        public int need_pedal;
        public String pay_name;
        public String pay_path;
        public String pic_name;
        public String pic_path;
        public String reason;
        public int record_id;
        public String score_name;
        public String score_time;
        /**
         * Filled from the JSON key "status"; statusX is only the Java-side name.
         */
        @SerializedName("status")
        public int statusX;
        public String teacher_name;
        public String tic_tok_name;
        public String video_name;
        public String video_path;
        /**
         * Kept as a String, so the size arrives as text and must be parsed by whatever needs a
         * number.
         */
        public String video_size;
        /**
         * Each array element becomes one ZJXMembersEntity built through its no-argument
         * constructor. Null when the key is absent, and the getter returns this same list.
         */
        public List<ZJXMembersEntity> group_info;

        public int getId() {
            return Id;
        }

        public String getArranger() {
            return arranger;
        }

        public int getBirthday() {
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

        public String getComposer() {
            return composer;
        }

        public int getCreate_time() {
            return create_time;
        }

        public String getEmail() {
            return email;
        }

        public int getGender() {
            return gender;
        }

        public String getGroup_name() {
            return group_name;
        }

        public int getGroup_num() {
            return group_num;
        }

        public int getGroup_type() {
            return group_type;
        }

        public int getHold_no() {
            return hold_no;
        }

        public String getInstitution_name() {
            return institution_name;
        }

        public int getMatch_category_group_id() {
            return match_category_group_id;
        }

        public int getMatch_category_id() {
            return match_category_id;
        }

        public int getMatch_region_id() {
            return match_region_id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public int getNeed_pedal() {
            return need_pedal;
        }

        public String getPay_name() {
            return pay_name;
        }

        public String getPay_path() {
            return pay_path;
        }

        public String getPic_name() {
            return pic_name;
        }

        public String getPic_path() {
            return pic_path;
        }

        public String getReason() {
            return reason;
        }

        public int getRecord_id() {
            return record_id;
        }

        public String getScore_name() {
            return score_name;
        }

        public String getScore_time() {
            return score_time;
        }

        public int getStatusX() {
            return statusX;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getTic_tok_name() {
            return tic_tok_name;
        }

        public String getVideo_name() {
            return video_name;
        }

        public String getVideo_path() {
            return video_path;
        }

        public String getVideo_size() {
            return video_size;
        }

        public List<ZJXMembersEntity> getGroup_info() {
            return group_info;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setArranger(String arranger) {
            this.arranger = arranger;
        }

        public void setBirthday(int birthday) {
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

        public void setComposer(String composer) {
            this.composer = composer;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public void setGroup_num(int group_num) {
            this.group_num = group_num;
        }

        public void setGroup_type(int group_type) {
            this.group_type = group_type;
        }

        public void setHold_no(int hold_no) {
            this.hold_no = hold_no;
        }

        public void setInstitution_name(String institution_name) {
            this.institution_name = institution_name;
        }

        public void setMatch_category_group_id(int match_category_group_id) {
            this.match_category_group_id = match_category_group_id;
        }

        public void setMatch_category_id(int match_category_id) {
            this.match_category_id = match_category_id;
        }

        public void setMatch_region_id(int match_region_id) {
            this.match_region_id = match_region_id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNeed_pedal(int need_pedal) {
            this.need_pedal = need_pedal;
        }

        public void setPay_name(String pay_name) {
            this.pay_name = pay_name;
        }

        public void setPay_path(String pay_path) {
            this.pay_path = pay_path;
        }

        public void setPic_name(String pic_name) {
            this.pic_name = pic_name;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRecord_id(int record_id) {
            this.record_id = record_id;
        }

        public void setScore_name(String score_name) {
            this.score_name = score_name;
        }

        public void setScore_time(String score_time) {
            this.score_time = score_time;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public void setTic_tok_name(String tic_tok_name) {
            this.tic_tok_name = tic_tok_name;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public void setVideo_path(String video_path) {
            this.video_path = video_path;
        }

        public void setVideo_size(String video_size) {
            this.video_size = video_size;
        }

        public void setGroup_info(List<ZJXMembersEntity> group_info) {
            this.group_info = group_info;
        }
    }

    /**
     * One category group choice. min_age and max_age are stored as given, with no check here that
     * min_age is at most max_age, and both read 0 when absent.
     */
    public static class MatchCategoryGroupBean {

        /**
         * Filled from its own JSON key "Id", independently of match_category_group_id, so the two
         * can hold different values.
         */
        public int Id;
        public int match_category_group_id;
        public int match_category_id;
        public int max_age;
        public int min_age;
        public String name;

        public int getId() {
            return Id;
        }

        public int getMatch_category_group_id() {
            return match_category_group_id;
        }

        public int getMatch_category_id() {
            return match_category_id;
        }

        public int getMax_age() {
            return max_age;
        }

        public int getMin_age() {
            return min_age;
        }

        public String getName() {
            return name;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setMatch_category_group_id(int match_category_group_id) {
            this.match_category_group_id = match_category_group_id;
        }

        public void setMatch_category_id(int match_category_id) {
            this.match_category_id = match_category_id;
        }

        public void setMax_age(int max_age) {
            this.max_age = max_age;
        }

        public void setMin_age(int min_age) {
            this.min_age = min_age;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One region choice. Its match_region_id is the value UserMatchInfoBean stores in its own
     * match_region_id.
     */
    public static class MatchRegionBean {

        public String city_name;
        public String contact_mobile;
        /**
         * A double, so the JSON may give a fractional amount such as 120.5. Binary floating point
         * holds some decimals only approximately; 0.1, for example, is not stored exactly.
         */
        public double fee;
        public String match_place;
        public String match_protocal_path;
        public int match_region_id;
        /**
         * Kept as raw text; no date parsing happens here.
         */
        public String match_time;
        public String region_name;
        public String wx_path;
        public String zfb_path;

        public String getCity_name() {
            return city_name;
        }

        public String getContact_mobile() {
            return contact_mobile;
        }

        public double getFee() {
            return fee;
        }

        public String getMatch_place() {
            return match_place;
        }

        public String getMatch_protocal_path() {
            return match_protocal_path;
        }

        public int getMatch_region_id() {
            return match_region_id;
        }

        public String getMatch_time() {
            return match_time;
        }

        public String getRegion_name() {
            return region_name;
        }

        public String getWx_path() {
            return wx_path;
        }

        public String getZfb_path() {
            return zfb_path;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setContact_mobile(String contact_mobile) {
            this.contact_mobile = contact_mobile;
        }

        /**
         * Stores the value unchanged, with no rounding or range check, so a negative amount is
         * kept as it is.
         */
        public void setFee(double fee) {
            this.fee = fee;
        }

        public void setMatch_place(String match_place) {
            this.match_place = match_place;
        }

        public void setMatch_protocal_path(String match_protocal_path) {
            this.match_protocal_path = match_protocal_path;
        }

        public void setMatch_region_id(int match_region_id) {
            this.match_region_id = match_region_id;
        }

        public void setMatch_time(String match_time) {
            this.match_time = match_time;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public void setWx_path(String wx_path) {
            this.wx_path = wx_path;
        }

        public void setZfb_path(String zfb_path) {
            this.zfb_path = zfb_path;
        }
    }
}
