/*
 * Holds a report as a tree of plain mutable objects: the top level has a DayInfoBean, a
 * LevelDayBean and a share_url string, and DayInfoBean in turn has a list of ScoreListBean
 * entries. Every field is public, and each getter and setter reads or writes exactly one field
 * with no checks, copies or derived values. The object is therefore only as consistent as whatever
 * code fills it, and no call order is required.
 */
package com.dormetra.app.model;

import java.util.List;

/**
 * A new instance starts with day_info, level_day and share_url all null, so any reader must check
 * for null before going deeper.
 */
public class UserDayReportEntity extends NormalResult {

    /**
     * Held by reference: setDay_info stores the given object as is and getDay_info returns that
     * same object, so edits made through either end change this report.
     */
    public DayInfoBean day_info;
    public LevelDayBean level_day;
    /**
     * Stored exactly as given, with no format check; null is accepted.
     */
    public String share_url;

    /**
     * The field is public, so code that assigns day_info directly bypasses this accessor pair, and
     * neither accessor can be relied on to see or control every change.
     */
    public DayInfoBean getDay_info() {
        return day_info;
    }

    public LevelDayBean getLevel_day() {
        return level_day;
    }

    public String getShare_url() {
        return share_url;
    }

    /**
     * Passing null clears the nested section; nothing rejects it.
     */
    public void setDay_info(DayInfoBean day_info) {
        this.day_info = day_info;
    }

    public void setLevel_day(LevelDayBean level_day) {
        this.level_day = level_day;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Being a static nested class, it can be created and filled without any enclosing report, and
     * attached later with setDay_info.
     */
    public static class DayInfoBean {

        public String icon;
        /**
         * The three rate fields accept any double, including negatives and NaN, because no range
         * is enforced here.
         */
        public double key_point_rate;
        public double key_practice_time_rate;
        public double key_score_num_rate;
        public String mobile;
        public String nick_name;
        /**
         * Kept as text, unlike the int counts elsewhere; a caller that wants arithmetic must parse
         * it and handle text that is not a number.
         */
        public String point_total;
        /**
         * practice_time and practice_time_str are separate fields, and no code keeps them in step,
         * so setting one leaves the other unchanged.
         */
        public double practice_time;
        public String practice_time_str;
        /**
         * Nothing checks this against score_list; a score_num of 3 alongside a two-entry list is
         * stored without complaint.
         */
        public int score_num;
        /**
         * Null until set, and it may also be empty; the setter keeps the caller's list and the
         * getter hands that same list back, so adding to it changes this object.
         */
        public List<ScoreListBean> score_list;

        public String getIcon() {
            return icon;
        }

        public double getKey_point_rate() {
            return key_point_rate;
        }

        public double getKey_practice_time_rate() {
            return key_practice_time_rate;
        }

        public double getKey_score_num_rate() {
            return key_score_num_rate;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPoint_total() {
            return point_total;
        }

        public double getPractice_time() {
            return practice_time;
        }

        public String getPractice_time_str() {
            return practice_time_str;
        }

        public List<ScoreListBean> getScore_list() {
            return score_list;
        }

        public int getScore_num() {
            return score_num;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setKey_point_rate(double key_point_rate) {
            this.key_point_rate = key_point_rate;
        }

        public void setKey_practice_time_rate(double key_practice_time_rate) {
            this.key_practice_time_rate = key_practice_time_rate;
        }

        public void setKey_score_num_rate(double key_score_num_rate) {
            this.key_score_num_rate = key_score_num_rate;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setPoint_total(String point_total) {
            this.point_total = point_total;
        }

        public void setPractice_time(double practice_time) {
            this.practice_time = practice_time;
        }

        public void setPractice_time_str(String practice_time_str) {
            this.practice_time_str = practice_time_str;
        }

        public void setScore_num(int score_num) {
            this.score_num = score_num;
        }

        public void setScore_list(List<ScoreListBean> score_list) {
            this.score_list = score_list;
        }

        /**
         * Nested inside DayInfoBean, so outside code names it DayInfoBean.ScoreListBean; every int
         * field reads 0 until set, which looks the same as a real zero.
         */
        public static class ScoreListBean {

            public int all_num;
            /**
             * Held as an int, so no value above 2147483647 can be stored.
             */
            public int create_time;
            public int down;
            public int down_foot;
            /**
             * Each *_max field is stored apart from its base count; nothing enforces, for example,
             * down <= down_max.
             */
            public int down_foot_max;
            public int down_max;
            public int foot;
            public int foot_max;
            /**
             * Separate from DayInfoBean.mobile; the two can hold different values, since no code
             * copies one into the other.
             */
            public String mobile;
            /**
             * mode_0 to mode_3 are four independent fields rather than an array, so a fifth mode
             * would need a new field plus its own getter and setter.
             */
            public int mode_0;
            public int mode_1;
            public int mode_2;
            public int mode_3;
            public int point;
            public int practice_num;
            /**
             * A double, unlike the int counters around it, so fractional values are kept.
             */
            public double practice_time;
            public int score_id;
            public String score_name;
            /**
             * Like the other counters, any int, including negatives, is accepted.
             */
            public int segment_num;
            public int star_num;
            public int type;
            public int up;
            public int up_down;
            public int up_down_foot;
            public int up_down_foot_max;
            public int up_down_max;
            public int up_max;

            public int getAll_num() {
                return all_num;
            }

            public int getCreate_time() {
                return create_time;
            }

            public int getDown() {
                return down;
            }

            public int getDown_foot() {
                return down_foot;
            }

            public int getDown_foot_max() {
                return down_foot_max;
            }

            public int getDown_max() {
                return down_max;
            }

            public int getFoot() {
                return foot;
            }

            public int getFoot_max() {
                return foot_max;
            }

            public String getMobile() {
                return mobile;
            }

            public int getMode_0() {
                return mode_0;
            }

            public int getMode_1() {
                return mode_1;
            }

            public int getMode_2() {
                return mode_2;
            }

            public int getMode_3() {
                return mode_3;
            }

            public int getPoint() {
                return point;
            }

            public int getPractice_num() {
                return practice_num;
            }

            public double getPractice_time() {
                return practice_time;
            }

            public int getScore_id() {
                return score_id;
            }

            public String getScore_name() {
                return score_name;
            }

            public int getSegment_num() {
                return segment_num;
            }

            public int getStar_num() {
                return star_num;
            }

            public int getType() {
                return type;
            }

            public int getUp() {
                return up;
            }

            public int getUp_down() {
                return up_down;
            }

            public int getUp_down_foot() {
                return up_down_foot;
            }

            public int getUp_down_foot_max() {
                return up_down_foot_max;
            }

            public int getUp_down_max() {
                return up_down_max;
            }

            public int getUp_max() {
                return up_max;
            }

            public void setAll_num(int all_num) {
                this.all_num = all_num;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public void setDown(int down) {
                this.down = down;
            }

            public void setDown_foot(int down_foot) {
                this.down_foot = down_foot;
            }

            public void setDown_foot_max(int down_foot_max) {
                this.down_foot_max = down_foot_max;
            }

            public void setDown_max(int down_max) {
                this.down_max = down_max;
            }

            public void setFoot(int foot) {
                this.foot = foot;
            }

            public void setFoot_max(int foot_max) {
                this.foot_max = foot_max;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setMode_0(int mode_0) {
                this.mode_0 = mode_0;
            }

            public void setMode_1(int mode_1) {
                this.mode_1 = mode_1;
            }

            public void setMode_2(int mode_2) {
                this.mode_2 = mode_2;
            }

            public void setMode_3(int mode_3) {
                this.mode_3 = mode_3;
            }

            public void setPoint(int point) {
                this.point = point;
            }

            public void setPractice_num(int practice_num) {
                this.practice_num = practice_num;
            }

            public void setPractice_time(double practice_time) {
                this.practice_time = practice_time;
            }

            public void setScore_id(int score_id) {
                this.score_id = score_id;
            }

            public void setScore_name(String score_name) {
                this.score_name = score_name;
            }

            public void setSegment_num(int segment_num) {
                this.segment_num = segment_num;
            }

            public void setStar_num(int star_num) {
                this.star_num = star_num;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUp(int up) {
                this.up = up;
            }

            public void setUp_down(int up_down) {
                this.up_down = up_down;
            }

            public void setUp_down_foot(int up_down_foot) {
                this.up_down_foot = up_down_foot;
            }

            public void setUp_down_foot_max(int up_down_foot_max) {
                this.up_down_foot_max = up_down_foot_max;
            }

            public void setUp_down_max(int up_down_max) {
                this.up_down_max = up_down_max;
            }

            public void setUp_max(int up_max) {
                this.up_max = up_max;
            }
        }
    }

    /**
     * Unlike day_info, it carries no list; a created but unfilled instance reports num and point
     * as 0.
     */
    public static class LevelDayBean {

        public int num;
        public int point;

        public int getNum() {
            return num;
        }

        public int getPoint() {
            return point;
        }

        public void setNum(int num) {
            this.num = num;
        }

        /**
         * Stores the value as given; nothing links it to the point fields in ScoreListBean.
         */
        public void setPoint(int point) {
            this.point = point;
        }
    }
}
