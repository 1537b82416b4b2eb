/*
 * Models a class-hour reply: a top-level left_num plus a course_log list, in which each
 * CourseLogBean records one operation's time, count and type along with its own left_num.
 */
package com.dormetra.app.model;

import java.util.List;

public class ClassHourRecordEntity extends NormalResult{

    /**
     * Stored independently of the log entries; nothing here checks it against any entry's
     * left_num.
     */
    public int left_num;
    public List<CourseLogBean> course_log;

    public int getLeft_num() {
        return left_num;
    }

    public List<CourseLogBean> getCourse_log() {
        return course_log;
    }

    public void setLeft_num(int left_num) {
        this.left_num = left_num;
    }

    public void setCourse_log(List<CourseLogBean> course_log) {
        this.course_log = course_log;
    }

    public static class CourseLogBean {

        public int left_num;
        public int operation_time;
        public int operation_num;
        /**
         * A raw int code whose meanings are not defined here, so any new value passes through
         * unchanged.
         */
        public int operation_type;

        public int getLeft_num() {
            return left_num;
        }

        public int getOperation_time() {
            return operation_time;
        }

        public int getOperation_num() {
            return operation_num;
        }

        public int getOperation_type() {
            return operation_type;
        }

        public void setLeft_num(int left_num) {
            this.left_num = left_num;
        }

        public void setOperation_time(int operation_time) {
            this.operation_time = operation_time;
        }

        public void setOperation_num(int operation_num) {
            this.operation_num = operation_num;
        }

        public void setOperation_type(int operation_type) {
            this.operation_type = operation_type;
        }
    }
}
