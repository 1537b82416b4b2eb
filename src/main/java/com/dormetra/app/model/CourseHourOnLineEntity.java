/*
 * Holds one JSON response that adds a paid-course flag and a list of video entries to the
 * NormalResult fields. Gson fills the fields by matching JSON keys to field names, except where
 * @SerializedName gives the key. The getters and setters only read and write the public fields, so
 * the fields can also be used directly.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseHourOnLineEntity extends NormalResult {

    /**
     * An int, so the JSON must send a whole number; if the key is missing the field keeps the Java
     * default of 0.
     */
    public int have_pay_course;

    /**
     * Nothing here creates the list, so it stays null when the response has no vcvideo_list key;
     * callers must check for null before iterating.
     */
    public List<VcvideoListDTO> vcvideo_list;

    public int getHave_pay_course() {
        return have_pay_course;
    }

    public List<VcvideoListDTO> getVcvideo_list() {
        return vcvideo_list;
    }

    public void setHave_pay_course(int have_pay_course) {
        this.have_pay_course = have_pay_course;
    }

    public void setVcvideo_list(List<VcvideoListDTO> vcvideo_list) {
        this.vcvideo_list = vcvideo_list;
    }

    /**
     * One video entry of the list, filled by Gson from the same JSON object; it has only the
     * implicit no-arg constructor.
     */
    public static class VcvideoListDTO {

        public int create_time;
        /**
         * The JSON key is "Id" with a capital I; without this annotation Gson would look for "id"
         * and leave the field at 0.
         */
        @SerializedName("Id")
        public int id;

        /**
         * Parsed as an int, so a fractional or out-of-range number under this key makes Gson throw
         * instead of rounding.
         */
        public int learn_rate;
        public String note_name;
        public String note_path;
        public String poster_name;
        public String poster_path;
        public int seq;
        /**
         * Declared as double so fractional values parse; no unit is set or converted here.
         */
        public double size;
        /**
         * Maps the JSON key "status" onto statusX, so renaming the Java field does not change the
         * key Gson reads.
         */
        @SerializedName("status")
        public int statusX;
        /**
         * Also a double, which accepts fractional values; nothing here converts or checks it.
         */
        public double time;
        public int vcvideo_id;
        public int video_course_id;
        public String video_name;
        public String video_title;
        public String video_vod_id;

        public int getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public int getLearn_rate() {
            return learn_rate;
        }

        public String getNote_name() {
            return note_name;
        }

        public String getNote_path() {
            return note_path;
        }

        public String getPoster_name() {
            return poster_name;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public int getSeq() {
            return seq;
        }

        public double getSize() {
            return size;
        }

        /**
         * Returns the value that came from the "status" key.
         */
        public int getStatusX() {
            return statusX;
        }

        public double getTime() {
            return time;
        }

        public int getVcvideo_id() {
            return vcvideo_id;
        }

        public int getVideo_course_id() {
            return video_course_id;
        }

        public String getVideo_name() {
            return video_name;
        }

        public String getVideo_title() {
            return video_title;
        }

        public String getVideo_vod_id() {
            return video_vod_id;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLearn_rate(int learn_rate) {
            this.learn_rate = learn_rate;
        }

        public void setNote_name(String note_name) {
            this.note_name = note_name;
        }

        public void setNote_path(String note_path) {
            this.note_path = note_path;
        }

        public void setPoster_name(String poster_name) {
            this.poster_name = poster_name;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setSize(double size) {
            this.size = size;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setTime(double time) {
            this.time = time;
        }

        public void setVcvideo_id(int vcvideo_id) {
            this.vcvideo_id = vcvideo_id;
        }

        public void setVideo_course_id(int video_course_id) {
            this.video_course_id = video_course_id;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
        }

        public void setVideo_vod_id(String video_vod_id) {
            this.video_vod_id = video_vod_id;
        }
    }
}
