/*
 * Holds a ranking response: a type code, an update time and a list of ranked users with their
 * level, points and profile fields. Each ranked entry carries two nested objects, angel_info and
 * box_info. Of the types defined here, only AngelInfo implements Parcelable, so only that part of
 * an entry can be flattened into a Parcel and rebuilt from it. Field names match the response keys
 * one to one, and nothing here computes or checks the values.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DaRenEntity extends NormalResult {

    public int type;
    /**
     * A double here, while the field with the same name inside PointRankListBean is an int. The
     * two levels do not share one type.
     */
    public double update_time;
    /**
     * Stays null unless it is set, so callers must check before iterating.
     */
    public List<PointRankListBean> point_rank_list;

    public List<PointRankListBean> getPoint_rank_list() {
        return point_rank_list;
    }

    public int getType() {
        return type;
    }

    public double getUpdate_time() {
        return update_time;
    }

    public void setPoint_rank_list(List<PointRankListBean> point_rank_list) {
        this.point_rank_list = point_rank_list;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdate_time(double update_time) {
        this.update_time = update_time;
    }


    /**
     * One ranked user. The class is not Parcelable itself, so passing a whole entry through a
     * Parcel needs more than AngelInfo's support.
     */
    public static class PointRankListBean {

        public int level;
        public String level_icon;
        public String mobile;
        /**
         * An int, unlike the outer update_time, which is a double.
         */
        public int update_time;
        public String icon;
        public String nick_name;
        public int point;
        public AngelInfo angel_info;
        public BoxInfo box_info;

        public int getLevel() {
            return level;
        }

        public String getLevel_icon() {
            return level_icon;
        }

        public String getMobile() {
            return mobile;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public String getIcon() {
            return icon;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getPoint() {
            return point;
        }

        public AngelInfo getAngel_info() {
            return angel_info;
        }

        public BoxInfo getBox_info() {
            return box_info;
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

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setAngel_info(AngelInfo angel_info) {
            this.angel_info = angel_info;
        }

        public void setBox_info(BoxInfo box_info) {
            this.box_info = box_info;
        }


        /**
         * Two int fields that can travel through a Parcel. The order of the constructor's reads
         * and of writeToParcel's writes must stay the same.
         */
        public static class AngelInfo implements Parcelable {
            /**
             * Declared before the fields it rebuilds; this works because it only calls the Parcel
             * constructor when used, not while the class initializes.
             */
            public static final Parcelable.Creator<AngelInfo> CREATOR = new Parcelable.Creator<AngelInfo>() {
                @Override
                public AngelInfo createFromParcel(Parcel source) {
                    return new AngelInfo(source);
                }

                @Override
                public AngelInfo[] newArray(int size) {
                    return new AngelInfo[size];
                }
            };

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

            /**
             * Reads angel_status and then angel_type, the same order writeToParcel writes them.
             */
            public AngelInfo(Parcel in) {
                angel_status = in.readInt();
                angel_type = in.readInt();
            }

            @Override
            public int describeContents() {
                // Returns 0 because no file descriptors are held.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The first value written is read back first by the Parcel constructor, so
                // swapping these lines swaps the two fields after a round trip.
                dest.writeInt(angel_status);
                dest.writeInt(angel_type);
            }
        }


    }
}
