/*
 * Holds a response with one ActivityInfoBean (title, content and a time range as text) and a list
 * of RankListBean entries, added to what NormalResult carries. Both are plain Gson targets with
 * matching getters and setters and no logic. Any order in rank_list comes from the payload, since
 * nothing here sorts it.
 */
package com.dormetra.app.model;

import java.util.List;

public class TeacherRLEntity extends NormalResult {

    public ActivityInfoBean activity_info;
    public List<RankListBean> rank_list;

    public ActivityInfoBean getActivity_info() {
        return activity_info;
    }

    public List<RankListBean> getRank_list() {
        return rank_list;
    }

    public void setActivity_info(ActivityInfoBean activity_info) {
        this.activity_info = activity_info;
    }

    public void setRank_list(List<RankListBean> rank_list) {
        this.rank_list = rank_list;
    }

    public static class ActivityInfoBean {

        public String content;
        /**
         * The time range is kept as one string, so no separate start or end time is parsed here.
         */
        public String time_range;
        public String title;

        public String getContent() {
            return content;
        }

        public String getTime_range() {
            return time_range;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTime_range(String time_range) {
            this.time_range = time_range;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class RankListBean {

        /**
         * hot_value and num are stored as received. num is not derived from the entry's position
         * in rank_list.
         */
        public int hot_value;
        public int num;
        public String teacher_mobile;
        public String teacher_name;

        public int getHot_value() {
            return hot_value;
        }

        public int getNum() {
            return num;
        }

        public String getTeacher_mobile() {
            return teacher_mobile;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setHot_value(int hot_value) {
            this.hot_value = hot_value;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setTeacher_mobile(String teacher_mobile) {
            this.teacher_mobile = teacher_mobile;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }
    }
}
