/*
 * Holds a result code and a list of history messages. Each DataBean describes one message with
 * sender, type, text and time fields, plus an optional ExtraBean of extra fields. Both nested
 * types are static, so they can be built without an outer instance. No method checks or converts
 * data, and none of these types override toString, so printing them shows only the class name and
 * hash.
 */
package com.zalnotra.entity;

import java.util.List;

public class GetHistoryMsgBean {

    public int result;
    /**
     * Null until set; callers must check it before iterating.
     */
    public List<DataBean> data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        public String companyid;
        public String cospath;
        /**
         * Null when a message has no extra data set; read it only after a null check.
         */
        public ExtraBean extra;
        public String fromID;
        public String msg;
        public String msgtype;
        public String nickname;
        /**
         * Plain int with no range check; it reads 0 when unset.
         */
        public int role;
        public String serial;
        /**
         * Stored as a long, wide enough for values past the int limit of 2147483647; no unit is
         * applied here.
         */
        public long ts;
        public int type;

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getCospath() {
            return cospath;
        }

        public void setCospath(String cospath) {
            this.cospath = cospath;
        }

        public ExtraBean getExtra() {
            return extra;
        }

        public void setExtra(ExtraBean extra) {
            this.extra = extra;
        }

        public String getFromID() {
            return fromID;
        }

        public void setFromID(String fromID) {
            this.fromID = fromID;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getMsgtype() {
            return msgtype;
        }

        public void setMsgtype(String msgtype) {
            this.msgtype = msgtype;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public long getTs() {
            return ts;
        }

        public void setTs(long ts) {
            this.ts = ts;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Nested inside DataBean, so its full name is GetHistoryMsgBean.DataBean.ExtraBean.
         */
        public static class ExtraBean {

            public String redpacket_blessing;
            public String redpacket_id;
            /**
             * Kept as a String rather than a number, so ordering or arithmetic needs parsing by
             * the caller.
             */
            public String time;

            public String getRedpacket_blessing() {
                return redpacket_blessing;
            }

            public void setRedpacket_blessing(String redpacket_blessing) {
                this.redpacket_blessing = redpacket_blessing;
            }

            public String getRedpacket_id() {
                return redpacket_id;
            }

            public void setRedpacket_id(String redpacket_id) {
                this.redpacket_id = redpacket_id;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
