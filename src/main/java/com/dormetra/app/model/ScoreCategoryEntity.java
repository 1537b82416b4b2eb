/*
 * Holds a list of score categories on top of NormalResult, each entry carrying a name, a count, an
 * id and separate Android and iOS image strings; Gson fills the fields by their JSON key names and
 * leaves absent ones at null or 0.
 */
package com.dormetra.app.model;

import java.util.List;

public class ScoreCategoryEntity extends NormalResult {
    /**
     * Null when the response omits category_list, which is distinct from an empty list.
     */
    public List<CategoryListBean> category_list;

    /**
     * Returns the stored list itself rather than a copy.
     */
    public List<CategoryListBean> getCategory_list() {
        return category_list;
    }

    public void setCategory_list(List<CategoryListBean> category_list) {
        this.category_list = category_list;
    }

    public static class CategoryListBean {

        public String android_img;
        public String ios_img;
        public String name;
        public int score_num;
        public int teach_id;

        public String getAndroid_img() {
            return android_img;
        }

        public String getIos_img() {
            return ios_img;
        }

        public String getName() {
            return name;
        }

        public int getScore_num() {
            return score_num;
        }

        public int getTeach_id() {
            return teach_id;
        }

        public void setAndroid_img(String android_img) {
            this.android_img = android_img;
        }

        public void setIos_img(String ios_img) {
            this.ios_img = ios_img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore_num(int score_num) {
            this.score_num = score_num;
        }

        public void setTeach_id(int teach_id) {
            this.teach_id = teach_id;
        }
    }
}
