/*
 * Holds a recommended-video response: beyond what it inherits from NormalResult, it carries one
 * list of RecommendVideoBean entries, each a flat record of numbers and strings. Gson fills these
 * objects from JSON, matching each key to the field with the same name (its default naming) except
 * where an annotation renames it. Fields whose key is absent keep their Java default. Every field
 * is public and also has a plain getter and setter, so both paths read and write the same state
 * with no checks or conversion.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendVideoEntity extends NormalResult {
    /**
     * Null when the JSON has no recommend_video key or sets it to null, while an empty JSON array
     * gives an empty list, so callers must handle both cases.
     */
    public List<RecommendVideoBean> recommend_video;

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder of this entity.
     */
    public List<RecommendVideoBean> getRecommend_video() {
        return recommend_video;
    }

    /**
     * Stores the caller's list reference as is; later edits to that list show up here, and null is
     * accepted.
     */
    public void setRecommend_video(List<RecommendVideoBean> recommend_video) {
        this.recommend_video = recommend_video;
    }

    /**
     * One recommended video; numeric fields stay 0 and string fields stay null when the JSON omits
     * their keys.
     */
    public static class RecommendVideoBean {
        public int create_time;
        public int have_thumb_up;
        public int height;
        /**
         * The capitalised name is the JSON key Gson looks for, so a key spelled "id" would leave
         * this field at 0.
         */
        public int Id;
        public String name;
        public int play_type;
        public String poster_name;
        public String poster_path;
        public int seq;
        /**
         * A double, so a fractional JSON value such as 12.5 keeps its fraction, which the int
         * fields here cannot hold.
         */
        public double size;
        /**
         * Filled from the JSON key "status" rather than "statusX"; the mapping holds only while
         * this annotation stays on the field.
         */
        @SerializedName("status")
        public int statusX;
        public String suffix;
        public String thumb_path;
        /**
         * A String unlike view_num, so Gson keeps this count as text and it must be parsed before
         * any arithmetic.
         */
        public String thumbs_up_num;
        /**
         * Also a double, so a fractional value such as 3.7 survives deserialization intact.
         */
        public double time;
        public int type;
        public int video_id;
        public String video_path;
        public int video_type;
        public String video_vod_id;
        public int view_num;
        public int width;

        public int getCreate_time() {
            return create_time;
        }

        public int getHave_thumb_up() {
            return have_thumb_up;
        }

        public int getHeight() {
            return height;
        }

        public int getId() {
            return Id;
        }

        public String getName() {
            return name;
        }

        public int getPlay_type() {
            return play_type;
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

        public double getSize() {
            return size;
        }

        public int getStatusX() {
            return statusX;
        }

        public String getSuffix() {
            return suffix;
        }

        public String getThumb_path() {
            return thumb_path;
        }

        public String getThumbs_up_num() {
            return thumbs_up_num;
        }

        public double getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public int getVideo_id() {
            return video_id;
        }

        public String getVideo_path() {
            return video_path;
        }

        public int getVideo_type() {
            return video_type;
        }

        public String getVideo_vod_id() {
            return video_vod_id;
        }

        public int getView_num() {
            return view_num;
        }

        public int getWidth() {
            return width;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setHave_thumb_up(int have_thumb_up) {
            this.have_thumb_up = have_thumb_up;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlay_type(int play_type) {
            this.play_type = play_type;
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

        public void setSize(double size) {
            this.size = size;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public void setThumb_path(String thumb_path) {
            this.thumb_path = thumb_path;
        }

        public void setThumbs_up_num(String thumbs_up_num) {
            this.thumbs_up_num = thumbs_up_num;
        }

        public void setTime(double time) {
            this.time = time;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public void setVideo_path(String video_path) {
            this.video_path = video_path;
        }

        public void setVideo_type(int video_type) {
            this.video_type = video_type;
        }

        public void setVideo_vod_id(String video_vod_id) {
            this.video_vod_id = video_vod_id;
        }

        public void setView_num(int view_num) {
            this.view_num = view_num;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
