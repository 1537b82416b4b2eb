/*
 * Holds a result made of achievement text, bonus points, experience, rank, a record id, a share
 * URL, a star count and a nested PacketInfo carrying one packet's id and name. The class extends
 * NormalResult, adds only these fields with plain getters and setters, and stores each value
 * exactly as given.
 */
package com.dormetra.app.model;

public class PlayResultEntity extends NormalResult {


    public String achievement;
    public int bonus_point;
    public int experience;
    /**
     * An object field, so it is null unless set; check getPacket_info() for null before reaching
     * packet_id or packet_name.
     */
    public PacketInfo packet_info;
    public int rank;
    public int record_id;
    public String share_url;
    /**
     * Int fields such as star_num and rank default to 0 when never set, so a 0 cannot be told
     * apart from an absent value.
     */
    public int star_num;

    public String getAchievement() {
        return achievement;
    }

    public int getBonus_point() {
        return bonus_point;
    }

    public int getExperience() {
        return experience;
    }

    public PacketInfo getPacket_info() {
        return packet_info;
    }

    public int getRank() {
        return rank;
    }

    public int getRecord_id() {
        return record_id;
    }

    public String getShare_url() {
        return share_url;
    }

    public int getStar_num() {
        return star_num;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    public void setBonus_point(int bonus_point) {
        this.bonus_point = bonus_point;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public void setPacket_info(PacketInfo packet_info) {
        this.packet_info = packet_info;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setStar_num(int star_num) {
        this.star_num = star_num;
    }

    public static class PacketInfo {

        public int packet_id;
        public String packet_name;

        public int getPacket_id() {
            return packet_id;
        }

        public String getPacket_name() {
            return packet_name;
        }

        public void setPacket_id(int packet_id) {
            this.packet_id = packet_id;
        }

        public void setPacket_name(String packet_name) {
            this.packet_name = packet_name;
        }
    }
}
