/*
 * Wraps a list of RecommendEntity items, recommend_search_list, on top of NormalResult's fields;
 * the list stays null until set.
 */
package com.dormetra.app.model;

import java.util.List;

public class RecommendListResult extends NormalResult {

    public List<RecommendEntity> recommend_search_list;

    public List<RecommendEntity> getRecommend_search_list() {
		return recommend_search_list;
	}

	public void setRecommend_search_list(
			List<RecommendEntity> recommend_search_list) {
		this.recommend_search_list = recommend_search_list;
	}

}
