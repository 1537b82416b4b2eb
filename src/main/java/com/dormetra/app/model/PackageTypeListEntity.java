/*
 * Holds the list of packet types, each a PacketTypeListBean with an Id, a packet_type_id, a name,
 * a seq and a status, all as public fields with plain getters and setters. The JSON key "status"
 * fills statusX through Gson's @SerializedName, and the remaining fields map by their own names.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageTypeListEntity extends NormalResult{

    /**
     * Stays null until set, so callers must null-check before use.
     */
    public List<PacketTypeListBean> packet_type_list;

    public List<PacketTypeListBean> getPacket_type_list() {
        return packet_type_list;
    }

    public void setPacket_type_list(List<PacketTypeListBean> packet_type_list) {
        this.packet_type_list = packet_type_list;
    }

    public static class PacketTypeListBean {

        public int Id;
        /**
         * A second int kept beside Id; nothing here ties the two together or checks either one.
         */
        public int packet_type_id;
        public String name;
        public int seq;
        @SerializedName("status")
        public int statusX;
        public int create_time;

        public int getCreate_time() {
            return create_time;
        }

        public int getId() {
            return Id;
        }

        public String getName() {
            return name;
        }

        public int getPacket_type_id() {
            return packet_type_id;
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

        public void setId(int id) {
            Id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPacket_type_id(int packet_type_id) {
            this.packet_type_id = packet_type_id;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }
    }
}
