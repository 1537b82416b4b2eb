/*
 * Carries one identity_info object whose five fields are all ints, kept as numbers rather than
 * booleans, so callers compare them to values themselves.
 */
package com.dormetra.app.model;

public class BTPermissionEntity extends NormalResult{

    public IdentityInfoBean identity_info;

    public IdentityInfoBean getIdentity_info() {
        return identity_info;
    }

    public void setIdentity_info(IdentityInfoBean identity_info) {
        this.identity_info = identity_info;
    }

    /**
     * Every field defaults to 0 when its key is missing, so a missing value and a sent 0 look the
     * same to callers.
     */
    public static class IdentityInfoBean {

        public int have_permission;
        public int teacher_identity;
        public int is_qf_teacher;
        /**
         * If the JSON holds a boolean true or false for any of these ints, Gson's parse fails
         * rather than converting it.
         */
        public int top_teacher_id;
        public int is_kt_teacher;

        public int getHave_permission() {
            return have_permission;
        }

        public int getIs_kt_teacher() {
            return is_kt_teacher;
        }

        public int getIs_qf_teacher() {
            return is_qf_teacher;
        }

        public int getTeacher_identity() {
            return teacher_identity;
        }

        public int getTop_teacher_id() {
            return top_teacher_id;
        }

        public void setHave_permission(int have_permission) {
            this.have_permission = have_permission;
        }

        public void setIs_kt_teacher(int is_kt_teacher) {
            this.is_kt_teacher = is_kt_teacher;
        }

        public void setIs_qf_teacher(int is_qf_teacher) {
            this.is_qf_teacher = is_qf_teacher;
        }

        public void setTeacher_identity(int teacher_identity) {
            this.teacher_identity = teacher_identity;
        }

        public void setTop_teacher_id(int top_teacher_id) {
            this.top_teacher_id = top_teacher_id;
        }
    }
}
