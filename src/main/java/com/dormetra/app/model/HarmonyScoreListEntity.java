/*
 * Describes a response with a flat list of harmony scores, on top of NormalResult's shared fields.
 * Each HarmonyScoreListBean holds two ids and its display fields as public values that the getters
 * and setters read and write directly, with no checks.
 */
package com.dormetra.app.model;

import java.util.List;

public class HarmonyScoreListEntity extends NormalResult{


    /**
     * Null when the key is absent and empty for an empty array; callers must handle both.
     */
    public List<HarmonyScoreListBean> harmony_score_list;

    public List<HarmonyScoreListBean> getHarmony_score_list() {
        return harmony_score_list;
    }

    public void setHarmony_score_list(List<HarmonyScoreListBean> harmony_score_list) {
        this.harmony_score_list = harmony_score_list;
    }

    /**
     * Has no status or isSelected field, so any selection state for an entry must be kept outside
     * it.
     */
    public static class HarmonyScoreListBean {
        public String arranger;
        public String composer;
        public int difficulty;
        /**
         * Carries both harmony_score_id and score_id; nothing here links the two, so code must
         * read whichever one it needs.
         */
        public int harmony_score_id;
        public String name;
        public String poster_path;
        public int score_id;
        public int seq;

        public String getArranger() {
            return arranger;
        }

        public String getComposer() {
            return composer;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public int getHarmony_score_id() {
            return harmony_score_id;
        }

        public String getName() {
            return name;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public int getScore_id() {
            return score_id;
        }

        public int getSeq() {
            return seq;
        }

        public void setArranger(String arranger) {
            this.arranger = arranger;
        }

        public void setComposer(String composer) {
            this.composer = composer;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public void setHarmony_score_id(int harmony_score_id) {
            this.harmony_score_id = harmony_score_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public void setScore_id(int score_id) {
            this.score_id = score_id;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }
    }
}
