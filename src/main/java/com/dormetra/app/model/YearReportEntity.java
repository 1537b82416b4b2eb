/*
 * Holds a report response as plain data: report_info with counters, durations, rates and a rank
 * list, plus a share_url string, on top of NormalResult. Unlike the sublevel detail beans, none of
 * these types implement Parcelable, so they carry no serialization order rules. Getters return the
 * stored references, and setters replace them.
 */
package com.dormetra.app.model;

import java.util.List;

public class YearReportEntity extends NormalResult {
    public ReportInfoBean report_info;
    public String share_url;

    public ReportInfoBean getReport_info() {
        return report_info;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setReport_info(ReportInfoBean report_info) {
        this.report_info = report_info;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Counts and durations are ints, join_time is a long, total_time_rate and score_num_rate are
     * doubles, while diff_rate, diff_start and diff_end are Strings. Callers therefore format the
     * rate fields differently depending on the field.
     */
    public static class ReportInfoBean {
        public String icon;
        public String diff_start;
        public String diff_end;
        public int flag_num;
        public int score_num;
        public int total_time;
        public String nick_name;
        /**
         * Capitalised field name; its accessors are getId and setId.
         */
        public int Id;
        public long join_time;
        public int join_time_day;
        public String mobile;
        public double total_time_rate;
        public double score_num_rate;
        public String diff_rate;
        public List<RankListBean> rank_list;

        public String getDiff_end() {
            return diff_end;
        }

        public String getDiff_rate() {
            return diff_rate;
        }

        public String getDiff_start() {
            return diff_start;
        }

        public int getFlag_num() {
            return flag_num;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return Id;
        }

        public long getJoin_time() {
            return join_time;
        }

        public int getJoin_time_day() {
            return join_time_day;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNick_name() {
            return nick_name;
        }

        /**
         * Returns the stored list itself, not a copy, so edits through the returned list change
         * this report. It is null until set.
         */
        public List<RankListBean> getRank_list() {
            return rank_list;
        }

        public int getScore_num() {
            return score_num;
        }

        public double getScore_num_rate() {
            return score_num_rate;
        }

        public int getTotal_time() {
            return total_time;
        }

        public double getTotal_time_rate() {
            return total_time_rate;
        }

        public void setDiff_end(String diff_end) {
            this.diff_end = diff_end;
        }

        public void setDiff_rate(String diff_rate) {
            this.diff_rate = diff_rate;
        }

        public void setDiff_start(String diff_start) {
            this.diff_start = diff_start;
        }

        public void setFlag_num(int flag_num) {
            this.flag_num = flag_num;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setJoin_time(long join_time) {
            this.join_time = join_time;
        }

        public void setJoin_time_day(int join_time_day) {
            this.join_time_day = join_time_day;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setRank_list(List<RankListBean> rank_list) {
            this.rank_list = rank_list;
        }

        public void setScore_num(int score_num) {
            this.score_num = score_num;
        }

        public void setScore_num_rate(double score_num_rate) {
            this.score_num_rate = score_num_rate;
        }

        public void setTotal_time(int total_time) {
            this.total_time = total_time;
        }

        public void setTotal_time_rate(double total_time_rate) {
            this.total_time_rate = total_time_rate;
        }

        /**
         * One row of the rank list: a score_name string and a practice_num count.
         */
        public static class RankListBean {
            public String score_name;
            public int practice_num;

            public int getPractice_num() {
                return practice_num;
            }

            public String getScore_name() {
                return score_name;
            }

            public void setPractice_num(int practice_num) {
                this.practice_num = practice_num;
            }

            public void setScore_name(String score_name) {
                this.score_name = score_name;
            }
        }
    }
}
