/*
 * Carries two lists from one response: banner rows and popup activity rows. Both row types are
 * static nested holders whose fields Gson fills from JSON. In both, @SerializedName routes the
 * JSON key Id to the field id and status to statusX. Either list is null when its key is missing,
 * independently of the other.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerResult extends NormalResult {

    /**
     * Both lists are public, and the getters hand back these same references, not copies.
     */
    public List<BannerListBean> banner_list;
    public List<PopActivityListDTO> pop_activity_list;

    public List<BannerListBean> getBanner_list() {
        return banner_list;
    }

    public List<PopActivityListDTO> getPop_activity_list() {
        return pop_activity_list;
    }

    public void setBanner_list(List<BannerListBean> banner_list) {
        this.banner_list = banner_list;
    }

    public void setPop_activity_list(List<PopActivityListDTO> pop_activity_list) {
        this.pop_activity_list = pop_activity_list;
    }

    /**
     * One popup activity row, holding ids, a name and description, a start and end time, two
     * status values, a type and a url.
     */
    public static class PopActivityListDTO {

        /**
         * coupon_id is 0 both when the key is absent and when the server sends 0.
         */
        public int coupon_id;
        public int create_time;
        public int end_time;
        /**
         * The JSON key is the capitalised Id while the Java field is id, and getId and setId use
         * the field. Renaming the field keeps the mapping, but editing the annotation breaks it.
         */
        @SerializedName("Id")
        public int id;
        public String name;
        public String pop_activity_desc;
        public int pop_activity_id;
        /**
         * pop_activity_status and statusX are two separate values from two keys,
         * pop_activity_status and status, and this class does not combine them.
         */
        public int pop_activity_status;
        public int start_time;
        @SerializedName("status")
        public int statusX;
        /**
         * type is a raw int, and nothing here maps its values to meanings.
         */
        public int type;
        public String url;

        public int getCoupon_id() {
            return coupon_id;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPop_activity_desc() {
            return pop_activity_desc;
        }

        public int getPop_activity_id() {
            return pop_activity_id;
        }

        public int getPop_activity_status() {
            return pop_activity_status;
        }

        public int getStart_time() {
            return start_time;
        }

        public int getStatusX() {
            return statusX;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPop_activity_desc(String pop_activity_desc) {
            this.pop_activity_desc = pop_activity_desc;
        }

        public void setPop_activity_id(int pop_activity_id) {
            this.pop_activity_id = pop_activity_id;
        }

        public void setPop_activity_status(int pop_activity_status) {
            this.pop_activity_status = pop_activity_status;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One banner row, holding a name and description, a link url, a poster name and path, an
     * obj_id and a seq value. It uses the same id and status mappings as the popup row.
     */
    public static class BannerListBean {

        public String banner_name;
        public String banner_desc;
        public int type;
        public String url;
        public int create_time;
        @SerializedName("status")
        public int statusX;
        /**
         * This is the same Id-to-id mapping as in PopActivityListDTO. The two classes share field
         * names but no code, so a change to one must be copied to the other by hand.
         */
        @SerializedName("Id")
        public int id;
        public String poster_name;
        public int obj_id;
        /**
         * seq is stored as received, and banner_list is not sorted by it here.
         */
        public int seq;
        public String poster_path;

        public String getBanner_desc() {
            return banner_desc;
        }

        public String getBanner_name() {
            return banner_name;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public int getObj_id() {
            return obj_id;
        }

        public String getPoster_name() {
            return poster_name;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public int getSeq() {
            return seq;
        }

        public int getStatusX() {
            return statusX;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setBanner_desc(String banner_desc) {
            this.banner_desc = banner_desc;
        }

        public void setBanner_name(String banner_name) {
            this.banner_name = banner_name;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setObj_id(int obj_id) {
            this.obj_id = obj_id;
        }

        public void setPoster_name(String poster_name) {
            this.poster_name = poster_name;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }


}
