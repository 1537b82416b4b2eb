/*
 * Wraps a list of TeacherRoomRecordBean rows on top of NormalResult. Each row is a flat holder of
 * int ids, counts and times plus a mobile string, readable as public fields or through plain
 * getters and setters. No method computes or checks anything, so values come back exactly as
 * stored.
 */
package com.dormetra.app.model;

import java.util.List;

public class YKTClassRecordEntity extends NormalResult {

    /**
     * Stays null until set, so callers must tell a missing list from an empty one before
     * iterating.
     */
    public List<TeacherRoomRecordBean> teacher_room_record;

    public List<TeacherRoomRecordBean> getTeacher_room_record() {
        return teacher_room_record;
    }

    public void setTeacher_room_record(List<TeacherRoomRecordBean> teacher_room_record) {
        this.teacher_room_record = teacher_room_record;
    }

    /**
     * Static nested, so it can be created without an outer YKTClassRecordEntity instance.
     */
    public static class TeacherRoomRecordBean {

        /**
         * setId writes to this capital-I field. Its parameter is the lowercase id, a different
         * name, so no this. prefix is needed.
         */
        public int Id;
        public int student_num;
        public int time_long;
        public int user_room_id;
        public int total_time;
        public int room_id;
        public String mobile;
        /**
         * Every time-like value, create_time, time_long and total_time included, is a 32-bit int,
         * so each must fit in int range.
         */
        public int create_time;

        public int start_time; //开始时间
        public int end_time; //结束时间

        public int getCreate_time() {
            return create_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public int getId() {
            return Id;
        }

        public String getMobile() {
            return mobile;
        }

        public int getRoom_id() {
            return room_id;
        }

        public int getStart_time() {
            return start_time;
        }

        public int getStudent_num() {
            return student_num;
        }

        public int getTime_long() {
            return time_long;
        }

        public int getTotal_time() {
            return total_time;
        }

        public int getUser_room_id() {
            return user_room_id;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setRoom_id(int room_id) {
            this.room_id = room_id;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public void setStudent_num(int student_num) {
            this.student_num = student_num;
        }

        public void setTime_long(int time_long) {
            this.time_long = time_long;
        }

        public void setTotal_time(int total_time) {
            this.total_time = total_time;
        }

        public void setUser_room_id(int user_room_id) {
            this.user_room_id = user_room_id;
        }
    }
}
