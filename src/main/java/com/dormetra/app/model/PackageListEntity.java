/*
 * Holds packet groups, each a PacketListBean with a name, an order and a status plus a stuff_list
 * of StuffListBean items with poster and mp3 data. The group fields are boxed Integer, so an
 * absent value stays null rather than 0. StuffListBean also implements Android's Parcelable:
 * writeToParcel writes fourteen fields in a fixed order, the Parcel constructor reads them back in
 * that same order, and CREATOR is what the platform calls to rebuild an item from a Parcel. Gson's
 * @SerializedName maps the JSON key "status" onto statusX at both levels.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageListEntity extends NormalResult {

    /**
     * Stays null until set, and each group inside may also carry a null stuff_list.
     */
    public List<PacketListBean> packet_list;

    public List<PacketListBean> getPacket_list() {
        return packet_list;
    }

    public void setPacket_list(List<PacketListBean> packet_list) {
        this.packet_list = packet_list;
    }

    public static class PacketListBean {
        /**
         * Boxed Integer fields start as null. Unboxing an unset one into an int, as in int s =
         * bean.getSeq(), throws NullPointerException.
         */
        public Integer Id;
        public Integer packet_type_id;
        public String name;
        public Integer seq;
        @SerializedName("status")
        public Integer statusX;
        public Integer create_time;
        /**
         * The items in this group. Only these items are Parcelable; PacketListBean itself is not.
         */
        public List<StuffListBean> stuff_list;

        public Integer getCreate_time() {
            return create_time;
        }

        public Integer getId() {
            return Id;
        }

        public String getName() {
            return name;
        }

        public Integer getPacket_type_id() {
            return packet_type_id;
        }

        public Integer getSeq() {
            return seq;
        }

        public Integer getStatusX() {
            return statusX;
        }

        public List<StuffListBean> getStuff_list() {
            return stuff_list;
        }

        public void setCreate_time(Integer create_time) {
            this.create_time = create_time;
        }

        public void setId(Integer id) {
            Id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPacket_type_id(Integer packet_type_id) {
            this.packet_type_id = packet_type_id;
        }

        public void setSeq(Integer seq) {
            this.seq = seq;
        }

        public void setStatusX(Integer statusX) {
            this.statusX = statusX;
        }

        public void setStuff_list(List<StuffListBean> stuff_list) {
            this.stuff_list = stuff_list;
        }

        /**
         * Being Parcelable lets single items, or lists of them, be passed between Android
         * components, and both directions of the Parcel round trip live in this class.
         */
        public static class StuffListBean implements Parcelable {

            public int Id;
            public int packet_id;
            public String name;
            public String packet_desc;
            public String poster_path;
            public String poster_name;
            public String mp3_path;
            public String mp3_name;
            public int seq;
            @SerializedName("status")
            public int statusX;
            public int user_packet_num;
            /**
             * Held as a long here, unlike the int create_time in the other packet classes, and
             * written with writeLong, so the constructor must read it back with readLong.
             */
            public long create_time;
            public long gain_time;

            // Reads fields in the same order writeToParcel writes them
            public StuffListBean(Parcel in) {
                // Each read must use the same type as the matching write. Reading statusX with
                // readLong instead of readInt would shift every later field and corrupt the rest
                // of the object.
                statusX = in.readInt();
                user_packet_num = in.readInt();
                poster_path = in.readString();
                name = in.readString();
                seq = in.readInt();
                // packet_type_id is declared further down, after the setters, and Java allows a
                // constructor to assign a field declared later in the class.
                packet_type_id = in.readInt();
                poster_name = in.readString();
                create_time = in.readLong();
                mp3_name = in.readString();
                mp3_path = in.readString();
                packet_id = in.readInt();
                packet_desc = in.readString();
                Id = in.readInt();
                gain_time = in.readLong();
            }


            public long getCreate_time() {
                return create_time;
            }

            public long getGain_time() {
                return gain_time;
            }

            public int getId() {
                return Id;
            }


            public String getMp3_name() {
                return mp3_name;
            }

            public String getMp3_path() {
                return mp3_path;
            }

            public String getName() {
                return name;
            }

            public String getPacket_desc() {
                return packet_desc;
            }

            public int getPacket_id() {
                return packet_id;
            }

            public int getPacket_type_id() {
                return packet_type_id;
            }

            public String getPoster_name() {
                return poster_name;
            }

            public String getPoster_path() {
                return poster_path;
            }

            public int getSeq() {
                return seq;
            }

            public int getStatusX() {
                return statusX;
            }

            public int getUser_packet_num() {
                return user_packet_num;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public void setGain_time(long gain_time) {
                this.gain_time = gain_time;
            }

            public void setId(int id) {
                Id = id;
            }


            public void setMp3_name(String mp3_name) {
                this.mp3_name = mp3_name;
            }

            public void setMp3_path(String mp3_path) {
                this.mp3_path = mp3_path;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPacket_desc(String packet_desc) {
                this.packet_desc = packet_desc;
            }

            public void setPacket_id(int packet_id) {
                this.packet_id = packet_id;
            }

            public void setPacket_type_id(int packet_type_id) {
                this.packet_type_id = packet_type_id;
            }

            public void setPoster_name(String poster_name) {
                this.poster_name = poster_name;
            }

            public void setPoster_path(String poster_path) {
                this.poster_path = poster_path;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public void setStatusX(int statusX) {
                this.statusX = statusX;
            }

            public void setUser_packet_num(int user_packet_num) {
                this.user_packet_num = user_packet_num;
            }
            /**
             * Declared after the accessors but still part of the parcel layout, as the sixth value
             * both read and written.
             */
            public int packet_type_id;
            /**
             * Android looks up this public static final field by the exact name CREATOR to
             * unmarshal the class, so renaming it or making it non-static breaks reading items
             * back.
             */
            public static final Creator<StuffListBean> CREATOR = new Creator<StuffListBean>() {
                @Override
                public StuffListBean createFromParcel(Parcel in) {
                    return new StuffListBean(in);
                }

                @Override
                public StuffListBean[] newArray(int size) {
                    // Returns an array of the requested length whose slots are all null.
                    return new StuffListBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Zero means the parcel holds no file descriptors, which fits because only ints,
                // longs and strings are written.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                // The flags argument i is not used, so every field is written the same way
                // whatever the flags. Any field added to the class must be written here and read
                // in the constructor at the same position, or its value is lost on the round trip.
                parcel.writeInt(statusX);
                parcel.writeInt(user_packet_num);
                parcel.writeString(poster_path);
                parcel.writeString(name);
                parcel.writeInt(seq);
                parcel.writeInt(packet_type_id);
                parcel.writeString(poster_name);
                parcel.writeLong(create_time);
                parcel.writeString(mp3_name);
                parcel.writeString(mp3_path);
                parcel.writeInt(packet_id);
                parcel.writeString(packet_desc);
                parcel.writeInt(Id);
                parcel.writeLong(gain_time);
            }
        }
    }
}
