/*
 * Wraps a single score_id, set by its only constructor.
 */
package com.dormetra.app.model.eventbusmsg;

public class ZhuanDiaoMsg {
    public ZhuanDiaoMsg(int score_id) {
        this.score_id = score_id;
    }

    public int score_id;
}
