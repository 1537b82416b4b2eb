/*
 * Models a practice-record result. The top-level object holds a PracticeInfoBean, which holds a
 * list of PracticeRecordListBean rows, each describing one completed practice with its score and
 * piece details. Every member is a public field with a plain getter and setter, so nothing is
 * computed or checked, and any field may be null or zero until it is filled in.
 */
package com.dormetra.app.model;

import java.util.List;

public class PracticeRecordEntity extends NormalResult {


    /**
     * Null until set, so callers that reach into practice_record_list must check both this field
     * and the list.
     */
    public PracticeInfoBean practice_info;

    public PracticeInfoBean getPractice_info() {
        return practice_info;
    }

    public void setPractice_info(PracticeInfoBean practice_info) {
        this.practice_info = practice_info;
    }

    public static class PracticeInfoBean {
        /**
         * Stored and returned by reference, so changes made through the getter are seen by every
         * holder of this object.
         */
        public List<PracticeRecordListBean> practice_record_list;

        public List<PracticeRecordListBean> getPractice_record_list() {
            return practice_record_list;
        }

        public void setPractice_record_list(List<PracticeRecordListBean> practice_record_list) {
            this.practice_record_list = practice_record_list;
        }

        /**
         * Each row stands alone: nothing here ties a row to the others in the list or orders them.
         */
        public static class PracticeRecordListBean {

            public String arranger;
            /**
             * Stored as an int, unlike the long complete_time in
             * PracticeReportEntity.ReportInfoBean, so copying a report's value into this field
             * needs a narrowing cast.
             */
            public int complete_time;
            public String composer;
            public String name;
            public int point;
            public String poster_path;
            public int score_id;
            public int vip_type;

            public String mobile;

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
            public String getArranger() {
                return arranger;
            }

            public void setArranger(String arranger) {
                this.arranger = arranger;
            }

            public int getComplete_time() {
                return complete_time;
            }

            public void setComplete_time(int complete_time) {
                this.complete_time = complete_time;
            }

            public String getComposer() {
                return composer;
            }

            public void setComposer(String composer) {
                this.composer = composer;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getPoint() {
                return point;
            }

            public void setPoint(int point) {
                this.point = point;
            }

            public String getPoster_path() {
                return poster_path;
            }

            public void setPoster_path(String poster_path) {
                this.poster_path = poster_path;
            }

            public int getScore_id() {
                return score_id;
            }

            public void setScore_id(int score_id) {
                this.score_id = score_id;
            }

            public int getVip_type() {
                return vip_type;
            }

            public void setVip_type(int vip_type) {
                this.vip_type = vip_type;
            }
        }
    }
}
