/*
 * Carries a type code and score_id, optionally with a StudentWorkInfoEntity homework info object.
 */
package com.dormetra.app.model.eventbusmsg;

import com.dormetra.app.model.StudentWorkInfoEntity;

public class YKTMsg {
    public int score_id;
    public int type;
    public StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo homeWorkInfo;

    /**
     * Leaves homeWorkInfo null, so receivers must check it before use when this form is used.
     */
    public YKTMsg(int type, int score_id) {
        this.type = type;
        this.score_id = score_id;
    }

    public YKTMsg(int type, int score_id, StudentWorkInfoEntity.HomeworkListBean.HomeWorkInfo homeWorkInfo) {
        this.type = type;
        this.score_id = score_id;
        this.homeWorkInfo = homeWorkInfo;
    }
}
