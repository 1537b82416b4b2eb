/*
 * Carries a list of activity rows, each a plain holder of ids, a tag code, a creation time, and a
 * picture path and name. The fields are filled from JSON by field name and exposed through
 * matching getters and setters.
 */
package com.dormetra.app.model;

import java.util.List;

public class BTActivityList extends NormalResult{

    /**
     * Null, not empty, when the response lacks activity_list, so iterate only after a null check.
     */
    public List<ActivityListBean> activity_list;

    public List<ActivityListBean> getActivity_list() {
        return activity_list;
    }

    public void setActivity_list(List<ActivityListBean> activity_list) {
        this.activity_list = activity_list;
    }

    public static class ActivityListBean {

        /**
         * Id and activity_id are separate fields read from separate keys, and nothing here relates
         * their values.
         */
        public int Id;
        public int activity_id;
        public String tag_code;
        public int create_time;
        public String pic_path;
        public String pic_name;
        public String name;

        public int getActivity_id() {
            return activity_id;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getId() {
            return Id;
        }

        public String getName() {
            return name;
        }

        public String getPic_name() {
            return pic_name;
        }

        public String getPic_path() {
            return pic_path;
        }

        public String getTag_code() {
            return tag_code;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        /**
         * Writes the capitalised field Id, which the lower-case parameter does not shadow.
         */
        public void setId(int id) {
            Id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPic_name(String pic_name) {
            this.pic_name = pic_name;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public void setTag_code(String tag_code) {
            this.tag_code = tag_code;
        }
    }
}
