/*
 * Wraps a single course under the video_course_info key, reusing
 * CourseOnLineEntity.CourseOnLineBean so the detail and list responses share one record shape.
 */
package com.dormetra.app.model;

public class CourseOnLineDetailEntity extends NormalResult {

    public CourseOnLineEntity.CourseOnLineBean video_course_info;


    public CourseOnLineEntity.CourseOnLineBean getVideo_course_info() {
        return video_course_info;
    }

    public void setVideo_course_info(CourseOnLineEntity.CourseOnLineBean video_course_info) {
        this.video_course_info = video_course_info;
    }


}
