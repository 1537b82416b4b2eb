/*
 * Result model holding a list of search entries, each with an id, keyword, mobile and int creation
 * time.
 */
package com.dormetra.app.model;

import java.util.List;

public class SearchRecord extends NormalResult {


    public List<SearchListBean> search_list;

    public List<SearchListBean> getSearch_list() {
        return search_list;
    }

    public void setSearch_list(List<SearchListBean> search_list) {
        this.search_list = search_list;
    }

    /**
     * Field Id keeps its capital letter, so a name-based JSON mapper binds it to the key Id
     * directly; setId assigns this.Id because the parameter shares the field's name.
     */
    public static class SearchListBean {
        public int create_time;
        public int Id;
        public String keyword;
        public String mobile;

        public int getCreate_time() {
            return create_time;
        }

        public int getId() {
            return Id;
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

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
