/*
 * Holds a response with a list of courses, each carrying prices, counters, image paths and a
 * nested list of pictures. Gson fills the beans from JSON. Both CourseOnLineBean and PicListBean
 * also implement Android's Parcelable, so they can be flattened into a Parcel and rebuilt from it.
 * Neither bean has a no-arg constructor, so Gson creates them without running a constructor, and
 * only the Parcel constructor ever runs one. A bean's Parcel constructor and its writeToParcel
 * must read and write the same fields in the same order. A change to either side without the other
 * shifts every later value.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CourseOnLineEntity extends NormalResult{


    /**
     * Stays null if the response has no video_course_list key.
     */
    public List<CourseOnLineBean> video_course_list;

    public List<CourseOnLineBean> getVideo_course_list() {
        return video_course_list;
    }


    public void setVideo_course_list(List<CourseOnLineBean> video_course_list) {
        this.video_course_list = video_course_list;
    }

    /**
     * One course entry, shared with CourseOnLineDetailEntity. Only the fields read in the Parcel
     * constructor travel through a Parcel: homework_have_done and homework_total are not among
     * them, so a copy rebuilt from a Parcel has both at 0.
     */
    public static class CourseOnLineBean implements Parcelable {

        public int course_type;
        public int book_id;
        public String course_desc;
        public String course_name;
        public int create_time;
        public String description;
        public int Id;
        /**
         * Reads the JSON key "status" into statusX.
         */
        @SerializedName("status")
        public int statusX;
        public String teacher_name;
        public int video_course_id;
        public String poster_path;
        public String icon_path;
        public int seq;
        /**
         * A double, so it keeps fractional prices; nothing here rounds it.
         */
        public double price;
        public int homework_have_done;
        public int have_pay_course;
        public int homework_total;
        public int have_favorite_video_course;
        public int free_enable;
        /**
         * Parceled as a typed list of PicListBean. If it is null when written, it comes back as
         * null, not as an empty list.
         */
        public List<PicListBean> pic_list;

        public int getHave_favorite_video_course() {
            return have_favorite_video_course;
        }

        public void setHave_favorite_video_course(int have_favorite_video_course) {
            this.have_favorite_video_course = have_favorite_video_course;
        }

        public int getFree_enable() {
            return free_enable;
        }

        public void setFree_enable(int free_enable) {
            this.free_enable = free_enable;
        }

        public int getHomework_have_done() {
            return homework_have_done;
        }

        public void setHomework_have_done(int homework_have_done) {
            this.homework_have_done = homework_have_done;
        }

        public int getHomework_total() {
            return homework_total;
        }

        public void setHomework_total(int homework_total) {
            this.homework_total = homework_total;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getHave_pay_course() {
            return have_pay_course;
        }

        public void setHave_pay_course(int have_pay_course) {
            this.have_pay_course = have_pay_course;
        }

        public int getBook_id() {
            return book_id;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public String getCourse_desc() {
            return course_desc;
        }

        public void setCourse_desc(String course_desc) {
            this.course_desc = course_desc;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public int getId() {
            return Id;
        }

        /**
         * The parameter differs from the field only in case, so this assigns the field Id without
         * needing this.
         */
        public void setId(int id) {
            Id = id;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public int getStatusX() {
            return statusX;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public List<PicListBean> getPic_list() {
            return pic_list;
        }

        public void setPic_list(List<PicListBean> pic_list) {
            this.pic_list = pic_list;
        }

        /**
         * Rebuilds a bean by reading values in exactly the order writeToParcel wrote them. For
         * example, statusX is read first as an int, then teacher_name as a string. If the two
         * orders drift apart, reads return wrong values or shift every later field.
         */
        public CourseOnLineBean(Parcel in) {
            statusX = in.readInt();
            teacher_name = in.readString();
            description = in.readString();
            seq = in.readInt();
            price = in.readDouble();
            have_pay_course = in.readInt();
            have_favorite_video_course = in.readInt();
            course_desc = in.readString();
            poster_path = in.readString();
            icon_path = in.readString();
            course_type = in.readInt();
            video_course_id = in.readInt();
            create_time = in.readInt();
            book_id = in.readInt();
            course_name = in.readString();
            Id = in.readInt();
            free_enable = in.readInt();
            // Reads the list written by writeTypedList, using PicListBean.CREATOR to build each
            // element; a list written as null is read back as null.
            pic_list = in.createTypedArrayList(CourseOnLineBean.PicListBean.CREATOR);
        }


        /**
         * Android finds this public static field named CREATOR by reflection when it rebuilds the
         * bean from a Parcel. It must exist with this exact name.
         */
        public static final Creator<CourseOnLineBean> CREATOR = new Creator<CourseOnLineBean>() {
            @Override
            public CourseOnLineBean createFromParcel(Parcel in) {
                return new CourseOnLineBean(in);
            }

            @Override
            public CourseOnLineBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, which the caller fills when it
                // unparcels arrays of beans.
                return new CourseOnLineBean[size];
            }
        };


        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }


        public String getIcon_path() {
            return icon_path;
        }

        public void setIcon_path(String icon_path) {
            this.icon_path = icon_path;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }


        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_type(int course_type) {
            this.course_type = course_type;
        }

        public int getCourse_type() {
            return course_type;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public int getVideo_course_id() {
            return video_course_id;
        }

        public void setVideo_course_id(int video_course_id) {
            this.video_course_id = video_course_id;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the bean holds no file descriptors.
            return 0;
        }

        // Write order must match the read order of CourseOnLineBean(Parcel)
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(statusX);
            dest.writeString(teacher_name);
            dest.writeString(description);
            dest.writeInt(seq);
            dest.writeDouble(price);
            dest.writeInt(have_pay_course);
            dest.writeInt(have_favorite_video_course);
            dest.writeString(course_desc);
            dest.writeString(poster_path);
            dest.writeString(icon_path);
            dest.writeInt(course_type);
            dest.writeInt(video_course_id);
            dest.writeInt(create_time);
            dest.writeInt(book_id);
            dest.writeString(course_name);
            dest.writeInt(Id);
            dest.writeInt(free_enable);
            // Writes a length followed by each PicListBean; this has to stay last to match the
            // final read in the constructor.
            dest.writeTypedList(pic_list);
        }

        /**
         * One picture path tied to a course id, parceled as a string followed by an int.
         */
        public static class PicListBean implements Parcelable {

            public String pic_path;
            public int video_course_id;

            public String getPic_path() {
                return pic_path;
            }

            public void setPic_path(String pic_path) {
                this.pic_path = pic_path;
            }

            public int getVideo_course_id() {
                return video_course_id;
            }

            public void setVideo_course_id(int video_course_id) {
                this.video_course_id = video_course_id;
            }
            /**
             * Reads pic_path and then video_course_id, the same order writeToParcel uses.
             */
            public PicListBean(Parcel in) {
                pic_path = in.readString();
                video_course_id = in.readInt();
            }

            /**
             * Used by createTypedArrayList in the CourseOnLineBean constructor to rebuild each
             * picture.
             */
            public static final Creator<PicListBean> CREATOR = new Creator<PicListBean>() {
                @Override
                public PicListBean createFromParcel(Parcel in) {
                    return new PicListBean(in);
                }

                @Override
                public PicListBean[] newArray(int size) {
                    return new PicListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(pic_path);
                dest.writeInt(video_course_id);
            }


        }
    }

}
