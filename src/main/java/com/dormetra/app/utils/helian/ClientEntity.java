/*
 * Gson-mapped packet model made of a Header and a UserData payload; MWebSocketClient fills one
 * with a packet_type and the device IP and serializes it to JSON. Gson uses field names as JSON
 * keys unchanged, so timeStamp and timestamp become two separate keys.
 */
package com.dormetra.app.utils.helian;

public class ClientEntity {

    public Header header;
    public UserData data;

    public Header getHeader() {
        return header;
    }

    public UserData getUserData() {
        return data;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setUserData(UserData data) {
        this.data = data;
    }

    public static class Header {
        public String desc;
        public String sender;
        /**
         * Defaults to Android, so every serialized header carries it unless it is overwritten.
         */
        public String client_type = "Android";
        public String packet_type;
    }

    public static class UserData {
        public String mobile;
        public String name;
        public int flag;
        public String ip;
        public int tempo;
        public String icon;
        public double timeStamp;
        public double timestamp;

        public double timestamp2;

        public double startTime; //开始时间



        /**
         * Defaults to true, so a new entry shows its status mark in HLStudentAdapter until
         * cleared.
         */
        public boolean isSelected = true;

    }

    public static class Data {
        public int type;
        public int score_id; //成绩Id
        public String ware;


    }
}
