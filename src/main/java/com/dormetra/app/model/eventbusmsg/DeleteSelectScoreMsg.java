/*
 * Pairs a score_id with a position, both set by the constructor.
 */
package com.dormetra.app.model.eventbusmsg;

public class DeleteSelectScoreMsg {
    public DeleteSelectScoreMsg(int score_id,int position) {
        this.score_id = score_id;
        this.position = position;
    }
    public int position;
    public int score_id;
}
