/*
 * Models a practice-time response: NormalResult's shared fields plus a list of entries, each
 * holding a long create_time and two ints, practice_time and practice_time_base.
 */
package com.dormetra.app.model;

import java.util.List;

/**
 * Describe: 返回每日练琴时间统计
 */
public class UserPracticeTimeEntity extends NormalResult {


    /**
     * practice_time_base :  1
     * create_time : 1496303716
     * practice_time : 3
     */

    public List<PracticeInfoBean> practice_info;

    /**
     * Returns null when the response has no practice_info key.
     */
    public List<PracticeInfoBean> getPractice_info() {
        return practice_info;
    }

    public void setPractice_info(List<PracticeInfoBean> practice_info) {
        this.practice_info = practice_info;
    }

    /**
     * Separate from UserHomePageEntity's PracticeInfoBean: practice_time is an int here, so a text
     * value like that one's would not parse.
     */
    public static class PracticeInfoBean {
        public long create_time;
        public int practice_time;
        public int practice_time_base;

        public long getCreate_time() {
            return create_time;
        }

        public int getPractice_time() {
            return practice_time;
        }

        public int getPractice_time_base() {
            return practice_time_base;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setPractice_time(int practice_time) {
            this.practice_time = practice_time;
        }

        public void setPractice_time_base(int practice_time_base) {
            this.practice_time_base = practice_time_base;
        }
    }
}
