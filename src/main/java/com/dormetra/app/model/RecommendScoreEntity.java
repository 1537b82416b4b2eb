/*
 * Carries two lists of score entries, recommend_score and hot_rank_list, plus an update_time, on
 * top of the fields inherited from NormalResult. Both lists share one element type,
 * RecommendScoreBean, a wide holder whose public fields each have a getter and setter and no
 * logic. Numbers, flags, prices and file references are kept exactly as received; nothing here
 * validates, converts or cross-checks them. The outer update_time is a long while each entry's
 * update_time is an int, so copying from the outer one into an entry needs an explicit cast that
 * truncates values outside the int range.
 */
package com.dormetra.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendScoreEntity extends NormalResult {

    /**
     * A long here, unlike the int update_time, create_time and publish_time inside each entry.
     */
    public long update_time;
    /**
     * Separate from hot_rank_list although both hold the same element type; each is null until set
     * and the getters return the stored lists themselves.
     */
    public List<RecommendScoreBean> recommend_score;
    public List<RecommendScoreBean> hot_rank_list;

    public List<RecommendScoreBean> getHot_rank_list() {
		return hot_rank_list;
	}

	public void setHot_rank_list(List<RecommendScoreBean> hot_rank_list) {
		this.hot_rank_list = hot_rank_list;
	}

	public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public List<RecommendScoreBean> getRecommend_score() {
        return recommend_score;
    }

    public void setRecommend_score(
            List<RecommendScoreBean> recommend_score) {
        this.recommend_score = recommend_score;
    }

    /**
     * One score entry. Every field is public and has its own getter and setter, so adding a field
     * needs only the field and, if wanted, its two accessors.
     */
    public static class RecommendScoreBean {

        public String keyboard;
        public String composer;
        /**
         * is_weak, like is_repeat, is_delete and is_protected, is an int rather than a boolean, so
         * callers compare it to a number; the class itself never reads it.
         */
        public int is_weak;
        public int score_type;
        /**
         * Prices are doubles, so sums of them can carry binary rounding error: 0.1 + 0.2 gives
         * 0.30000000000000004, not 0.3.
         */
        public double video_price;
        public double price;
        public int weight;
        /**
         * Several file references come as a path and a name, such as yf_mp3_path with yf_mp3_name,
         * b00_path with b00_name, xml_path with xml_name and yf_reg_path with yf_reg_name; each
         * half is stored on its own and nothing checks that they match.
         */
        public String yf_mp3_path;
        public String b00_path;
        public String compare_midi_path;
        /**
         * An int, like update_time and publish_time below, so it holds at most 2147483647.
         */
        public int create_time;
        public String yf_reg_path;
        public String description;
        public String xml_path;
        public int is_repeat;
        public int music_category;
        public int music_genre;
        public String poster_path;
        public String name;
        public String yf_mp3_name;
        /**
         * b00_syx and yf_reg_syx are plain strings kept apart from the path and name fields that
         * share their prefix.
         */
        public String b00_syx;
        public int admin_id;
        public int hot_rank;
        public String xml_name;
        public int is_delete;
        public int video_id;
        public String poster_name;
        public int Id;
        public String teach_poster_path;
        public String test_teacher;
        /**
         * sample_audio_path, sample_midi_path, compare_midi_path, poster_path and
         * teach_poster_path each have a matching name field elsewhere in the class; setting one
         * leaves its partner unchanged.
         */
        public String sample_audio_path;
        public int music_type;
        /**
         * The JSON key status fills statusX, so renaming this field keeps the wire name, while the
         * annotation value must stay status.
         */
        @SerializedName("status")
        public int statusX;
        public int music_style;
        /**
         * tone, change_tone, tempo and difficulty are bare ints with no range checks, so zero,
         * negatives or any other value supplied is kept as it is.
         */
        public int tone;
        public int search;
        public int is_protected;
        public int difficulty;
        public String sample_midi_path;
        /**
         * An int, while the enclosing response's update_time is a long.
         */
        public int update_time;
        public String teach_plan;
        public String sample_audio_name;
        public String arranger;
        public String yf_reg_syx;
        /**
         * A double like price and video_price, with the same rounding behaviour when amounts are
         * added.
         */
        public double vip_price;
        public int ratio;
        public String teach_poster_name;
        public int change_tone;
        /**
         * score_view and audition_num are ints, so counts above 2147483647 cannot be held.
         */
        public int score_view;
        public String yf_reg_name;
        public int weak_type;
        public int seq;
        public int vip_type;
        public String compare_midi_name;
        public int audition_num;
        public String sample_midi_name;
        public int tempo;
        public int score_id;
        public int publish_time;
        public String b00_name;

        public String getKeyboard() {
            return keyboard;
        }

        public void setKeyboard(String keyboard) {
            this.keyboard = keyboard;
        }

        public String getComposer() {
            return composer;
        }

        public void setComposer(String composer) {
            this.composer = composer;
        }

        public int getIs_weak() {
            return is_weak;
        }

        public void setIs_weak(int is_weak) {
            this.is_weak = is_weak;
        }

        public int getScore_type() {
            return score_type;
        }

        public void setScore_type(int score_type) {
            this.score_type = score_type;
        }

        public double getVideo_price() {
            return video_price;
        }

        public void setVideo_price(double video_price) {
            this.video_price = video_price;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getYf_mp3_path() {
            return yf_mp3_path;
        }

        public void setYf_mp3_path(String yf_mp3_path) {
            this.yf_mp3_path = yf_mp3_path;
        }

        public String getB00_path() {
            return b00_path;
        }

        public void setB00_path(String b00_path) {
            this.b00_path = b00_path;
        }

        public String getCompare_midi_path() {
            return compare_midi_path;
        }

        public void setCompare_midi_path(String compare_midi_path) {
            this.compare_midi_path = compare_midi_path;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public String getYf_reg_path() {
            return yf_reg_path;
        }

        public void setYf_reg_path(String yf_reg_path) {
            this.yf_reg_path = yf_reg_path;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getXml_path() {
            return xml_path;
        }

        public void setXml_path(String xml_path) {
            this.xml_path = xml_path;
        }

        public int getIs_repeat() {
            return is_repeat;
        }

        public void setIs_repeat(int is_repeat) {
            this.is_repeat = is_repeat;
        }

        public int getMusic_category() {
            return music_category;
        }

        public void setMusic_category(int music_category) {
            this.music_category = music_category;
        }

        public int getMusic_genre() {
            return music_genre;
        }

        public void setMusic_genre(int music_genre) {
            this.music_genre = music_genre;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getYf_mp3_name() {
            return yf_mp3_name;
        }

        public void setYf_mp3_name(String yf_mp3_name) {
            this.yf_mp3_name = yf_mp3_name;
        }

        public String getB00_syx() {
            return b00_syx;
        }

        public void setB00_syx(String b00_syx) {
            this.b00_syx = b00_syx;
        }

        public int getAdmin_id() {
            return admin_id;
        }

        public void setAdmin_id(int admin_id) {
            this.admin_id = admin_id;
        }

        public int getHot_rank() {
            return hot_rank;
        }

        public void setHot_rank(int hot_rank) {
            this.hot_rank = hot_rank;
        }

        public String getXml_name() {
            return xml_name;
        }

        public void setXml_name(String xml_name) {
            this.xml_name = xml_name;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public String getPoster_name() {
            return poster_name;
        }

        public void setPoster_name(String poster_name) {
            this.poster_name = poster_name;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getTeach_poster_path() {
            return teach_poster_path;
        }

        public void setTeach_poster_path(String teach_poster_path) {
            this.teach_poster_path = teach_poster_path;
        }

        public String getTest_teacher() {
            return test_teacher;
        }

        public void setTest_teacher(String test_teacher) {
            this.test_teacher = test_teacher;
        }

        public String getSample_audio_path() {
            return sample_audio_path;
        }

        public void setSample_audio_path(String sample_audio_path) {
            this.sample_audio_path = sample_audio_path;
        }

        public int getMusic_type() {
            return music_type;
        }

        public void setMusic_type(int music_type) {
            this.music_type = music_type;
        }

        /**
         * Returns the value that arrived under the key status.
         */
        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public int getMusic_style() {
            return music_style;
        }

        public void setMusic_style(int music_style) {
            this.music_style = music_style;
        }

        public int getTone() {
            return tone;
        }

        public void setTone(int tone) {
            this.tone = tone;
        }

        public int getSearch() {
            return search;
        }

        public void setSearch(int search) {
            this.search = search;
        }

        public int getIs_protected() {
            return is_protected;
        }

        public void setIs_protected(int is_protected) {
            this.is_protected = is_protected;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public String getSample_midi_path() {
            return sample_midi_path;
        }

        public void setSample_midi_path(String sample_midi_path) {
            this.sample_midi_path = sample_midi_path;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public String getTeach_plan() {
            return teach_plan;
        }

        public void setTeach_plan(String teach_plan) {
            this.teach_plan = teach_plan;
        }

        public String getSample_audio_name() {
            return sample_audio_name;
        }

        public void setSample_audio_name(String sample_audio_name) {
            this.sample_audio_name = sample_audio_name;
        }

        public String getArranger() {
            return arranger;
        }

        public void setArranger(String arranger) {
            this.arranger = arranger;
        }

        public String getYf_reg_syx() {
            return yf_reg_syx;
        }

        public void setYf_reg_syx(String yf_reg_syx) {
            this.yf_reg_syx = yf_reg_syx;
        }

        public double getVip_price() {
            return vip_price;
        }

        public void setVip_price(double vip_price) {
            this.vip_price = vip_price;
        }

        public int getRatio() {
            return ratio;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }

        public String getTeach_poster_name() {
            return teach_poster_name;
        }

        public void setTeach_poster_name(String teach_poster_name) {
            this.teach_poster_name = teach_poster_name;
        }

        public int getChange_tone() {
            return change_tone;
        }

        public void setChange_tone(int change_tone) {
            this.change_tone = change_tone;
        }

        public int getScore_view() {
            return score_view;
        }

        public void setScore_view(int score_view) {
            this.score_view = score_view;
        }

        public String getYf_reg_name() {
            return yf_reg_name;
        }

        public void setYf_reg_name(String yf_reg_name) {
            this.yf_reg_name = yf_reg_name;
        }

        public int getWeak_type() {
            return weak_type;
        }

        public void setWeak_type(int weak_type) {
            this.weak_type = weak_type;
        }

        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public int getVip_type() {
            return vip_type;
        }

        public void setVip_type(int vip_type) {
            this.vip_type = vip_type;
        }

        public String getCompare_midi_name() {
            return compare_midi_name;
        }

        public void setCompare_midi_name(String compare_midi_name) {
            this.compare_midi_name = compare_midi_name;
        }

        public int getAudition_num() {
            return audition_num;
        }

        public void setAudition_num(int audition_num) {
            this.audition_num = audition_num;
        }

        public String getSample_midi_name() {
            return sample_midi_name;
        }

        public void setSample_midi_name(String sample_midi_name) {
            this.sample_midi_name = sample_midi_name;
        }

        public int getTempo() {
            return tempo;
        }

        public void setTempo(int tempo) {
            this.tempo = tempo;
        }

        public int getScore_id() {
            return score_id;
        }

        public void setScore_id(int score_id) {
            this.score_id = score_id;
        }

        public int getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(int publish_time) {
            this.publish_time = publish_time;
        }

        public String getB00_name() {
            return b00_name;
        }

        public void setB00_name(String b00_name) {
            this.b00_name = b00_name;
        }
    }
}
