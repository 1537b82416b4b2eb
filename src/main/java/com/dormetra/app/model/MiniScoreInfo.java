/*
 * Carries one ScoreYanZouEntity.ScoreInfoBean under miniscore_info beside NormalResult's fields;
 * null when that key is absent.
 */
package com.dormetra.app.model;

public class MiniScoreInfo extends NormalResult {
    public ScoreYanZouEntity.ScoreInfoBean miniscore_info;

    public ScoreYanZouEntity.ScoreInfoBean getMiniscore_info() {
        return miniscore_info;
    }

    public void setMiniscore_info(ScoreYanZouEntity.ScoreInfoBean miniscore_info) {
        this.miniscore_info = miniscore_info;
    }
}
