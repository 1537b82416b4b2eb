/*
 * Models a response whose base_error_history list holds level entries, each with its own nested
 * list of sublevel entries. Gson fills the public fields by their exact names, except that the
 * JSON key status goes into statusX. Every numeric field is a boxed Integer, so a key missing from
 * the JSON leaves null rather than 0, and callers must check for null before unboxing. Only
 * SublevelListBean implements Parcelable. Its Parcel constructor and writeToParcel form a pair
 * that must keep the same field order, so a single sublevel can travel in an Intent or Bundle
 * while the outer entries cannot.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Adds the error history list to whatever NormalResult carries. The list stays null when the
 * response has no base_error_history key and is empty when the key holds an empty array.
 */
public class ErrorStoreYLCGEntity extends NormalResult {

    public List<BaseErrorHistoryBean> base_error_history;

    /**
     * Returns the held list itself, not a copy, so adding to or removing from it changes this
     * entity.
     */
    public List<BaseErrorHistoryBean> getBase_error_history() {
        return base_error_history;
    }

    public void setBase_error_history(List<BaseErrorHistoryBean> base_error_history) {
        this.base_error_history = base_error_history;
    }

    /**
     * One history entry. Its fields keep the JSON spelling, with separate iphone and pad variants
     * of the map path and name, so renaming a field changes which key Gson reads unless a
     * SerializedName annotation is added.
     */
    public static class BaseErrorHistoryBean {

        public String map_path_pad;
        public Integer seq;
        public String name;
        public String map_path_iphone;
        public String map_name_iphone;
        public String map_name_pad;
        public Integer level_id;
        public Integer error_num;
        public Integer create_time;
        /**
         * Gson reads the JSON key status into this field. Renaming statusX keeps the mapping, but
         * changing the annotation value breaks it.
         */
        @SerializedName("status")
        public Integer statusX;
        public String subname;
        public Integer type;
        public Integer Id;
        public String poster_path;
        public Integer game_type;
        public String poster_name;
        public Integer challenge_type;
        /**
         * Element type is the Parcelable SublevelListBean, so each sublevel can be handed on alone
         * even though this entry cannot.
         */
        public List<SublevelListBean> sublevel_list;

        public String getMap_path_pad() {
            return map_path_pad;
        }

        public void setMap_path_pad(String map_path_pad) {
            this.map_path_pad = map_path_pad;
        }

        public Integer getSeq() {
            return seq;
        }

        public void setSeq(Integer seq) {
            this.seq = seq;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMap_path_iphone() {
            return map_path_iphone;
        }

        public void setMap_path_iphone(String map_path_iphone) {
            this.map_path_iphone = map_path_iphone;
        }

        public String getMap_name_iphone() {
            return map_name_iphone;
        }

        public void setMap_name_iphone(String map_name_iphone) {
            this.map_name_iphone = map_name_iphone;
        }

        public String getMap_name_pad() {
            return map_name_pad;
        }

        public void setMap_name_pad(String map_name_pad) {
            this.map_name_pad = map_name_pad;
        }

        public Integer getLevel_id() {
            return level_id;
        }

        public void setLevel_id(Integer level_id) {
            this.level_id = level_id;
        }

        public Integer getError_num() {
            return error_num;
        }

        public void setError_num(Integer error_num) {
            this.error_num = error_num;
        }

        public Integer getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Integer create_time) {
            this.create_time = create_time;
        }

        public Integer getStatusX() {
            return statusX;
        }

        public void setStatusX(Integer statusX) {
            this.statusX = statusX;
        }

        public String getSubname() {
            return subname;
        }

        public void setSubname(String subname) {
            this.subname = subname;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        /**
         * Returns null when the Id key was absent, so assigning the result to an int throws
         * NullPointerException.
         */
        public Integer getId() {
            return Id;
        }

        public void setId(Integer id) {
            this.Id = id;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public Integer getGame_type() {
            return game_type;
        }

        public void setGame_type(Integer game_type) {
            this.game_type = game_type;
        }

        public String getPoster_name() {
            return poster_name;
        }

        public void setPoster_name(String poster_name) {
            this.poster_name = poster_name;
        }

        public Integer getChallenge_type() {
            return challenge_type;
        }

        public void setChallenge_type(Integer challenge_type) {
            this.challenge_type = challenge_type;
        }

        /**
         * Returns the held list, or null when the entry had no sublevel_list key.
         */
        public List<SublevelListBean> getSublevel_list() {
            return sublevel_list;
        }

        public void setSublevel_list(List<SublevelListBean> sublevel_list) {
            this.sublevel_list = sublevel_list;
        }

        /**
         * One sublevel record. The fields follow the JSON shape, while the Parcel layout is fixed
         * separately by the constructor and writeToParcel below. Adding a field therefore needs a
         * matching read and write at the same position in both.
         */
        public static class SublevelListBean implements Parcelable {

            public String poster_path;
            public Integer seq;
            public String icon_close_path;
            public String poster_name;
            public Integer life;
            public Integer y_pad;
            public Integer create_time;
            public Integer error_num;
            public String icon_close_name;
            public Integer seq_type;
            public String poster_path_ipad;
            public String b00_name;
            public Integer level_id;
            public Integer x_pad;
            public String b00_syx;
            @SerializedName("status")
            public Integer statusX;
            public String icon_open_name;
            public String icon_open_path;
            public String b00_path;
            public String name;
            public String poster_name_ipad;
            public Integer read_time;
            public Integer sublevel_id;
            public Integer y;
            public Integer x;
            public Integer Id;
            public List<YLCGErrorDetailEntity.TestListBean> test_list;

            /**
             * Rebuilds a sublevel by reading values in exactly the order writeToParcel wrote them:
             * a String for each text field, and for each Integer a presence byte followed by an
             * int only when the byte is non-zero. Example: seq written as null leaves just byte 0,
             * so seq stays null and the next read is icon_close_path. seq written as 7 leaves byte
             * 1 then 7. Changing the order or type on one side only shifts every later field.
             */
            public SublevelListBean(Parcel in) {
                poster_path = in.readString();
                // A zero byte means the writer saw null and wrote no int. Calling readInt here
                // would consume the bytes of the next field.
                if (in.readByte() == 0) {
                    seq = null;
                } else {
                    seq = in.readInt();
                }
                // Two strings follow back to back, matching the writer's icon_close_path then
                // poster_name.
                icon_close_path = in.readString();
                poster_name = in.readString();
                if (in.readByte() == 0) {
                    life = null;
                } else {
                    life = in.readInt();
                }
                if (in.readByte() == 0) {
                    y_pad = null;
                } else {
                    y_pad = in.readInt();
                }
                if (in.readByte() == 0) {
                    create_time = null;
                } else {
                    create_time = in.readInt();
                }
                if (in.readByte() == 0) {
                    error_num = null;
                } else {
                    error_num = in.readInt();
                }
                // Strings need no presence byte because Parcel.writeString records null itself and
                // readString returns it.
                icon_close_name = in.readString();
                if (in.readByte() == 0) {
                    seq_type = null;
                } else {
                    seq_type = in.readInt();
                }
                poster_path_ipad = in.readString();
                b00_name = in.readString();
                if (in.readByte() == 0) {
                    level_id = null;
                } else {
                    level_id = in.readInt();
                }
                if (in.readByte() == 0) {
                    x_pad = null;
                } else {
                    x_pad = in.readInt();
                }
                // b00_syx falls between x_pad and statusX here and in writeToParcel.
                b00_syx = in.readString();
                if (in.readByte() == 0) {
                    statusX = null;
                } else {
                    statusX = in.readInt();
                }
                // Five strings in a row, the longest run without presence bytes. Their order must
                // match the five writeString calls in writeToParcel.
                icon_open_name = in.readString();
                icon_open_path = in.readString();
                b00_path = in.readString();
                name = in.readString();
                poster_name_ipad = in.readString();
                if (in.readByte() == 0) {
                    read_time = null;
                } else {
                    read_time = in.readInt();
                }
                if (in.readByte() == 0) {
                    sublevel_id = null;
                } else {
                    sublevel_id = in.readInt();
                }
                if (in.readByte() == 0) {
                    y = null;
                } else {
                    y = in.readInt();
                }
                if (in.readByte() == 0) {
                    x = null;
                } else {
                    x = in.readInt();
                }
                // Id is read last because it is written last. A new field has to be added at the
                // same point in both methods, most simply at the end.
                if (in.readByte() == 0) {
                    Id = null;
                } else {
                    Id = in.readInt();
                }
            }

            public Integer getSeq_type() {
                return seq_type;
            }

            public void setSeq_type(Integer seq_type) {
                this.seq_type = seq_type;
            }

            public String getPoster_path() {
                return poster_path;
            }

            public void setPoster_path(String poster_path) {
                this.poster_path = poster_path;
            }

            public Integer getCreate_time() {
                return create_time;
            }

            public void setCreate_time(Integer create_time) {
                this.create_time = create_time;
            }

            public Integer getSeq() {
                return seq;
            }

            public void setSeq(Integer seq) {
                this.seq = seq;
            }

            public String getIcon_close_path() {
                return icon_close_path;
            }

            public void setIcon_close_path(String icon_close_path) {
                this.icon_close_path = icon_close_path;
            }

            public String getPoster_name() {
                return poster_name;
            }

            public void setPoster_name(String poster_name) {
                this.poster_name = poster_name;
            }

            public Integer getLife() {
                return life;
            }

            public void setLife(Integer life) {
                this.life = life;
            }

            public Integer getY_pad() {
                return y_pad;
            }

            public void setY_pad(Integer y_pad) {
                this.y_pad = y_pad;
            }

            public Integer getError_num() {
                return error_num;
            }

            public void setError_num(Integer error_num) {
                this.error_num = error_num;
            }

            public String getIcon_close_name() {
                return icon_close_name;
            }

            public void setIcon_close_name(String icon_close_name) {
                this.icon_close_name = icon_close_name;
            }

            public String getPoster_path_ipad() {
                return poster_path_ipad;
            }

            public void setPoster_path_ipad(String poster_path_ipad) {
                this.poster_path_ipad = poster_path_ipad;
            }

            public String getB00_name() {
                return b00_name;
            }

            public void setB00_name(String b00_name) {
                this.b00_name = b00_name;
            }

            public Integer getLevel_id() {
                return level_id;
            }

            public void setLevel_id(Integer level_id) {
                this.level_id = level_id;
            }

            public Integer getX_pad() {
                return x_pad;
            }

            public void setX_pad(Integer x_pad) {
                this.x_pad = x_pad;
            }

            public String getB00_syx() {
                return b00_syx;
            }

            public void setB00_syx(String b00_syx) {
                this.b00_syx = b00_syx;
            }

            public Integer getStatusX() {
                return statusX;
            }

            public void setStatusX(Integer statusX) {
                this.statusX = statusX;
            }

            public String getIcon_open_name() {
                return icon_open_name;
            }

            public void setIcon_open_name(String icon_open_name) {
                this.icon_open_name = icon_open_name;
            }

            public String getIcon_open_path() {
                return icon_open_path;
            }

            public void setIcon_open_path(String icon_open_path) {
                this.icon_open_path = icon_open_path;
            }

            public String getB00_path() {
                return b00_path;
            }

            public void setB00_path(String b00_path) {
                this.b00_path = b00_path;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPoster_name_ipad() {
                return poster_name_ipad;
            }

            public void setPoster_name_ipad(String poster_name_ipad) {
                this.poster_name_ipad = poster_name_ipad;
            }

            public Integer getRead_time() {
                return read_time;
            }

            public void setRead_time(Integer read_time) {
                this.read_time = read_time;
            }

            public Integer getSublevel_id() {
                return sublevel_id;
            }

            public void setSublevel_id(Integer sublevel_id) {
                this.sublevel_id = sublevel_id;
            }

            public Integer getY() {
                return y;
            }

            public void setY(Integer y) {
                this.y = y;
            }

            public Integer getX() {
                return x;
            }

            public void setX(Integer x) {
                this.x = x;
            }

            /**
             * Same nullable rule as the outer Id: null when absent from the JSON or from the
             * parcel flag.
             */
            public Integer getId() {
                return Id;
            }

            public void setId(Integer id) {
                this.Id = id;
            }

            public List<YLCGErrorDetailEntity.TestListBean> getTest_list() {
                return test_list;
            }

            public void setTest_list(List<YLCGErrorDetailEntity.TestListBean> test_list) {
                this.test_list = test_list;
            }

            /**
             * Android finds this field by the exact name CREATOR when unparcelling.
             * createFromParcel delegates to the Parcel constructor, and newArray only allocates an
             * array of the given size with null slots.
             */
            public static final Creator<SublevelListBean> CREATOR = new Creator<SublevelListBean>() {
                @Override
                public SublevelListBean createFromParcel(Parcel in) {
                    return new SublevelListBean(in);
                }

                @Override
                public SublevelListBean[] newArray(int size) {
                    return new SublevelListBean[size];
                }
            };

            /**
             * Returns 0 because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes fields in the order the Parcel constructor reads them and ignores flags. Each
             * boxed Integer gets a lone 0 byte for null, or a 1 byte followed by its value.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(poster_path);
                // The null check must come before writeInt, since unboxing a null seq would throw
                // NullPointerException.
                if (seq == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(seq);
                }
                dest.writeString(icon_close_path);
                dest.writeString(poster_name);
                if (life == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(life);
                }
                if (y_pad == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(y_pad);
                }
                if (create_time == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(create_time);
                }
                if (error_num == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(error_num);
                }
                // Strings go out with no flag in front, matching the plain readString on the other
                // side.
                dest.writeString(icon_close_name);
                if (seq_type == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(seq_type);
                }
                dest.writeString(poster_path_ipad);
                dest.writeString(b00_name);
                if (level_id == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(level_id);
                }
                if (x_pad == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(x_pad);
                }
                dest.writeString(b00_syx);
                if (statusX == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(statusX);
                }
                // These five writeString calls must stay in this order to match the five reads in
                // the constructor.
                dest.writeString(icon_open_name);
                dest.writeString(icon_open_path);
                dest.writeString(b00_path);
                dest.writeString(name);
                dest.writeString(poster_name_ipad);
                if (read_time == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(read_time);
                }
                if (sublevel_id == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(sublevel_id);
                }
                if (y == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(y);
                }
                if (x == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(x);
                }
                // Id is written last to match the final read in the constructor.
                if (Id == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeInt(Id);
                }
            }
        }
    }
}
