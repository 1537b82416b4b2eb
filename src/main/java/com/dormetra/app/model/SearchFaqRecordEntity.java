/*
 * Result model holding two lists returned together: hot search titles and search entries with
 * keyword, mobile and creation time. The lists are independent, and either may be null when not
 * set.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchFaqRecordEntity extends NormalResult {

    public List<HotSearchListDTO> hot_search_list;
    public List<SearchListDTO> search_list;

    public List<HotSearchListDTO> getHot_search_list() {
        return hot_search_list;
    }

    public List<SearchListDTO> getSearch_list() {
        return search_list;
    }

    public void setHot_search_list(List<HotSearchListDTO> hot_search_list) {
        this.hot_search_list = hot_search_list;
    }

    public void setSearch_list(List<SearchListDTO> search_list) {
        this.search_list = search_list;
    }

    public static class HotSearchListDTO {
        public String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Same field set as SearchRecord.SearchListBean, but here the JSON key Id is bound to the
     * lowercase field id through the annotation, so both classes read the same key.
     */
    public static class SearchListDTO {
        /**
         * Held as int, so a value from JSON must fit in a signed 32-bit integer.
         */
        public int create_time;
        @SerializedName("Id")
        public int id;
        public String keyword;
        public String mobile;

        public int getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public String getKeyword() {
            return keyword;
        }

        public String getMobile() {
            return mobile;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
