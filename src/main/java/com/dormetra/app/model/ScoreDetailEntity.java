/*
 * Models a score detail result. The outer class extends NormalResult and adds the score's info
 * plus lists of ranking rows, packets, similar scores, coplay score ids and videos, while nested
 * static classes give the shape of each list element. The fields are public, named in snake_case
 * and carry one Gson @SerializedName override, so a JSON mapper can fill them by name. Every
 * getter and setter reads or writes the same field, so direct access and accessor calls share one
 * state. AngelInfo, ScoreInfoBean and ScorePicListBean also implement Parcelable; each writes its
 * fields in a fixed sequence that its Parcel constructor reads back in the same sequence.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//乐谱详情
public class ScoreDetailEntity extends NormalResult {

    /**
     * score_info : {}
     * rank_list : []
     * packet_list : []
     */

    public ScoreYanZouEntity.ScoreInfoBean score_info;
    /**
     * None of the list fields has an initializer, so each stays null until a parser or a setter
     * assigns it. Callers must null-check before iterating, even when the other lists are filled.
     */
    public List<RankListBean> rank_list;
    /**
     * Each element is a PacketBean, which carries a score_id of its own alongside the packet ids.
     */
    public List<PacketBean> packet_list;
    /**
     * Each element pairs a score_id with a similar_score_id, as declared in SimilarScoreListBean
     * below.
     */
    public List<SimilarScoreListBean> similar_score_list;
    /**
     * Holds boxed Integer values, so an element can be null, and unboxing a null element into an
     * int throws NullPointerException.
     */
    public List<Integer> coplay_score_list;

    /**
     * Typed with the Video class used elsewhere in the model package; the same type backs
     * ScoreInfoBean.video_info below.
     */
    public List<Video> score_video_list;

    /**
     * The list getters hand back the stored list itself, not a copy, so a caller that adds or
     * removes elements changes this entity's state.
     */
    public List<Integer> getCoplay_score_list() {
        return coplay_score_list;
    }

    /**
     * Each setter keeps the caller's reference as given; passing null clears the field rather than
     * emptying a list.
     */
    public void setCoplay_score_list(List<Integer> coplay_score_list) {
        this.coplay_score_list = coplay_score_list;
    }

    /**
     * Returns the ScoreInfoBean nested in ScoreYanZouEntity, the declared type of score_info. It
     * is a different class from the ScoreInfoBean declared further down in this file.
     */
    public ScoreYanZouEntity.ScoreInfoBean getScore_info() {
        return score_info;
    }

    public void setScore_info(ScoreYanZouEntity.ScoreInfoBean score_info) {
        this.score_info = score_info;
    }

    public List<RankListBean> getRank_list() {
        return rank_list;
    }

    public void setRank_list(List<RankListBean> rank_list) {
        this.rank_list = rank_list;
    }

    public List<PacketBean> getPacket_list() {
        return packet_list;
    }

    public void setPacket_list(List<PacketBean> packet_list) {
        this.packet_list = packet_list;
    }

    public List<SimilarScoreListBean> getSimilar_score_list() {
        return similar_score_list;
    }

    public void setSimilar_score_list(List<SimilarScoreListBean> similar_score_list) {
        this.similar_score_list = similar_score_list;
    }

    public List<Video> getScore_video_list() {
        return score_video_list;
    }

    public void setScore_video_list(List<Video> score_video_list) {
        this.score_video_list = score_video_list;
    }

    /**
     * One similar-score entry: the name and integer ratio travel with both the score_id and the
     * similar_score_id. Because the id fields are primitive ints, an absent value reads as 0.
     */
    public static class SimilarScoreListBean {
        public String name;
        public int ratio;
        public int score_id;
        public int similar_score_id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRatio() {
            return ratio;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }

        public int getScore_id() {
            return score_id;
        }

        public void setScore_id(int score_id) {
            this.score_id = score_id;
        }

        public int getSimilar_score_id() {
            return similar_score_id;
        }

        public void setSimilar_score_id(int similar_score_id) {
            this.similar_score_id = similar_score_id;
        }
    }

    /**
     * One row of the ranking list. The two nested objects angel_info and box_info may be null,
     * while every int field defaults to 0, so a 0 cannot tell an absent value apart from a real
     * zero.
     */
    public static class RankListBean {
        /**
         * AngelInfo is declared inside this class and is Parcelable; BoxInfo is a separate model
         * type referenced here only by field.
         */
        public AngelInfo angel_info;
        public BoxInfo box_info;

        public int level;
        public String level_icon;
        public String mobile;
        public int complete_time;
        public String keyboard;
        public int score_id;
        /**
         * standard_tempo and tempo are both plain ints, and standard_keyboard and keyboard are
         * both Strings, so each pair is kept side by side on the same row.
         */
        public int standard_tempo;
        public String standard_keyboard;
        public String icon;
        public String nick_name;
        public int point;
        public int star_num;
        public int tempo;

        public AngelInfo getAngel_info() {
            return angel_info;
        }

        public void setAngel_info(AngelInfo angel_info) {
            this.angel_info = angel_info;
        }

        public BoxInfo getBox_info() {
            return box_info;
        }

        public void setBox_info(BoxInfo box_info) {
            this.box_info = box_info;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLevel_icon() {
            return level_icon;
        }

        public void setLevel_icon(String level_icon) {
            this.level_icon = level_icon;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getComplete_time() {
            return complete_time;
        }

        public void setComplete_time(int complete_time) {
            this.complete_time = complete_time;
        }

        public String getKeyboard() {
            return keyboard;
        }

        public void setKeyboard(String keyboard) {
            this.keyboard = keyboard;
        }

        public int getScore_id() {
            return score_id;
        }

        public void setScore_id(int score_id) {
            this.score_id = score_id;
        }

        public int getStandard_tempo() {
            return standard_tempo;
        }

        public void setStandard_tempo(int standard_tempo) {
            this.standard_tempo = standard_tempo;
        }

        public String getStandard_keyboard() {
            return standard_keyboard;
        }

        public void setStandard_keyboard(String standard_keyboard) {
            this.standard_keyboard = standard_keyboard;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public int getStar_num() {
            return star_num;
        }

        public void setStar_num(int star_num) {
            this.star_num = star_num;
        }

        public int getTempo() {
            return tempo;
        }

        public void setTempo(int tempo) {
            this.tempo = tempo;
        }

        /**
         * Two-int Parcelable holder for a ranking row. Its only constructor takes a Parcel, so an
         * instance is built either by unparceling or by whatever mechanism a JSON mapper uses when
         * no no-argument constructor exists.
         */
        public static class AngelInfo implements Parcelable {
            // Unparcels into this AngelInfo type
            public static final Creator<AngelInfo> CREATOR = new Creator<AngelInfo>() {
                // Delegates straight to the Parcel constructor, which consumes exactly the two
                // ints that writeToParcel produced.
                @Override
                public AngelInfo createFromParcel(Parcel source) {
                    return new AngelInfo(source);
                }

                // Android calls this when unparceling an array of AngelInfo; the returned array
                // has the requested size, and every slot holds null until the elements are read.
                @Override
                public AngelInfo[] newArray(int size) {
                    return new AngelInfo[size];
                }
            };
            /**
             * Both fields are primitive ints and are flattened as two consecutive ints. Adding a
             * field means changing the constructor and writeToParcel together, at the same
             * position in each.
             */
            public int angel_status;
            public int angel_type;

            /**
             * Reads angel_status first and angel_type second, the same order writeToParcel writes
             * them. If the order of only one side were swapped, the two values would silently
             * trade places, because both are ints and no type check catches it.
             */
            public AngelInfo(Parcel in) {
                this.angel_status = in.readInt();
                this.angel_type = in.readInt();
            }

            public int getAngel_status() {
                return angel_status;
            }

            public void setAngel_status(int angel_status) {
                this.angel_status = angel_status;
            }

            public int getAngel_type() {
                return angel_type;
            }

            public void setAngel_type(int angel_type) {
                this.angel_type = angel_type;
            }

            /**
             * Returns 0 because the flattened content holds only ints and no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // This write order defines the layout the constructor above reads back. For
                // example, status 1 and type 2 are written as 1 then 2 and come back in that
                // order.
                dest.writeInt(this.angel_status);
                dest.writeInt(this.angel_type);
            }
        }
    }

    /**
     * Links a packet to a score: Id and packet_id are separate int fields, and score_id points
     * back to a score. packet_name and poster_path are Strings and may be null.
     */
    public static class PacketBean {

        /**
         * The Java field name is Id with a capital letter, and getId and setId map onto it. A
         * mapper that binds by field name looks for that exact spelling.
         */
        public int Id;
        public int packet_id;
        public String packet_name;
        public String poster_path;
        public int score_id;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getPacket_id() {
            return packet_id;
        }

        public void setPacket_id(int packet_id) {
            this.packet_id = packet_id;
        }

        public String getPacket_name() {
            return packet_name;
        }

        public void setPacket_name(String packet_name) {
            this.packet_name = packet_name;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public int getScore_id() {
            return score_id;
        }

        public void setScore_id(int score_id) {
            this.score_id = score_id;
        }
    }

    /**
     * Parcelable form of a score's full info, with more than sixty fields. Its only constructor
     * takes a Parcel. Unparceling depends on the constructor and writeToParcel listing the fields
     * in an identical sequence with matching read and write kinds, since a Parcel stores values
     * without their names.
     */
    public static class ScoreInfoBean implements Parcelable {


        /**
         * Android finds this public static CREATOR by reflection when unparceling a ScoreInfoBean.
         * createFromParcel builds the object through the Parcel constructor, and newArray
         * allocates a typed array of nulls.
         */
        public static final Creator<ScoreInfoBean> CREATOR = new Creator<ScoreInfoBean>() {
            @Override
            public ScoreInfoBean createFromParcel(Parcel source) {
                return new ScoreInfoBean(source);
            }

            @Override
            public ScoreInfoBean[] newArray(int size) {
                return new ScoreInfoBean[size];
            }
        };

        public int admin_id;
        public String arranger;
        public int audition_num;
        /**
         * A typed list of ScorePicListBean, flattened with writeTypedList and rebuilt through
         * ScorePicListBean.CREATOR.
         */
        public List<ScorePicListBean> score_pic_list;
        public String b00_name;
        public String compare_midi_name;
        public String composer;
        public int change_tone;
        public int create_time;
        public String description;
        /**
         * difficulty is a float while price, user_wallet_num, video_price and vip_price are
         * doubles. The parcel code uses writeFloat/readFloat for it and writeDouble/readDouble for
         * the others, and mixing the two widths would misalign every later read.
         */
        public float difficulty;
        public int have_download;
        public int have_favorite;
        public int have_pay_score;
        public int have_pay_score_video;
        public int have_video;
        public int hot_rank;
        public int Id;
        public int is_delete;
        public int is_protected;
        public int is_repeat;
        public int is_user_scan_score;
        public int is_weak;
        public int is_yyjs_score;
        public String keyboard;
        public int music_category;
        public int music_genre;
        public int music_style;
        public int music_type;
        public String name;
        public String poster_name;
        public String poster_path;
        public double price;
        public int publish_time;
        public int ratio;
        public String sample_audio_name;
        public String sample_audio_path;
        public String sample_midi_name;
        /**
         * score_id is a String here, while RankListBean, PacketBean and SimilarScoreListBean
         * declare score_id as an int. Comparing across these types needs a conversion.
         */
        public String score_id;
        public int score_type;
        public int score_view;
        public int search;
        @SerializedName("status")
        public int statusX;
        public String teach_plan;
        public String teach_poster_name;
        public String teach_poster_path;
        public int tempo;
        public String test_teacher;
        public int tone;
        public int update_time;
        public double user_wallet_num;
        public int video_id;
        /**
         * Flattened with writeParcelable, which writes the object's class name before its content,
         * so Video must implement Parcelable. A null video_info is written as a null marker and
         * read back as null.
         */
        public Video video_info;
        public double video_price;
        public double vip_price;
        public int vip_type;
        public int weak_type;
        public int weight;
        public String xml_name;
        public String yf_mp3_name;
        public String yf_mp3_path;
        public String yf_reg_name;
        /**
         * Flattened with writeList, which tags each element with its value type, and read back
         * with readArrayList using Song.BookListBean's class loader.
         */
        public List<Song.BookListBean> book_list;

        /**
         * Reads every field in exactly the order writeToParcel writes it. For example, the first
         * four reads are two Strings (compare_midi_name, sample_audio_name) and then two ints
         * (weak_type, weight). If a field were written before weight without a matching read here,
         * weight would receive that value and every later field would shift by one slot.
         */
        public ScoreInfoBean(Parcel in) {
            compare_midi_name = in.readString();
            sample_audio_name = in.readString();
            weak_type = in.readInt();
            weight = in.readInt();
            yf_reg_name = in.readString();
            have_download = in.readInt();
            is_repeat = in.readInt();
            poster_name = in.readString();
            score_type = in.readInt();
            create_time = in.readInt();
            composer = in.readString();
            keyboard = in.readString();
            poster_path = in.readString();
            music_category = in.readInt();
            description = in.readString();
            ratio = in.readInt();
            tone = in.readInt();
            is_delete = in.readInt();
            b00_name = in.readString();
            user_wallet_num = in.readDouble();
            score_view = in.readInt();
            arranger = in.readString();
            music_type = in.readInt();
            // Resolves the Video class through Video's own class loader, as readParcelable needs a
            // loader to instantiate the class named in the parcel.
            video_info = in.readParcelable(Video.class.getClassLoader());
            have_video = in.readInt();
            yf_mp3_path = in.readString();
            hot_rank = in.readInt();
            is_user_scan_score = in.readInt();
            teach_poster_path = in.readString();
            price = in.readDouble();
            have_pay_score_video = in.readInt();
            statusX = in.readInt();
            teach_poster_name = in.readString();
            update_time = in.readInt();
            teach_plan = in.readString();
            tempo = in.readInt();
            music_genre = in.readInt();
            xml_name = in.readString();
            vip_type = in.readInt();
            publish_time = in.readInt();
            sample_audio_path = in.readString();
            // The single float in the sequence, matching writeFloat on the write side.
            difficulty = in.readFloat();
            is_weak = in.readInt();
            test_teacher = in.readString();
            music_style = in.readInt();
            admin_id = in.readInt();
            yf_mp3_name = in.readString();
            change_tone = in.readInt();
            search = in.readInt();
            name = in.readString();
            is_yyjs_score = in.readInt();
            video_id = in.readInt();
            have_favorite = in.readInt();
            video_price = in.readDouble();
            audition_num = in.readInt();
            vip_price = in.readDouble();
            is_protected = in.readInt();
            // Read as a String because score_id is declared as a String in this class; an int read
            // here would desynchronize the rest of the parcel.
            score_id = in.readString();
            sample_midi_name = in.readString();
            have_pay_score = in.readInt();
            Id = in.readInt();
            // Rebuilds the list through each element's CREATOR, matching writeTypedList. A list
            // written as null comes back as null rather than empty.
            score_pic_list = in.createTypedArrayList(ScorePicListBean.CREATOR);
            // readArrayList returns a raw ArrayList, so assigning it to List<Song.BookListBean> is
            // unchecked, and the element types are whatever writeList recorded.
            book_list = in.readArrayList(Song.BookListBean.class.getClassLoader());
        }

        public int getChange_tone() {
            return change_tone;
        }

        public void setChange_tone(int change_tone) {
            this.change_tone = change_tone;
        }

        /**
         * Returns the stored list reference, so edits made through it change this bean.
         */
        public List<Song.BookListBean> getBook_list() {
            return book_list;
        }

        public void setBook_list(List<Song.BookListBean> book_list) {
            this.book_list = book_list;
        }

        public int getAdmin_id() {
            return admin_id;
        }

        public void setAdmin_id(int admin_id) {
            this.admin_id = admin_id;
        }

        public String getArranger() {
            return arranger;
        }

        public void setArranger(String arranger) {
            this.arranger = arranger;
        }

        public int getAudition_num() {
            return audition_num;
        }

        public void setAudition_num(int audition_num) {
            this.audition_num = audition_num;
        }

        /**
         * Also returns the live list, so adding a picture here affects what writeToParcel later
         * writes.
         */
        public List<ScorePicListBean> getScore_pic_list() {
            return score_pic_list;
        }

        public void setScore_pic_list(List<ScorePicListBean> score_pic_list) {
            this.score_pic_list = score_pic_list;
        }

        public String getB00_name() {
            return b00_name;
        }

        public void setB00_name(String b00_name) {
            this.b00_name = b00_name;
        }

        public String getCompare_midi_name() {
            return compare_midi_name;
        }

        public void setCompare_midi_name(String compare_midi_name) {
            this.compare_midi_name = compare_midi_name;
        }

        public String getComposer() {
            return composer;
        }

        public void setComposer(String composer) {
            this.composer = composer;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public float getDifficulty() {
            return difficulty;
        }

        public void setDifficulty(float difficulty) {
            this.difficulty = difficulty;
        }

        public int getHave_download() {
            return have_download;
        }

        public void setHave_download(int have_download) {
            this.have_download = have_download;
        }

        public int getHave_favorite() {
            return have_favorite;
        }

        public void setHave_favorite(int have_favorite) {
            this.have_favorite = have_favorite;
        }

        public int getHave_pay_score() {
            return have_pay_score;
        }

        public void setHave_pay_score(int have_pay_score) {
            this.have_pay_score = have_pay_score;
        }

        public int getHave_pay_score_video() {
            return have_pay_score_video;
        }

        public void setHave_pay_score_video(int have_pay_score_video) {
            this.have_pay_score_video = have_pay_score_video;
        }

        public int getHave_video() {
            return have_video;
        }

        public void setHave_video(int have_video) {
            this.have_video = have_video;
        }

        public int getHot_rank() {
            return hot_rank;
        }

        public void setHot_rank(int hot_rank) {
            this.hot_rank = hot_rank;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public int getIs_protected() {
            return is_protected;
        }

        public void setIs_protected(int is_protected) {
            this.is_protected = is_protected;
        }

        public int getIs_repeat() {
            return is_repeat;
        }

        public void setIs_repeat(int is_repeat) {
            this.is_repeat = is_repeat;
        }

        public int getIs_user_scan_score() {
            return is_user_scan_score;
        }

        public void setIs_user_scan_score(int is_user_scan_score) {
            this.is_user_scan_score = is_user_scan_score;
        }

        public int getIs_weak() {
            return is_weak;
        }

        public void setIs_weak(int is_weak) {
            this.is_weak = is_weak;
        }

        public int getIs_yyjs_score() {
            return is_yyjs_score;
        }

        public void setIs_yyjs_score(int is_yyjs_score) {
            this.is_yyjs_score = is_yyjs_score;
        }

        public String getKeyboard() {
            return keyboard;
        }

        public void setKeyboard(String keyboard) {
            this.keyboard = keyboard;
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

        public int getMusic_style() {
            return music_style;
        }

        public void setMusic_style(int music_style) {
            this.music_style = music_style;
        }

        public int getMusic_type() {
            return music_type;
        }

        public void setMusic_type(int music_type) {
            this.music_type = music_type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPoster_name() {
            return poster_name;
        }

        public void setPoster_name(String poster_name) {
            this.poster_name = poster_name;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(int publish_time) {
            this.publish_time = publish_time;
        }

        public int getRatio() {
            return ratio;
        }

        public void setRatio(int ratio) {
            this.ratio = ratio;
        }

        public String getSample_audio_name() {
            return sample_audio_name;
        }

        public void setSample_audio_name(String sample_audio_name) {
            this.sample_audio_name = sample_audio_name;
        }

        public String getSample_audio_path() {
            return sample_audio_path;
        }

        public void setSample_audio_path(String sample_audio_path) {
            this.sample_audio_path = sample_audio_path;
        }

        public String getSample_midi_name() {
            return sample_midi_name;
        }

        public void setSample_midi_name(String sample_midi_name) {
            this.sample_midi_name = sample_midi_name;
        }

        public String getScore_id() {
            return score_id;
        }

        public void setScore_id(String score_id) {
            this.score_id = score_id;
        }

        public int getScore_type() {
            return score_type;
        }

        public void setScore_type(int score_type) {
            this.score_type = score_type;
        }

        public int getScore_view() {
            return score_view;
        }

        public void setScore_view(int score_view) {
            this.score_view = score_view;
        }

        public int getSearch() {
            return search;
        }

        public void setSearch(int search) {
            this.search = search;
        }

        /**
         * The Java accessor uses the name statusX, while the JSON key stays status through the
         * annotation on the field.
         */
        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public String getTeach_plan() {
            return teach_plan;
        }

        public void setTeach_plan(String teach_plan) {
            this.teach_plan = teach_plan;
        }

        public String getTeach_poster_name() {
            return teach_poster_name;
        }

        public void setTeach_poster_name(String teach_poster_name) {
            this.teach_poster_name = teach_poster_name;
        }

        public String getTeach_poster_path() {
            return teach_poster_path;
        }

        public void setTeach_poster_path(String teach_poster_path) {
            this.teach_poster_path = teach_poster_path;
        }

        public int getTempo() {
            return tempo;
        }

        public void setTempo(int tempo) {
            this.tempo = tempo;
        }

        public String getTest_teacher() {
            return test_teacher;
        }

        public void setTest_teacher(String test_teacher) {
            this.test_teacher = test_teacher;
        }

        public int getTone() {
            return tone;
        }

        public void setTone(int tone) {
            this.tone = tone;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public double getUser_wallet_num() {
            return user_wallet_num;
        }

        public void setUser_wallet_num(double user_wallet_num) {
            this.user_wallet_num = user_wallet_num;
        }

        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public Video getVideo_info() {
            return video_info;
        }

        public void setVideo_info(Video video_info) {
            this.video_info = video_info;
        }

        public double getVideo_price() {
            return video_price;
        }

        public void setVideo_price(double video_price) {
            this.video_price = video_price;
        }

        public double getVip_price() {
            return vip_price;
        }

        public void setVip_price(double vip_price) {
            this.vip_price = vip_price;
        }

        public int getVip_type() {
            return vip_type;
        }

        public void setVip_type(int vip_type) {
            this.vip_type = vip_type;
        }

        public int getWeak_type() {
            return weak_type;
        }

        public void setWeak_type(int weak_type) {
            this.weak_type = weak_type;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getXml_name() {
            return xml_name;
        }

        public void setXml_name(String xml_name) {
            this.xml_name = xml_name;
        }

        public String getYf_mp3_name() {
            return yf_mp3_name;
        }

        public void setYf_mp3_name(String yf_mp3_name) {
            this.yf_mp3_name = yf_mp3_name;
        }

        public String getYf_mp3_path() {
            return yf_mp3_path;
        }

        public void setYf_mp3_path(String yf_mp3_path) {
            this.yf_mp3_path = yf_mp3_path;
        }

        public String getYf_reg_name() {
            return yf_reg_name;
        }

        public void setYf_reg_name(String yf_reg_name) {
            this.yf_reg_name = yf_reg_name;
        }

        /**
         * Returns 0 because none of the flattened fields or nested parcelables is a file
         * descriptor as far as this class declares.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcelable wrapper for one picture path. Unlike the other Parcelable classes in this
         * file, it also has a no-argument constructor, so it can be created and filled through
         * setPic_path.
         */
        public static class ScorePicListBean implements Parcelable {
            /**
             * The CREATOR passed to createTypedArrayList in the ScoreInfoBean constructor; each
             * list element is rebuilt through createFromParcel.
             */
            public static final Creator<ScorePicListBean> CREATOR = new Creator<ScorePicListBean>() {
                @Override
                public ScorePicListBean createFromParcel(Parcel source) {
                    return new ScorePicListBean(source);
                }

                // Gives Parcel a correctly typed ScorePicListBean array of the requested size,
                // with null slots.
                @Override
                public ScorePicListBean[] newArray(int size) {
                    return new ScorePicListBean[size];
                }
            };
            public String pic_path;

            /**
             * The only way to build a ScorePicListBean without a Parcel; pic_path starts out null.
             */
            public ScorePicListBean() {
            }

            public String getPic_path() {
                return pic_path;
            }

            public void setPic_path(String pic_path) {
                this.pic_path = pic_path;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes a single String, so the flattened form of one picture is just its path, and
             * null round-trips as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.pic_path);
            }

            /**
             * Reads back the one String written by writeToParcel. Nothing else is consumed, which
             * keeps the next list element aligned inside writeTypedList's output.
             */
            public ScorePicListBean(Parcel in) {
                this.pic_path = in.readString();
            }
        }

        /**
         * The write sequence is the parcel layout that the Parcel constructor above must mirror
         * field for field. Any field added, removed or reordered here has to change at the same
         * position there, or every later value is read into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.compare_midi_name);
            dest.writeString(this.sample_audio_name);
            dest.writeInt(this.weak_type);
            dest.writeInt(this.weight);
            dest.writeString(this.yf_reg_name);
            dest.writeInt(this.have_download);
            dest.writeInt(this.is_repeat);
            dest.writeString(this.poster_name);
            dest.writeInt(this.score_type);
            dest.writeInt(this.create_time);
            dest.writeString(this.composer);
            dest.writeString(this.keyboard);
            dest.writeString(this.poster_path);
            dest.writeInt(this.music_category);
            dest.writeString(this.description);
            dest.writeInt(this.ratio);
            dest.writeInt(this.tone);
            dest.writeInt(this.is_delete);
            dest.writeString(this.b00_name);
            dest.writeDouble(this.user_wallet_num);
            dest.writeInt(this.score_view);
            dest.writeString(this.arranger);
            dest.writeInt(this.music_type);
            // Passes the incoming flags through to Video's own writeToParcel.
            dest.writeParcelable(this.video_info, flags);
            dest.writeInt(this.have_video);
            dest.writeString(this.yf_mp3_path);
            dest.writeInt(this.hot_rank);
            dest.writeInt(this.is_user_scan_score);
            dest.writeString(this.teach_poster_path);
            dest.writeDouble(this.price);
            dest.writeInt(this.have_pay_score_video);
            dest.writeInt(this.statusX);
            dest.writeString(this.teach_poster_name);
            dest.writeInt(this.update_time);
            dest.writeString(this.teach_plan);
            dest.writeInt(this.tempo);
            dest.writeInt(this.music_genre);
            dest.writeString(this.xml_name);
            dest.writeInt(this.vip_type);
            dest.writeInt(this.publish_time);
            dest.writeString(this.sample_audio_path);
            dest.writeFloat(this.difficulty);
            dest.writeInt(this.is_weak);
            dest.writeString(this.test_teacher);
            dest.writeInt(this.music_style);
            dest.writeInt(this.admin_id);
            dest.writeString(this.yf_mp3_name);
            dest.writeInt(this.change_tone);
            dest.writeInt(this.search);
            dest.writeString(this.name);
            dest.writeInt(this.is_yyjs_score);
            dest.writeInt(this.video_id);
            dest.writeInt(this.have_favorite);
            dest.writeDouble(this.video_price);
            dest.writeInt(this.audition_num);
            dest.writeDouble(this.vip_price);
            dest.writeInt(this.is_protected);
            dest.writeString(this.score_id);
            dest.writeString(this.sample_midi_name);
            dest.writeInt(this.have_pay_score);
            dest.writeInt(this.Id);
            // writeTypedList writes the element count and then each element through its own
            // writeToParcel without class names, which is why the read side must supply
            // ScorePicListBean.CREATOR.
            dest.writeTypedList(this.score_pic_list);
            // writeList writes each element through Parcel.writeValue, so every element must be of
            // a kind writeValue can marshal, such as a Parcelable; otherwise the write throws a
            // RuntimeException.
            dest.writeList(this.book_list);
        }
    }
}
