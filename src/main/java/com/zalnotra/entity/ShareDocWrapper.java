/*
 * Pairs a result code with a list of ShareDoc entries, both as public fields with accessors. The
 * list is null until set and is returned as stored.
 */
package com.zalnotra.entity;

import com.talmeno.bean.ShareDoc;

import java.util.List;

public class ShareDocWrapper {
    public int result;
    public List<ShareDoc> roomfile;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<ShareDoc> getRoomfile() {
        return roomfile;
    }

    public void setRoomfile(List<ShareDoc> roomfile) {
        this.roomfile = roomfile;
    }
}
