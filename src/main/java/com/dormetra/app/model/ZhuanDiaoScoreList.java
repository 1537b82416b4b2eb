/*
 * Response listing collected scores that can be transposed; each entry exposes the score id, name,
 * poster path, composer and arranger through getters only.
 */
package com.dormetra.app.model;

import java.util.List;

/**
 * 可转调的收藏曲谱
 */
public class ZhuanDiaoScoreList extends NormalResult {

    public List<CollectionScoreListBean> collection_score_list;

    public List<CollectionScoreListBean> getCollection_score_list() {
        return collection_score_list;
    }

    /**
     * One collected score; score_id is the int key and the other four fields are strings.
     */
    public static class CollectionScoreListBean {
        public int score_id;
        public String name;
        public String poster_path;
        public String composer;
        public String arranger;

        public int getScore_id() {
            return score_id;
        }

        public String getName() {
            return name;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public String getComposer() {
            return composer;
        }

        public String getArranger() {
            return arranger;
        }
    }
}
