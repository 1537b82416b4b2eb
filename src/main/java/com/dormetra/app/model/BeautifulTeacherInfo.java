/*
 * Models a reply that names a top teacher and lists that teacher's top students, each student with
 * a list of pictures. BeautifulTeacherInfo extends NormalResult with one TopTeacherInfoBean and a
 * list of TopStudentListBean, and each student entry holds PicBean items. PicBean is the one
 * Parcelable type here, so a picture can be passed through an Android Parcel. The other beans are
 * plain field holders whose accessors read and write fields without checks.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeautifulTeacherInfo extends NormalResult{

    public TopTeacherInfoBean top_teacher_info;
    public List<TopStudentListBean> top_student_list;

    public List<TopStudentListBean> getTop_student_list() {
        return top_student_list;
    }

    public TopTeacherInfoBean getTop_teacher_info() {
        return top_teacher_info;
    }

    public void setTop_student_list(List<TopStudentListBean> top_student_list) {
        this.top_student_list = top_student_list;
    }

    public void setTop_teacher_info(TopTeacherInfoBean top_teacher_info) {
        this.top_teacher_info = top_teacher_info;
    }

    /**
     * One student entry: Id, top_student_id and top_teacher_id are separate integers, and the
     * mobile numbers for both sides are kept as strings.
     */
    public static class TopStudentListBean {

        public int Id;
        public int point;
        public int create_time;
        public int top_student_id;
        public String student_mobile;
        public String teacher_mobile;
        public int activity_num;
        public int top_teacher_id;
        /**
         * Null if the data leaves it out, since nothing here creates an empty list.
         */
        public List<PicBean> pic_list;

        public int getActivity_num() {
            return activity_num;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getId() {
            return Id;
        }

        public List<PicBean> getPic_list() {
            return pic_list;
        }

        public int getPoint() {
            return point;
        }

        public String getStudent_mobile() {
            return student_mobile;
        }

        public String getStudent_name() {
            return student_name;
        }

        public String getTeacher_mobile() {
            return teacher_mobile;
        }

        public int getTop_student_id() {
            return top_student_id;
        }

        public int getTop_teacher_id() {
            return top_teacher_id;
        }

        /**
         * Declared below the accessors, but field position has no effect; getStudent_name and
         * setStudent_name above act on it.
         */
        public String student_name;

        public void setActivity_num(int activity_num) {
            this.activity_num = activity_num;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setPic_list(List<PicBean> pic_list) {
            this.pic_list = pic_list;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setStudent_mobile(String student_mobile) {
            this.student_mobile = student_mobile;
        }

        public void setStudent_name(String student_name) {
            this.student_name = student_name;
        }

        public void setTeacher_mobile(String teacher_mobile) {
            this.teacher_mobile = teacher_mobile;
        }

        public void setTop_student_id(int top_student_id) {
            this.top_student_id = top_student_id;
        }

        public void setTop_teacher_id(int top_teacher_id) {
            this.top_teacher_id = top_teacher_id;
        }

    }

    /**
     * Teacher summary; create_time and update_time are ints here, whereas PicBean keeps its
     * create_time as a long.
     */
    public static class TopTeacherInfoBean {

        public int Id;
        public int type;
        public String name;
        public String mobile;
        public int point;
        public int create_time;
        public int update_time;

        public int getCreate_time() {
            return create_time;
        }

        public int getId() {
            return Id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public int getPoint() {
            return point;
        }

        public int getType() {
            return type;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }
    }

    /**
     * Picture record that can be flattened into an Android Parcel; writeToParcel and the Parcel
     * constructor must stay exact mirrors of each other.
     */
    public static class PicBean implements Parcelable{

        /**
         * Returns 0 because no field is a file descriptor, which is the only case that calls for
         * the CONTENTS_FILE_DESCRIPTOR bit.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields by position, not by name: activity_id, top_teacher_student_id, point,
         * top_teacher_id and Id as ints, then create_time as a long, then activity_name, pic_name
         * and pic_path as strings. This order differs from the declaration order below, and the
         * Parcel constructor reads values back in exactly this sequence. Adding, removing or
         * reordering a write without the same change there shifts every later value, so the later
         * reads pick up the wrong bytes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.activity_id);
            dest.writeInt(this.top_teacher_student_id);
            dest.writeInt(this.point);
            dest.writeInt(this.top_teacher_id);
            dest.writeInt(this.Id);
            // Written as a long, so the reader must use readLong here; readInt would take only
            // part of the value and misalign the strings that follow.
            dest.writeLong(this.create_time);
            dest.writeString(this.activity_name);
            dest.writeString(this.pic_name);
            dest.writeString(this.pic_path);
        }

        public int Id;
        public long create_time;
        public int top_teacher_student_id;
        public int activity_id;
        public int point;
        public int top_teacher_id;
        public String activity_name;
        public String pic_name;
        public String pic_path;

        /**
         * Only constructor, used by CREATOR to rebuild a picture. It reads in the same order
         * writeToParcel wrote, so a parcel laid out any other way would be misread.
         */
        public PicBean(Parcel in) {
            this.activity_id = in.readInt();
            this.top_teacher_student_id = in.readInt();
            this.point = in.readInt();
            this.top_teacher_id = in.readInt();
            this.Id = in.readInt();
            this.create_time = in.readLong();
            this.activity_name = in.readString();
            this.pic_name = in.readString();
            this.pic_path = in.readString();
        }

        /**
         * Must be a public static final field named CREATOR, since Android finds it by that name
         * when unparceling PicBean; createFromParcel delegates to the Parcel constructor, and
         * newArray returns an array of nulls of the given size.
         */
        public static final Creator<PicBean> CREATOR = new Creator<PicBean>() {
            @Override
            public PicBean createFromParcel(Parcel source) {
                return new PicBean(source);
            }

            @Override
            public PicBean[] newArray(int size) {
                return new PicBean[size];
            }
        };

        public int getActivity_id() {
            return activity_id;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getId() {
            return Id;
        }

        public String getPic_name() {
            return pic_name;
        }

        public String getPic_path() {
            return pic_path;
        }

        public int getPoint() {
            return point;
        }

        public int getTop_teacher_id() {
            return top_teacher_id;
        }

        public int getTop_teacher_student_id() {
            return top_teacher_student_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setPic_name(String pic_name) {
            this.pic_name = pic_name;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setTop_teacher_id(int top_teacher_id) {
            this.top_teacher_id = top_teacher_id;
        }

        public void setTop_teacher_student_id(int top_teacher_student_id) {
            this.top_teacher_student_id = top_teacher_student_id;
        }

    }
}
