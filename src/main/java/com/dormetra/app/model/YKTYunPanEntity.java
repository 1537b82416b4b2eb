/*
 * Response listing cloud-drive courseware; each entry pairs the received data with a client-side
 * selection flag that a list screen can toggle through setSelected.
 */
package com.dormetra.app.model;

import java.util.List;

/**
 * 云盘课件列表
 */
public class YKTYunPanEntity extends NormalResult {

    public List<CoursewareListBean> courseware_list;

    public List<CoursewareListBean> getCourseware_list() {
        return courseware_list;
    }

    public void setCourseware_list(List<CoursewareListBean> courseware_list) {
        this.courseware_list = courseware_list;
    }

    /**
     * One courseware file: int id, url, size text, a long creation time and its selection state.
     */
    public static class CoursewareListBean {
        public int courseware_id;
        public String url;
        /**
         * 大小（M）
         */
        public String size;
        public long create_time;
        /**
         * Starts false and changes through setSelected; isSelected reads it back.
         */
        public boolean isSelected;

        public int getCourseware_id() {
            return courseware_id;
        }

        public String getUrl() {
            return url;
        }

        public String getSize() {
            return size;
        }

        public long getCreate_time() {
            return create_time;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
