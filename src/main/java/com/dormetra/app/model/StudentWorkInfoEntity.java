/*
 * Holds a teacher's mobile and a list of homework days, each day carrying a timestamp, a status
 * and the items set for it. The static holdsDay scans such a list for an exact timestamp match.
 * The innermost HomeWorkInfo is both a MultiItemEntity row, where getItemType splits marker rows
 * from ordinary rows, and an Android Parcelable that can be passed between components. Its parcel
 * constructor must read fields in exactly the order writeToParcel writes them. Fields are public
 * with getters and setters and are not validated.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class StudentWorkInfoEntity extends NormalResult{

    public String teacher_mobile;
    public List<HomeworkListBean> homework_list;

    public String getTeacher_mobile() {
        return teacher_mobile;
    }

    public void setTeacher_mobile(String teacher_mobile) {
        this.teacher_mobile = teacher_mobile;
    }

    public List<HomeworkListBean> getHomework_list() {
        return homework_list;
    }

    public void setHomework_list(List<HomeworkListBean> homework_list) {
        this.homework_list = homework_list;
    }

    /**
     * Whether the list holds the day whose zero-clock time in seconds is dayTime (a day of the week last loaded).
     */
    public static boolean holdsDay(List<HomeworkListBean> homeworkList, long dayTime) {
        // Linear scan that returns at the first match. An empty list yields false, and a null list
        // or null element throws NullPointerException. The int homework_time is widened to long
        // before the exact comparison, so dayTime must use the same seconds unit and the same
        // zero-clock start. For example, with times 1000 and 2000, a dayTime of 2000 returns true
        // on the second entry, while 2001 returns false.
        for (HomeworkListBean homeworkListBean : homeworkList) {
            if (homeworkListBean.getHomework_time() == dayTime) {
                return true;
            }
        }
        return false;
    }

    /**
     * One day's entry: homework_time is the key holdsDay matches on, and homework_info holds that
     * day's items.
     */
    public static class HomeworkListBean {

        public int homework_time;
        public int homework_status;
        public List<HomeWorkInfo> homework_info;

        public int getHomework_time() {
            return homework_time;
        }

        public void setHomework_time(int homework_time) {
            this.homework_time = homework_time;
        }

        public int getHomework_status() {
            return homework_status;
        }

        public void setHomework_status(int homework_status) {
            this.homework_status = homework_status;
        }

        public List<HomeWorkInfo> getHomework_info() {
            return homework_info;
        }

        public void setHomework_info(List<HomeWorkInfo> homework_info) {
            this.homework_info = homework_info;
        }

        /**
         * Serves two roles: a row whose view type comes from getItemType, and a Parcelable whose
         * wire format is the fixed order set in writeToParcel.
         */
        public static class HomeWorkInfo implements Parcelable,MultiItemEntity {

            public int practice_time_base;
            public int homework_finish_num;

            /**
             * A double, unlike the int practice fields around it, so it travels through the parcel
             * with writeDouble and readDouble; changing its type on only one side would shift
             * every later value.
             */
            public double practice_time;
            public int homework_total_num;
            /**
             * 总乐谱数量
             */
            public int score_num;
            /**
             * 练习次数
             */
            public int practice_count;

            public int mode;
            public int push_homework_id;
            public int tempo;
            public int segment_end;
            public int segment_start;
            public int practice_num;
            public int point;
            public int homework_id;
            public int score_id;
            public int finish_num;
            public int is_yyjs_score;
            public int have_pay_score;
            public int have_report;
            /**
             * Kept as a String rather than a number, so any arithmetic needs parsing by the
             * caller.
             */
            public String price;
            public String keyboard;
            /**
             * 练琴是否回放，1回放，0不回放
             */
            public int play_back;

            public List<String> time_list;
            /**
             * Has no accessors and is neither written to nor read from the parcel, so an item
             * rebuilt from a parcel has it null.
             */
            public List<Integer> cm_index;
            public String score_name;

            public int vip_type;
            /**
             * The values from is_start down to height have no getters or setters; they are reached
             * only as public fields, yet all of them are carried through the parcel.
             */
            public boolean is_start;
            public int singleHeight;
            public int page;
            public int number;
            public List<String> staff_height_list;
            public double width;
            public double y;
            public double x;
            public double height;
            // score_id of -1 marks a header item
            @Override
            public int getItemType() {
                // Returns 0 for the marker and 1 for every other score_id, including the 0 of a
                // default-constructed item. For example, new HomeWorkInfo(-1) reports type 0, so
                // the multi-item adapter can give it a different layout from ordinary items.
                if(score_id==-1){
                    return 0;
                }else{
                    return 1;
                }
            }

            public int getHomework_finish_num() {
                return homework_finish_num;
            }

            public void setHomework_finish_num(int homework_finish_num) {
                this.homework_finish_num = homework_finish_num;
            }

            public int getHomework_total_num() {
                return homework_total_num;
            }

            public void setHomework_total_num(int homework_total_num) {
                this.homework_total_num = homework_total_num;
            }

            public int getMode() {
                return mode;
            }

            public void setMode(int mode) {
                this.mode = mode;
            }

            public int getPush_homework_id() {
                return push_homework_id;
            }

            public void setPush_homework_id(int push_homework_id) {
                this.push_homework_id = push_homework_id;
            }

            public int getTempo() {
                return tempo;
            }

            public void setTempo(int tempo) {
                this.tempo = tempo;
            }

            public int getSegment_end() {
                return segment_end;
            }

            public void setSegment_end(int segment_end) {
                this.segment_end = segment_end;
            }

            public int getSegment_start() {
                return segment_start;
            }

            public void setSegment_start(int segment_start) {
                this.segment_start = segment_start;
            }

            public int getPractice_num() {
                return practice_num;
            }

            public void setPractice_num(int practice_num) {
                this.practice_num = practice_num;
            }

            public int getPoint() {
                return point;
            }

            public void setPoint(int point) {
                this.point = point;
            }

            public int getHomework_id() {
                return homework_id;
            }

            public void setHomework_id(int homework_id) {
                this.homework_id = homework_id;
            }

            public int getScore_id() {
                return score_id;
            }

            public void setScore_id(int score_id) {
                this.score_id = score_id;
            }

            public int getFinish_num() {
                return finish_num;
            }

            public void setFinish_num(int finish_num) {
                this.finish_num = finish_num;
            }

            public int getIs_yyjs_score() {
                return is_yyjs_score;
            }

            public void setIs_yyjs_score(int is_yyjs_score) {
                this.is_yyjs_score = is_yyjs_score;
            }

            public int getHave_pay_score() {
                return have_pay_score;
            }

            public void setHave_pay_score(int have_pay_score) {
                this.have_pay_score = have_pay_score;
            }

            public int getHave_report() {
                return have_report;
            }

            public void setHave_report(int have_report) {
                this.have_report = have_report;
            }

            public int getPractice_time_base() {
                return practice_time_base;
            }

            public void setPractice_time_base(int practice_time_base) {
                this.practice_time_base = practice_time_base;
            }

            public double getPractice_time() {
                return practice_time;
            }

            public void setPractice_time(double practice_time) {
                this.practice_time = practice_time;
            }

            public List<String> getTime_list() {
                return time_list;
            }

            public void setTime_list(List<String> time_list) {
                this.time_list = time_list;
            }

            public String getScore_name() {
                return score_name;
            }

            public void setScore_name(String score_name) {
                this.score_name = score_name;
            }

            public int getVip_type() {
                return vip_type;
            }

            public void setVip_type(int vip_type) {
                this.vip_type = vip_type;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getKeyboard() {
                return keyboard;
            }

            public void setKeyboard(String keyboard) {
                this.keyboard = keyboard;
            }

            public int getPlay_back() {
                return play_back;
            }

            public void setPlay_back(int play_back) {
                this.play_back = play_back;
            }
            /**
             * Leaves every field at its default: zero numbers, false, and null strings and lists.
             */
            public HomeWorkInfo(){

            }
            /**
             * Sets only score_id, which is enough to build the marker row by passing -1.
             */
            public HomeWorkInfo(int score_id){
                this.score_id=score_id;
            }

            /**
             * Fills the score id and the five summary counts. Every other field stays at its
             * default, including practice_count.
             */
            public HomeWorkInfo(int score_id, int practice_time_base, int homework_finish_num, double practice_time, int homework_total_num, int score_num) {
                this.score_id = score_id;
                this.practice_time_base = practice_time_base;
                this.homework_finish_num = homework_finish_num;
                this.practice_time = practice_time;
                this.homework_total_num = homework_total_num;
                this.score_num = score_num;
            }

            public int getPractice_count() {
                return practice_count;
            }

            public void setPractice_count(int practice_count) {
                this.practice_count = practice_count;
            }

            public int getScore_num() {
                return score_num;
            }

            public void setScore_num(int score_num) {
                this.score_num = score_num;
            }

            /**
             * Rebuilds an item from a parcel. Each read must match the type and position of the
             * matching write in writeToParcel, because a Parcel carries no field names and one
             * mismatch shifts every value after it.
             */
            public HomeWorkInfo(Parcel in) {
                time_list = in.createStringArrayList();
                score_name = in.readString();
                segment_end = in.readInt();
                point = in.readInt();
                vip_type = in.readInt();
                finish_num = in.readInt();
                segment_start = in.readInt();
                tempo = in.readInt();
                push_homework_id = in.readInt();
                price = in.readString();
                practice_num = in.readInt();
                mode = in.readInt();
                score_id = in.readInt();
                keyboard = in.readString();
                is_yyjs_score = in.readInt();
                have_report = in.readInt();
                have_pay_score = in.readInt();
                homework_id = in.readInt();
                play_back = in.readInt();
                height=in.readDouble();
                // The boolean travels as one byte, and any nonzero byte reads back as true.
                is_start=in.readByte()!=0;
                number=in.readInt();
                page=in.readInt();
                singleHeight=in.readInt();
                staff_height_list=in.createStringArrayList();
                width=in.readDouble();
                y=in.readDouble();
                x=in.readDouble();

                // The summary fields come last in both this constructor and writeToParcel, so a
                // new field must be added at the same spot on both sides.
                practice_time_base = in.readInt();
                homework_finish_num = in.readInt();
                practice_time = in.readDouble();
                homework_total_num = in.readInt();
                score_num = in.readInt();
                practice_count = in.readInt();
            }

            /**
             * Android uses this static CREATOR to rebuild items from a parcel; newArray only
             * allocates an array of the given size with null slots.
             */
            public static final Creator<HomeWorkInfo> CREATOR = new Creator<HomeWorkInfo>() {
                @Override
                public HomeWorkInfo createFromParcel(Parcel in) {
                    return new HomeWorkInfo(in);
                }

                @Override
                public HomeWorkInfo[] newArray(int size) {
                    return new HomeWorkInfo[size];
                }
            };

            @Override
            public int describeContents() {
                // Zero declares that the parcel content holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeStringList(time_list);
                dest.writeString(score_name);
                dest.writeInt(segment_end);
                dest.writeInt(point);
                dest.writeInt(vip_type);
                dest.writeInt(finish_num);
                dest.writeInt(segment_start);
                dest.writeInt(tempo);
                dest.writeInt(push_homework_id);
                dest.writeString(price);
                dest.writeInt(practice_num);
                dest.writeInt(mode);
                dest.writeInt(score_id);
                dest.writeString(keyboard);
                dest.writeInt(is_yyjs_score);
                dest.writeInt(have_report);
                dest.writeInt(have_pay_score);
                dest.writeInt(homework_id);
                dest.writeInt(play_back);
                dest.writeDouble(height);
                // Writes 1 for true and 0 for false, which the nonzero test in the reading
                // constructor turns back into the same boolean.
                dest.writeByte((byte) (is_start?1:0));
                dest.writeInt(number);
                dest.writeInt(page);
                dest.writeInt(singleHeight);
                dest.writeStringList(staff_height_list);
                dest.writeDouble(width);
                dest.writeDouble(y);
                dest.writeDouble(x);

                // These six writes mirror the final six reads in the parcel constructor, in the
                // same order and with the same types.
                dest.writeInt(practice_time_base);
                dest.writeInt(homework_finish_num);
                dest.writeDouble(practice_time);
                dest.writeInt(homework_total_num);
                dest.writeInt(score_num);
                dest.writeInt(practice_count);
            }
        }
    }
}
