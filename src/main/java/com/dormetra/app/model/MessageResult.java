/*
 * Holds a parsed message response as plain objects: a notice entry, a system message entry and a
 * list of rows, where each row carries user fields and one nested last message. Gson fills the
 * public fields by reflection, matching each JSON key to the field name as written except where
 * @SerializedName names the key. The getters and setters only read and write those same fields,
 * with no checks or conversion. When a key is absent, object, String and list references stay null
 * and numbers stay 0.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extends NormalResult, so one parse into this type also fills whatever fields that class
 * declares, alongside the keys notice, sys_msg and msg_list read here.
 */
public class MessageResult extends NormalResult {

    /**
     * Stays null when the response has no notice object, so callers need a null check before
     * reading its fields.
     */
    public NoticeBean notice;
    /**
     * Read from the key sys_msg as written, since Gson's default naming uses the field name
     * unchanged.
     */
    public SysMsgBean sys_msg;
    /**
     * Null when the key is absent and empty when the JSON array is empty; the getter returns this
     * same list rather than a copy, so edits through it change this object.
     */
    public List<MsgListBean> msg_list;

    public List<MsgListBean> getMsg_list() {
        return msg_list;
    }

    public NoticeBean getNotice() {
        return notice;
    }

    public SysMsgBean getSys_msg() {
        return sys_msg;
    }

    public void setMsg_list(List<MsgListBean> msg_list) {
        this.msg_list = msg_list;
    }

    public void setNotice(NoticeBean notice) {
        this.notice = notice;
    }

    public void setSys_msg(SysMsgBean sys_msg) {
        this.sys_msg = sys_msg;
    }

    /**
     * Has the same fields, name for name, as NoticeBean but shares no supertype with it other than
     * Object, so a method written for one type will not accept the other.
     */
    public static class SysMsgBean {
        @SerializedName("status")
        public int statusX;
        public int is_del;
        public int is_from;
        public int msg_id;
        public int notice_id;
        /**
         * The time fields are Java ints: a JSON number with a fraction or outside the int range
         * makes Gson fail the whole parse rather than truncate it, and a missing or null value
         * leaves 0.
         */
        public int read_time;
        public int send_time;
        public int create_time;
        public int msg_type;
        /**
         * Present here and in NoticeBean but not in LastMsgBean; MsgListBean keeps its own
         * unread_num one level up.
         */
        public int unread_num;
        /**
         * Capital I, so the JSON key read is Id, kept apart from msg_id and notice_id above.
         */
        public int Id;
        public String sender;
        public String msg;
        public String title;
        public String receiver;
        public String group;

        public int getCreate_time() {
            return create_time;
        }

        public String getGroup() {
            return group;
        }

        public int getId() {
            return Id;
        }

        public int getIs_del() {
            return is_del;
        }

        public int getIs_from() {
            return is_from;
        }

        public String getMsg() {
            return msg;
        }

        public int getMsg_id() {
            return msg_id;
        }

        public int getMsg_type() {
            return msg_type;
        }

        public int getNotice_id() {
            return notice_id;
        }

        public int getRead_time() {
            return read_time;
        }

        public String getReceiver() {
            return receiver;
        }

        public int getSend_time() {
            return send_time;
        }

        public String getSender() {
            return sender;
        }

        public int getStatusX() {
            return statusX;
        }

        public String getTitle() {
            return title;
        }

        public int getUnread_num() {
            return unread_num;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        /**
         * The parameter is lowercase id, so it does not shadow the field Id and the assignment
         * needs no this prefix.
         */
        public void setId(int id) {
            Id = id;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public void setIs_from(int is_from) {
            this.is_from = is_from;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setMsg_id(int msg_id) {
            this.msg_id = msg_id;
        }

        public void setMsg_type(int msg_type) {
            this.msg_type = msg_type;
        }

        public void setNotice_id(int notice_id) {
            this.notice_id = notice_id;
        }

        public void setRead_time(int read_time) {
            this.read_time = read_time;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public void setSend_time(int send_time) {
            this.send_time = send_time;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnread_num(int unread_num) {
            this.unread_num = unread_num;
        }
    }

    /**
     * Field list identical to SysMsgBean, including the status mapping; a new JSON key must be
     * added to both classes if both are to read it.
     */
    public static class NoticeBean {
        /**
         * As in SysMsgBean, the JSON key status lands in statusX.
         */
        @SerializedName("status")
        public int statusX;
        public int is_del;
        public int is_from;
        public int msg_id;
        public int notice_id;
        public int read_time;
        public int send_time;
        public int create_time;
        public int msg_type;
        public int unread_num;
        /**
         * Read from the JSON key Id with a capital I.
         */
        public int Id;
        public String sender;
        public String msg;
        public String title;
        public String receiver;
        public String group;

        public int getCreate_time() {
            return create_time;
        }

        public String getGroup() {
            return group;
        }

        public int getId() {
            return Id;
        }

        public int getIs_del() {
            return is_del;
        }

        public int getIs_from() {
            return is_from;
        }

        public String getMsg() {
            return msg;
        }

        public int getMsg_id() {
            return msg_id;
        }

        public int getMsg_type() {
            return msg_type;
        }

        public int getNotice_id() {
            return notice_id;
        }

        public int getRead_time() {
            return read_time;
        }

        public String getReceiver() {
            return receiver;
        }

        public int getSend_time() {
            return send_time;
        }

        public String getSender() {
            return sender;
        }

        public int getStatusX() {
            return statusX;
        }

        public String getTitle() {
            return title;
        }

        public int getUnread_num() {
            return unread_num;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public void setIs_from(int is_from) {
            this.is_from = is_from;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setMsg_id(int msg_id) {
            this.msg_id = msg_id;
        }

        public void setMsg_type(int msg_type) {
            this.msg_type = msg_type;
        }

        public void setNotice_id(int notice_id) {
            this.notice_id = notice_id;
        }

        public void setRead_time(int read_time) {
            this.read_time = read_time;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public void setSend_time(int send_time) {
            this.send_time = send_time;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnread_num(int unread_num) {
            this.unread_num = unread_num;
        }
    }

    /**
     * One element of msg_list: user fields, two int counters and the nested last_msg object.
     */
    public static class MsgListBean {

        /**
         * Null when the row has no last_msg object in the JSON.
         */
        public LastMsgBean last_msg;
        /**
         * This row's own count, read separately from any count inside last_msg.
         */
        public int unread_num;
        public int update_time;
        public int user_id;
        /**
         * Strings are stored exactly as the JSON gives them; nothing here builds or checks them.
         */
        public String icon;
        public String mobile;
        public String nick_name;

        public LastMsgBean getLast_msg() {
            return last_msg;
        }

        public int getUnread_num() {
            return unread_num;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getIcon() {
            return icon;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setLast_msg(LastMsgBean last_msg) {
            this.last_msg = last_msg;
        }

        public void setUnread_num(int unread_num) {
            this.unread_num = unread_num;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        /**
         * Static nested inside MsgListBean, so outside code names it MsgListBean.LastMsgBean; it
         * has no unread_num field, so Gson skips an unread_num key inside last_msg.
         */
        public static class LastMsgBean {
            /**
             * Same status to statusX binding as in the other message types.
             */
            @SerializedName("status")
            public int statusX;
            public int is_del;
            public int is_from;
            public int msg_id;
            public int notice_id;
            public int read_time;
            public int send_time;
            public int create_time;
            public int msg_type;
            /**
             * Read from the JSON key Id, as in the other message types.
             */
            public int Id;
            public String sender;
            public String msg;
            public String title;
            public String receiver;
            public String group;

            public int getCreate_time() {
                return create_time;
            }

            public String getGroup() {
                return group;
            }

            public int getId() {
                return Id;
            }

            public int getIs_del() {
                return is_del;
            }

            public int getIs_from() {
                return is_from;
            }

            public String getMsg() {
                return msg;
            }

            public int getMsg_id() {
                return msg_id;
            }

            public int getMsg_type() {
                return msg_type;
            }

            public int getNotice_id() {
                return notice_id;
            }

            public int getRead_time() {
                return read_time;
            }

            public String getReceiver() {
                return receiver;
            }

            public int getSend_time() {
                return send_time;
            }

            public String getSender() {
                return sender;
            }

            public int getStatusX() {
                return statusX;
            }

            public String getTitle() {
                return title;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public void setGroup(String group) {
                this.group = group;
            }

            public void setId(int id) {
                Id = id;
            }

            public void setIs_del(int is_del) {
                this.is_del = is_del;
            }

            public void setIs_from(int is_from) {
                this.is_from = is_from;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public void setMsg_id(int msg_id) {
                this.msg_id = msg_id;
            }

            public void setMsg_type(int msg_type) {
                this.msg_type = msg_type;
            }

            public void setNotice_id(int notice_id) {
                this.notice_id = notice_id;
            }

            public void setRead_time(int read_time) {
                this.read_time = read_time;
            }

            public void setReceiver(String receiver) {
                this.receiver = receiver;
            }

            public void setSend_time(int send_time) {
                this.send_time = send_time;
            }

            public void setSender(String sender) {
                this.sender = sender;
            }

            public void setStatusX(int statusX) {
                this.statusX = statusX;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
