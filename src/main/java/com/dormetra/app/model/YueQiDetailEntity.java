/*
 * Holds a decoded response with one packet record and a list of score entries. It is shaped for
 * Gson: each JSON key matches its field name unless @SerializedName renames it. There is no logic
 * beyond getters and setters, and each getter returns the stored object itself, so changing a
 * returned list changes this entity.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YueQiDetailEntity  extends NormalResult {

    /**
     * Null when the response lacks packet_info, because Gson leaves fields for absent keys at
     * their Java defaults.
     */
    public PacketInfoBean packet_info;
    /**
     * Kept in JSON array order: null when the key is missing, empty when the array is empty. Each
     * entry carries its own packet_id rather than a reference to packet_info.
     */
    public List<PacketScoreListBean> packet_score_list;

    public PacketInfoBean getPacket_info() {
        return packet_info;
    }

    public List<PacketScoreListBean> getPacket_score_list() {
        return packet_score_list;
    }

    public void setPacket_info(PacketInfoBean packet_info) {
        this.packet_info = packet_info;
    }

    public void setPacket_score_list(List<PacketScoreListBean> packet_score_list) {
        this.packet_score_list = packet_score_list;
    }

    /**
     * Flat record with no nested objects. Missing int keys come through as 0 and missing strings
     * as null.
     */
    public static class PacketInfoBean {

        public int create_time;
        public int Id;
        public String mp3_name;
        public String mp3_path;
        public String name;
        public String packet_desc;
        public int packet_id;
        public int packet_num;
        public int packet_type_id;
        public String poster_name;
        public String poster_path;
        public int seq;
        /**
         * Filled from the JSON key "status"; statusX is only the Java-side name used by the getter
         * and setter.
         */
        @SerializedName("status")
        public int statusX;

        public int getCreate_time() {
            return create_time;
        }

        public int getId() {
            return Id;
        }

        public String getMp3_name() {
            return mp3_name;
        }

        public String getMp3_path() {
            return mp3_path;
        }

        public String getName() {
            return name;
        }

        public String getPacket_desc() {
            return packet_desc;
        }

        public int getPacket_id() {
            return packet_id;
        }

        public int getPacket_num() {
            return packet_num;
        }

        public int getPacket_type_id() {
            return packet_type_id;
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

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setMp3_name(String mp3_name) {
            this.mp3_name = mp3_name;
        }

        public void setMp3_path(String mp3_path) {
            this.mp3_path = mp3_path;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPacket_desc(String packet_desc) {
            this.packet_desc = packet_desc;
        }

        public void setPacket_id(int packet_id) {
            this.packet_id = packet_id;
        }

        public void setPacket_num(int packet_num) {
            this.packet_num = packet_num;
        }

        public void setPacket_type_id(int packet_type_id) {
            this.packet_type_id = packet_type_id;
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
    }

    /**
     * One entry of packet_score_list. Its packet_id is a plain int, and nothing here checks that
     * it equals the packet_id in packet_info.
     */
    public static class PacketScoreListBean {

        public String arranger;
        public String composer;
        public int packet_id;
        public String poster_path;
        /**
         * Copied as the JSON gives it. An absent key reads as 0, the same as a real 0.
         */
        public int ratio;
        public int score_id;
        public String score_name;
        public int vip_type;

        public String getArranger() {
            return arranger;
        }

        public String getComposer() {
            return composer;
        }

        public int getPacket_id() {
            return packet_id;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public int getRatio() {
            return ratio;
        }

        public int getScore_id() {
            return score_id;
        }

        public String getScore_name() {
            return score_name;
        }

        public int getVip_type() {
            return vip_type;
        }

        public void setArranger(String arranger) {
            this.arranger = arranger;
        }

        public void setComposer(String composer) {
            this.composer = composer;
        }

        public void setPacket_id(int packet_id) {
            this.packet_id = packet_id;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }

        public void setScore_id(int score_id) {
            this.score_id = score_id;
        }

        public void setScore_name(String score_name) {
            this.score_name = score_name;
        }

        public void setVip_type(int vip_type) {
            this.vip_type = vip_type;
        }
    }
}
