/*
 * Describes one message record: sender and receiver text, title and body, int timestamps, status
 * values, icons and a boolean isSelected. It is Serializable, and each field is public with a
 * plain getter and setter. No serialVersionUID is declared, so the serialization id is derived
 * from the class's shape, and adding, removing or retyping a field makes older serialized copies
 * unreadable.
 */
package com.dormetra.app.model;

import java.io.Serializable;

public class MessageDetail implements Serializable {

    /**
     * The capitalised Id is separate from msg_id and notice_id. setId assigns it without this
     * because its parameter is the lowercase id.
     */
    public int Id;
    public int msg_id;
    public int msg_type;
    public String sender;
    public String receiver;
    public String title;
    public String msg;
    /**
     * send_time, create_time and read_time are ints whose unit is not fixed here; they read 0 when
     * their key is absent.
     */
    public int send_time;
    public int create_time;
    public int read_time;
    public int status;
    public int notice_id;
    public int is_from;
    /**
     * The accessors are isSelected and setSelected, so bean-style tools see a property named
     * selected, while Gson's default naming uses the field name isSelected as the key.
     */
    public boolean isSelected;
    public int is_del;
    public String group;
    public String receiver_icon;
    /**
     * receiver_icon and sender_icon are plain text and stay null when absent; nothing here checks
     * or loads them.
     */
    public String sender_icon;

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

    public String getReceiver_icon() {
        return receiver_icon;
    }

    public int getSend_time() {
        return send_time;
    }

    public String getSender() {
        return sender;
    }

    public String getSender_icon() {
        return sender_icon;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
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

    public void setReceiver_icon(String receiver_icon) {
        this.receiver_icon = receiver_icon;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSend_time(int send_time) {
        this.send_time = send_time;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSender_icon(String sender_icon) {
        this.sender_icon = sender_icon;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
