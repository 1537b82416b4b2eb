/*
 * Holds a list of packets, each a PacketListBean with ids, a name, poster and mp3 file names and
 * paths, a status, a sequence number and a per-user count. Because the beans are Comparable, a
 * list of them can be sorted by user_packet_num with Collections.sort or List.sort without a
 * separate comparator. The JSON key "status" fills statusX through Gson's @SerializedName, and the
 * other fields map by their own names.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageList extends NormalResult {

    /**
     * Stays null until set, so sorting or iterating needs a null check first.
     */
    public List<PacketListBean> packet_list;

    public List<PacketListBean> getPacket_list() {
        return packet_list;
    }

    public void setPacket_list(List<PacketListBean> packet_list) {
        this.packet_list = packet_list;
    }

    public static class PacketListBean  implements Comparable<PacketListBean>{

        public int Id;
        public int create_time;
        public int packet_id;
        public String name;
        public int packet_type_id;
        public int gain_time;
        public String poster_name;
        public String mp3_name;
        public String packet_desc;
        public String poster_path;
        public String mp3_path;
        @SerializedName("status")
        public int statusX;
        public int user_packet_num;
        /**
         * Separate from user_packet_num, and compareTo ignores it, so sorting does not use it.
         */
        public int seq;
        public int getCreate_time() {
            return create_time;
        }

        public int getGain_time() {
            return gain_time;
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

        public int getUser_packet_num() {
            return user_packet_num;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setGain_time(int gain_time) {
            this.gain_time = gain_time;
        }

        public void setId(int id) {
            Id = id;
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

        public void setUser_packet_num(int user_packet_num) {
            this.user_packet_num = user_packet_num;
        }

        // Orders by user_packet_num, largest first
        @Override
        public int compareTo(PacketListBean other) {

            // Subtracts this count from the other's. With this=3 and other=7 the result is 4,
            // which is positive, so this bean sorts after the other and 7 comes first. Equal
            // counts give 0, and since Collections.sort is stable those beans keep their input
            // order. No other field takes part, so any two beans with the same count compare as
            // equal.
            return other.getUser_packet_num()-getUser_packet_num();
        }

    }




}
