/*
 * Models a response carrying two lists on top of what NormalResult holds: book_list of Book and
 * course_system of CourseSystem. CourseSystem is a flat record of counts, an id, text fields and a
 * list of Integer values in set_list. Each of its fields is public and mirrored by a plain getter
 * and setter.
 */
package com.dormetra.app.model;

import java.util.List;

public class MadeCourseEntity extends NormalResult {
    /**
     * Both lists stay null when their keys are absent, so check them before iterating or taking a
     * size.
     */
    public List<Book> book_list;
    public List<CourseSystem> course_system;

    public List<Book> getBook_list() {
        return book_list;
    }

    public List<CourseSystem> getCourse_system() {
        return course_system;
    }

    public void setBook_list(List<Book> book_list) {
        this.book_list = book_list;
    }

    public void setCourse_system(List<CourseSystem> course_system) {
        this.course_system = course_system;
    }

    public static class CourseSystem {
        public int course_num;
        public String course_system_desc;
        public int course_system_id;
        public String name;
        public String poster_path;
        /**
         * rgb is plain text, and this class neither parses nor validates its format.
         */
        public String rgb;
        /**
         * Elements are boxed Integers, so a JSON null entry becomes a null element, and unboxing
         * that element to int throws NullPointerException.
         */
        public List<Integer> set_list;
        /**
         * The explicit 0 equals the int default, so it changes nothing at construction; a missing
         * key also leaves 0.
         */
        public int type = 0;//默认为0
        public int user_type;

        public int getCourse_num() {
            return course_num;
        }

        public String getCourse_system_desc() {
            return course_system_desc;
        }

        public int getCourse_system_id() {
            return course_system_id;
        }

        public String getName() {
            return name;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public String getRgb() {
            return rgb;
        }

        public List<Integer> getSet_list() {
            return set_list;
        }

        public int getType() {
            return type;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setCourse_num(int course_num) {
            this.course_num = course_num;
        }

        public void setCourse_system_desc(String course_system_desc) {
            this.course_system_desc = course_system_desc;
        }

        public void setCourse_system_id(int course_system_id) {
            this.course_system_id = course_system_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public void setRgb(String rgb) {
            this.rgb = rgb;
        }

        public void setSet_list(List<Integer> set_list) {
            this.set_list = set_list;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }
    }
}
