/*
 * Models a response whose msg_list holds MessageDetail entries on top of NormalResult; the list is
 * null when the key is absent.
 */
package com.dormetra.app.model;

import java.util.List;

public class MessageDetailResult extends NormalResult {

    public List<MessageDetail> msg_list;

    public List<MessageDetail> getMsg_list() {
        return msg_list;
    }

    public void setMsg_list(List<MessageDetail> msg_list) {
        this.msg_list = msg_list;
    }
}
