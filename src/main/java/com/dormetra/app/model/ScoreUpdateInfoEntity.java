/*
 * Result model carrying one nested score record with two integer ids and an update time, on top of
 * whatever NormalResult holds; the public field and its getter and setter reach the same slot.
 */
package com.dormetra.app.model;

public class ScoreUpdateInfoEntity extends NormalResult {


    public ScoreInfoBean score_info;

    public ScoreInfoBean getScore_info() {
        return score_info;
    }

    public void setScore_info(ScoreInfoBean score_info) {
        this.score_info = score_info;
    }

    public static class ScoreInfoBean {
        public int Id;
        public int score_id;
        /**
         * Declared long, unlike the int create_time fields in the sibling models, so values beyond
         * the int range fit here.
         */
        public long update_time;

        public int getId() {
            return Id;
        }

        public int getScore_id() {
            return score_id;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setScore_id(int score_id) {
            this.score_id = score_id;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }
    }
}
