/*
 * Models a reply for one book: book_id names the book, top_list holds institution entries and
 * student_list holds student entries, and each nested type is a plain holder with unchecked
 * accessors. StudentListDTO embeds an AngelInfoDTO three levels deep, so code refers to it as
 * ChildrenDayHotPointEntity.StudentListDTO.AngelInfoDTO. Scores are split across types: point and
 * video_point are strings while total_point is an int, so any arithmetic on the first two needs
 * parsing first.
 */
package com.dormetra.app.model;

import java.util.List;

public class ChildrenDayHotPointEntity extends NormalResult{

    public int book_id;
    /**
     * Either list is null when its key is absent, and list order is kept as received, with no
     * sorting done here.
     */
    public List<TopListDTO> top_list;
    public List<StudentListDTO> student_list;

    public int getBook_id() {
        return book_id;
    }

    public List<TopListDTO> getTop_list() {
        return top_list;
    }

    public List<StudentListDTO> getStudent_list() {
        return student_list;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public void setTop_list(List<TopListDTO> top_list) {
        this.top_list = top_list;
    }

    public void setStudent_list(List<StudentListDTO> student_list) {
        this.student_list = student_list;
    }

    public static class TopListDTO {

        /**
         * Strings, not numbers: comparing them as text orders "9" after "10". Parse them with
         * Integer.parseInt or Double.parseDouble before sorting or summing; both throw
         * NumberFormatException on empty or non-numeric text.
         */
        public String point;
        public String video_point;
        public int top_institution_id;
        public String top_institution_name;
        /**
         * An int kept separately from point and video_point; nothing here checks that it equals
         * their sum.
         */
        public int total_point;

        public String getPoint() {
            return point;
        }

        public String getVideo_point() {
            return video_point;
        }

        public int getTop_institution_id() {
            return top_institution_id;
        }

        public String getTop_institution_name() {
            return top_institution_name;
        }

        public int getTotal_point() {
            return total_point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public void setVideo_point(String video_point) {
            this.video_point = video_point;
        }

        public void setTop_institution_id(int top_institution_id) {
            this.top_institution_id = top_institution_id;
        }

        public void setTop_institution_name(String top_institution_name) {
            this.top_institution_name = top_institution_name;
        }

        public void setTotal_point(int total_point) {
            this.total_point = total_point;
        }
    }

    public static class StudentListDTO {

        public String point;
        public String video_point;
        /**
         * Same split as in TopListDTO: total_point is numeric, while point and video_point above
         * are text.
         */
        public int total_point;
        public String icon;
        public String nick_name;
        /**
         * The student's mobile; AngelInfoDTO carries its own mobile field, and nothing ties the
         * two together.
         */
        public String mobile;
        /**
         * Null when the entry has no angel data, so guard before reading its fields.
         */
        public AngelInfoDTO angel_info;

        public String getPoint() {
            return point;
        }

        public String getVideo_point() {
            return video_point;
        }

        public int getTotal_point() {
            return total_point;
        }

        public String getIcon() {
            return icon;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getMobile() {
            return mobile;
        }

        public AngelInfoDTO getAngel_info() {
            return angel_info;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public void setVideo_point(String video_point) {
            this.video_point = video_point;
        }

        public void setTotal_point(int total_point) {
            this.total_point = total_point;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setAngel_info(AngelInfoDTO angel_info) {
            this.angel_info = angel_info;
        }

        /**
         * Static nested class, so instances need no enclosing StudentListDTO; its three int fields
         * and mobile are copied as given.
         */
        public static class AngelInfoDTO {

            public int angel_status;
            public int angel_type;
            public int angel_record_id;
            public String mobile;

            public int getAngel_status() {
                return angel_status;
            }

            public int getAngel_type() {
                return angel_type;
            }

            public int getAngel_record_id() {
                return angel_record_id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setAngel_status(int angel_status) {
                this.angel_status = angel_status;
            }

            public void setAngel_type(int angel_type) {
                this.angel_type = angel_type;
            }

            public void setAngel_record_id(int angel_record_id) {
                this.angel_record_id = angel_record_id;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
