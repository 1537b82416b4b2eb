/*
 * Wraps a response holding one nested object with two string paths, one labelled phone and one
 * pad. top_teacher_activity_info is null when its key is absent, and each path is null when its
 * own key is missing.
 */
package com.dormetra.app.model;

public class BTActivityInfoEntity extends NormalResult{

    public TopTeacherActivityInfoBean top_teacher_activity_info;

    public TopTeacherActivityInfoBean getTop_teacher_activity_info() {
        return top_teacher_activity_info;
    }

    public void setTop_teacher_activity_info(TopTeacherActivityInfoBean top_teacher_activity_info) {
        this.top_teacher_activity_info = top_teacher_activity_info;
    }

    /**
     * Static nested so the JSON mapper can build it without an outer instance.
     */
    public static class TopTeacherActivityInfoBean {

        public String phone_activity_path;
        public String pad_activity_path;

        public String getPad_activity_path() {
            return pad_activity_path;
        }

        public String getPhone_activity_path() {
            return phone_activity_path;
        }

        public void setPad_activity_path(String pad_activity_path) {
            this.pad_activity_path = pad_activity_path;
        }

        public void setPhone_activity_path(String phone_activity_path) {
            this.phone_activity_path = phone_activity_path;
        }
    }
}
