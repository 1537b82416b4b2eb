/*
 * Carries a list of course entries typed by the CourseOnLineBean nested in CourseOnLineEntity,
 * reused rather than declared here, on top of NormalResult's fields; the list stays null until
 * set.
 */
package com.dormetra.app.model;

import java.util.List;

public class RecommendVideoCourseEntity extends NormalResult {

    public List<CourseOnLineEntity.CourseOnLineBean> recommend_video_course_list;

    public List<CourseOnLineEntity.CourseOnLineBean> getRecommend_video_course_list() {
		return recommend_video_course_list;
	}

	public void setRecommend_video_course_list(List<CourseOnLineEntity.CourseOnLineBean> recommend_video_course_list) {
		this.recommend_video_course_list = recommend_video_course_list;
	}
	
}
