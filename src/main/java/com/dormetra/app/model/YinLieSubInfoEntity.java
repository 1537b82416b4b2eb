/*
 * Holds one decoded response that carries a sublevel and its list of tests. It is shaped for Gson:
 * each JSON key matches its field name unless @SerializedName renames it. SublevelInfoDTO sits
 * under the sublevel_info key and owns test_list. Each TestListDTO in that list can also be
 * written into an Android Parcel and read back from one. The parcel path is the only logic here:
 * writeToParcel and the Parcel constructor must walk the same fields in the same order, and
 * CREATOR joins them for the framework.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YinLieSubInfoEntity extends NormalResult {

    /**
     * Null when the payload has no sublevel_info key, because Gson leaves fields for absent keys
     * at their Java defaults, so check it before reading into it.
     */
    public SublevelInfoDTO sublevel_info;

    /**
     * Plain holder for one sublevel. Its ints read 0 and its strings and list read null when the
     * matching JSON key is missing, so a 0 or a null can mean either a real value or an absent
     * one.
     */
    public static class SublevelInfoDTO {

        public String encrypt_b00_syx_path;
        public int level_id;
        public int life_num;
        public String name;
        public String poster_path;
        public int read_time;
        public int seq_type;
        public int sublevel_id;
        /**
         * Tests in the order the JSON array lists them: null if the key is absent, empty if the
         * array is empty. getTest_list hands out this same list object, so changes made through it
         * show up here.
         */
        public List<TestListDTO> test_list;

        public String getEncrypt_b00_syx_path() {
            return encrypt_b00_syx_path;
        }

        public int getLevel_id() {
            return level_id;
        }

        public int getLife_num() {
            return life_num;
        }

        public String getName() {
            return name;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public int getRead_time() {
            return read_time;
        }

        public int getSeq_type() {
            return seq_type;
        }

        public int getSublevel_id() {
            return sublevel_id;
        }

        public List<TestListDTO> getTest_list() {
            return test_list;
        }

        public void setEncrypt_b00_syx_path(String encrypt_b00_syx_path) {
            this.encrypt_b00_syx_path = encrypt_b00_syx_path;
        }

        public void setLevel_id(int level_id) {
            this.level_id = level_id;
        }

        public void setLife_num(int life_num) {
            this.life_num = life_num;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public void setRead_time(int read_time) {
            this.read_time = read_time;
        }

        public void setSeq_type(int seq_type) {
            this.seq_type = seq_type;
        }

        public void setSublevel_id(int sublevel_id) {
            this.sublevel_id = sublevel_id;
        }

        public void setTest_list(List<TestListDTO> test_list) {
            this.test_list = test_list;
        }

        /**
         * One test entry that can travel as JSON and also through Android parcels. Its only
         * declared constructor takes a Parcel.
         */
        public static class TestListDTO implements Parcelable {

            public int cost_life;
            public int create_time;
            /**
             * Reads the JSON key "Id", with a capital I, into the lower-case field id, so renaming
             * the Java field does not change which key fills it.
             */
            @SerializedName("Id")
            public int id;
            public int miniscore_id;
            public String name;
            public int play_mode;
            public int play_time;
            public int seq;
            /**
             * The JSON key is "status", while the field, getter and setter use the name statusX.
             * Gson reads and writes the value under "status" either way.
             */
            @SerializedName("status")
            public int statusX;
            public int sublevel_id;
            public String test_desc;
            public String test_desc_name;
            public String test_desc_path;
            public int test_id;
            public int time_limit;
            public int type;

            public boolean isSelected = false;

            public int getCost_life() {
                return cost_life;
            }

            public int getCreate_time() {
                return create_time;
            }

            public int getId() {
                return id;
            }

            public int getMiniscore_id() {
                return miniscore_id;
            }

            public String getName() {
                return name;
            }

            public int getPlay_mode() {
                return play_mode;
            }

            public int getPlay_time() {
                return play_time;
            }

            public int getSeq() {
                return seq;
            }

            public int getStatusX() {
                return statusX;
            }

            public int getSublevel_id() {
                return sublevel_id;
            }

            public String getTest_desc() {
                return test_desc;
            }

            public String getTest_desc_name() {
                return test_desc_name;
            }

            public String getTest_desc_path() {
                return test_desc_path;
            }

            public int getTest_id() {
                return test_id;
            }

            public int getTime_limit() {
                return time_limit;
            }

            public int getType() {
                return type;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setCost_life(int cost_life) {
                this.cost_life = cost_life;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMiniscore_id(int miniscore_id) {
                this.miniscore_id = miniscore_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPlay_mode(int play_mode) {
                this.play_mode = play_mode;
            }

            public void setPlay_time(int play_time) {
                this.play_time = play_time;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public void setStatusX(int statusX) {
                this.statusX = statusX;
            }

            public void setSublevel_id(int sublevel_id) {
                this.sublevel_id = sublevel_id;
            }

            public void setTest_desc(String test_desc) {
                this.test_desc = test_desc;
            }

            public void setTest_desc_name(String test_desc_name) {
                this.test_desc_name = test_desc_name;
            }

            public void setTest_desc_path(String test_desc_path) {
                this.test_desc_path = test_desc_path;
            }

            public void setTest_id(int test_id) {
                this.test_id = test_id;
            }

            public void setTime_limit(int time_limit) {
                this.time_limit = time_limit;
            }

            public void setType(int type) {
                this.type = type;
            }


            /**
             * Returns 0 because no field holds a file descriptor, which is the one content flag
             * Parcelable defines.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes 17 values in a fixed order that differs from the declaration order, with
             * statusX first and isSelected last. A Parcel stores no field names, so adding,
             * dropping, moving or retyping a write here without the same change in the Parcel
             * constructor shifts every later read onto the wrong value.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.statusX);
                dest.writeInt(this.time_limit);
                dest.writeInt(this.play_time);
                dest.writeString(this.name);
                dest.writeInt(this.seq);
                dest.writeString(this.test_desc_name);
                dest.writeInt(this.play_mode);
                dest.writeString(this.test_desc);
                dest.writeInt(this.cost_life);
                dest.writeString(this.test_desc_path);
                dest.writeInt(this.sublevel_id);
                dest.writeInt(this.create_time);
                dest.writeInt(this.test_id);
                dest.writeInt(this.type);
                dest.writeInt(this.id);
                dest.writeInt(this.miniscore_id);
                // The flag goes out as a single byte: 1 for true, 0 for false.
                dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            }

            /**
             * Mirror of writeToParcel. Each read takes the next value in the order it was written,
             * so this list must match that one entry for entry, with readInt for every writeInt
             * and readString for every writeString.
             */
            public TestListDTO(Parcel in) {
                this.statusX = in.readInt();
                this.time_limit = in.readInt();
                this.play_time = in.readInt();
                this.name = in.readString();
                this.seq = in.readInt();
                this.test_desc_name = in.readString();
                this.play_mode = in.readInt();
                this.test_desc = in.readString();
                this.cost_life = in.readInt();
                this.test_desc_path = in.readString();
                this.sublevel_id = in.readInt();
                this.create_time = in.readInt();
                this.test_id = in.readInt();
                this.type = in.readInt();
                this.id = in.readInt();
                this.miniscore_id = in.readInt();
                // Any nonzero byte reads back as true, so the 1 written above restores true and
                // the 0 restores false.
                this.isSelected = in.readByte() != 0;
            }

            /**
             * Android finds this public static field by the name CREATOR when it rebuilds
             * instances from a parcel. createFromParcel only delegates to the Parcel constructor.
             */
            public static final Creator<TestListDTO> CREATOR = new Creator<TestListDTO>() {
                @Override
                public TestListDTO createFromParcel(Parcel source) {
                    return new TestListDTO(source);
                }

                @Override
                public TestListDTO[] newArray(int size) {
                    // Returns an array of size nulls for the framework to fill; no elements are
                    // created here.
                    return new TestListDTO[size];
                }
            };
        }
    }

    public SublevelInfoDTO getSublevel_info() {
        return sublevel_info;
    }

    public void setSublevel_info(SublevelInfoDTO sublevel_info) {
        this.sublevel_info = sublevel_info;
    }
}
