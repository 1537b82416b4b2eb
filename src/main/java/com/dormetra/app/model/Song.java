/*
 * Holds one song's record as a flat set of public fields and carries it across Android Parcels.
 * writeToParcel writes the fields in one fixed sequence. The Parcel constructor, reached through
 * CREATOR, reads them back in exactly that sequence, so the two lists must always change together.
 * book_list is left out of that sequence, so a song rebuilt from a parcel has a null book_list,
 * while every other field comes through, including the extras isSelected and firstLetter. The
 * getters and setters read and write the same public fields, so field access and accessor calls
 * see the same state.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

import java.util.List;

/**
 * 歌曲数据
 */
public class Song implements Parcelable {

    /**
     * Fields are public and also reachable through the accessors below. Their order of declaration
     * has no effect on parceling; only the shared order in writeToParcel and the Parcel
     * constructor does.
     */
    public String compare_midi_name;
    public String sample_audio_name;
    public String composer;
    public int weight;
    public String yf_reg_name;
    public String yf_reg_path;
    public String poster_name;
    public int score_type;
    public int create_time;
    public int music_type;
    public int weak_type;
    public int is_repeat;
    public int tone;
    public int music_category;
    public String b00_syx;
    public String yf_reg_syx;
    public String description;
    public int ratio;
    public int is_delete;
    public String b00_name;
    public int score_view;
    public String arranger;
    public String poster_path;
    public String yf_mp3_path;
    public int hot_rank;
    public String xml_path;
    public String teach_poster_path;
    /**
     * price, video_price and vip_price are the three double fields. Each is written with
     * writeDouble and must be read with readDouble at the same position, or every later value is
     * read from the wrong bytes.
     */
    public double price;
    public int status;
    public String teach_poster_name;
    public int update_time;
    public int publish_time;
    public String teach_plan;
    public String keyboard;
    public int tempo;
    public int music_genre;
    public String xml_name;
    public int vip_type;
    public String sample_audio_path;
    public int difficulty;
    public int is_weak;
    public String test_teacher;
    public int music_style;
    public String compare_midi_path;
    public int admin_id;
    public String b00_path;
    public String yf_mp3_name;
    public int change_tone;
    public int search;
    public String name;
    public String sample_midi_path;
    public int video_id;
    public double video_price;
    public int audition_num;
    public double vip_price;
    public int is_protected;
    public int score_id;
    public String sample_midi_name;
    /**
     * Capitalized field name; getId and setId are the accessors that reach it.
     */
    public int Id;
    public int have_video;
    public int is_new;
    public int practice_num;
    public int type;
    /**
     * The one List field, and the only field that neither writeToParcel nor the Parcel constructor
     * touches. After a parcel round trip it is null even if it was set before.
     */
    public List<BookListBean> book_list;
    // extend data
    public boolean isSelected;
    /**
     * Parceled last, as a plain string right after the isSelected byte.
     */
    public String firstLetter;

    /**
     * Sole constructor of the class. It rebuilds a song by reading values in exactly the order
     * writeToParcel wrote them. A parcel keeps no field names, so a read out of step, such as
     * readInt where a string was written, shifts every later field onto the wrong data. book_list
     * is not read and keeps its default of null.
     */
    public Song(android.os.Parcel in) {
        // The first read must match the first write in writeToParcel, which is compare_midi_name.
        compare_midi_name = in.readString();
        sample_audio_name = in.readString();
        composer = in.readString();
        weight = in.readInt();
        yf_reg_name = in.readString();
        yf_reg_path = in.readString();
        poster_name = in.readString();
        score_type = in.readInt();
        create_time = in.readInt();
        music_type = in.readInt();
        weak_type = in.readInt();
        is_repeat = in.readInt();
        tone = in.readInt();
        music_category = in.readInt();
        b00_syx = in.readString();
        yf_reg_syx = in.readString();
        description = in.readString();
        ratio = in.readInt();
        is_delete = in.readInt();
        b00_name = in.readString();
        score_view = in.readInt();
        arranger = in.readString();
        poster_path = in.readString();
        yf_mp3_path = in.readString();
        hot_rank = in.readInt();
        xml_path = in.readString();
        teach_poster_path = in.readString();
        // Read as a double at the same spot where writeToParcel calls writeDouble, between
        // teach_poster_path and status.
        price = in.readDouble();
        status = in.readInt();
        teach_poster_name = in.readString();
        update_time = in.readInt();
        publish_time = in.readInt();
        teach_plan = in.readString();
        keyboard = in.readString();
        tempo = in.readInt();
        music_genre = in.readInt();
        xml_name = in.readString();
        vip_type = in.readInt();
        sample_audio_path = in.readString();
        difficulty = in.readInt();
        is_weak = in.readInt();
        test_teacher = in.readString();
        music_style = in.readInt();
        compare_midi_path = in.readString();
        admin_id = in.readInt();
        b00_path = in.readString();
        yf_mp3_name = in.readString();
        change_tone = in.readInt();
        search = in.readInt();
        name = in.readString();
        sample_midi_path = in.readString();
        video_id = in.readInt();
        // A double between two ints, video_id and audition_num, mirroring the writer's sequence.
        video_price = in.readDouble();
        audition_num = in.readInt();
        // Another double, placed after audition_num in both sequences.
        vip_price = in.readDouble();
        is_protected = in.readInt();
        score_id = in.readInt();
        sample_midi_name = in.readString();
        // Id sits between sample_midi_name and have_video in both the reader and the writer.
        Id = in.readInt();
        have_video = in.readInt();
        is_new = in.readInt();
        practice_num = in.readInt();
        // type is the last int. Nothing for book_list follows it, so that list is not restored
        // from the parcel.
        type = in.readInt();
        // isSelected travels as a single byte, and any non-zero byte reads as true. For example,
        // true goes out as 1 and comes back as 1 != 0, which is true; false goes out as 0 and
        // comes back false.
        isSelected = in.readByte() != 0;
        // Final read, matching the last writeString in writeToParcel.
        firstLetter = in.readString();
    }

    public String getCompare_midi_name() {
        return compare_midi_name;
    }

    public String getSample_audio_name() {
        return sample_audio_name;
    }

    public String getComposer() {
        return composer;
    }

    public int getWeight() {
        return weight;
    }

    public String getYf_reg_name() {
        return yf_reg_name;
    }

    public String getYf_reg_path() {
        return yf_reg_path;
    }

    public String getPoster_name() {
        return poster_name;
    }

    public int getScore_type() {
        return score_type;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getMusic_type() {
        return music_type;
    }

    public int getWeak_type() {
        return weak_type;
    }

    public int getIs_repeat() {
        return is_repeat;
    }

    public int getTone() {
        return tone;
    }

    public int getMusic_category() {
        return music_category;
    }

    public String getB00_syx() {
        return b00_syx;
    }

    public String getYf_reg_syx() {
        return yf_reg_syx;
    }

    public String getDescription() {
        return description;
    }

    public int getRatio() {
        return ratio;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public String getB00_name() {
        return b00_name;
    }

    public int getScore_view() {
        return score_view;
    }

    public String getArranger() {
        return arranger;
    }

    public String getPoster_path() {
        return poster_path;
    }

    public String getYf_mp3_path() {
        return yf_mp3_path;
    }

    public int getHot_rank() {
        return hot_rank;
    }

    public String getXml_path() {
        return xml_path;
    }

    public String getTeach_poster_path() {
        return teach_poster_path;
    }

    public double getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getTeach_poster_name() {
        return teach_poster_name;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public int getPublish_time() {
        return publish_time;
    }

    public String getTeach_plan() {
        return teach_plan;
    }

    public String getKeyboard() {
        return keyboard;
    }

    public int getTempo() {
        return tempo;
    }

    public int getMusic_genre() {
        return music_genre;
    }

    public String getXml_name() {
        return xml_name;
    }

    public int getVip_type() {
        return vip_type;
    }

    public String getSample_audio_path() {
        return sample_audio_path;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public int getIs_weak() {
        return is_weak;
    }

    public String getTest_teacher() {
        return test_teacher;
    }

    public int getMusic_style() {
        return music_style;
    }

    public String getCompare_midi_path() {
        return compare_midi_path;
    }

    public int getAdmin_id() {
        return admin_id;
    }

    public String getB00_path() {
        return b00_path;
    }

    public String getYf_mp3_name() {
        return yf_mp3_name;
    }

    public int getChange_tone() {
        return change_tone;
    }

    public int getSearch() {
        return search;
    }

    public String getName() {
        return name;
    }

    public String getSample_midi_path() {
        return sample_midi_path;
    }

    public int getVideo_id() {
        return video_id;
    }

    public double getVideo_price() {
        return video_price;
    }

    public int getAudition_num() {
        return audition_num;
    }

    public double getVip_price() {
        return vip_price;
    }

    public int getIs_protected() {
        return is_protected;
    }

    public int getScore_id() {
        return score_id;
    }

    public String getSample_midi_name() {
        return sample_midi_name;
    }

    /**
     * Returns the field spelled with a capital I.
     */
    public int getId() {
        return Id;
    }

    public int getHave_video() {
        return have_video;
    }

    public int getIs_new() {
        return is_new;
    }

    public int getPractice_num() {
        return practice_num;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the stored list reference itself, not a copy. On a song built from a Parcel this is
     * null, because the list is never parceled.
     */
    public List<BookListBean> getBook_list() {
        return book_list;
    }

    /**
     * Getter for the extra selection flag; its value survives parceling as a byte.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setCompare_midi_name(String compare_midi_name) {
        this.compare_midi_name = compare_midi_name;
    }

    public void setSample_audio_name(String sample_audio_name) {
        this.sample_audio_name = sample_audio_name;
    }

    public void setComposer(String composer) {
        this.composer = composer;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setYf_reg_name(String yf_reg_name) {
        this.yf_reg_name = yf_reg_name;
    }

    public void setYf_reg_path(String yf_reg_path) {
        this.yf_reg_path = yf_reg_path;
    }

    public void setPoster_name(String poster_name) {
        this.poster_name = poster_name;
    }

    public void setScore_type(int score_type) {
        this.score_type = score_type;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setMusic_type(int music_type) {
        this.music_type = music_type;
    }

    public void setWeak_type(int weak_type) {
        this.weak_type = weak_type;
    }

    public void setIs_repeat(int is_repeat) {
        this.is_repeat = is_repeat;
    }

    public void setTone(int tone) {
        this.tone = tone;
    }

    public void setMusic_category(int music_category) {
        this.music_category = music_category;
    }

    public void setB00_syx(String b00_syx) {
        this.b00_syx = b00_syx;
    }

    public void setYf_reg_syx(String yf_reg_syx) {
        this.yf_reg_syx = yf_reg_syx;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public void setB00_name(String b00_name) {
        this.b00_name = b00_name;
    }

    public void setScore_view(int score_view) {
        this.score_view = score_view;
    }

    public void setArranger(String arranger) {
        this.arranger = arranger;
    }

    public void setPoster_path(String poster_path) {
        this.poster_path = poster_path;
    }

    public void setYf_mp3_path(String yf_mp3_path) {
        this.yf_mp3_path = yf_mp3_path;
    }

    public void setHot_rank(int hot_rank) {
        this.hot_rank = hot_rank;
    }

    public void setXml_path(String xml_path) {
        this.xml_path = xml_path;
    }

    public void setTeach_poster_path(String teach_poster_path) {
        this.teach_poster_path = teach_poster_path;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTeach_poster_name(String teach_poster_name) {
        this.teach_poster_name = teach_poster_name;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setPublish_time(int publish_time) {
        this.publish_time = publish_time;
    }

    public void setTeach_plan(String teach_plan) {
        this.teach_plan = teach_plan;
    }

    public void setKeyboard(String keyboard) {
        this.keyboard = keyboard;
    }

    public void setTempo(int tempo) {
        this.tempo = tempo;
    }

    public void setMusic_genre(int music_genre) {
        this.music_genre = music_genre;
    }

    public void setXml_name(String xml_name) {
        this.xml_name = xml_name;
    }

    public void setVip_type(int vip_type) {
        this.vip_type = vip_type;
    }

    public void setSample_audio_path(String sample_audio_path) {
        this.sample_audio_path = sample_audio_path;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public void setIs_weak(int is_weak) {
        this.is_weak = is_weak;
    }

    public void setTest_teacher(String test_teacher) {
        this.test_teacher = test_teacher;
    }

    public void setMusic_style(int music_style) {
        this.music_style = music_style;
    }

    public void setCompare_midi_path(String compare_midi_path) {
        this.compare_midi_path = compare_midi_path;
    }

    public void setAdmin_id(int admin_id) {
        this.admin_id = admin_id;
    }

    public void setB00_path(String b00_path) {
        this.b00_path = b00_path;
    }

    public void setYf_mp3_name(String yf_mp3_name) {
        this.yf_mp3_name = yf_mp3_name;
    }

    public void setChange_tone(int change_tone) {
        this.change_tone = change_tone;
    }

    public void setSearch(int search) {
        this.search = search;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSample_midi_path(String sample_midi_path) {
        this.sample_midi_path = sample_midi_path;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public void setVideo_price(double video_price) {
        this.video_price = video_price;
    }

    public void setAudition_num(int audition_num) {
        this.audition_num = audition_num;
    }

    public void setVip_price(double vip_price) {
        this.vip_price = vip_price;
    }

    public void setIs_protected(int is_protected) {
        this.is_protected = is_protected;
    }

    public void setScore_id(int score_id) {
        this.score_id = score_id;
    }

    public void setSample_midi_name(String sample_midi_name) {
        this.sample_midi_name = sample_midi_name;
    }

    /**
     * The parameter is lowercase id but the value goes into the capitalized Id field.
     */
    public void setId(int id) {
        this.Id = id;
    }

    public void setHave_video(int have_video) {
        this.have_video = have_video;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public void setPractice_num(int practice_num) {
        this.practice_num = practice_num;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through this
     * song. The list is still not carried by writeToParcel.
     */
    public void setBook_list(List<BookListBean> book_list) {
        this.book_list = book_list;
    }

    /**
     * Sets the field isSelected; the parameter name differs from the field name, so no this
     * qualifier is needed.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    /**
     * Writes every field except book_list in one fixed order, and the Parcel constructor reads
     * them back in that order. flags is not consulted, so the layout is the same on every call.
     * Adding, removing or reordering a write here needs the same change in the constructor.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Written first because the constructor reads it first.
        dest.writeString(compare_midi_name);
        dest.writeString(sample_audio_name);
        dest.writeString(composer);
        dest.writeInt(weight);
        dest.writeString(yf_reg_name);
        dest.writeString(yf_reg_path);
        dest.writeString(poster_name);
        dest.writeInt(score_type);
        dest.writeInt(create_time);
        dest.writeInt(music_type);
        dest.writeInt(weak_type);
        dest.writeInt(is_repeat);
        dest.writeInt(tone);
        dest.writeInt(music_category);
        dest.writeString(b00_syx);
        dest.writeString(yf_reg_syx);
        dest.writeString(description);
        dest.writeInt(ratio);
        dest.writeInt(is_delete);
        dest.writeString(b00_name);
        dest.writeInt(score_view);
        dest.writeString(arranger);
        dest.writeString(poster_path);
        dest.writeString(yf_mp3_path);
        dest.writeInt(hot_rank);
        dest.writeString(xml_path);
        dest.writeString(teach_poster_path);
        // writeDouble here pairs with readDouble at the same position in the constructor.
        dest.writeDouble(price);
        dest.writeInt(status);
        dest.writeString(teach_poster_name);
        dest.writeInt(update_time);
        dest.writeInt(publish_time);
        dest.writeString(teach_plan);
        dest.writeString(keyboard);
        dest.writeInt(tempo);
        dest.writeInt(music_genre);
        dest.writeString(xml_name);
        dest.writeInt(vip_type);
        dest.writeString(sample_audio_path);
        dest.writeInt(difficulty);
        dest.writeInt(is_weak);
        dest.writeString(test_teacher);
        dest.writeInt(music_style);
        dest.writeString(compare_midi_path);
        dest.writeInt(admin_id);
        dest.writeString(b00_path);
        dest.writeString(yf_mp3_name);
        dest.writeInt(change_tone);
        dest.writeInt(search);
        dest.writeString(name);
        dest.writeString(sample_midi_path);
        dest.writeInt(video_id);
        dest.writeDouble(video_price);
        dest.writeInt(audition_num);
        dest.writeDouble(vip_price);
        dest.writeInt(is_protected);
        dest.writeInt(score_id);
        dest.writeString(sample_midi_name);
        // Id goes between sample_midi_name and have_video, as the constructor expects.
        dest.writeInt(Id);
        dest.writeInt(have_video);
        dest.writeInt(is_new);
        dest.writeInt(practice_num);
        dest.writeInt(type);
        // The boolean is stored as byte 1 or 0, since the constructor turns it back with a
        // non-zero test.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        // Last value written. Any field added after it must also be read after firstLetter in the
        // constructor.
        dest.writeString(firstLetter);
    }

    /**
     * Returns 0, meaning the parceled contents hold no file descriptors; only strings and
     * primitives are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds a Song from a
     * Parcel. Renaming or removing it stops Songs from being read back out of Parcels and Bundles.
     */
    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(android.os.Parcel in) {
            // Hands the Parcel to the constructor, which reads the values in writeToParcel's
            // order.
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            // Makes an array of the requested size whose slots all start as null.
            return new Song[size];
        }
    };

    /**
     * Holder for one entry of book_list. It does not implement Parcelable, and book_list is left
     * out of the Song parcel. It is Serializable, so ScoreDetailEntity's score info parcels its book_list.
     */
    public static class BookListBean implements Serializable {

        /**
         * Plain public field; because the holder implements Serializable, it is written out
         * together with book_id and book_name by Java serialization.
         */
        public int score_id;
        public int book_id;
        public String book_name;

        public int getScore_id() {
            return score_id;
        }

        public void setScore_id(int score_id) {
            this.score_id = score_id;
        }

        public int getBook_id() {
            return book_id;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public String getBook_name() {
            return book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }
    }
}
