/*
 * Holds a level_list of LevelListBean entries on top of NormalResult. Each entry bundles names,
 * asset name and path pairs, and Integer codes. Every numeric field is a boxed Integer, so
 * anything never set is null, and the getters return it as is. The only Gson annotation maps the
 * key status to statusX.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YLCGEntity extends NormalResult {

    /**
     * Null until set or filled, so iterate only after a null check.
     */
    public List<LevelListBean> level_list;

    public List<LevelListBean> getLevel_list() {
        return level_list;
    }

    public void setLevel_list(List<LevelListBean> level_list) {
        this.level_list = level_list;
    }

    /**
     * Static nested, so it is built without an outer YLCGEntity; its accessors are plain reads and
     * writes with no validation.
     */
    public static class LevelListBean {

        /**
         * Two ids live side by side, Id and level_id. setId writes the capitalised Id because its
         * parameter is lowercase.
         */
        public Integer Id;
        public Integer level_id;
        public String name;
        public String subname;
        /**
         * is_lock is an Integer rather than a boolean, so null, 0 and other values stay distinct.
         * Unboxing a null is_lock into an int throws NullPointerException.
         */
        public Integer is_lock;
        public String poster_name;
        public String poster_path;
        /**
         * Map assets come in two name and path pairs, map_*_iphone and map_*_pad, and nothing here
         * chooses between them; poster_name and poster_path form a third pair.
         */
        public String map_name_iphone;
        public String map_path_iphone;
        /**
         * game_type, type and challenge_type are three separate Integer codes, with no constants
         * or checks attached to them here.
         */
        public Integer game_type;
        public Integer type;
        public String map_name_pad;
        public String map_path_pad;
        public Integer seq;
        public Integer create_time;
        /**
         * Gson fills statusX from the key status; the field name can change, but the annotation
         * value must stay status.
         */
        @SerializedName("status")
        public Integer statusX;
        public Integer challenge_type;

        public Integer getChallenge_type() {
            return challenge_type;
        }

        public Integer getCreate_time() {
            return create_time;
        }

        public Integer getGame_type() {
            return game_type;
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

        public String getMap_name_iphone() {
            return map_name_iphone;
        }

        public String getMap_name_pad() {
            return map_name_pad;
        }

        public String getMap_path_iphone() {
            return map_path_iphone;
        }

        public String getMap_path_pad() {
            return map_path_pad;
        }

        public String getName() {
            return name;
        }

        public String getPoster_name() {
            return poster_name;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public Integer getSeq() {
            return seq;
        }

        public Integer getStatusX() {
            return statusX;
        }

        public String getSubname() {
            return subname;
        }

        public Integer getType() {
            return type;
        }

        public void setChallenge_type(Integer challenge_type) {
            this.challenge_type = challenge_type;
        }

        public void setCreate_time(Integer create_time) {
            this.create_time = create_time;
        }

        public void setGame_type(Integer game_type) {
            this.game_type = game_type;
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

        public void setMap_name_iphone(String map_name_iphone) {
            this.map_name_iphone = map_name_iphone;
        }

        public void setMap_name_pad(String map_name_pad) {
            this.map_name_pad = map_name_pad;
        }

        public void setMap_path_iphone(String map_path_iphone) {
            this.map_path_iphone = map_path_iphone;
        }

        public void setMap_path_pad(String map_path_pad) {
            this.map_path_pad = map_path_pad;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoster_name(String poster_name) {
            this.poster_name = poster_name;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public void setSeq(Integer seq) {
            this.seq = seq;
        }

        public void setStatusX(Integer statusX) {
            this.statusX = statusX;
        }

        public void setSubname(String subname) {
            this.subname = subname;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
