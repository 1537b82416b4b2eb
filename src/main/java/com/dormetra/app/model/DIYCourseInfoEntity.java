/*
 * Data holder that adds a list of courses to NormalResult's fields; each CourseListBean carries
 * course_id, name, course_desc, order and score_num as public fields with matching getters.
 */
package com.dormetra.app.model;

import java.util.List;

/**
 * 定制课程的课时列表
 */
public class DIYCourseInfoEntity extends NormalResult {

    /**
     * Null, not empty, until it is set; getCourse_list returns it as it is.
     */
    public List<CourseListBean> course_list;

    public List<CourseListBean> getCourse_list() {
        return course_list;
    }

    public static class CourseListBean {
        public int course_id;
        public String name;
        public String course_desc;
        public int order;
        public int score_num;

        public int getCourse_id() {
            return course_id;
        }

        public String getName() {
            return name;
        }

        public String getCourse_desc() {
            return course_desc;
        }

        public int getOrder() {
            return order;
        }

        public int getScore_num() {
            return score_num;
        }
    }
}
