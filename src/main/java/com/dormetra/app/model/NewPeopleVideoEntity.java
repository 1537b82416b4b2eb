/*
 * Holds a list of video entries read from user_guide_video_list, each entry carrying paths,
 * dimensions, counters and ids. Gson fills the public fields from JSON keys with the same names,
 * except for two renames: status goes to statusX and Id goes to the lowercase id. The getters and
 * setters only read and write those fields.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Inherits NormalResult's fields, so one parse fills those and the list below together.
 */
public class NewPeopleVideoEntity extends NormalResult {

    /**
     * Null when the key is absent; the getter returns this list itself, not a copy.
     */
    public List<UserGuideVideoListDTO> user_guide_video_list;

    public List<UserGuideVideoListDTO> getUser_guide_video_list() {
        return user_guide_video_list;
    }

    public void setUser_guide_video_list(List<UserGuideVideoListDTO> user_guide_video_list) {
        this.user_guide_video_list = user_guide_video_list;
    }

    /**
     * One video entry; video_name is declared at the bottom, but that position does not change how
     * it is parsed.
     */
    public static class UserGuideVideoListDTO {

        public String share_url;
        public int video_type;
        public int view_num;
        /**
         * height and width are ints, so a decimal JSON value for either fails the parse.
         */
        public int height;
        public String poster_name;
        public String video_vod_id;
        public int seq;
        @SerializedName("status")
        public int statusX;
        public int width;
        /**
         * size and time are doubles, so whole and fractional JSON numbers both read into them.
         */
        public double size;
        public int create_time;
        public String video_path;
        public String poster_path;
        /**
         * A String, unlike the int view_num, so it holds whatever text or number literal the JSON
         * gives and needs parsing before any arithmetic.
         */
        public String thumbs_up_num;
        public double time;
        public int play_type;
        public String suffix;
        public String name;
        public int type;
        /**
         * The field is lowercase id and the annotation binds it to the JSON key Id; renaming the
         * field leaves parsing unchanged, while changing the annotation changes which key is read.
         */
        @SerializedName("Id")
        public int id;
        /**
         * Read separately from id and from the String video_vod_id; nothing here relates the three
         * values.
         */
        public int video_id;
        public String thumb_path;

        public int getCreate_time() {
            return create_time;
        }

        public int getHeight() {
            return height;
        }

        public int getId() {
            return id;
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

        public String getShare_url() {
            return share_url;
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

        /**
         * Returns the video_name field declared at the end of the class.
         */
        public String getVideo_name() {
            return video_name;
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

        public void setHeight(int height) {
            this.height = height;
        }

        public void setId(int id) {
            this.id = id;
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

        public void setShare_url(String share_url) {
            this.share_url = share_url;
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

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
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

        /**
         * Read from the key video_name, just like the fields declared above the methods.
         */
        public String video_name;
    }
}
