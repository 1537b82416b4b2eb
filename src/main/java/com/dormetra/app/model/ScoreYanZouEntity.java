/*
 * Holds one score response as nested beans with public fields, which Gson fills by field name (the
 * SerializedName annotations rename only the status keys), plus getters and setters over the same
 * fields. ScoreInfoBean carries the score's metadata and its lists of page, note and MIDI beans,
 * while RankListBean rows sit beside it in rank_list. ScoreInfoBean and several nested beans also
 * implement Parcelable, each pairing writeToParcel with a Parcel constructor that must read the
 * same fields in the same order. Fields that a writeToParcel leaves out come back as 0, false or
 * null on the receiving side. The only derived value is sample_midi, which getSample_midi decrypts
 * from encrypt_sample_midi on first use and then caches.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.config2.ServerConfig;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dormetra.app.utils.AesUtils;

import java.util.List;

/**
 * Top-level response object; it adds the score info, the rank list, a long cacheTime and a URI
 * list to whatever NormalResult declares. No method here computes anything: each accessor reads or
 * writes one field, so field access and accessor calls see the same state.
 */
public class ScoreYanZouEntity extends NormalResult{

    /**
     * Null until Gson fills it or setScore_info is called. Every nested bean is reached through
     * this reference, so callers check it for null before descending.
     */
    public ScoreInfoBean score_info;
    /**
     * Set only through setCacheTime, or by Gson if the JSON has a key with this exact name. No
     * code in this file reads it or compares it, so its unit and meaning come from the callers.
     */
    public long cacheTime;
    /**
     * Gson builds this as a list of RankListBean. When the key is absent the field stays null
     * rather than becoming an empty list.
     */
    public List<RankListBean> rank_list;
    /**
     * The field is not transient, so Gson would also read and write it under the JSON key
     * mUriList.
     */
    public List<String> mUriList;//我们保存每页图片uri

    public ScoreInfoBean getScore_info() {
        return score_info;
    }

    public void setScore_info(ScoreInfoBean score_info) {
        this.score_info = score_info;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits the returned list changes
     * this entity.
     */
    public List<RankListBean> getRank_list() {
        return rank_list;
    }

    public void setRank_list(List<RankListBean> rank_list) {
        this.rank_list = rank_list;
    }


    public List<String> getmUriList() {
        return mUriList;
    }

    /**
     * Stores the caller's list reference as it is, so later changes the caller makes to that list
     * show through getmUriList.
     */
    public void setmUriList(List<String> pmUriList) {
        mUriList = pmUriList;
    }

    /**
     * Score metadata bean. Its only constructor takes a Parcel, so Java code cannot write new
     * ScoreInfoBean(). Gson therefore has to create instances without a no-argument constructor,
     * and no constructor body runs for objects built from JSON. Its parcel form carries most
     * scalar fields and some lists but not all nested data, so an unparceled copy differs from a
     * JSON-built one (see writeToParcel).
     */
    public static class ScoreInfoBean implements Parcelable {

        /**
         * a_start and b_start are plain ints carried through both JSON and the parcel. Nothing in
         * this file ties them to breaking, ending or intro, which hold their own start and end
         * pairs.
         */
        public int a_start;
        public int admin_id;
        public String arranger;
        public String b00_syx_path;
        public int b_start;
        /**
         * BreakingBean is not Parcelable and this field is not written to the parcel, so it is
         * null on every unparceled copy.
         */
        public BreakingBean breaking;
        public int change_tone;
        public String composer;
        /**
         * Not parceled; an unparceled copy has null here and must get these values from a fresh
         * JSON parse.
         */
        public CorrectSettingsBean correct_settings;
        /**
         * create_time and publish_time are ints while update_time is a long. A JSON number too
         * large for an int in either of the first two makes Gson's parse fail instead of
         * truncating.
         */
        public int create_time;
        public String description;
        public int difficulty;
        public EndingBean ending;
        public int have_download;
        public int have_favorite;
        public int have_pay_score;
        public int have_pay_score_video;
        public int have_video;
        /**
         * Capitalised, so with Gson's default naming it matches the JSON key Id only, not id,
         * because field-name matching is case sensitive.
         */
        public int Id;
        public int is_protected;
        public int is_repeat;
        public int is_weak;
        public String keyboard;
        public int music_category;
        public int music_genre;
        public int music_style;
        public String name;
        /**
         * Gson builds these beans from JSON. When they pass through a parcel, each one keeps only
         * the fields its own writeToParcel writes.
         */
        public List<PlayNoteInfoBean> play_note_info;
        public List<PlayScoreInfoBean> play_score_info;
        public String poster_name;
        public String poster_path;
        /**
         * price and video_price are doubles, so decimal amounts may not be held exactly; format or
         * round them before display or comparison.
         */
        public double price;
        public int publish_time;
        /**
         * Parcelable list. After a parcel round trip each element's tempo is 0, because
         * CompareMidiBean does not write it.
         */
        public List<CompareMidiBean> compare_midi;
        /**
         * Usually null right after JSON parsing unless the response has a plain sample_midi key;
         * getSample_midi fills it from encrypt_sample_midi on demand. Not parceled.
         */
        public List<SampleMidiBean> sample_midi;
        /**
         * The element type and its CREATOR come from ScoreDetailEntity. The Parcel constructor
         * here depends on that CREATOR reading exactly what the element's writeToParcel wrote.
         */
        public List<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean> score_pic_list;
        public String score_id;
        public int score_type;
        public int search;
        public int show_right;
        /**
         * Several beans in this file carry their own tempo: this one, SettingsBean, PagesBean, the
         * play info beans, MlinesBean and CompareMidiBean. Nothing here reconciles them, so each
         * holds whatever its own JSON object held.
         */
        public int tempo;
        public int tone;
        public long update_time;
        public int video_id;
        public int weight;
        public CorrectParametersBean correct_parameters;
        public IntroBean intro;
        public String b00_syx_md5;
        public String teach_poster_name;
        public String test_teacher;
        public String xml_name;
        public String compare_midi_name;
        public String sample_audio_name;
        public int weak_type;
        public int is_delete;
        public int audition_num;
        public int ratio;
        public int score_view;
        public int music_type;
        public String yf_mp3_path;
        public String yf_reg_syx;
        public String yf_reg_name;
        public String yf_mp3_name;
        public SettingsBean settings;
        public double video_price;
        public String b00_name;
        public int hot_rank;
        public String teach_poster_path;
        /**
         * Renamed in Java, but the SerializedName annotation still binds it to the JSON key
         * status; getStatusX and setStatusX follow the Java name.
         */
        @SerializedName("status")
        public int statusX;
        public int vip_type;
        public int is_yyjs_score;
        public String sample_audio_path;
        public int show_collection_flag;
        public String sample_midi_name;
        /**
         * Written with writeParcelable, which compiles only because Video is Parcelable, and read
         * back with Video's class loader.
         */
        public Video video_info;
        public int is_teach_area;



        /**
         * Encrypted text that getSample_midi decrypts with AesUtils.decryptECB and
         * ServerConfig.AES_KEY before parsing. It is parceled, so an unparceled copy can still
         * rebuild sample_midi from it.
         */
        public String encrypt_sample_midi;
        public String encrypt_b00_syx;

        /**
         * Nested Integer lists filled by Gson only; not parceled, so null on an unparceled copy.
         */
        public List<List<Integer>> skip_index_list;
        /**
         * Element type comes from Song; filled by Gson only and not parceled.
         */
        public List<Song.BookListBean> book_list;
        /**
         * A list of lists of PagesBean. Although PagesBean is Parcelable,
         * ScoreInfoBean.writeToParcel does not write this field, so it is null after unparceling.
         */
        public List<List<PagesBean>> pages;

        public int getA_start() {
            return a_start;
        }

        public int getAdmin_id() {
            return admin_id;
        }

        public String getArranger() {
            return arranger;
        }

        public String getB00_syx_path() {
            return encrypt_b00_syx;
        }

        public int getB_start() {
            return b_start;
        }

        public List<Song.BookListBean> getBook_list() {
            return book_list;
        }

        /**
         * Null when the JSON has no breaking object, and null on every unparceled copy.
         */
        public BreakingBean getBreaking() {
            return breaking;
        }

        public int getChange_tone() {
            return change_tone;
        }

        /**
         * Returns the stored list reference, so edits to the returned list or to its messages
         * change this bean.
         */
        public List<CompareMidiBean> getCompare_midi() {
            return compare_midi;
        }

        public String getComposer() {
            return composer;
        }

        public CorrectSettingsBean getCorrect_settings() {
            return correct_settings;
        }

        public int getCreate_time() {
            return create_time;
        }

        public String getDescription() {
            return description;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public EndingBean getEnding() {
            return ending;
        }

        public int getHave_download() {
            return have_download;
        }

        public int getHave_favorite() {
            return have_favorite;
        }

        public int getHave_pay_score() {
            return have_pay_score;
        }

        public int getHave_pay_score_video() {
            return have_pay_score_video;
        }

        public int getHave_video() {
            return have_video;
        }

        public int getId() {
            return Id;
        }

        public int getIs_protected() {
            return is_protected;
        }

        public int getIs_repeat() {
            return is_repeat;
        }

        public int getIs_weak() {
            return is_weak;
        }

        public String getKeyboard() {
            return keyboard;
        }

        public int getMusic_category() {
            return music_category;
        }

        public int getMusic_genre() {
            return music_genre;
        }

        public int getMusic_style() {
            return music_style;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns null on an unparceled copy even when the original had pages, because the parcel
         * does not carry them.
         */
        public List<List<PagesBean>> getPages() {
            return pages;
        }

        /**
         * On a JSON-built bean every field of each element is set. On an unparceled bean each
         * element lacks play_notes and staff_height_list.
         */
        public List<PlayNoteInfoBean> getPlay_note_info() {
            return play_note_info;
        }

        public List<PlayScoreInfoBean> getPlay_score_info() {
            return play_score_info;
        }

        public String getPoster_name() {
            return poster_name;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public double getPrice() {
            return price;
        }

        public int getPublish_time() {
            return publish_time;
        }

        /**
         * Lazily decodes the MIDI list. When it finds sample_midi null, it decrypts
         * encrypt_sample_midi, parses the JSON text into a list of SampleMidiBean and caches it in
         * the field, so later calls return the same list without decrypting again. A list that
         * Gson or setSample_midi already stored skips decryption entirely. If the parse yields
         * null, the field stays null and each later call repeats the decrypt and parse.
         */
        public List<SampleMidiBean> getSample_midi() {
            // A null field is the only trigger. An empty list counts as a cached result and is
            // returned without decoding.
            if(sample_midi == null)
            {
                /*解密加密内容*/
                String tmp = AesUtils.decryptECB(this.getEncrypt_sample_midi(), ServerConfig.AES_KEY);
                // The anonymous TypeToken subclass captures the full generic type, so Gson builds
                // SampleMidiBean elements instead of generic maps.
                sample_midi = new Gson().fromJson(tmp,new TypeToken<List<SampleMidiBean>>(){}.getType());
            }
            return sample_midi;
        }

        /**
         * Returns the stored list reference, so changes made through it are visible to anything
         * that later parcels this bean.
         */
        public List<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean> getScore_pic_list() {
            return score_pic_list;
        }

        public String getScore_id() {
            return score_id;
        }

        public int getScore_type() {
            return score_type;
        }

        public int getSearch() {
            return search;
        }

        public int getShow_right() {
            return show_right;
        }

        public List<List<Integer>> getSkip_index_list() {
            return skip_index_list;
        }

        public int getTempo() {
            return tempo;
        }

        public int getTone() {
            return tone;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public int getVideo_id() {
            return video_id;
        }

        public int getWeight() {
            return weight;
        }

        /**
         * Null on an unparceled copy, since correct_parameters is not written to the parcel.
         */
        public CorrectParametersBean getCorrect_parameters() {
            return correct_parameters;
        }

        /**
         * Null on an unparceled copy, since intro is not written to the parcel.
         */
        public IntroBean getIntro() {
            return intro;
        }

        public String getB00_syx_md5() {
            return b00_syx_md5;
        }

        public String getTeach_poster_name() {
            return teach_poster_name;
        }

        public String getTest_teacher() {
            return test_teacher;
        }

        public String getXml_name() {
            return xml_name;
        }

        public String getCompare_midi_name() {
            return compare_midi_name;
        }

        public String getSample_audio_name() {
            return sample_audio_name;
        }

        public int getWeak_type() {
            return weak_type;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public int getAudition_num() {
            return audition_num;
        }

        public int getRatio() {
            return ratio;
        }

        public int getScore_view() {
            return score_view;
        }

        public int getMusic_type() {
            return music_type;
        }

        public String getYf_mp3_path() {
            return yf_mp3_path;
        }

        public String getYf_reg_syx() {
            return yf_reg_syx;
        }

        public String getYf_reg_name() {
            return yf_reg_name;
        }

        public String getYf_mp3_name() {
            return yf_mp3_name;
        }

        /**
         * After a parcel round trip this is a new SettingsBean holding all its fields, not the
         * original instance.
         */
        public SettingsBean getSettings() {
            return settings;
        }

        public double getVideo_price() {
            return video_price;
        }

        public String getB00_name() {
            return b00_name;
        }

        public int getHot_rank() {
            return hot_rank;
        }

        public String getTeach_poster_path() {
            return teach_poster_path;
        }

        public int getStatusX() {
            return statusX;
        }

        public int getVip_type() {
            return vip_type;
        }

        public int getIs_yyjs_score() {
            return is_yyjs_score;
        }

        public String getSample_audio_path() {
            return sample_audio_path;
        }

        public int getShow_collection_flag() {
            return show_collection_flag;
        }

        public String getSample_midi_name() {
            return sample_midi_name;
        }

        /**
         * Null if the JSON had no video_info; otherwise whatever Video's own parcel code rebuilt.
         */
        public Video getVideo_info() {
            return video_info;
        }

        public int getIs_teach_area() {
            return is_teach_area;
        }

        /**
         * Returns the stored encrypted text unchanged; the decoded list is available only through
         * getSample_midi.
         */
        public String getEncrypt_sample_midi() {
            return encrypt_sample_midi;
        }

        public String getEncrypt_b00_syx() {
            return encrypt_b00_syx;
        }

        public void setA_start(int a_start) {
            this.a_start = a_start;
        }

        public void setAdmin_id(int admin_id) {
            this.admin_id = admin_id;
        }

        public void setArranger(String arranger) {
            this.arranger = arranger;
        }

        public void setB00_syx_path(String b00_syx_path) {
            this.b00_syx_path = b00_syx_path;
        }

        public void setB_start(int b_start) {
            this.b_start = b_start;
        }

        public void setBook_list(List<Song.BookListBean> book_list) {
            this.book_list = book_list;
        }

        public void setBreaking(BreakingBean breaking) {
            this.breaking = breaking;
        }

        public void setChange_tone(int change_tone) {
            this.change_tone = change_tone;
        }

        public void setCompare_midi(List<CompareMidiBean> compare_midi) {
            this.compare_midi = compare_midi;
        }

        public void setComposer(String composer) {
            this.composer = composer;
        }

        public void setCorrect_settings(CorrectSettingsBean correct_settings) {
            this.correct_settings = correct_settings;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public void setEnding(EndingBean ending) {
            this.ending = ending;
        }

        public void setHave_download(int have_download) {
            this.have_download = have_download;
        }

        public void setHave_favorite(int have_favorite) {
            this.have_favorite = have_favorite;
        }

        public void setHave_pay_score(int have_pay_score) {
            this.have_pay_score = have_pay_score;
        }

        public void setHave_pay_score_video(int have_pay_score_video) {
            this.have_pay_score_video = have_pay_score_video;
        }

        public void setHave_video(int have_video) {
            this.have_video = have_video;
        }

        /**
         * Writes the capitalised Id field; only the parameter is spelled id.
         */
        public void setId(int id) {
            this.Id = id;
        }

        public void setIs_protected(int is_protected) {
            this.is_protected = is_protected;
        }

        public void setIs_repeat(int is_repeat) {
            this.is_repeat = is_repeat;
        }

        public void setIs_weak(int is_weak) {
            this.is_weak = is_weak;
        }

        public void setKeyboard(String keyboard) {
            this.keyboard = keyboard;
        }

        public void setMusic_category(int music_category) {
            this.music_category = music_category;
        }

        public void setMusic_genre(int music_genre) {
            this.music_genre = music_genre;
        }

        public void setMusic_style(int music_style) {
            this.music_style = music_style;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Replaces the whole page structure. Parcelling this bean afterwards still drops it,
         * because writeToParcel does not write pages.
         */
        public void setPages(List<List<PagesBean>> pages) {
            this.pages = pages;
        }

        public void setPlay_note_info(List<PlayNoteInfoBean> play_note_info) {
            this.play_note_info = play_note_info;
        }

        public void setPlay_score_info(List<PlayScoreInfoBean> play_score_info) {
            this.play_score_info = play_score_info;
        }

        public void setPoster_name(String poster_name) {
            this.poster_name = poster_name;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setPublish_time(int publish_time) {
            this.publish_time = publish_time;
        }

        /**
         * A non-null list stored here stops getSample_midi from decoding. Storing null makes the
         * next getSample_midi call decode encrypt_sample_midi again.
         */
        public void setSample_midi(List<SampleMidiBean> sample_midi) {
            this.sample_midi = sample_midi;
        }

        public void setScore_pic_list(List<ScoreDetailEntity.ScoreInfoBean.ScorePicListBean> score_pic_list) {
            this.score_pic_list = score_pic_list;
        }

        public void setScore_id(String score_id) {
            this.score_id = score_id;
        }

        public void setScore_type(int score_type) {
            this.score_type = score_type;
        }

        public void setSearch(int search) {
            this.search = search;
        }

        public void setShow_right(int show_right) {
            this.show_right = show_right;
        }

        public void setSkip_index_list(List<List<Integer>> skip_index_list) {
            this.skip_index_list = skip_index_list;
        }

        public void setTempo(int tempo) {
            this.tempo = tempo;
        }

        public void setTone(int tone) {
            this.tone = tone;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public void setCorrect_parameters(CorrectParametersBean correct_parameters) {
            this.correct_parameters = correct_parameters;
        }

        public void setIntro(IntroBean intro) {
            this.intro = intro;
        }

        public void setB00_syx_md5(String b00_syx_md5) {
            this.b00_syx_md5 = b00_syx_md5;
        }

        public void setTeach_poster_name(String teach_poster_name) {
            this.teach_poster_name = teach_poster_name;
        }

        public void setTest_teacher(String test_teacher) {
            this.test_teacher = test_teacher;
        }

        public void setXml_name(String xml_name) {
            this.xml_name = xml_name;
        }

        public void setCompare_midi_name(String compare_midi_name) {
            this.compare_midi_name = compare_midi_name;
        }

        public void setSample_audio_name(String sample_audio_name) {
            this.sample_audio_name = sample_audio_name;
        }

        public void setWeak_type(int weak_type) {
            this.weak_type = weak_type;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public void setAudition_num(int auditionNum) {
            this.audition_num = auditionNum;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }

        public void setScore_view(int score_view) {
            this.score_view = score_view;
        }

        public void setMusic_type(int music_type) {
            this.music_type = music_type;
        }

        public void setYf_mp3_path(String yf_mp3_path) {
            this.yf_mp3_path = yf_mp3_path;
        }

        public void setYf_reg_syx(String yf_reg_syx) {
            this.yf_reg_syx = yf_reg_syx;
        }

        public void setYf_reg_name(String yf_reg_name) {
            this.yf_reg_name = yf_reg_name;
        }

        public void setYf_mp3_name(String yf_mp3_name) {
            this.yf_mp3_name = yf_mp3_name;
        }

        public void setSettings(SettingsBean settings) {
            this.settings = settings;
        }

        public void setVideo_price(double video_price) {
            this.video_price = video_price;
        }

        public void setB00_name(String b00_name) {
            this.b00_name = b00_name;
        }

        public void setHot_rank(int hot_rank) {
            this.hot_rank = hot_rank;
        }

        public void setTeach_poster_path(String teach_poster_path) {
            this.teach_poster_path = teach_poster_path;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setVip_type(int vip_type) {
            this.vip_type = vip_type;
        }

        public void setIs_yyjs_score(int is_yyjs_score) {
            this.is_yyjs_score = is_yyjs_score;
        }

        public void setSample_audio_path(String sample_audio_path) {
            this.sample_audio_path = sample_audio_path;
        }

        public void setShow_collection_flag(int show_collection_flag) {
            this.show_collection_flag = show_collection_flag;
        }

        public void setSample_midi_name(String sample_midi_name) {
            this.sample_midi_name = sample_midi_name;
        }

        public void setVideo_info(Video video_info) {
            this.video_info = video_info;
        }

        public void setIs_teach_area(int is_teach_area) {
            this.is_teach_area = is_teach_area;
        }

        /**
         * Changing the encrypted text after getSample_midi has cached a list leaves that list in
         * place. Call setSample_midi(null) as well to force a fresh decode from the new text.
         */
        public void setEncrypt_sample_midi(String encrypt_sample_midi) {
            this.encrypt_sample_midi = encrypt_sample_midi;
        }

        public void setEncrypt_b00_syx(String encrypt_b00_syx) {
            this.encrypt_b00_syx = encrypt_b00_syx;
        }

        /**
         * Start and end ints filled by Gson only. EndingBean and IntroBean have the same shape,
         * but the three are separate types and cannot be assigned to each other.
         */
        public static class BreakingBean {

            public int end;
            public int start;

            public int getEnd() {
                return end;
            }

            public int getStart() {
                return start;
            }

            public void setEnd(int end) {
                this.end = end;
            }

            public void setStart(int start) {
                this.start = start;
            }
        }

        /**
         * Six int values read from JSON and returned as they are. Nothing here checks their ranges
         * or combines them, and the bean is not Parcelable.
         */
        public static class CorrectSettingsBean {

            public int error;
            public int fast;
            public int fast_off;
            public int miss;
            public int slow;
            public int slow_off;

            public int getError() {
                return error;
            }

            public int getFast() {
                return fast;
            }

            public int getFast_off() {
                return fast_off;
            }

            public int getMiss() {
                return miss;
            }

            public int getSlow() {
                return slow;
            }

            public int getSlow_off() {
                return slow_off;
            }

            public void setError(int error) {
                this.error = error;
            }

            public void setFast(int fast) {
                this.fast = fast;
            }

            public void setFast_off(int fast_off) {
                this.fast_off = fast_off;
            }

            public void setMiss(int miss) {
                this.miss = miss;
            }

            public void setSlow(int slow) {
                this.slow = slow;
            }

            public void setSlow_off(int slow_off) {
                this.slow_off = slow_off;
            }
        }

        /**
         * Start and end ints filled by Gson only; not Parcelable and not parceled by
         * ScoreInfoBean.
         */
        public static class EndingBean {

            public int end;
            public int start;

            public int getEnd() {
                return end;
            }

            public int getStart() {
                return start;
            }

            public void setEnd(int end) {
                this.end = end;
            }

            public void setStart(int start) {
                this.start = start;
            }
        }

        /**
         * Layout and timing record for one entry of pages. Its parcel form holds the scalar fields
         * and the three string lists but not page, staff1, staff2 or staff3. After unparceling,
         * page reads 0 and the staff lists are null.
         */
        public static class PagesBean implements Parcelable {

            public int page;
            public List<Staff1Bean> staff1;
            public List<Staff2Bean> staff2;
            /**
             * The wildcard element type leaves Gson no concrete target, so it fills this list with
             * its default forms: maps for objects, lists, strings, doubles for numbers and
             * booleans.
             */
            public List<?> staff3;
            public int is_repeat_backward;
            public int is_repeat_forward;
            /**
             * beat_time is a double while beat_num and beat_type are ints; a fractional value in
             * either int field makes Gson's parse fail.
             */
            public double beat_time;
            public int beat_num;
            public int tempo;
            public int number;
            public double height;
            public double width;
            public double y;
            public double x;
            public int beat_type;
            public int is_ending_stop;
            public int is_ending_start;
            public int is_start;
            /**
             * Held as strings here, whereas PlayNoteInfoBean and PlayScoreInfoBean use
             * List<Double> for a field with the same name. Gson puts JSON numbers into this list
             * as text, but the Double lists need values that parse as numbers.
             */
            public List<String> staff_height_list;
            public List<String> clef_list;
            public List<String> cm_index;

            public int getBeat_num() {
                return beat_num;
            }

            public double getBeat_time() {
                return beat_time;
            }

            public int getBeat_type() {
                return beat_type;
            }

            public List<String> getClef_list() {
                return clef_list;
            }

            public List<String> getCm_index() {
                return cm_index;
            }

            public double getHeight() {
                return height;
            }

            public int getIs_ending_start() {
                return is_ending_start;
            }

            public int getIs_ending_stop() {
                return is_ending_stop;
            }

            public int getIs_repeat_backward() {
                return is_repeat_backward;
            }

            public int getIs_repeat_forward() {
                return is_repeat_forward;
            }

            public int getIs_start() {
                return is_start;
            }

            public int getNumber() {
                return number;
            }

            public List<Staff1Bean> getStaff1() {
                return staff1;
            }

            public List<Staff2Bean> getStaff2() {
                return staff2;
            }

            /**
             * Elements are whatever Gson produced for the wildcard type, so callers must check
             * each element's type before casting.
             */
            public List<?> getStaff3() {
                return staff3;
            }

            public List<String> getStaff_height_list() {
                return staff_height_list;
            }

            public int getTempo() {
                return tempo;
            }

            public double getWidth() {
                return width;
            }

            public double getX() {
                return x;
            }

            public double getY() {
                return y;
            }

            public void setBeat_num(int beat_num) {
                this.beat_num = beat_num;
            }

            public void setBeat_time(double beat_time) {
                this.beat_time = beat_time;
            }

            public void setBeat_type(int beat_type) {
                this.beat_type = beat_type;
            }

            public void setClef_list(List<String> clef_list) {
                this.clef_list = clef_list;
            }

            public void setCm_index(List<String> cm_index) {
                this.cm_index = cm_index;
            }

            public void setHeight(double height) {
                this.height = height;
            }

            public void setIs_ending_start(int is_ending_start) {
                this.is_ending_start = is_ending_start;
            }

            public void setIs_ending_stop(int is_ending_stop) {
                this.is_ending_stop = is_ending_stop;
            }

            public void setIs_repeat_backward(int is_repeat_backward) {
                this.is_repeat_backward = is_repeat_backward;
            }

            public void setIs_repeat_forward(int is_repeat_forward) {
                this.is_repeat_forward = is_repeat_forward;
            }

            public void setIs_start(int is_start) {
                this.is_start = is_start;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setStaff1(List<Staff1Bean> staff1) {
                this.staff1 = staff1;
            }

            public void setStaff2(List<Staff2Bean> staff2) {
                this.staff2 = staff2;
            }

            public void setStaff3(List<?> staff3) {
                this.staff3 = staff3;
            }

            public void setStaff_height_list(List<String> staff_height_list) {
                this.staff_height_list = staff_height_list;
            }

            public void setTempo(int tempo) {
                this.tempo = tempo;
            }

            public void setWidth(double width) {
                this.width = width;
            }

            public void setX(double x) {
                this.x = x;
            }

            public void setY(double y) {
                this.y = y;
            }

            /**
             * Returning 0 declares that the parcel holds no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the ints and doubles first and the three string lists last. The Parcel
             * constructor reads in exactly this order, so adding, removing or moving a write
             * without the matching read shifts every later value. For example, swapping the y and
             * x writes alone would swap the coordinates on the receiving side; both are doubles,
             * so nothing would detect it.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.is_repeat_backward);
                dest.writeInt(this.is_repeat_forward);
                dest.writeDouble(this.beat_time);
                dest.writeInt(this.beat_num);
                dest.writeInt(this.tempo);
                dest.writeInt(this.number);
                dest.writeDouble(this.height);
                dest.writeDouble(this.width);
                dest.writeDouble(this.y);
                dest.writeDouble(this.x);
                dest.writeInt(this.beat_type);
                dest.writeInt(this.is_ending_stop);
                dest.writeInt(this.is_ending_start);
                dest.writeInt(this.is_start);
                // writeStringList writes a null list as length -1, which createStringArrayList
                // turns back into null, so null and empty lists stay distinct after the round
                // trip.
                dest.writeStringList(this.staff_height_list);
                dest.writeStringList(this.clef_list);
                dest.writeStringList(this.cm_index);
            }

            /**
             * Mirror of writeToParcel. It is also the only constructor, so Gson builds PagesBean
             * without running any constructor, and Java code cannot create one without a Parcel.
             */
            public PagesBean(Parcel in) {
                this.is_repeat_backward = in.readInt();
                this.is_repeat_forward = in.readInt();
                this.beat_time = in.readDouble();
                this.beat_num = in.readInt();
                this.tempo = in.readInt();
                this.number = in.readInt();
                this.height = in.readDouble();
                this.width = in.readDouble();
                this.y = in.readDouble();
                this.x = in.readDouble();
                this.beat_type = in.readInt();
                this.is_ending_stop = in.readInt();
                this.is_ending_start = in.readInt();
                this.is_start = in.readInt();
                // Each of these lists may come back null, so callers of getStaff_height_list,
                // getClef_list and getCm_index still need a null check.
                this.staff_height_list = in.createStringArrayList();
                this.clef_list = in.createStringArrayList();
                this.cm_index = in.createStringArrayList();
            }

            /**
             * Android looks up this public static field named CREATOR to rebuild PagesBean from a
             * parcel; newArray creates correctly typed arrays for array reads.
             */
            public static final Parcelable.Creator<PagesBean> CREATOR = new Parcelable.Creator<PagesBean>() {
                @Override
                public PagesBean createFromParcel(Parcel source) {
                    return new PagesBean(source);
                }

                @Override
                public PagesBean[] newArray(int size) {
                    return new PagesBean[size];
                }
            };

            /**
             * Notation record with pitch, position, duration and text attributes, filled by Gson
             * only. It is not Parcelable, and PagesBean does not parcel its staff1 list.
             */
            public static class Staff1Bean {

                public String accidental;
                public String clef;
                /**
                 * defaultx is a double but defaulty is an int, so a fractional defaulty in the
                 * JSON makes the parse fail.
                 */
                public double defaultx;
                public int defaulty;
                /**
                 * Only Staff1Bean declares dtype; Staff2Bean has no such field, so a dtype key in
                 * staff2 data is ignored.
                 */
                public String dtype;
                public int duration;
                public int end;
                public int ntype;
                /**
                 * Uses PitchBeanX, whose octave is a String, while Staff2Bean uses PitchBean with
                 * an int octave. Code that compares octaves across the two staves must convert one
                 * of them.
                 */
                public PitchBeanX pitch;
                public String staccato;
                public int staff;
                public double start;
                /**
                 * Bound to the JSON key status through SerializedName, like ScoreInfoBean.statusX.
                 */
                @SerializedName("status")
                public int statusX;
                public String stem;
                public double stemy;
                public String tie;
                public int voice;
                public double x;
                public double y;

                public String getAccidental() {
                    return accidental;
                }

                public String getClef() {
                    return clef;
                }

                public double getDefaultx() {
                    return defaultx;
                }

                public int getDefaulty() {
                    return defaulty;
                }

                public String getDtype() {
                    return dtype;
                }

                public int getDuration() {
                    return duration;
                }

                public int getEnd() {
                    return end;
                }

                public int getNtype() {
                    return ntype;
                }

                public PitchBeanX getPitch() {
                    return pitch;
                }

                public String getStaccato() {
                    return staccato;
                }

                public int getStaff() {
                    return staff;
                }

                public double getStart() {
                    return start;
                }

                public int getStatusX() {
                    return statusX;
                }

                public String getStem() {
                    return stem;
                }

                public double getStemy() {
                    return stemy;
                }

                public String getTie() {
                    return tie;
                }

                public int getVoice() {
                    return voice;
                }

                public double getX() {
                    return x;
                }

                public double getY() {
                    return y;
                }

                public void setAccidental(String accidental) {
                    this.accidental = accidental;
                }

                public void setClef(String clef) {
                    this.clef = clef;
                }

                public void setDefaultx(double defaultx) {
                    this.defaultx = defaultx;
                }

                public void setDefaulty(int defaulty) {
                    this.defaulty = defaulty;
                }

                public void setDtype(String dtype) {
                    this.dtype = dtype;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public void setEnd(int end) {
                    this.end = end;
                }

                public void setNtype(int ntype) {
                    this.ntype = ntype;
                }

                public void setPitch(PitchBeanX pitch) {
                    this.pitch = pitch;
                }

                public void setStaccato(String staccato) {
                    this.staccato = staccato;
                }

                public void setStaff(int staff) {
                    this.staff = staff;
                }

                public void setStart(double start) {
                    this.start = start;
                }

                public void setStatusX(int statusX) {
                    this.statusX = statusX;
                }

                public void setStem(String stem) {
                    this.stem = stem;
                }

                public void setStemy(double stemy) {
                    this.stemy = stemy;
                }

                public void setTie(String tie) {
                    this.tie = tie;
                }

                public void setVoice(int voice) {
                    this.voice = voice;
                }

                public void setX(double x) {
                    this.x = x;
                }

                public void setY(double y) {
                    this.y = y;
                }

                /**
                 * Pitch with the octave kept as text. Gson accepts either a JSON string or a
                 * number for it and stores the digits as a string.
                 */
                public static class PitchBeanX {

                    public int alter;
                    public String octave;
                    public int shift;
                    public String step;

                    public int getAlter() {
                        return alter;
                    }

                    public String getOctave() {
                        return octave;
                    }

                    public int getShift() {
                        return shift;
                    }

                    public String getStep() {
                        return step;
                    }

                    public void setAlter(int alter) {
                        this.alter = alter;
                    }

                    public void setOctave(String octave) {
                        this.octave = octave;
                    }

                    public void setShift(int shift) {
                        this.shift = shift;
                    }

                    public void setStep(String step) {
                        this.step = step;
                    }
                }
            }

            /**
             * Same layout as Staff1Bean apart from the missing dtype and the pitch type. Filled by
             * Gson only and not Parcelable.
             */
            public static class Staff2Bean {

                public String accidental;
                public String clef;
                public double defaultx;
                public int defaulty;
                public int duration;
                public int end;
                public int ntype;
                /**
                 * PitchBean keeps octave as an int, unlike Staff1Bean's PitchBeanX.
                 */
                public PitchBean pitch;
                public String staccato;
                public int staff;
                public double start;
                /**
                 * Bound to the JSON key status through SerializedName, so JSON objects for both
                 * staves can share one status key.
                 */
                @SerializedName("status")
                public int statusX;
                public String stem;
                public double stemy;
                public String tie;
                public int voice;
                public double x;
                public double y;

                public String getAccidental() {
                    return accidental;
                }

                public String getClef() {
                    return clef;
                }

                public double getDefaultx() {
                    return defaultx;
                }

                public int getDefaulty() {
                    return defaulty;
                }

                public int getDuration() {
                    return duration;
                }

                public int getEnd() {
                    return end;
                }

                public int getNtype() {
                    return ntype;
                }

                public PitchBean getPitch() {
                    return pitch;
                }

                public String getStaccato() {
                    return staccato;
                }

                public int getStaff() {
                    return staff;
                }

                public double getStart() {
                    return start;
                }

                public int getStatusX() {
                    return statusX;
                }

                public String getStem() {
                    return stem;
                }

                public double getStemy() {
                    return stemy;
                }

                public String getTie() {
                    return tie;
                }

                public int getVoice() {
                    return voice;
                }

                public double getX() {
                    return x;
                }

                public double getY() {
                    return y;
                }

                public void setAccidental(String accidental) {
                    this.accidental = accidental;
                }

                public void setClef(String clef) {
                    this.clef = clef;
                }

                public void setDefaultx(double defaultx) {
                    this.defaultx = defaultx;
                }

                public void setDefaulty(int defaulty) {
                    this.defaulty = defaulty;
                }

                public void setDuration(int duration) {
                    this.duration = duration;
                }

                public void setEnd(int end) {
                    this.end = end;
                }

                public void setNtype(int ntype) {
                    this.ntype = ntype;
                }

                public void setPitch(PitchBean pitch) {
                    this.pitch = pitch;
                }

                public void setStaccato(String staccato) {
                    this.staccato = staccato;
                }

                public void setStaff(int staff) {
                    this.staff = staff;
                }

                public void setStart(double start) {
                    this.start = start;
                }

                public void setStatusX(int statusX) {
                    this.statusX = statusX;
                }

                public void setStem(String stem) {
                    this.stem = stem;
                }

                public void setStemy(double stemy) {
                    this.stemy = stemy;
                }

                public void setTie(String tie) {
                    this.tie = tie;
                }

                public void setVoice(int voice) {
                    this.voice = voice;
                }

                public void setX(double x) {
                    this.x = x;
                }

                public void setY(double y) {
                    this.y = y;
                }

                /**
                 * Pitch with an int octave. A JSON octave that is not a whole number, or is a
                 * non-numeric string, makes Gson's parse fail.
                 */
                public static class PitchBean {

                    public int alter;
                    public int octave;
                    public int shift;
                    public String step;

                    public int getAlter() {
                        return alter;
                    }

                    public int getOctave() {
                        return octave;
                    }

                    public int getShift() {
                        return shift;
                    }

                    public String getStep() {
                        return step;
                    }

                    public void setAlter(int alter) {
                        this.alter = alter;
                    }

                    public void setOctave(int octave) {
                        this.octave = octave;
                    }

                    public void setShift(int shift) {
                        this.shift = shift;
                    }

                    public void setStep(String step) {
                        this.step = step;
                    }
                }
            }
        }

        /**
         * Per-entry note timing and position record. Its parcel form holds the scalar fields and
         * clef_list only, so play_notes and staff_height_list are null after unparceling even
         * though MsgsBeanX itself is Parcelable.
         */
        public static class PlayNoteInfoBean implements Parcelable {

            public double height;
            public int number;
            public int page;
            public List<String> clef_list;
            public int beat_num;
            public double beat_time;
            public int beat_type;
            public int is_start;
            public int tempo;
            public double x;
            public double y;
            /**
             * Groups of CompareMidiBean.MsgsBeanX, the same message type that compare_midi holds.
             * A change to MsgsBeanX affects both structures.
             */
            public List<List<CompareMidiBean.MsgsBeanX>> play_notes;
            /**
             * Doubles here, unlike the String list of the same name in PagesBean; not parceled.
             */
            public List<Double> staff_height_list;

            public int getBeat_num() {
                return beat_num;
            }

            public double getBeat_time() {
                return beat_time;
            }

            public int getBeat_type() {
                return beat_type;
            }

            public List<String> getClef_list() {
                return clef_list;
            }

            public double getHeight() {
                return height;
            }

            public int getIs_start() {
                return is_start;
            }

            public int getNumber() {
                return number;
            }

            public int getPage() {
                return page;
            }

            /**
             * Returns the nested lists as stored. Editing a message through them changes the
             * shared MsgsBeanX object.
             */
            public List<List<CompareMidiBean.MsgsBeanX>> getPlay_notes() {
                return play_notes;
            }

            public List<Double> getStaff_height_list() {
                return staff_height_list;
            }

            public int getTempo() {
                return tempo;
            }

            public double getX() {
                return x;
            }

            public double getY() {
                return y;
            }

            public void setBeat_num(int beat_num) {
                this.beat_num = beat_num;
            }

            public void setBeat_time(double beat_time) {
                this.beat_time = beat_time;
            }

            public void setBeat_type(int beat_type) {
                this.beat_type = beat_type;
            }

            public void setClef_list(List<String> clef_list) {
                this.clef_list = clef_list;
            }

            public void setHeight(double height) {
                this.height = height;
            }

            public void setIs_start(int is_start) {
                this.is_start = is_start;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public void setPlay_notes(List<List<CompareMidiBean.MsgsBeanX>> play_notes) {
                this.play_notes = play_notes;
            }

            public void setStaff_height_list(List<Double> staff_height_list) {
                this.staff_height_list = staff_height_list;
            }

            public void setTempo(int tempo) {
                this.tempo = tempo;
            }

            public void setX(double x) {
                this.x = x;
            }

            public void setY(double y) {
                this.y = y;
            }

            /**
             * Returns 0 because only plain values and strings are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Eleven values in a fixed order, then clef_list. If one side wrote beat_time before
             * height while the other read height first, each would silently receive the other's
             * value because both are doubles. A mismatch between an int and a double instead
             * misaligns every later read.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.beat_num);
                dest.writeInt(this.tempo);
                dest.writeInt(this.number);
                dest.writeDouble(this.height);
                dest.writeDouble(this.beat_time);
                dest.writeDouble(this.y);
                dest.writeDouble(this.x);
                dest.writeInt(this.beat_type);
                dest.writeInt(this.is_start);
                dest.writeInt(this.page);
                dest.writeStringList(this.clef_list);
            }

            /**
             * Reads exactly the write order above. As the only constructor, it also means Gson
             * builds these beans without running a constructor.
             */
            public PlayNoteInfoBean(Parcel in) {
                this.beat_num = in.readInt();
                this.tempo = in.readInt();
                this.number = in.readInt();
                this.height = in.readDouble();
                this.beat_time = in.readDouble();
                this.y = in.readDouble();
                this.x = in.readDouble();
                this.beat_type = in.readInt();
                this.is_start = in.readInt();
                this.page = in.readInt();
                this.clef_list = in.createStringArrayList();
            }

            /**
             * Used by ScoreInfoBean's Parcel constructor through createTypedArrayList to rebuild
             * play_note_info.
             */
            public static final Parcelable.Creator<PlayNoteInfoBean> CREATOR = new Parcelable.Creator<PlayNoteInfoBean>() {
                @Override
                public PlayNoteInfoBean createFromParcel(Parcel source) {
                    return new PlayNoteInfoBean(source);
                }

                @Override
                public PlayNoteInfoBean[] newArray(int size) {
                    return new PlayNoteInfoBean[size];
                }
            };

        }

        /**
         * Per-entry score timing and position record with repeat and ending flags. Its parcel form
         * holds the fifteen scalar and clef_list values but not mballs, mlines or
         * staff_height_list, which are null after unparceling.
         */
        public static class PlayScoreInfoBean implements Parcelable{

            public double height;
            public int number;
            public int page;
            public List<String> clef_list;
            public int beat_num;
            public int beat_type;
            public int is_ending_stop;
            public int is_ending_start;
            public int is_repeat_forward;
            public int is_start;
            public int is_repeat_backward;
            public int tempo;
            public double x;
            public double y;
            /**
             * MballsBean is not Parcelable, and this list is not written to the parcel.
             */
            public List<MballsBean> mballs;
            /**
             * MlinesBean is Parcelable, but PlayScoreInfoBean.writeToParcel does not write this
             * list, so the lines are null after unparceling.
             */
            public List<MlinesBean> mlines;
            /**
             * Declared after the flags but written to the parcel between page and is_ending_stop;
             * the parcel order does not follow declaration order.
             */
            public double beat_time;
            public List<Double> staff_height_list;

            public int getBeat_num() {
                return beat_num;
            }

            public double getBeat_time() {
                return beat_time;
            }

            public int getBeat_type() {
                return beat_type;
            }

            public List<String> getClef_list() {
                return clef_list;
            }

            public double getHeight() {
                return height;
            }

            public int getIs_ending_start() {
                return is_ending_start;
            }

            public int getIs_ending_stop() {
                return is_ending_stop;
            }

            public int getIs_repeat_backward() {
                return is_repeat_backward;
            }

            public int getIs_repeat_forward() {
                return is_repeat_forward;
            }

            public int getIs_start() {
                return is_start;
            }

            public List<MballsBean> getMballs() {
                return mballs;
            }

            /**
             * Null on an unparceled copy; the lines survive a parcel only when a caller parcels
             * the MlinesBean objects directly.
             */
            public List<MlinesBean> getMlines() {
                return mlines;
            }

            public int getNumber() {
                return number;
            }

            public int getPage() {
                return page;
            }

            public List<Double> getStaff_height_list() {
                return staff_height_list;
            }

            public int getTempo() {
                return tempo;
            }

            public double getX() {
                return x;
            }

            public double getY() {
                return y;
            }

            public void setBeat_num(int beat_num) {
                this.beat_num = beat_num;
            }

            public void setBeat_time(double beat_time) {
                this.beat_time = beat_time;
            }

            public void setBeat_type(int beat_type) {
                this.beat_type = beat_type;
            }

            public void setClef_list(List<String> clef_list) {
                this.clef_list = clef_list;
            }

            public void setHeight(double height) {
                this.height = height;
            }

            public void setIs_ending_start(int is_ending_start) {
                this.is_ending_start = is_ending_start;
            }

            public void setIs_ending_stop(int is_ending_stop) {
                this.is_ending_stop = is_ending_stop;
            }

            public void setIs_repeat_backward(int is_repeat_backward) {
                this.is_repeat_backward = is_repeat_backward;
            }

            public void setIs_repeat_forward(int is_repeat_forward) {
                this.is_repeat_forward = is_repeat_forward;
            }

            public void setIs_start(int is_start) {
                this.is_start = is_start;
            }

            public void setMballs(List<MballsBean> mballs) {
                this.mballs = mballs;
            }

            public void setMlines(List<MlinesBean> mlines) {
                this.mlines = mlines;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public void setStaff_height_list(List<Double> staff_height_list) {
                this.staff_height_list = staff_height_list;
            }

            public void setTempo(int tempo) {
                this.tempo = tempo;
            }

            public void setX(double x) {
                this.x = x;
            }

            public void setY(double y) {
                this.y = y;
            }

            /**
             * Returns 0 because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The write order follows neither declaration nor getter order, so a new field must be
             * written and read at the same position in both methods. For example, appending a
             * double after clef_list here needs a readDouble after createStringArrayList in the
             * constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.is_repeat_backward);
                dest.writeInt(this.is_repeat_forward);
                dest.writeInt(this.is_start);
                dest.writeInt(this.tempo);
                dest.writeInt(this.number);
                dest.writeInt(this.page);
                dest.writeDouble(this.beat_time);
                dest.writeInt(this.is_ending_stop);
                dest.writeDouble(this.y);
                dest.writeDouble(this.x);
                dest.writeInt(this.beat_type);
                // height is written as a double between two ints. Reading it with readInt would
                // take only part of its bytes and shift is_ending_start, beat_num and clef_list.
                dest.writeDouble(this.height);
                dest.writeInt(this.is_ending_start);
                dest.writeInt(this.beat_num);
                dest.writeStringList(this.clef_list);
            }

            /**
             * Reads in the exact write order of writeToParcel; mballs, mlines and
             * staff_height_list stay null.
             */
            public PlayScoreInfoBean(Parcel in) {
                this.is_repeat_backward = in.readInt();
                this.is_repeat_forward = in.readInt();
                this.is_start = in.readInt();
                this.tempo = in.readInt();
                this.number = in.readInt();
                this.page = in.readInt();
                this.beat_time = in.readDouble();
                this.is_ending_stop = in.readInt();
                this.y = in.readDouble();
                this.x = in.readDouble();
                this.beat_type = in.readInt();
                this.height = in.readDouble();
                this.is_ending_start = in.readInt();
                this.beat_num = in.readInt();
                this.clef_list = in.createStringArrayList();
            }

            /**
             * Used by ScoreInfoBean's Parcel constructor to rebuild play_score_info.
             */
            public static final Parcelable.Creator<PlayScoreInfoBean> CREATOR = new Parcelable.Creator<PlayScoreInfoBean>() {
                @Override
                public PlayScoreInfoBean createFromParcel(Parcel source) {
                    return new PlayScoreInfoBean(source);
                }

                @Override
                public PlayScoreInfoBean[] newArray(int size) {
                    return new PlayScoreInfoBean[size];
                }
            };

            /**
             * Item with a double duration, an ntype, a total and x/y coordinates, filled by Gson
             * only. Here duration is a double, whereas the Staff beans store an int duration.
             */
            public static class MballsBean {

                public double duration;
                public int ntype;
                public int total;
                public double x;
                public double y;

                public double getDuration() {
                    return duration;
                }

                public int getNtype() {
                    return ntype;
                }

                public int getTotal() {
                    return total;
                }

                public double getX() {
                    return x;
                }

                public double getY() {
                    return y;
                }

                public void setDuration(double duration) {
                    this.duration = duration;
                }

                public void setNtype(int ntype) {
                    this.ntype = ntype;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                public void setX(double x) {
                    this.x = x;
                }

                public void setY(double y) {
                    this.y = y;
                }
            }

            /**
             * Item with the same duration, ntype, total, x and y as MballsBean, plus page, number,
             * tempo, startTime and a boolean flag. It is Parcelable, and its parcel form carries
             * all ten fields.
             */
            public static class MlinesBean implements Parcelable {

                public double duration;
                /**
                 * The initializer runs only when a constructor runs. The Parcel constructor then
                 * overwrites it, and Gson builds instances without a constructor, so the value
                 * comes from the default false, the JSON key isTheLastOne, or setTheLastOne.
                 */
                public boolean isTheLastOne = false;
                public int ntype;
                public int number;
                public int page;
                public double startTime;
                public int tempo;
                public int total;
                public double x;
                public double y;

                public double getDuration() {
                    return duration;
                }

                public int getNtype() {
                    return ntype;
                }

                public int getNumber() {
                    return number;
                }

                public int getPage() {
                    return page;
                }

                public double getStartTime() {
                    return startTime;
                }

                public int getTempo() {
                    return tempo;
                }

                public int getTotal() {
                    return total;
                }

                public double getX() {
                    return x;
                }

                public double getY() {
                    return y;
                }

                /**
                 * Getter and setter use the JavaBean boolean form isTheLastOne and setTheLastOne
                 * rather than the field name.
                 */
                public boolean isTheLastOne() {
                    return isTheLastOne;
                }

                public void setDuration(double duration) {
                    this.duration = duration;
                }

                public void setNtype(int ntype) {
                    this.ntype = ntype;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public void setPage(int page) {
                    this.page = page;
                }

                public void setStartTime(double startTime) {
                    this.startTime = startTime;
                }

                public void setTempo(int tempo) {
                    this.tempo = tempo;
                }

                public void setTheLastOne(boolean theLastOne) {
                    isTheLastOne = theLastOne;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                public void setX(double x) {
                    this.x = x;
                }

                public void setY(double y) {
                    this.y = y;
                }

                /**
                 * Returns 0 because no file descriptors are written.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Mixes doubles and ints in an order unlike the declarations; the Parcel
                 * constructor repeats the same sequence read for read.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeDouble(this.duration);
                    dest.writeDouble(this.y);
                    dest.writeInt(this.total);
                    dest.writeInt(this.ntype);
                    dest.writeDouble(this.x);
                    dest.writeInt(this.page);
                    dest.writeInt(this.number);
                    // Parcel has no plain boolean write in this code path, so the flag travels as
                    // a byte of 1 or 0. On reading, any non-zero byte counts as true.
                    dest.writeByte(this.isTheLastOne ? (byte) 1 : (byte) 0);
                    dest.writeDouble(this.startTime);
                    dest.writeInt(this.tempo);
                }

                /**
                 * Reads each value in write order; all ten fields are restored, including the flag
                 * and startTime.
                 */
                public MlinesBean(Parcel in) {
                    this.duration = in.readDouble();
                    this.y = in.readDouble();
                    this.total = in.readInt();
                    this.ntype = in.readInt();
                    this.x = in.readDouble();
                    this.page = in.readInt();
                    this.number = in.readInt();
                    this.isTheLastOne = in.readByte() != 0;
                    this.startTime = in.readDouble();
                    this.tempo = in.readInt();
                }

                /**
                 * Lets a caller parcel MlinesBean objects or lists directly, even though
                 * PlayScoreInfoBean does not parcel its mlines.
                 */
                public static final Parcelable.Creator<MlinesBean> CREATOR = new Parcelable.Creator<MlinesBean>() {
                    @Override
                    public MlinesBean createFromParcel(Parcel source) {
                        return new MlinesBean(source);
                    }

                    @Override
                    public MlinesBean[] newArray(int size) {
                        return new MlinesBean[size];
                    }
                };
            }
        }

        /**
         * Element of the list that getSample_midi decodes: a number plus its messages. Not
         * Parcelable, and the parsed list never crosses a parcel; only the encrypted source text
         * does.
         */
        public static class SampleMidiBean {

            public int number;
            public List<MsgsBean> msgs;

            public int getNumber() {
                return number;
            }

            /**
             * Returns the messages exactly as parsed, with no sorting by start or time.
             */
            public List<MsgsBean> getMsgs() {
                return msgs;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setMsgs(List<MsgsBean> msgs) {
                this.msgs = msgs;
            }

            /**
             * Message parsed from the decrypted JSON. channel and data stay strings and start and
             * time are doubles, so callers convert them themselves.
             */
            public static class MsgsBean {

                public String channel;
                public String data;
                public String mtype;
                public double start;
                public double time;

                public String getChannel() {
                    return channel;
                }

                public String getData() {
                    return data;
                }

                public String getMtype() {
                    return mtype;
                }

                public double getStart() {
                    return start;
                }

                public double getTime() {
                    return time;
                }

                public void setChannel(String channel) {
                    this.channel = channel;
                }

                public void setData(String data) {
                    this.data = data;
                }

                public void setMtype(String mtype) {
                    this.mtype = mtype;
                }

                public void setStart(double start) {
                    this.start = start;
                }

                public void setTime(double time) {
                    this.time = time;
                }
            }
        }

        /**
         * Parcelable group of MsgsBeanX messages with number, page_number and tempo. Its parcel
         * form carries number, page_number and msgs only, so tempo reads 0 after unparceling.
         */
        public static class CompareMidiBean implements Parcelable {

            public int number;
            public int page_number;
            public int tempo;

            /**
             * Holds the same message type used in PlayNoteInfoBean.play_notes, and it keeps the
             * per-message float fields across a parcel.
             */
            public List<MsgsBeanX> msgs;

            public List<MsgsBeanX> getMsgs() {
                return msgs;
            }

            public int getNumber() {
                return number;
            }

            public int getPage_number() {
                return page_number;
            }

            public int getTempo() {
                return tempo;
            }

            public void setMsgs(List<MsgsBeanX> msgs) {
                this.msgs = msgs;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setPage_number(int page_number) {
                this.page_number = page_number;
            }

            public void setTempo(int tempo) {
                this.tempo = tempo;
            }

            /**
             * Returns 0 because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * writeTypedList writes each MsgsBeanX through its own writeToParcel without recording
             * the class name, so the reader must supply MsgsBeanX.CREATOR, as the constructor
             * does. A null list is written as -1 and read back as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.number);
                dest.writeInt(this.page_number);
                dest.writeTypedList(this.msgs);
            }

            /**
             * Reads number, page_number and msgs in the write order; tempo keeps its default 0.
             */
            public CompareMidiBean(Parcel in) {
                this.number = in.readInt();
                this.page_number = in.readInt();
                // createTypedArrayList calls MsgsBeanX's Parcel constructor once per element
                // recorded by writeTypedList.
                this.msgs = in.createTypedArrayList(MsgsBeanX.CREATOR);
            }

            /**
             * Used by ScoreInfoBean's Parcel constructor to rebuild compare_midi.
             */
            public static final Parcelable.Creator<CompareMidiBean> CREATOR = new Parcelable.Creator<CompareMidiBean>() {
                @Override
                public CompareMidiBean createFromParcel(Parcel source) {
                    return new CompareMidiBean(source);
                }

                @Override
                public CompareMidiBean[] newArray(int size) {
                    return new CompareMidiBean[size];
                }
            };

            /**
             * MIDI-style message with parsed fields (channel, data, mtype, dtype, ntype, start,
             * time, status) and further fields set by the app: touch time, position, note, cpi,
             * number, page, lineX and four floats. Unlike the other Parcelable beans here, it
             * declares a public no-argument constructor, so callers can create messages with new
             * MsgsBeanX(). Its parcel form carries all twenty fields.
             */
            public static class MsgsBeanX implements Parcelable {

                public String channel;
                public String data;
                public String dtype;
                public String mtype;
                public int ntype;
                public double start;
                /**
                 * Plain status with no SerializedName, unlike the statusX fields elsewhere in this
                 * file; Gson maps the JSON key status here directly.
                 */
                public int status;
                public double time;
                /**
                 * A long, unlike the double start and time; the parcel writes it with writeLong so
                 * no bits are lost.
                 */
                public long touchTime;
                public double x;
                public double y;
                public int note;
                public int cpi;
                public int number;
                public int page;
                /**
                 * A double, like x and y, while the four fields declared below are floats.
                 */
                public double lineX;


                public String getChannel() {
                    return channel;
                }

                public int getCpi() {
                    return cpi;
                }

                public String getData() {
                    return data;
                }

                /**
                 * Reads a float field declared further down; Java lets methods use fields declared
                 * later in the class.
                 */
                public float getDown_y() {
                    return down_y;
                }

                public String getDtype() {
                    return dtype;
                }

                public double getLineX() {
                    return lineX;
                }

                public String getMtype() {
                    return mtype;
                }

                public int getNote() {
                    return note;
                }

                public int getNtype() {
                    return ntype;
                }

                public int getNumber() {
                    return number;
                }

                public int getPage() {
                    return page;
                }

                public double getStart() {
                    return start;
                }

                public int getStatus() {
                    return status;
                }

                public double getTime() {
                    return time;
                }

                public long getTouchTime() {
                    return touchTime;
                }

                public float getUp_y() {
                    return up_y;
                }

                public double getX() {
                    return x;
                }

                public double getY() {
                    return y;
                }

                public float getZhifaLeft() {
                    return zhifaLeft;
                }

                public float getZhifaTop() {
                    return zhifaTop;
                }

                public void setChannel(String channel) {
                    this.channel = channel;
                }

                public void setCpi(int cpi) {
                    this.cpi = cpi;
                }

                public void setData(String data) {
                    this.data = data;
                }

                public void setDown_y(float down_y) {
                    this.down_y = down_y;
                }

                public void setDtype(String dtype) {
                    this.dtype = dtype;
                }

                public void setLineX(double lineX) {
                    this.lineX = lineX;
                }

                public void setMtype(String mtype) {
                    this.mtype = mtype;
                }

                public void setNote(int note) {
                    this.note = note;
                }

                public void setNtype(int ntype) {
                    this.ntype = ntype;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public void setPage(int page) {
                    this.page = page;
                }

                public void setStart(double start) {
                    this.start = start;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public void setTime(double time) {
                    this.time = time;
                }

                public void setTouchTime(long touchTime) {
                    this.touchTime = touchTime;
                }

                public void setUp_y(float up_y) {
                    this.up_y = up_y;
                }

                public void setX(double x) {
                    this.x = x;
                }

                public void setY(double y) {
                    this.y = y;
                }

                public void setZhifaLeft(float zhifaLeft) {
                    this.zhifaLeft = zhifaLeft;
                }

                public void setZhifaTop(float zhifaTop) {
                    this.zhifaTop = zhifaTop;
                }

                /**
                 * note 对应琴键的index
                 * cpi 计数器 错与对
                 */
                public float up_y;
                /**
                 * up_y, down_y, zhifaLeft and zhifaTop are floats. writeFloat and readFloat keep
                 * each at that width, so values pass through a parcel unchanged.
                 */
                public float down_y;

                public float zhifaLeft;
                public float zhifaTop;

                /**
                 * Returns 0 because only plain values and strings are written.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes the four strings first with writeString, which also accepts null, then
                 * the numbers in a fixed sequence that the Parcel constructor repeats. If
                 * touchTime, written with writeLong, were read back with readInt, the reader would
                 * take only part of its bytes, and every value after it would be misaligned.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.mtype);
                    dest.writeString(this.dtype);
                    dest.writeInt(this.ntype);
                    dest.writeDouble(this.start);
                    dest.writeString(this.data);
                    dest.writeString(this.channel);
                    dest.writeDouble(this.time);
                    dest.writeLong(this.touchTime);
                    dest.writeDouble(this.y);
                    dest.writeDouble(this.x);
                    dest.writeInt(this.note);
                    dest.writeInt(this.cpi);
                    dest.writeInt(this.status);
                    dest.writeInt(this.number);
                    dest.writeInt(this.page);
                    dest.writeDouble(this.lineX);
                    dest.writeFloat(this.up_y);
                    dest.writeFloat(this.down_y);
                    dest.writeFloat(this.zhifaLeft);
                    dest.writeFloat(this.zhifaTop);
                }

                /**
                 * Leaves every field at its Java default: 0, 0.0 or null. Gson can use this
                 * constructor, and callers can build messages field by field with the setters.
                 */
                public MsgsBeanX() {
                }

                /**
                 * Reads in the exact write order, strings first and the four floats last.
                 */
                public MsgsBeanX(Parcel in) {
                    this.mtype = in.readString();
                    this.dtype = in.readString();
                    this.ntype = in.readInt();
                    this.start = in.readDouble();
                    this.data = in.readString();
                    this.channel = in.readString();
                    this.time = in.readDouble();
                    this.touchTime = in.readLong();
                    this.y = in.readDouble();
                    this.x = in.readDouble();
                    this.note = in.readInt();
                    this.cpi = in.readInt();
                    this.status = in.readInt();
                    this.number = in.readInt();
                    this.page = in.readInt();
                    this.lineX = in.readDouble();
                    this.up_y = in.readFloat();
                    this.down_y = in.readFloat();
                    this.zhifaLeft = in.readFloat();
                    this.zhifaTop = in.readFloat();
                }

                /**
                 * Needed by CompareMidiBean's Parcel constructor through createTypedArrayList;
                 * without this field named CREATOR, the typed list could not be read back.
                 */
                public static final Parcelable.Creator<MsgsBeanX> CREATOR = new Parcelable.Creator<MsgsBeanX>() {
                    @Override
                    public MsgsBeanX createFromParcel(Parcel source) {
                        return new MsgsBeanX(source);
                    }

                    @Override
                    public MsgsBeanX[] newArray(int size) {
                        return new MsgsBeanX[size];
                    }
                };
            }
        }

        /**
         * Four doubles read from JSON and returned as they are. Nothing here checks their ranges,
         * and the bean is not parceled.
         */
        public static class CorrectParametersBean {

            public double check_dup_rate;
            public double off_lpercent;
            public double off_rpercent;
            public double on_percent;

            public double getCheck_dup_rate() {
                return check_dup_rate;
            }

            public double getOff_lpercent() {
                return off_lpercent;
            }

            public double getOff_rpercent() {
                return off_rpercent;
            }

            public double getOn_percent() {
                return on_percent;
            }

            public void setCheck_dup_rate(double check_dup_rate) {
                this.check_dup_rate = check_dup_rate;
            }

            public void setOff_lpercent(double off_lpercent) {
                this.off_lpercent = off_lpercent;
            }

            public void setOff_rpercent(double off_rpercent) {
                this.off_rpercent = off_rpercent;
            }

            public void setOn_percent(double on_percent) {
                this.on_percent = on_percent;
            }
        }

        /**
         * Start and end ints filled by Gson only; not Parcelable, and not part of ScoreInfoBean's
         * parcel.
         */
        public static class IntroBean {

            public int end;
            public int start;

            public int getEnd() {
                return end;
            }

            public int getStart() {
                return start;
            }

            public void setEnd(int end) {
                this.end = end;
            }

            public void setStart(int start) {
                this.start = start;
            }
        }

        /**
         * Double sizes and ratios, timing values and two string lists. It is Parcelable, and its
         * parcel form carries all fourteen fields, so settings survive a ScoreInfoBean parcel
         * round trip intact.
         */
        public static class SettingsBean implements Parcelable{

            public double pic_height;
            public double line_width;
            public double space_width;
            public double pic_width;
            public double y_ratio;
            public double x_ratio;

            public int tempo;
            public int score_type;
            public double beat_time;
            public int beat_num;
            public int beat_type;
            public double staff_height;
            public List<String> channels;
            public List<String> clef_list;


            public double getPic_height() {
                return pic_height;
            }


            public double getLine_width() {
                return line_width;
            }

            public double getSpace_width() {
                return space_width;
            }

            public double getPic_width() {
                return pic_width;
            }

            public double getY_ratio() {
                return y_ratio;
            }

            public double getX_ratio() {
                return x_ratio;
            }

            public int getTempo() {
                return tempo;
            }

            public int getScore_type() {
                return score_type;
            }

            public double getBeat_time() {
                return beat_time;
            }

            public int getBeat_num() {
                return beat_num;
            }

            public int getBeat_type() {
                return beat_type;
            }

            public double getStaff_height() {
                return staff_height;
            }

            public List<String> getChannels() {
                return channels;
            }

            public List<String> getClef_list() {
                return clef_list;
            }

            public void setPic_height(double pic_height) {
                this.pic_height = pic_height;
            }

            public void setLine_width(double line_width) {
                this.line_width = line_width;
            }

            public void setSpace_width(double space_width) {
                this.space_width = space_width;
            }

            public void setPic_width(double pic_width) {
                this.pic_width = pic_width;
            }

            public void setY_ratio(double y_ratio) {
                this.y_ratio = y_ratio;
            }

            public void setX_ratio(double x_ratio) {
                this.x_ratio = x_ratio;
            }

            public void setTempo(int tempo) {
                this.tempo = tempo;
            }

            public void setScore_type(int score_type) {
                this.score_type = score_type;
            }

            public void setBeat_time(double beat_time) {
                this.beat_time = beat_time;
            }

            public void setBeat_num(int beat_num) {
                this.beat_num = beat_num;
            }

            public void setBeat_type(int beat_type) {
                this.beat_type = beat_type;
            }

            public void setStaff_height(double staff_height) {
                this.staff_height = staff_height;
            }

            public void setChannels(List<String> channels) {
                this.channels = channels;
            }

            public void setClef_list(List<String> clef_list) {
                this.clef_list = clef_list;
            }


            /**
             * Returns 0 because no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * staff_height is written before beat_type and beat_num even though it is declared
             * after them. Only the matching order in the Parcel constructor matters, so keep both
             * methods in step when editing either.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeDouble(this.pic_height);
                dest.writeDouble(this.line_width);
                dest.writeDouble(this.space_width);
                dest.writeDouble(this.pic_width);
                dest.writeDouble(this.y_ratio);
                dest.writeDouble(this.x_ratio);
                dest.writeInt(this.tempo);
                dest.writeInt(this.score_type);
                dest.writeDouble(this.beat_time);
                dest.writeDouble(this.staff_height);
                dest.writeInt(this.beat_type);
                dest.writeInt(this.beat_num);
                // The two string lists go last. A null list is written as -1 and comes back null
                // from createStringArrayList.
                dest.writeStringList(this.channels);
                dest.writeStringList(this.clef_list);
            }

            /**
             * Mirror of writeToParcel. It is also the only constructor, so Gson builds
             * SettingsBean without running a constructor.
             */
            public SettingsBean(Parcel in) {
                this.pic_height = in.readDouble();
                this.line_width = in.readDouble();
                this.space_width = in.readDouble();
                this.pic_width = in.readDouble();
                this.y_ratio = in.readDouble();
                this.x_ratio = in.readDouble();
                this.tempo = in.readInt();
                this.score_type = in.readInt();
                this.beat_time = in.readDouble();
                this.staff_height = in.readDouble();
                this.beat_type = in.readInt();
                this.beat_num = in.readInt();
                this.channels = in.createStringArrayList();
                this.clef_list = in.createStringArrayList();
            }

            /**
             * Found through readParcelable, which resolves the class name that writeParcelable
             * recorded and then calls createFromParcel here.
             */
            public static final Parcelable.Creator<SettingsBean> CREATOR = new Parcelable.Creator<SettingsBean>() {
                @Override
                public SettingsBean createFromParcel(Parcel source) {
                    return new SettingsBean(source);
                }

                @Override
                public SettingsBean[] newArray(int size) {
                    return new SettingsBean[size];
                }
            };
        }


        /**
         * Returns 0 because no file descriptors are written at this level.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes a fixed subset of fields in a fixed order, which the Parcel constructor repeats
         * read for read. Strings go through writeString, nested single beans through
         * writeParcelable, which records the class name, and lists through writeTypedList, which
         * does not. Nine fields are never written: breaking, correct_settings, ending,
         * sample_midi, correct_parameters, intro, skip_index_list, book_list and pages. They are
         * null on the receiving side.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.poster_path);
            dest.writeString(this.yf_reg_name);
            dest.writeInt(this.have_download);
            dest.writeString(this.poster_name);
            dest.writeString(this.composer);
            dest.writeString(this.keyboard);
            dest.writeInt(this.tone);
            dest.writeInt(this.music_category);
            dest.writeString(this.yf_reg_syx);
            dest.writeInt(this.ratio);
            dest.writeInt(this.is_delete);
            dest.writeInt(this.audition_num);
            dest.writeInt(this.score_view);
            dest.writeInt(this.music_type);
            dest.writeString(this.yf_mp3_path);
            dest.writeString(this.xml_name);
            dest.writeString(this.b00_syx_md5);
            dest.writeInt(this.is_weak);
            dest.writeString(this.test_teacher);
            dest.writeInt(this.admin_id);
            dest.writeString(this.teach_poster_name);
            dest.writeString(this.yf_mp3_name);
            dest.writeString(this.name);
            // writeParcelable records SettingsBean's class name and then its own writeToParcel
            // output. A null settings is written as a null name and read back as null.
            dest.writeParcelable(this.settings, flags);
            dest.writeInt(this.have_favorite);
            dest.writeString(this.b00_syx_path);
            dest.writeDouble(this.video_price);
            dest.writeString(this.arranger);
            dest.writeInt(this.create_time);
            dest.writeString(this.compare_midi_name);
            dest.writeString(this.sample_audio_name);
            dest.writeInt(this.weak_type);
            dest.writeInt(this.weight);
            dest.writeInt(this.score_type);
            dest.writeInt(this.is_repeat);
            dest.writeString(this.b00_name);
            dest.writeInt(this.hot_rank);
            dest.writeString(this.teach_poster_path);
            dest.writeDouble(this.price);
            dest.writeInt(this.statusX);
            dest.writeLong(this.update_time);
            dest.writeInt(this.publish_time);
            dest.writeString(this.description);
            dest.writeInt(this.tempo);
            dest.writeInt(this.music_genre);
            dest.writeInt(this.vip_type);
            dest.writeString(this.sample_audio_path);
            dest.writeInt(this.difficulty);
            dest.writeInt(this.music_style);
            dest.writeInt(this.change_tone);
            dest.writeInt(this.search);
            dest.writeInt(this.video_id);
            dest.writeInt(this.is_protected);
            dest.writeString(this.score_id);
            dest.writeString(this.sample_midi_name);
            dest.writeInt(this.Id);
            // Four typed lists in a row, each read back with its element's CREATOR in the same
            // order. Swapping two of them would feed one bean type's bytes to another's
            // constructor and misalign everything after.
            dest.writeTypedList(this.play_score_info);
            dest.writeTypedList(this.score_pic_list);
            dest.writeTypedList(this.play_note_info);
            dest.writeTypedList(this.compare_midi);
            dest.writeInt(this.have_pay_score_video);
            dest.writeInt(this.have_pay_score);
            dest.writeInt(this.have_video);
            // Same mechanism as settings: Video's class name is recorded and Video's own
            // writeToParcel writes the contents.
            dest.writeParcelable(this.video_info, flags);
            dest.writeInt(this.is_yyjs_score);
            dest.writeInt(this.show_collection_flag);
            dest.writeInt(this.b_start);
            dest.writeInt(this.a_start);
            dest.writeInt(this.show_right);
            dest.writeInt(this.is_teach_area);
            // The encrypted text is carried instead of the decoded sample_midi list, so a
            // receiving copy decrypts again on its first getSample_midi call.
            dest.writeString(this.encrypt_sample_midi);
            dest.writeString(this.encrypt_b00_syx);
        }

        /**
         * Reads every value in the exact order writeToParcel wrote it. For example, the fourth
         * read is poster_name because the fourth write was poster_name. Fields outside the parcel
         * keep 0 or null, and since this is the only constructor, JSON-built instances never run
         * it.
         */
        public ScoreInfoBean(Parcel in) {
            this.poster_path = in.readString();
            this.yf_reg_name = in.readString();
            this.have_download = in.readInt();
            this.poster_name = in.readString();
            this.composer = in.readString();
            this.keyboard = in.readString();
            this.tone = in.readInt();
            this.music_category = in.readInt();
            this.yf_reg_syx = in.readString();
            this.ratio = in.readInt();
            this.is_delete = in.readInt();
            this.audition_num = in.readInt();
            this.score_view = in.readInt();
            this.music_type = in.readInt();
            this.yf_mp3_path = in.readString();
            this.xml_name = in.readString();
            this.b00_syx_md5 = in.readString();
            this.is_weak = in.readInt();
            this.test_teacher = in.readString();
            this.admin_id = in.readInt();
            this.teach_poster_name = in.readString();
            this.yf_mp3_name = in.readString();
            this.name = in.readString();
            // Passing SettingsBean's class loader lets readParcelable resolve the class name that
            // writeParcelable recorded.
            this.settings = in.readParcelable(SettingsBean.class.getClassLoader());
            this.have_favorite = in.readInt();
            this.b00_syx_path = in.readString();
            this.video_price = in.readDouble();
            this.arranger = in.readString();
            this.create_time = in.readInt();
            this.compare_midi_name = in.readString();
            this.sample_audio_name = in.readString();
            this.weak_type = in.readInt();
            this.weight = in.readInt();
            this.score_type = in.readInt();
            this.is_repeat = in.readInt();
            this.b00_name = in.readString();
            this.hot_rank = in.readInt();
            this.teach_poster_path = in.readString();
            this.price = in.readDouble();
            this.statusX = in.readInt();
            this.update_time = in.readLong();
            this.publish_time = in.readInt();
            this.description = in.readString();
            this.tempo = in.readInt();
            this.music_genre = in.readInt();
            this.vip_type = in.readInt();
            this.sample_audio_path = in.readString();
            this.difficulty = in.readInt();
            this.music_style = in.readInt();
            this.change_tone = in.readInt();
            this.search = in.readInt();
            this.video_id = in.readInt();
            this.is_protected = in.readInt();
            this.score_id = in.readString();
            this.sample_midi_name = in.readString();
            this.Id = in.readInt();
            this.play_score_info = in.createTypedArrayList(PlayScoreInfoBean.CREATOR);
            // Depends on ScoreDetailEntity's ScorePicListBean.CREATOR reading exactly what that
            // element's writeToParcel wrote.
            this.score_pic_list = in.createTypedArrayList(ScoreDetailEntity.ScoreInfoBean.ScorePicListBean.CREATOR);
            this.play_note_info = in.createTypedArrayList(PlayNoteInfoBean.CREATOR);
            this.compare_midi = in.createTypedArrayList(CompareMidiBean.CREATOR);
            this.have_pay_score_video = in.readInt();
            this.have_pay_score = in.readInt();
            this.have_video = in.readInt();
            // Uses Video's class loader to resolve the recorded class name; a null video_info
            // comes back as null.
            this.video_info = in.readParcelable(Video.class.getClassLoader());
            this.is_yyjs_score = in.readInt();
            this.show_collection_flag = in.readInt();
            this.b_start = in.readInt();
            this.a_start = in.readInt();
            this.show_right = in.readInt();
            this.is_teach_area = in.readInt();
            this.encrypt_sample_midi = in.readString();
            this.encrypt_b00_syx = in.readString();
        }

        /**
         * Android finds this static CREATOR by name to rebuild ScoreInfoBean from a parcel;
         * newArray supports array reads of the type.
         */
        public static final Parcelable.Creator<ScoreInfoBean> CREATOR = new Parcelable.Creator<ScoreInfoBean>() {
            @Override
            public ScoreInfoBean createFromParcel(Parcel source) {
                return new ScoreInfoBean(source);
            }

            @Override
            public ScoreInfoBean[] newArray(int size) {
                return new ScoreInfoBean[size];
            }
        };
    }

    /**
     * One row of rank_list with display strings and counters, filled by Gson. It is not
     * Parcelable, so rank rows cannot go into a Parcel through this type.
     */
    public static class RankListBean {

        public String icon;
        /**
         * level is an int while level_icon is a separate string; nothing here derives one from the
         * other.
         */
        public int level;
        public String level_icon;
        public String mobile;
        public String nick_name;
        /**
         * point and star_num are ints read from JSON as they are; a fractional or oversized value
         * makes the parse fail.
         */
        public int point;
        public int star_num;

        public String getIcon() {
            return icon;
        }

        public int getLevel() {
            return level;
        }

        public String getLevel_icon() {
            return level_icon;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getPoint() {
            return point;
        }

        public int getStar_num() {
            return star_num;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevel_icon(String level_icon) {
            this.level_icon = level_icon;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setStar_num(int star_num) {
            this.star_num = star_num;
        }
    }
}
