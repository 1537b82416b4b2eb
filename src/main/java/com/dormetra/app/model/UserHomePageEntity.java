/*
 * Models the home-page response as a tree of plain beans that Gson fills from JSON, matching keys
 * to field names unless a @SerializedName says otherwise. The top-level object extends
 * NormalResult and holds one bean or list per section: user profile, student, homework and sign
 * summaries, flags, achievements, per-style, per-difficulty and per-mode counts, teaching stats,
 * score videos, practice totals and video totals. Every field is public and also has a getter and
 * setter that read or assign it directly, with no checks or copying, so code may use either path.
 * Of these beans only FlagListBean implements Parcelable, so it is the only one shown here that
 * can be written to a Parcel.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Describe: 首页
 */
public class UserHomePageEntity extends NormalResult{

    /**
     * A section whose key is missing from the JSON stays null, because nothing here sets a
     * default; test each reference before use, lists included, since this class never swaps in an
     * empty list.
     */
    public UserInfoBean user_info;
    public StudentInfoBean student_info;
    /**
     * One entry per difficulty, each pairing an int difficulty code with a count; the order is
     * whatever order the JSON array has.
     */
    public List<TeachDiffInfoBean> teach_diff_info;
    public HomeworkInfoBean homework_info;
    public SignInfoBean sign_info;
    /**
     * Holds FlagListBean entries, the one bean type here that can be put into a Parcel or Bundle.
     */
    public List<FlagListBean> flag_list;
    public List<AchieveListBean> achieve_list;
    /**
     * The score_style_info, score_difficulty_info and score_mode_info lists each pair a key with
     * an int count; they are separate lists, and nothing here checks that their counts agree.
     */
    public List<ScoreStyleInfoBean> score_style_info;
    public List<ScoreDifficultyInfoBean> score_difficulty_info;
    public List<ScoreModeInfoBean> score_mode_info;
    public List<TeachStyleInfoBean> teach_style_info;
    /**
     * Unlike the other lists, this field's name ends in _list, and the JSON key must match it
     * exactly.
     */
    public List<UserScoreVideo> user_score_video_list;

    /**
     * This is the PracticeInfoBean nested in this class, whose practice_time is a String;
     * UserPracticeTimeEntity has its own PracticeInfoBean where practice_time is an int, so the
     * two are not interchangeable.
     */
    public PracticeInfoBean practice_info;
    public ScoreVideoInfoBean score_video_info;

    /**
     * Getters return the stored reference itself, so a caller that edits a returned list changes
     * the list held by this entity.
     */
    public List<AchieveListBean> getAchieve_list() {
        return achieve_list;
    }

    public List<FlagListBean> getFlag_list() {
        return flag_list;
    }

    public HomeworkInfoBean getHomework_info() {
        return homework_info;
    }

    public PracticeInfoBean getPractice_info() {
        return practice_info;
    }

    public List<ScoreDifficultyInfoBean> getScore_difficulty_info() {
        return score_difficulty_info;
    }

    public List<ScoreModeInfoBean> getScore_mode_info() {
        return score_mode_info;
    }

    public List<ScoreStyleInfoBean> getScore_style_info() {
        return score_style_info;
    }

    public ScoreVideoInfoBean getScore_video_info() {
        return score_video_info;
    }

    public SignInfoBean getSign_info() {
        return sign_info;
    }

    public StudentInfoBean getStudent_info() {
        return student_info;
    }

    public List<TeachDiffInfoBean> getTeach_diff_info() {
        return teach_diff_info;
    }

    public List<TeachStyleInfoBean> getTeach_style_info() {
        return teach_style_info;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public List<UserScoreVideo> getUser_score_video_list() {
        return user_score_video_list;
    }

    /**
     * Setters store the given reference without copying it; later edits to the caller's list show
     * through here, and passing null clears the section.
     */
    public void setAchieve_list(List<AchieveListBean> achieve_list) {
        this.achieve_list = achieve_list;
    }

    public void setFlag_list(List<FlagListBean> flag_list) {
        this.flag_list = flag_list;
    }

    public void setHomework_info(HomeworkInfoBean homework_info) {
        this.homework_info = homework_info;
    }

    public void setPractice_info(PracticeInfoBean practice_info) {
        this.practice_info = practice_info;
    }

    public void setScore_difficulty_info(List<ScoreDifficultyInfoBean> score_difficulty_info) {
        this.score_difficulty_info = score_difficulty_info;
    }

    public void setScore_mode_info(List<ScoreModeInfoBean> score_mode_info) {
        this.score_mode_info = score_mode_info;
    }

    public void setScore_style_info(List<ScoreStyleInfoBean> score_style_info) {
        this.score_style_info = score_style_info;
    }

    public void setScore_video_info(ScoreVideoInfoBean score_video_info) {
        this.score_video_info = score_video_info;
    }

    public void setSign_info(SignInfoBean sign_info) {
        this.sign_info = sign_info;
    }

    public void setStudent_info(StudentInfoBean student_info) {
        this.student_info = student_info;
    }

    public void setTeach_diff_info(List<TeachDiffInfoBean> teach_diff_info) {
        this.teach_diff_info = teach_diff_info;
    }

    public void setTeach_style_info(List<TeachStyleInfoBean> teach_style_info) {
        this.teach_style_info = teach_style_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public void setUser_score_video_list(List<UserScoreVideo> user_score_video_list) {
        this.user_score_video_list = user_score_video_list;
    }

    /**
     * Profile bean whose coded values such as user_type, gender and member_type are kept as raw
     * ints; nothing in this class turns them into names or checks their range.
     */
    public static class UserInfoBean {
        /**
         * user_id : 3
         * experience : 5332
         * user_type : 1
         * level_icon :
         * level : 5
         * icon :
         * name :
         * point : 2587
         * gender : 1
         * download_num : 1
         * nick_name :
         * create_time : 1496048230
         * vip_expire_time : 0
         * member_type : 4
         * angel_info : {"angel_status":2,"angel_type":1}
         */

        public int user_id;
        /**
         * Not listed in the sample above; if the response has no mobile key the field stays null.
         */
        public String mobile;
        public int experience;
        public int user_type;
        public String level_icon;
        public int level;
        public String icon;
        public String name;
        public int point;
        public int gender;
        public int download_num;
        public String nick_name;
        /**
         * create_time and vip_expire_time are longs, so values past the int range still fit; they
         * are stored as received and nothing here converts them.
         */
        public long create_time;
        public long vip_expire_time;
        public int member_type;
        /**
         * Filled from a nested JSON object, as in the angel_info sample above, and null when that
         * key is absent.
         */
        public AngelInfoBean angel_info;

        public AngelInfoBean getAngel_info() {
            return angel_info;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getDownload_num() {
            return download_num;
        }

        public int getExperience() {
            return experience;
        }

        public int getGender() {
            return gender;
        }

        public String getIcon() {
            return icon;
        }

        public int getLevel() {
            return level;
        }

        public String getLevel_icon() {
            return level_icon;
        }

        public int getMember_type() {
            return member_type;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getPoint() {
            return point;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getUser_type() {
            return user_type;
        }

        public long getVip_expire_time() {
            return vip_expire_time;
        }

        public void setAngel_info(AngelInfoBean angel_info) {
            this.angel_info = angel_info;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setDownload_num(int download_num) {
            this.download_num = download_num;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }

        public void setGender(int gender) {
            this.gender = gender;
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

        public void setMember_type(int member_type) {
            this.member_type = member_type;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public void setVip_expire_time(long vip_expire_time) {
            this.vip_expire_time = vip_expire_time;
        }

        /**
         * Holds the two int codes from the nested angel_info object; no mapping or validation
         * happens here.
         */
        public static class AngelInfoBean {
            /**
             * angel_status : 2
             * angel_type : 1
             */

            public int angel_status;
            public int angel_type;

            public int getAngel_status() {
                return angel_status;
            }

            public int getAngel_type() {
                return angel_type;
            }

            public void setAngel_status(int angel_status) {
                this.angel_status = angel_status;
            }

            public void setAngel_type(int angel_type) {
                this.angel_type = angel_type;
            }
        }
    }

    /**
     * Has the same count, rate and teacher_mobile shape as HomeworkInfoBean and SignInfoBean, but
     * they are separate classes, so a change to one does not carry over to the others.
     */
    public static class StudentInfoBean {
        /**
         * student_num : 0
         * student_num_rate : 0.0
         * teacher_mobile :
         */

        public int student_num;
        /**
         * A double, so a fractional JSON value such as 0.0 is kept exactly as sent rather than
         * truncated.
         */
        public double student_num_rate;
        public String teacher_mobile;

        public int getStudent_num() {
            return student_num;
        }

        public double getStudent_num_rate() {
            return student_num_rate;
        }

        public String getTeacher_mobile() {
            return teacher_mobile;
        }

        public void setStudent_num(int student_num) {
            this.student_num = student_num;
        }

        public void setStudent_num_rate(double student_num_rate) {
            this.student_num_rate = student_num_rate;
        }

        public void setTeacher_mobile(String teacher_mobile) {
            this.teacher_mobile = teacher_mobile;
        }
    }

    /**
     * A single per-difficulty entry in teach_diff_info; difficulty is a raw int code and
     * difficulty_num is its count.
     */
    public static class TeachDiffInfoBean {
        /**
         * difficulty_num : 0
         * difficulty : 1
         * teacher_mobile :
         */

        public int difficulty_num;
        public int difficulty;
        public String teacher_mobile;

        public int getDifficulty() {
            return difficulty;
        }

        public int getDifficulty_num() {
            return difficulty_num;
        }

        public String getTeacher_mobile() {
            return teacher_mobile;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public void setDifficulty_num(int difficulty_num) {
            this.difficulty_num = difficulty_num;
        }

        public void setTeacher_mobile(String teacher_mobile) {
            this.teacher_mobile = teacher_mobile;
        }
    }

    /**
     * Has no sample comment, but its fields follow the same count, rate and teacher_mobile pattern
     * as StudentInfoBean; missing keys leave 0, 0.0 or null.
     */
    public static class HomeworkInfoBean {

        /**
         * homework_num and homework_num_rate use Java defaults, 0 and 0.0, when the response
         * leaves them out.
         */
        public int homework_num;
        public double homework_num_rate;
        public String teacher_mobile;

        public int getHomework_num() {
            return homework_num;
        }

        public double getHomework_num_rate() {
            return homework_num_rate;
        }

        public String getTeacher_mobile() {
            return teacher_mobile;
        }

        public void setHomework_num(int homework_num) {
            this.homework_num = homework_num;
        }

        public void setHomework_num_rate(double homework_num_rate) {
            this.homework_num_rate = homework_num_rate;
        }

        public void setTeacher_mobile(String teacher_mobile) {
            this.teacher_mobile = teacher_mobile;
        }
    }


    /**
     * A summary with a sign count, a double rate and a teacher_mobile string, each taken straight
     * from the matching JSON keys.
     */
    public static class SignInfoBean {
        /**
         * sign_num : 0
         * sign_num_rate : 0.0
         * teacher_mobile :
         */

        public int sign_num;
        public double sign_num_rate;
        public String teacher_mobile;

        public int getSign_num() {
            return sign_num;
        }

        public double getSign_num_rate() {
            return sign_num_rate;
        }

        public String getTeacher_mobile() {
            return teacher_mobile;
        }

        public void setSign_num(int sign_num) {
            this.sign_num = sign_num;
        }

        public void setSign_num_rate(double sign_num_rate) {
            this.sign_num_rate = sign_num_rate;
        }

        public void setTeacher_mobile(String teacher_mobile) {
            this.teacher_mobile = teacher_mobile;
        }
    }

    /**
     * Implements Parcelable so flag entries can cross Intent extras or Bundles; its constructor
     * from a Parcel and writeToParcel must stay in step field by field.
     */
    public static class FlagListBean implements Parcelable{
        /**
         * flag_status : 4
         * name : 经典 - 梁祝
         * score_id : 159
         */

        public int flag_status;
        public String name;
        public int score_id;

        /**
         * Reads flag_status, name and score_id in exactly the order writeToParcel writes them; a
         * Parcel carries no field names, so if either side is reordered, or a field is added to
         * only one side, values shift, for example name would be read from the slot where score_id
         * was written.
         */
        public FlagListBean(Parcel in) {
            flag_status = in.readInt();
            name = in.readString();
            score_id = in.readInt();
        }

        /**
         * Android reads this static CREATOR field to rebuild FlagListBean objects from a Parcel;
         * it must stay public static final and keep this name.
         */
        public static final Creator<FlagListBean> CREATOR = new Creator<FlagListBean>() {
            @Override
            public FlagListBean createFromParcel(Parcel in) {
                return new FlagListBean(in);
            }

            @Override
            public FlagListBean[] newArray(int size) {
                // Returns an array of the requested size with every slot null; the framework fills
                // the slots afterwards.
                return new FlagListBean[size];
            }
        };

        public int getFlag_status() {
            return flag_status;
        }

        public String getName() {
            return name;
        }

        public int getScore_id() {
            return score_id;
        }

        public void setFlag_status(int flag_status) {
            this.flag_status = flag_status;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore_id(int score_id) {
            this.score_id = score_id;
        }

        /**
         * Returns 0 because none of the three fields is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is int, String, int, which is the order the Parcel constructor reads
            // back.
            dest.writeInt(flag_status);
            dest.writeString(name);
            dest.writeInt(score_id);
        }
    }

    /**
     * Achievement entry; several JSON keys are renamed onto Java fields, so the JSON key and the
     * field name cannot be assumed to match.
     */
    public static class AchieveListBean {
        /**
         * seq : 0
         * status : 1
         * id : 1
         * poster_path :
         * poster_path_grey :
         * poster_name : 成就1
         * poster_name_grey : 成就1灰色
         * create_time : 0
         * bonus_id : 1
         * description :
         * difficulty : 0
         * total_num : 0
         * user_achieve_num : 0
         * name :
         */

        public int seq;
        /**
         * The JSON key status is read into statusX, and getStatusX/setStatusX follow the Java
         * name; renaming this field keeps the mapping as long as the annotation stays.
         */
        @SerializedName("status")
        public int statusX;
        /**
         * Gson fills this field from either an Id key or an id key, so either casing in the
         * response lands here; if the bean is written back to JSON the key is Id.
         */
        @SerializedName(value = "Id", alternate = "id")
        public int Id;
        /**
         * poster_path and poster_name each have a _grey counterpart; this class stores both
         * variants, and the choice between them is made outside it.
         */
        public String poster_path;
        public String poster_path_grey;
        public String poster_name;
        public String poster_name_grey;
        /**
         * A long, like the other create_time fields in this file, and stored as received.
         */
        public long create_time;
        public int bonus_id;
        public String description;
        public int difficulty;
        /**
         * total_num and user_achieve_num are separate counts; nothing here enforces any relation
         * between them.
         */
        public int total_num;
        public int user_achieve_num;
        public String name;

        public int getBonus_id() {
            return bonus_id;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getDescription() {
            return description;
        }

        public int getDifficulty() {
            return difficulty;
        }

        /**
         * Reads the capitalised Id field, which holds the value from either the Id or the id JSON
         * key.
         */
        public int getId() {
            return Id;
        }

        public String getName() {
            return name;
        }

        public String getPoster_name() {
            return poster_name;
        }

        public String getPoster_name_grey() {
            return poster_name_grey;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public String getPoster_path_grey() {
            return poster_path_grey;
        }

        public int getSeq() {
            return seq;
        }

        public int getStatusX() {
            return statusX;
        }

        public int getTotal_num() {
            return total_num;
        }

        public int getUser_achieve_num() {
            return user_achieve_num;
        }

        public void setBonus_id(int bonus_id) {
            this.bonus_id = bonus_id;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoster_name(String poster_name) {
            this.poster_name = poster_name;
        }

        public void setPoster_name_grey(String poster_name_grey) {
            this.poster_name_grey = poster_name_grey;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public void setPoster_path_grey(String poster_path_grey) {
            this.poster_path_grey = poster_path_grey;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        public void setUser_achieve_num(int user_achieve_num) {
            this.user_achieve_num = user_achieve_num;
        }
    }

    /**
     * Pairs a music style id and its display name with an int count, as in the sample above.
     */
    public static class ScoreStyleInfoBean {
        /**
         * music_style_id : 1
         * music_style_name : 流行
         * count : 31
         */

        public int music_style_id;
        public String music_style_name;
        public int count;

        public int getCount() {
            return count;
        }

        public int getMusic_style_id() {
            return music_style_id;
        }

        public String getMusic_style_name() {
            return music_style_name;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setMusic_style_id(int music_style_id) {
            this.music_style_id = music_style_id;
        }

        public void setMusic_style_name(String music_style_name) {
            this.music_style_name = music_style_name;
        }
    }

    /**
     * Pairs a difficulty code with an int count; it does not hold the style name or the
     * teacher_mobile string that the teaching beans carry.
     */
    public static class ScoreDifficultyInfoBean {
        /**
         * difficulty : 1
         * count : 45
         */

        public int difficulty;
        public int count;

        public int getCount() {
            return count;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }
    }

    /**
     * Pairs a raw mode code with an int count; no list of valid modes exists in this class.
     */
    public static class ScoreModeInfoBean {
        /**
         * mode : 1
         * count : 12
         */

        public int mode;
        public int count;

        public int getCount() {
            return count;
        }

        public int getMode() {
            return mode;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }
    }

    /**
     * The style id key here is music_style and the count is style_num, unlike ScoreStyleInfoBean,
     * which uses music_style_id and count.
     */
    public static class TeachStyleInfoBean {
        /**
         * style_num : 0
         * music_style_name : 流行
         * music_style : 1
         */

        public int style_num;
        public String music_style_name;
        public int music_style;

        public int getMusic_style() {
            return music_style;
        }

        public String getMusic_style_name() {
            return music_style_name;
        }

        public int getStyle_num() {
            return style_num;
        }

        public void setMusic_style(int music_style) {
            this.music_style = music_style;
        }

        public void setMusic_style_name(String music_style_name) {
            this.music_style_name = music_style_name;
        }

        public void setStyle_num(int style_num) {
            this.style_num = style_num;
        }
    }

    /**
     * A score video entry; icon, nick_name and video_path are not in the sample above and stay
     * null when the response omits them.
     */
    public static class UserScoreVideo {
        /**
         * score_name : [海草 ] [动漫] Road to ninja
         * size : 6.63
         * poster_path :
         * view_num : 0
         * video_desc :  
         * score_video_id : 1
         * time : 47.0
         * thumbs_up_num : 0
         * user_id : 1
         */

        public String score_name;
        /**
         * size and time are doubles because the sample values, 6.63 and 47.0, carry decimals; an
         * int field would fail on them.
         */
        public double size;
        public String icon;
        public String poster_path;
        public int view_num;
        public String video_desc;
        public int score_video_id;
        public String nick_name;
        public String video_path;
        public double time;
        public int thumbs_up_num;
        public int user_id;

        public String getIcon() {
            return icon;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public String getScore_name() {
            return score_name;
        }

        public int getScore_video_id() {
            return score_video_id;
        }

        public double getSize() {
            return size;
        }

        public int getThumbs_up_num() {
            return thumbs_up_num;
        }

        public double getTime() {
            return time;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getVideo_desc() {
            return video_desc;
        }

        public String getVideo_path() {
            return video_path;
        }

        public int getView_num() {
            return view_num;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public void setScore_name(String score_name) {
            this.score_name = score_name;
        }

        public void setScore_video_id(int score_video_id) {
            this.score_video_id = score_video_id;
        }

        public void setSize(double size) {
            this.size = size;
        }

        public void setThumbs_up_num(int thumbs_up_num) {
            this.thumbs_up_num = thumbs_up_num;
        }

        public void setTime(double time) {
            this.time = time;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setVideo_desc(String video_desc) {
            this.video_desc = video_desc;
        }

        public void setVideo_path(String video_path) {
            this.video_path = video_path;
        }

        public void setView_num(int view_num) {
            this.view_num = view_num;
        }
    }

    /**
     * Practice totals in which practice_time is text that carries a unit suffix, as the sample
     * shows, so it cannot be read as a plain number.
     */
    public static class PracticeInfoBean {
        /**
         * practice_time : 5.6小时
         * top_num_rate : 3.83
         * score_num_rate : -66.96
         * create_time : 1496408119
         * practice_time_rate : 42.53
         * id : 5
         * score_num : 83
         * top_num : 1044
         */

        public String practice_time;
        /**
         * The _rate fields are doubles and, as the sample score_num_rate of -66.96 shows, can be
         * negative.
         */
        public double top_num_rate;
        public double score_num_rate;
        public long create_time;
        public double practice_time_rate;
        /**
         * Same two-key mapping as in AchieveListBean: Gson accepts either Id or id for this field.
         */
        @SerializedName(value = "Id", alternate = "id")
        public int Id;
        /**
         * Not listed in the sample above, so it is null whenever the JSON has no mobile key.
         */
        public String mobile;
        public int score_num;
        public int top_num;

        public long getCreate_time() {
            return create_time;
        }

        public int getId() {
            return Id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPractice_time() {
            return practice_time;
        }

        public double getPractice_time_rate() {
            return practice_time_rate;
        }

        public int getScore_num() {
            return score_num;
        }

        public double getScore_num_rate() {
            return score_num_rate;
        }

        public int getTop_num() {
            return top_num;
        }

        public double getTop_num_rate() {
            return top_num_rate;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        /**
         * The lowercase parameter is stored into the capitalised Id field.
         */
        public void setId(int id) {
            this.Id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setPractice_time(String practice_time) {
            this.practice_time = practice_time;
        }

        public void setPractice_time_rate(double practice_time_rate) {
            this.practice_time_rate = practice_time_rate;
        }

        public void setScore_num(int score_num) {
            this.score_num = score_num;
        }

        public void setScore_num_rate(double score_num_rate) {
            this.score_num_rate = score_num_rate;
        }

        public void setTop_num(int top_num) {
            this.top_num = top_num;
        }

        public void setTop_num_rate(double top_num_rate) {
            this.top_num_rate = top_num_rate;
        }
    }

    /**
     * Pairs each int total (views, uploads, thumbs-up) with a double rate; the sample
     * thumbs_up_num_rate of -87.5 shows that rates may be negative.
     */
    public static class ScoreVideoInfoBean {
        /**
         * view_num_rate : 20.45
         * thumbs_up_num : 1
         * view_num : 5
         * upload_num : 2
         * upload_num_rate : 100.0
         * thumbs_up_num_rate : -87.5
         */

        public double view_num_rate;
        public int thumbs_up_num;
        public int view_num;
        public int upload_num;
        public double upload_num_rate;
        public double thumbs_up_num_rate;

        public int getThumbs_up_num() {
            return thumbs_up_num;
        }

        public double getThumbs_up_num_rate() {
            return thumbs_up_num_rate;
        }

        public int getUpload_num() {
            return upload_num;
        }

        public double getUpload_num_rate() {
            return upload_num_rate;
        }

        public int getView_num() {
            return view_num;
        }

        public double getView_num_rate() {
            return view_num_rate;
        }

        public void setThumbs_up_num(int thumbs_up_num) {
            this.thumbs_up_num = thumbs_up_num;
        }

        public void setThumbs_up_num_rate(double thumbs_up_num_rate) {
            this.thumbs_up_num_rate = thumbs_up_num_rate;
        }

        public void setUpload_num(int upload_num) {
            this.upload_num = upload_num;
        }

        public void setUpload_num_rate(double upload_num_rate) {
            this.upload_num_rate = upload_num_rate;
        }

        public void setView_num(int view_num) {
            this.view_num = view_num;
        }

        public void setView_num_rate(double view_num_rate) {
            this.view_num_rate = view_num_rate;
        }
    }
}
