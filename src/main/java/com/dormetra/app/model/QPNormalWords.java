/*
 * Adds a list of strings, daily_words_list, to the fields inherited from NormalResult; the list
 * stays null until set.
 */
package com.dormetra.app.model;

import java.util.List;

public class QPNormalWords extends NormalResult {

    public List<String> daily_words_list;

    public List<String> getDaily_words_list() {
		return daily_words_list;
	}

	public void setDaily_words_list(List<String> daily_words_list) {
		this.daily_words_list = daily_words_list;
	}
	
}
