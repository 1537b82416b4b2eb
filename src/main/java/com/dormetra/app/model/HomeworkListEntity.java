/*
 * Carries a list of pushed homework records, each a PushHomeworkListBean that owns a nested list
 * of StudentListBean entries. Both bean types implement Android's Parcelable so they can travel
 * through a Parcel. writeToParcel flattens the fields in a fixed order, and the matching Parcel
 * constructor, reached through the static CREATOR, reads them back in that same order. The student
 * list is written inside its parent's parcel by writeTypedList and rebuilt by createTypedArrayList
 * with StudentListBean.CREATOR, so a parent round trip carries every student with it.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeworkListEntity extends NormalResult {

    /**
     * Null until assigned, so callers iterating it must handle both null and an empty list.
     */
    public List<PushHomeworkListBean> push_homework_list;

    public List<PushHomeworkListBean> getPush_homework_list() {
        return push_homework_list;
    }

    public void setPush_homework_list(List<PushHomeworkListBean> push_homework_list) {
        this.push_homework_list = push_homework_list;
    }

    /**
     * The time fields use mixed types: create_time and end_time are long while start_time is int,
     * so the parcel code must use readLong/writeLong for the first two and readInt/writeInt for
     * the third.
     */
    public static class PushHomeworkListBean implements Parcelable {

        public long create_time;
        public long end_time;
        public int finish_num;
        public int Id;
        public String keyboard;
        public int mode;
        public int point;
        public int practice_num;
        public int push_homework_id;
        public int score_id;
        public String score_keyboard;
        public int score_tempo;
        public int segment_end;
        public int segment_start;
        public int start_time;
        public List<StudentListBean> student_list;
        public String teacher_mobile;
        public int tempo;

        /**
         * Reads fields in exactly the order writeToParcel writes them: score_tempo, segment_end,
         * point, then the strings keyboard and teacher_mobile, and so on. A Parcel has no field
         * tags, so swapping two reads or changing a type shifts every later value. For example,
         * reading end_time with readInt would consume only 4 of its 8 bytes and corrupt
         * student_list.
         */
        public PushHomeworkListBean(Parcel in) {
            score_tempo = in.readInt();
            segment_end = in.readInt();
            point = in.readInt();
            keyboard = in.readString();
            teacher_mobile = in.readString();
            start_time = in.readInt();
            segment_start = in.readInt();
            tempo = in.readInt();
            Id = in.readInt();
            practice_num = in.readInt();
            create_time = in.readLong();
            mode = in.readInt();
            score_id = in.readInt();
            push_homework_id = in.readInt();
            score_keyboard = in.readString();
            finish_num = in.readInt();
            end_time = in.readLong();
            // Rebuilt last to match the final writeTypedList; a null list written there comes back
            // as null here, not as an empty list.
            student_list = in.createTypedArrayList(StudentListBean.CREATOR);
        }

        /**
         * The Android framework finds this field by the name CREATOR when unparcelling, so it must
         * stay public static final under that name.
         */
        public static final Creator<PushHomeworkListBean> CREATOR = new Creator<PushHomeworkListBean>() {
            @Override
            public PushHomeworkListBean createFromParcel(Parcel in) {
                return new PushHomeworkListBean(in);
            }

            @Override
            public PushHomeworkListBean[] newArray(int size) {
                // Only allocates the array; the framework fills the slots itself.
                return new PushHomeworkListBean[size];
            }
        };

        public long getCreate_time() {
            return create_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getFinish_num() {
            return finish_num;
        }

        public int getId() {
            return Id;
        }

        public String getKeyboard() {
            return keyboard;
        }

        public int getMode() {
            return mode;
        }

        public int getPoint() {
            return point;
        }

        public int getPractice_num() {
            return practice_num;
        }

        public int getPush_homework_id() {
            return push_homework_id;
        }

        public int getScore_id() {
            return score_id;
        }

        public String getScore_keyboard() {
            return score_keyboard;
        }

        public int getScore_tempo() {
            return score_tempo;
        }

        public int getSegment_end() {
            return segment_end;
        }

        public int getSegment_start() {
            return segment_start;
        }

        public int getStart_time() {
            return start_time;
        }

        public List<StudentListBean> getStudent_list() {
            return student_list;
        }

        public String getTeacher_mobile() {
            return teacher_mobile;
        }

        public int getTempo() {
            return tempo;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setFinish_num(int finish_num) {
            this.finish_num = finish_num;
        }

        /**
         * The field is the capitalised Id, so no this. qualifier is needed to tell it apart from
         * the lower-case parameter.
         */
        public void setId(int id) {
            Id = id;
        }

        public void setKeyboard(String keyboard) {
            this.keyboard = keyboard;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setPractice_num(int practice_num) {
            this.practice_num = practice_num;
        }

        public void setPush_homework_id(int push_homework_id) {
            this.push_homework_id = push_homework_id;
        }

        public void setScore_id(int score_id) {
            this.score_id = score_id;
        }

        public void setScore_keyboard(String score_keyboard) {
            this.score_keyboard = score_keyboard;
        }

        public void setScore_tempo(int score_tempo) {
            this.score_tempo = score_tempo;
        }

        public void setSegment_end(int segment_end) {
            this.segment_end = segment_end;
        }

        public void setSegment_start(int segment_start) {
            this.segment_start = segment_start;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public void setStudent_list(List<StudentListBean> student_list) {
            this.student_list = student_list;
        }

        public void setTeacher_mobile(String teacher_mobile) {
            this.teacher_mobile = teacher_mobile;
        }

        public void setTempo(int tempo) {
            this.tempo = tempo;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the Parcel constructor. A new field has to be added at the same
            // position in both methods, and flags is not used.
            dest.writeInt(score_tempo);
            dest.writeInt(segment_end);
            dest.writeInt(point);
            dest.writeString(keyboard);
            dest.writeString(teacher_mobile);
            dest.writeInt(start_time);
            dest.writeInt(segment_start);
            dest.writeInt(tempo);
            dest.writeInt(Id);
            dest.writeInt(practice_num);
            dest.writeLong(create_time);
            dest.writeInt(mode);
            dest.writeInt(score_id);
            dest.writeInt(push_homework_id);
            dest.writeString(score_keyboard);
            dest.writeInt(finish_num);
            dest.writeLong(end_time);
            // writeTypedList writes a count and then calls each StudentListBean's writeToParcel;
            // createTypedArrayList reads that count to know how many students to rebuild.
            dest.writeTypedList(student_list);
        }

        /**
         * 0 means the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Parcelled inside its parent through writeTypedList, so its own field order is
         * independent of the parent's but must match between its constructor and writeToParcel.
         */
        public static class StudentListBean implements Parcelable {
            /**
             * "alias": "别名",
             * "icon": "头像",
             * "student_name": "学生姓名",
             * "mobile": "手机号"
             */

            public String alias;
            public String icon;
            public String mobile;
            public String student_name;
            public int push_homework_id;

            /**
             * Reads mobile, student_name, icon, alias, then push_homework_id, the same sequence
             * writeToParcel uses. This is not the declaration order, so the field list above is no
             * guide when editing.
             */
            public StudentListBean(Parcel in) {
                mobile = in.readString();
                student_name = in.readString();
                icon = in.readString();
                alias = in.readString();
                push_homework_id = in.readInt();
            }

            public static final Creator<StudentListBean> CREATOR = new Creator<StudentListBean>() {
                @Override
                public StudentListBean createFromParcel(Parcel in) {
                    return new StudentListBean(in);
                }

                @Override
                public StudentListBean[] newArray(int size) {
                    return new StudentListBean[size];
                }
            };

            public String getAlias() {
                return alias;
            }

            public String getIcon() {
                return icon;
            }

            public String getMobile() {
                return mobile;
            }

            public int getPush_homework_id() {
                return push_homework_id;
            }

            public String getStudent_name() {
                return student_name;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setPush_homework_id(int push_homework_id) {
                this.push_homework_id = push_homework_id;
            }

            public void setStudent_name(String student_name) {
                this.student_name = student_name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // A null string field is recorded by writeString, and readString returns null for
                // it on the other side.
                dest.writeString(mobile);
                dest.writeString(student_name);
                dest.writeString(icon);
                dest.writeString(alias);
                dest.writeInt(push_homework_id);
            }
        }
    }
}
