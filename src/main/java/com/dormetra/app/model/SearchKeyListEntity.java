/*
 * Result model listing search filter groups; each group pairs a title and a key string with its
 * own list of ShaiXuanEntity choices.
 */
package com.dormetra.app.model;

import java.util.List;

public class SearchKeyListEntity extends NormalResult {


    public List<SearchKeyListBean> search_key_list;

    public List<SearchKeyListBean> getSearch_key_list() {
        return search_key_list;
    }

    public void setSearch_key_list(List<SearchKeyListBean> search_key_list) {
        this.search_key_list = search_key_list;
    }

    /**
     * One group per entry; key and choice_list are separate fields, so nothing here checks that
     * the choices belong to the key.
     */
    public static class SearchKeyListBean {
        public String title;
        public String key;
        public List<ShaiXuanEntity> choice_list;

        public List<ShaiXuanEntity> getChoice_list() {
            return choice_list;
        }

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public void setChoice_list(List<ShaiXuanEntity> choice_list) {
            this.choice_list = choice_list;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setTitle(String title) {
            this.title = title;
        }


    }
}
