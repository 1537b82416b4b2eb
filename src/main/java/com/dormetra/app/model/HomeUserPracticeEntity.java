/*
 * Holds a practice summary in one nested DayInfoBean under day_info: finished and total homework
 * counts, a practice time kept as a double with an int practice_time_base beside it, and a score
 * count. The bean has no logic of its own; unset numeric fields read as 0, and day_info is null
 * until assigned.
 */
package com.dormetra.app.model;

public class HomeUserPracticeEntity extends NormalResult {

    public DayInfoBean day_info;

    public DayInfoBean getDay_info() {
        return day_info;
    }

    public void setDay_info(DayInfoBean day_info) {
        this.day_info = day_info;
    }

    public static class DayInfoBean {

        public int homework_finish_num;
        public int homework_total_num;
        /**
         * practice_time is the only fractional field here; a value such as 1.5 would lose its
         * fraction if cast into the int practice_time_base.
         */
        public double practice_time;
        public int practice_time_base;
        public int score_num;

        public int getHomework_finish_num() {
            return homework_finish_num;
        }

        public int getHomework_total_num() {
            return homework_total_num;
        }

        public double getPractice_time() {
            return practice_time;
        }

        public int getPractice_time_base() {
            return practice_time_base;
        }

        public int getScore_num() {
            return score_num;
        }

        public void setHomework_finish_num(int homework_finish_num) {
            this.homework_finish_num = homework_finish_num;
        }

        public void setHomework_total_num(int homework_total_num) {
            this.homework_total_num = homework_total_num;
        }

        public void setPractice_time(double practice_time) {
            this.practice_time = practice_time;
        }

        public void setPractice_time_base(int practice_time_base) {
            this.practice_time_base = practice_time_base;
        }

        public void setScore_num(int score_num) {
            this.score_num = score_num;
        }
    }
}
