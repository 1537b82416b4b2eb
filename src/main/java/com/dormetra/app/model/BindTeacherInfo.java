/*
 * Models a reply carrying a single teacher record, as one TeacherInfoBean added on top of
 * NormalResult; the nested bean only holds fields, read and written through unchecked accessors.
 */
package com.dormetra.app.model;

public class BindTeacherInfo extends NormalResult{

    /**
     * Null when the reply has no teacher entry, so callers must check before reading its fields.
     */
    public TeacherInfoBean teacher_info;

    public TeacherInfoBean getTeacher_info() {
        return teacher_info;
    }

    public void setTeacher_info(TeacherInfoBean teacher_info) {
        this.teacher_info = teacher_info;
    }

    public static class TeacherInfoBean {

        public int Id;
        public String teacher_name;
        /**
         * An int count stored and returned as given, so a negative value from the data passes
         * through unchanged.
         */
        public int left_num;
        public String teacher_mobile;
        public String student_mobile;
        /**
         * Integer time values copied as given; no unit conversion happens here.
         */
        public int create_time;
        public int update_time;

        public int getCreate_time() {
            return create_time;
        }

        public int getId() {
            return Id;
        }

        public int getLeft_num() {
            return left_num;
        }

        public String getStudent_mobile() {
            return student_mobile;
        }

        public String getTeacher_mobile() {
            return teacher_mobile;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setLeft_num(int left_num) {
            this.left_num = left_num;
        }

        public void setStudent_mobile(String student_mobile) {
            this.student_mobile = student_mobile;
        }

        public void setTeacher_mobile(String teacher_mobile) {
            this.teacher_mobile = teacher_mobile;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }
    }
}
