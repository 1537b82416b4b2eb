/*
 * Carries a type with either a score_id or a lists string; each constructor sets one, leaving the
 * other zero or null.
 */
package com.dormetra.app.model.eventbusmsg;

public class PushHomeworkPortMsg {
    public int type;
    public String lists;
    public int score_id;

    public PushHomeworkPortMsg(int type,int score_id){
        this.type = type;
        this.score_id = score_id;
    }

    public PushHomeworkPortMsg(int type,String lists){
        this.type = type;
        this.lists = lists;
    }
}
