/*
 * Carries a response that extends NormalResult with a list of popup entries, each a flat
 * PopListBean of strings and ints. A JSON mapper such as Gson fills the public fields directly.
 * The getters and setters only read and write those same fields, so pop_list and getPop_list give
 * the same reference. pop_list stays null when the response has no pop_list key, so callers need a
 * null check before iterating.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActionDialogEntity extends NormalResult{

    /**
     * Public and mutable, and the getter returns this same list object, so changes made through it
     * alter the entity itself.
     */
    public List<PopListBean> pop_list;

    public List<PopListBean> getPop_list() {
        return pop_list;
    }

    public void setPop_list(List<PopListBean> pop_list) {
        this.pop_list = pop_list;
    }

    /**
     * Static nested so Gson can create it without an enclosing ActionDialogEntity instance. It
     * holds one popup's name, timing, picture and link values as plain fields.
     */
    public static class PopListBean {

        public String name;
        public int type;
        /**
         * start_time, end_time and create_time are 32-bit ints. A JSON number outside int range
         * makes Gson's parse fail rather than being clamped.
         */
        public int start_time;
        public int end_time;
        public int create_time;
        public int pop_activity_status;
        /**
         * Maps the JSON key status onto statusX. Renaming the Java field keeps the mapping, but
         * changing the annotation value changes which key is read.
         */
        @SerializedName("status")
        public int statusX;
        /**
         * Id keeps the capitalised key spelling as its Java name, so it needs no annotation. setId
         * writes to this field.
         */
        public int Id;
        public int train_id;
        public int pop_id;
        public int pop_type;
        public int target;
        /**
         * Two image sets sit side by side, pad_pic_* and pic_*, each a path plus a name. Nothing
         * in this class chooses between them.
         */
        public String pad_pic_path;
        public String pad_pic_name;
        public String pic_path;
        public String pic_name;
        /**
         * activity_h5_url and activity_pic_url are left null, not empty, when their keys are
         * absent.
         */
        public String activity_h5_url;
        public String activity_pic_url;
        public String pop_activity_desc;

        public String getActivity_h5_url() {
            return activity_h5_url;
        }

        public String getActivity_pic_url() {
            return activity_pic_url;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public int getId() {
            return Id;
        }

        public String getName() {
            return name;
        }

        public String getPad_pic_name() {
            return pad_pic_name;
        }

        public String getPad_pic_path() {
            return pad_pic_path;
        }

        public String getPic_name() {
            return pic_name;
        }

        public String getPic_path() {
            return pic_path;
        }

        public String getPop_activity_desc() {
            return pop_activity_desc;
        }

        public int getPop_activity_status() {
            return pop_activity_status;
        }

        public int getPop_id() {
            return pop_id;
        }

        public int getPop_type() {
            return pop_type;
        }

        public int getStart_time() {
            return start_time;
        }

        public int getStatusX() {
            return statusX;
        }

        public int getTarget() {
            return target;
        }

        public int getTrain_id() {
            return train_id;
        }

        public int getType() {
            return type;
        }

        public void setActivity_h5_url(String activity_h5_url) {
            this.activity_h5_url = activity_h5_url;
        }

        public void setActivity_pic_url(String activity_pic_url) {
            this.activity_pic_url = activity_pic_url;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        /**
         * The parameter id is lower case while the field is Id, so the assignment needs no this.
         * prefix.
         */
        public void setId(int id) {
            Id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPad_pic_name(String pad_pic_name) {
            this.pad_pic_name = pad_pic_name;
        }

        public void setPad_pic_path(String pad_pic_path) {
            this.pad_pic_path = pad_pic_path;
        }

        public void setPic_name(String pic_name) {
            this.pic_name = pic_name;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public void setPop_activity_desc(String pop_activity_desc) {
            this.pop_activity_desc = pop_activity_desc;
        }

        public void setPop_activity_status(int pop_activity_status) {
            this.pop_activity_status = pop_activity_status;
        }

        public void setPop_id(int pop_id) {
            this.pop_id = pop_id;
        }

        public void setPop_type(int pop_type) {
            this.pop_type = pop_type;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public void setTrain_id(int train_id) {
            this.train_id = train_id;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
