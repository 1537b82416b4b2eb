/*
 * Holds a sublevel_list of SublevelListBean entries on top of NormalResult. Each entry is a flat
 * record of asset names and paths, positions and numeric settings. Every numeric field is a boxed
 * Integer rather than an int, so a value never set stays null instead of 0, and the getters return
 * that null unchanged. The Gson annotation ties the field statusX to the key status, and all other
 * fields map by their own names.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YLCGBigLevelDetailEntity extends NormalResult {

    /**
     * Null until set; treat null and an empty list as distinct cases.
     */
    public List<SublevelListBean> sublevel_list;

    public List<SublevelListBean> getSublevel_list() {
        return sublevel_list;
    }

    public void setSublevel_list(List<SublevelListBean> sublevel_list) {
        this.sublevel_list = sublevel_list;
    }

    /**
     * Static nested, so instances need no enclosing YLCGBigLevelDetailEntity. Its getters and
     * setters are plain field access with no checks or defaults.
     */
    public static class SublevelListBean {

        /**
         * Id and sublevel_id are two separate Integer fields. setId assigns the capitalised Id
         * because its parameter is named id.
         */
        public Integer Id;
        public Integer sublevel_id;
        public String name;
        /**
         * Assets come as name and path pairs: poster, poster_ipad, icon_close, icon_open and b00
         * each have a name and a path field, and b00 also carries b00_syx.
         */
        public String poster_name;
        public String poster_path;
        public String poster_name_ipad;
        public String poster_path_ipad;
        public String icon_close_name;
        public String icon_close_path;
        public String icon_open_name;
        public String icon_open_path;
        /**
         * Unboxing any of these Integers while it is null, for example int px = bean.getX(),
         * throws NullPointerException. Check for null before assigning to an int or doing
         * arithmetic.
         */
        public Integer x;
        public Integer y;
        /**
         * x_pad and y_pad are stored apart from x and y, so each pair must be read on its own;
         * nothing here falls back from one pair to the other.
         */
        public Integer x_pad;
        public Integer y_pad;
        public Integer life;
        public String b00_name;
        public String b00_path;
        public String b00_syx;
        public Integer read_time;
        /**
         * Using == between two of these Integer objects compares references, so use equals to
         * compare values.
         */
        public Integer seq_type;
        public Integer seq;
        public Integer create_time;
        /**
         * Gson reads this from the key status, so renaming statusX leaves the mapping intact,
         * while changing the annotation value breaks it.
         */
        @SerializedName("status")
        public Integer statusX;
        /**
         * is_lock is an Integer rather than a boolean, so null, 0 and any other value stay
         * distinct, and nothing here converts it.
         */
        public Integer is_lock;
        public Integer level_id;

        public String getB00_name() {
            return b00_name;
        }

        public String getB00_path() {
            return b00_path;
        }

        public String getB00_syx() {
            return b00_syx;
        }

        public Integer getCreate_time() {
            return create_time;
        }

        public String getIcon_close_name() {
            return icon_close_name;
        }

        public String getIcon_close_path() {
            return icon_close_path;
        }

        public String getIcon_open_name() {
            return icon_open_name;
        }

        public String getIcon_open_path() {
            return icon_open_path;
        }

        public Integer getId() {
            return Id;
        }

        public Integer getIs_lock() {
            return is_lock;
        }

        public Integer getLevel_id() {
            return level_id;
        }

        public Integer getLife() {
            return life;
        }

        public String getName() {
            return name;
        }

        public String getPoster_name() {
            return poster_name;
        }

        public String getPoster_name_ipad() {
            return poster_name_ipad;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public String getPoster_path_ipad() {
            return poster_path_ipad;
        }

        public Integer getRead_time() {
            return read_time;
        }

        public Integer getSeq() {
            return seq;
        }

        public Integer getSeq_type() {
            return seq_type;
        }

        public Integer getStatusX() {
            return statusX;
        }

        public Integer getSublevel_id() {
            return sublevel_id;
        }

        public Integer getX() {
            return x;
        }

        public Integer getX_pad() {
            return x_pad;
        }

        public Integer getY() {
            return y;
        }

        public Integer getY_pad() {
            return y_pad;
        }

        public void setB00_name(String b00_name) {
            this.b00_name = b00_name;
        }

        public void setB00_path(String b00_path) {
            this.b00_path = b00_path;
        }

        public void setB00_syx(String b00_syx) {
            this.b00_syx = b00_syx;
        }

        public void setCreate_time(Integer create_time) {
            this.create_time = create_time;
        }

        public void setIcon_close_name(String icon_close_name) {
            this.icon_close_name = icon_close_name;
        }

        public void setIcon_close_path(String icon_close_path) {
            this.icon_close_path = icon_close_path;
        }

        public void setIcon_open_name(String icon_open_name) {
            this.icon_open_name = icon_open_name;
        }

        public void setIcon_open_path(String icon_open_path) {
            this.icon_open_path = icon_open_path;
        }

        public void setId(Integer id) {
            Id = id;
        }

        public void setIs_lock(Integer is_lock) {
            this.is_lock = is_lock;
        }

        public void setLevel_id(Integer level_id) {
            this.level_id = level_id;
        }

        public void setLife(Integer life) {
            this.life = life;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoster_name(String poster_name) {
            this.poster_name = poster_name;
        }

        public void setPoster_name_ipad(String poster_name_ipad) {
            this.poster_name_ipad = poster_name_ipad;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public void setPoster_path_ipad(String poster_path_ipad) {
            this.poster_path_ipad = poster_path_ipad;
        }

        public void setRead_time(Integer read_time) {
            this.read_time = read_time;
        }

        public void setSeq(Integer seq) {
            this.seq = seq;
        }

        public void setSeq_type(Integer seq_type) {
            this.seq_type = seq_type;
        }

        public void setStatusX(Integer statusX) {
            this.statusX = statusX;
        }

        public void setSublevel_id(Integer sublevel_id) {
            this.sublevel_id = sublevel_id;
        }

        public void setX(Integer x) {
            this.x = x;
        }

        public void setX_pad(Integer x_pad) {
            this.x_pad = x_pad;
        }

        public void setY(Integer y) {
            this.y = y;
        }

        public void setY_pad(Integer y_pad) {
            this.y_pad = y_pad;
        }
    }
}
