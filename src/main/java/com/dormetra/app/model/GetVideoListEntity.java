/*
 * Describes a response with a list of videos, on top of NormalResult's shared fields. Each
 * VideoBean is Serializable, so it can be passed whole through Java serialization as long as every
 * object it holds is serializable too. AngelInfo, nested inside VideoBean, is both Parcelable and
 * Serializable; it writes its two ints to a Parcel and reads them back in the same order. The
 * getters and setters only read and write the public fields.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class GetVideoListEntity extends NormalResult{

    /**
     * Null when the key is absent; an empty array gives an empty list.
     */
    public List<VideoBean> video_list;

    public List<VideoBean> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(List<VideoBean> video_list) {
        this.video_list = video_list;
    }

    /**
     * Serializable with no serialVersionUID declared, so the JVM computes one from the class
     * shape, and adding or removing a field stops older serialized copies from being read back.
     */
    public static class VideoBean implements Serializable {
        public int score_video_id;
        public String score_name;
        /**
         * time and size are doubles, so fractional values from the payload are kept, while the
         * other numeric fields are ints.
         */
        public double time;
        public String mobile;
        public int user_id;
        public String nick_name;
        public String icon;
        public int height;
        public int width;
        public int score_id;
        public String video_desc;
        public String video_name;
        public String video_path;
        /**
         * thumbs_up_num and view_num are plain counts that the setters overwrite directly, with no
         * check that they stay non-negative.
         */
        public int thumbs_up_num;
        public int view_num;
        /**
         * Held as an int, not a boolean, so callers compare it against numbers rather than test it
         * as true or false.
         */
        public int have_thumb_up;
        public String poster_path;
        public double size;//视频大小
        /**
         * angel_info and box_info are nested objects and stay null when the payload omits them.
         */
        public AngelInfo angel_info;
        public BoxInfo box_info;

        public GetVideoListEntity.VideoBean.AngelInfo getAngel_info() {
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

        public String getPoster_path() {
            return poster_path;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public double getSize() {
            return size;
        }

        public void setSize(double size) {
            this.size = size;
        }

        public int getScore_video_id() {
            return score_video_id;
        }

        public void setScore_video_id(int score_video_id) {
            this.score_video_id = score_video_id;
        }

        public String getScore_name() {
            return score_name;
        }

        public void setScore_name(String score_name) {
            this.score_name = score_name;
        }

        public double getTime() {
            return time;
        }

        public void setTime(double time) {
            this.time = time;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getScore_id() {
            return score_id;
        }

        public void setScore_id(int score_id) {
            this.score_id = score_id;
        }

        public String getVideo_desc() {
            return video_desc;
        }

        public void setVideo_desc(String video_desc) {
            this.video_desc = video_desc;
        }

        public String getVideo_name() {
            return video_name;
        }

        public void setVideo_name(String video_name) {
            this.video_name = video_name;
        }

        public String getVideo_path() {
            return video_path;
        }

        public void setVideo_path(String video_path) {
            this.video_path = video_path;
        }

        public int getThumbs_up_num() {
            return thumbs_up_num;
        }

        public void setThumbs_up_num(int thumbs_up_num) {
            this.thumbs_up_num = thumbs_up_num;
        }

        public int getView_num() {
            return view_num;
        }

        public void setView_num(int view_num) {
            this.view_num = view_num;
        }

        public int getHave_thumb_up() {
            return have_thumb_up;
        }

        public void setHave_thumb_up(int have_thumb_up) {
            this.have_thumb_up = have_thumb_up;
        }

        /**
         * Carries two ints and can cross either a Parcel or Java serialization; its only
         * constructor takes a Parcel, so there is no no-argument constructor.
         */
        public static class  AngelInfo implements  Parcelable, Serializable{

            public int angel_status;
            public int angel_type;

            /**
             * Reads angel_status and then angel_type; this order must match writeToParcel exactly,
             * or the two values come back swapped.
             */
            public AngelInfo(Parcel in) {
                angel_status = in.readInt();
                angel_type = in.readInt();
            }

            /**
             * Android looks up this static CREATOR field by name to rebuild an AngelInfo from a
             * Parcel, so renaming or removing it makes unparceling fail.
             */
            public static final Creator<AngelInfo> CREATOR = new Creator<AngelInfo>() {
                @Override
                public AngelInfo createFromParcel(Parcel in) {
                    return new AngelInfo(in);
                }

                @Override
                public AngelInfo[] newArray(int size) {
                    return new AngelInfo[size];
                }
            };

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

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(angel_status);
                dest.writeInt(angel_type);
            }
        }
    }

}
