/*
 * Models a response that pairs one check-in summary (CheckinInfoBean, with its own per-date
 * CalendarListBean entries) with a list of TaskListBean records, on top of what NormalResult
 * carries. All classes are plain holders: public fields that Gson can set directly, mirrored by
 * getters and setters, and no method reads another. The nesting follows the payload, so
 * checkin_info.calendar_list is a list inside an object inside the response. Any level is null
 * when its key is absent.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskInfoEntity extends NormalResult {


    /**
     * Null when the response omits the check-in object, so code that reaches into calendar_list
     * must check both levels.
     */
    public CheckinInfoBean checkin_info;
    public List<TaskListBean> task_list;

    public CheckinInfoBean getCheckin_info() {
        return checkin_info;
    }

    public List<TaskListBean> getTask_list() {
        return task_list;
    }

    public void setCheckin_info(CheckinInfoBean checkin_info) {
        this.checkin_info = checkin_info;
    }

    public void setTask_list(List<TaskListBean> task_list) {
        this.task_list = task_list;
    }

    public static class CheckinInfoBean {

        /**
         * Holds one entry per date. Here point arrives as a string and must be parsed before any
         * arithmetic, unlike TaskListBean.point, which is already an int.
         */
        public List<CalendarListBean> calendar_list;
        public int create_time;
        public int have_checkin;
        public int Id;
        public int keep_checkin;
        /**
         * Stored as an int, so if the payload holds a number outside the int range, Gson fails the
         * parse rather than storing a truncated value.
         */
        public int last_checkin_time;
        public String mobile;
        public int total_checkin;
        public int user_checkin_id;

        public List<CalendarListBean> getCalendar_list() {
            return calendar_list;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getHave_checkin() {
            return have_checkin;
        }

        public int getId() {
            return Id;
        }

        public int getKeep_checkin() {
            return keep_checkin;
        }

        public int getLast_checkin_time() {
            return last_checkin_time;
        }

        public String getMobile() {
            return mobile;
        }

        public int getTotal_checkin() {
            return total_checkin;
        }

        public int getUser_checkin_id() {
            return user_checkin_id;
        }

        public void setCalendar_list(List<CalendarListBean> calendar_list) {
            this.calendar_list = calendar_list;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setHave_checkin(int have_checkin) {
            this.have_checkin = have_checkin;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setKeep_checkin(int keep_checkin) {
            this.keep_checkin = keep_checkin;
        }

        public void setLast_checkin_time(int last_checkin_time) {
            this.last_checkin_time = last_checkin_time;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setTotal_checkin(int total_checkin) {
            this.total_checkin = total_checkin;
        }

        public void setUser_checkin_id(int user_checkin_id) {
            this.user_checkin_id = user_checkin_id;
        }

        /**
         * Nested inside CheckinInfoBean, so outside code must name it
         * TaskInfoEntity.CheckinInfoBean.CalendarListBean.
         */
        public static class CalendarListBean {

            public String date;
            public String point;

            public String getDate() {
                return date;
            }

            public String getPoint() {
                return point;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setPoint(String point) {
                this.point = point;
            }
        }
    }

    /**
     * The remaining fields, Id through user_task_id, are declared at the end of the class after
     * the accessors. Neither Java nor Gson depends on declaration order, so they are filled from
     * the payload like the fields above.
     */
    public static class TaskListBean {

        public int create_time;
        public int date_time;
        /**
         * finish_num and total_num are both ints, so a progress ratio needs a cast to double and a
         * guard for a total_num of zero. For example, 3 of 5 gives 0.6, while integer division
         * would give 0.
         */
        public int finish_num;
        public int get_point;

        /**
         * As in the other entities, the JSON key "status" is stored in statusX.
         */
        @SerializedName("status")
        public int statusX;

        public int getCreate_time() {
            return create_time;
        }

        public int getDate_time() {
            return date_time;
        }

        public int getFinish_num() {
            return finish_num;
        }

        public int getGet_point() {
            return get_point;
        }

        public int getId() {
            return Id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public int getPoint() {
            return point;
        }

        public int getSeq() {
            return seq;
        }

        public int getStatusX() {
            return statusX;
        }

        public int getTask_id() {
            return task_id;
        }

        public int getTotal_num() {
            return total_num;
        }

        public int getUser_task_id() {
            return user_task_id;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setDate_time(int date_time) {
            this.date_time = date_time;
        }

        public void setFinish_num(int finish_num) {
            this.finish_num = finish_num;
        }

        public void setGet_point(int get_point) {
            this.get_point = get_point;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        public void setUser_task_id(int user_task_id) {
            this.user_task_id = user_task_id;
        }

        /**
         * These fields belong to TaskListBean even though they follow its methods. This mobile is
         * per task record and is separate from CheckinInfoBean.mobile.
         */
        public int Id;
        public String mobile;
        public String name;
        public int point;
        public int seq;
        public int task_id;
        public int total_num;
        public int user_task_id;
    }
}
