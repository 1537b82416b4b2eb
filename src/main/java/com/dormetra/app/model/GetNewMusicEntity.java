/*
 * Describes a response with a list of scores plus the name of the latest new score, on top of
 * NormalResult's shared result fields. The fields are shaped for Gson, and @SerializedName maps
 * the status key onto statusX. Each ScoreListBean also carries two boolean flags with their own
 * starting values, which code can flip through the setters after parsing. The accessors only read
 * and write the public fields.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetNewMusicEntity extends NormalResult {

    /**
     * Carried separately from score_list; nothing here checks that it names an entry in that list.
     */
    public String latest_new_score_name;
    /**
     * Null when the key is absent and empty for an empty array; callers must handle both.
     */
    public List<ScoreListBean> score_list;

    public String getLatest_new_score_name() {
        return latest_new_score_name;
    }

    public void setLatest_new_score_name(String latest_new_score_name) {
        this.latest_new_score_name = latest_new_score_name;
    }

    public List<ScoreListBean> getScore_list() {
        return score_list;
    }

    public void setScore_list(List<ScoreListBean> score_list) {
        this.score_list = score_list;
    }

    /**
     * One score entry; a missing numeric key leaves 0 and a missing text key leaves null.
     */
    public static class ScoreListBean {

        public String alias;
        public String arranger;
        public int audition_num;
        public String composer;
        public int create_time;
        public int difficulty;
        /**
         * firstLetter is camelCase, unlike its snake_case neighbours, so the payload key must
         * match that exact spelling.
         */
        public String firstLetter;
        public int hot_rank;
        public String keyboard;
        public String name;
        public String poster_name;
        public String poster_path;
        public int publish_time;
        public int ratio;
        public int score_id;
        /**
         * The JSON key status is bound to statusX, so the accessors are getStatusX and setStatusX.
         */
        @SerializedName("status")
        public int statusX;
        public int vip_type;
        /**
         * Starts false for each new entry. Gson uses the implicit no-argument constructor here, so
         * this initializer runs, and parsing alone leaves the flag false unless the payload
         * carries an isSelected key.
         */
        public boolean isSelected = false;
        /**
         * Starts true, the opposite default to isSelected, so isLocalHave() returns true until
         * setLocalHave(false) is called or the payload carries that key.
         */
        public boolean isLocalHave = true;

        public String getAlias() {
            return alias;
        }

        public String getArranger() {
            return arranger;
        }

        public int getAudition_num() {
            return audition_num;
        }

        public String getComposer() {
            return composer;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public String getFirstLetter() {
            return firstLetter;
        }

        public int getHot_rank() {
            return hot_rank;
        }

        public String getKeyboard() {
            return keyboard;
        }

        public String getName() {
            return name;
        }

        public String getPoster_name() {
            return poster_name;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public int getPublish_time() {
            return publish_time;
        }

        public int getRatio() {
            return ratio;
        }

        public int getScore_id() {
            return score_id;
        }

        public int getStatusX() {
            return statusX;
        }

        public int getVip_type() {
            return vip_type;
        }

        /**
         * The boolean getters use the is prefix while the setters drop it (setLocalHave,
         * setSelected).
         */
        public boolean isLocalHave() {
            return isLocalHave;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setArranger(String arranger) {
            this.arranger = arranger;
        }

        public void setAudition_num(int audition_num) {
            this.audition_num = audition_num;
        }

        public void setComposer(String composer) {
            this.composer = composer;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public void setFirstLetter(String firstLetter) {
            this.firstLetter = firstLetter;
        }

        public void setHot_rank(int hot_rank) {
            this.hot_rank = hot_rank;
        }

        public void setKeyboard(String keyboard) {
            this.keyboard = keyboard;
        }

        public void setLocalHave(boolean localHave) {
            isLocalHave = localHave;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoster_name(String poster_name) {
            this.poster_name = poster_name;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public void setPublish_time(int publish_time) {
            this.publish_time = publish_time;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }

        public void setScore_id(int score_id) {
            this.score_id = score_id;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setVip_type(int vip_type) {
            this.vip_type = vip_type;
        }
    }
}
