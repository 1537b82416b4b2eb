/*
 * Models a sublevel detail response so it can be written to and rebuilt from an Android Parcel.
 * The outer class holds one SublevelInfoBean, which holds scalar fields, a list of TestListBean
 * entries and one BunusInfoBean; each TestListBean in turn holds four OptionInfo objects. Each
 * nested type implements Parcelable. Its writeToParcel flattens the bean field by field, and its
 * Parcel constructor, reached through the static CREATOR, reads the same fields back in the same
 * order. Nested beans are written recursively, so parcelling a SublevelInfoBean also parcels its
 * whole tree of tests, options and the BunusInfoBean.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

/**
 * Wraps a single SublevelInfoBean in sublevel_info on top of NormalResult. The wrapper does not
 * implement Parcelable; only sublevel_info and the beans below it can be put into a Parcel.
 */
public class YLCGSmallLevelDetailEntity extends NormalResult {
    public SublevelInfoBean sublevel_info;

    public SublevelInfoBean getSublevel_info() {
        return sublevel_info;
    }

    public void setSublevel_info(SublevelInfoBean sublevel_info) {
        this.sublevel_info = sublevel_info;
    }

    /**
     * Most numeric fields are boxed Integer, so they may be null. The parcel code keeps that null
     * apart from a real value with a one-byte presence flag. vcvideo_id is a primitive int and is
     * always written as a plain int.
     */
    public static class SublevelInfoBean implements Parcelable {
        public Integer seq_type;
        public String poster_path;
        public String name;
        public Integer level_id;
        public Integer life_num;
        public Integer read_time;
        public Integer sublevel_id;
        public String b00_syx;
        public int vcvideo_id;
        public BunusInfoBean bunus_info;

        /**
         * Declared as ArrayList rather than List because createTypedArrayList in the Parcel
         * constructor returns an ArrayList.
         */
        public ArrayList<TestListBean> test_list;

        /**
         * Must read fields in exactly the order writeToParcel writes them. Parcel has no field
         * names, so one read out of step shifts every later value: strings get read as ints, and
         * so on.
         */
        public SublevelInfoBean(Parcel in) {
            // A flag byte of 0 means the writer saw null and no int follows. Any other value means
            // an int follows. For example, level_id = 7 is written as byte 1 then int 7, and
            // level_id = null as byte 0 alone.
            if (in.readByte() == 0) {
                seq_type = null;
            } else {
                seq_type = in.readInt();
            }
            poster_path = in.readString();
            name = in.readString();
            if (in.readByte() == 0) {
                level_id = null;
            } else {
                level_id = in.readInt();
            }
            if (in.readByte() == 0) {
                life_num = null;
            } else {
                life_num = in.readInt();
            }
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
            b00_syx = in.readString();
            // No flag byte here, because vcvideo_id is a primitive and cannot be null.
            vcvideo_id = in.readInt();
            // Rebuilds each entry with TestListBean.CREATOR. If writeTypedList was given a null
            // list, Android writes a length of -1, and this call returns null rather than an empty
            // list.
            test_list = in.createTypedArrayList(TestListBean.CREATOR);
            // writeParcelable stores the class name before the bean's fields. The class loader
            // passed here resolves that name back to BunusInfoBean. A null bean written on the
            // other side comes back as null.
            bunus_info = in.readParcelable(BunusInfoBean.class.getClassLoader());
        }

        public String getB00_syx() {
            return b00_syx;
        }

        public BunusInfoBean getBunus_info() {
            return bunus_info;
        }

        public Integer getLevel_id() {
            return level_id;
        }

        public Integer getLife_num() {
            return life_num;
        }

        public String getName() {
            return name;
        }

        public String getPoster_path() {
            return poster_path;
        }

        public Integer getRead_time() {
            return read_time;
        }

        public Integer getSeq_type() {
            return seq_type;
        }

        public Integer getSublevel_id() {
            return sublevel_id;
        }

        /**
         * Returns the stored list itself, not a copy, so callers that add or remove tests change
         * this bean's contents.
         */
        public ArrayList<TestListBean> getTest_list() {
            return test_list;
        }

        public int getVcvideo_id() {
            return vcvideo_id;
        }

        public void setB00_syx(String b00_syx) {
            this.b00_syx = b00_syx;
        }

        public void setBunus_info(BunusInfoBean bunus_info) {
            this.bunus_info = bunus_info;
        }

        public void setLevel_id(Integer level_id) {
            this.level_id = level_id;
        }

        public void setLife_num(Integer life_num) {
            this.life_num = life_num;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoster_path(String poster_path) {
            this.poster_path = poster_path;
        }

        public void setRead_time(Integer read_time) {
            this.read_time = read_time;
        }

        public void setSeq_type(Integer seq_type) {
            this.seq_type = seq_type;
        }

        public void setSublevel_id(Integer sublevel_id) {
            this.sublevel_id = sublevel_id;
        }

        public void setTest_list(ArrayList<TestListBean> test_list) {
            this.test_list = test_list;
        }

        public void setVcvideo_id(int vcvideo_id) {
            this.vcvideo_id = vcvideo_id;
        }

        /**
         * Android looks up this static CREATOR field when it unparcels a SublevelInfoBean.
         * createFromParcel delegates to the Parcel constructor, and newArray only allocates an
         * empty array of the requested size.
         */
        public static final Creator<SublevelInfoBean> CREATOR = new Creator<SublevelInfoBean>() {
            @Override
            public SublevelInfoBean createFromParcel(Parcel in) {
                return new SublevelInfoBean(in);
            }

            @Override
            public SublevelInfoBean[] newArray(int size) {
                return new SublevelInfoBean[size];
            }
        };

        @Override
        public int describeContents() {
            // 0 says the flattened bean carries no file descriptors; none of its fields is one.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Mirror of the constructor: each Integer field writes flag byte 0 when null, or flag
            // byte 1 followed by its value. The five boxed fields follow this pattern in the same
            // sequence the constructor reads them.
            if (seq_type == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(seq_type);
            }
            dest.writeString(poster_path);
            dest.writeString(name);
            if (level_id == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(level_id);
            }
            if (life_num == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(life_num);
            }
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
            dest.writeString(b00_syx);
            dest.writeInt(vcvideo_id);
            // Writes the list length and then each TestListBean through its own writeToParcel,
            // matching createTypedArrayList on the read side.
            dest.writeTypedList(test_list);
            // The incoming flags are passed on so the nested bean is written under the same
            // conditions as its parent.
            dest.writeParcelable(bunus_info, flags);
        }

        /**
         * One test entry. Unlike SublevelInfoBean, its numeric fields are primitives, so it writes
         * them with no presence flags; sublevel_id is an int here but an Integer in the outer
         * bean. Every declared field is parcelled, so state changed through setters such as
         * setAnswerStatus survives a parcel round trip.
         */
        public static class TestListBean implements Parcelable {

            public int status;
            /**
             * Parcelled with writeLong/readLong, as is create_time. Switching either one to int on
             * only one side would misalign every field after it.
             */
            public long time_limit;
            public String question_path;

            /**
             * The four OptionInfo fields are parcelled as nested Parcelables, interleaved with the
             * scalars in the order c, a, d, b rather than alphabetically. That order is part of
             * the format.
             */
            public OptionInfo c_info;
            public int seq;
            public String test_desc_name;
            public String question_name;
            public int cost_life;
            public OptionInfo a_info;
            public int sublevel_id;
            public int content_type;
            public int test_id;
            public int layout;
            public String name;
            public String test_desc;
            public OptionInfo d_info;
            public String test_desc_path;
            public long create_time;
            public OptionInfo b_info;
            public int type;

            public int getMiniscore_id() {
                return miniscore_id;
            }

            public void setMiniscore_id(int miniscore_id) {
                this.miniscore_id = miniscore_id;
            }

            public int miniscore_id;

            public int Id;
            public int score_id;

            public String keyboard;
            /**
             * The Parcel constructor, the only constructor shown, overwrites this starting value
             * of 100 with the int read from the parcel.
             */
            public int target_point = 100;
            public int tempo;
            public int mode;
            /**
             * Its starting value of 0 is replaced on unparcelling as well, since answerStatus is
             * read back like every other field.
             */
            public int answerStatus = 0;

            public int vcvideo_id;

            public String getQuestion_path() {
                return question_path;
            }

            public void setQuestion_path(String question_path) {
                this.question_path = question_path;
            }

            /**
             * Reads in the same order writeToParcel writes. A new field has to be added at the
             * same position in both methods, for example appended after vcvideo_id in each.
             */
            public TestListBean(Parcel in) {
                status = in.readInt();
                time_limit = in.readLong();
                question_path = in.readString();
                // The OptionInfo class loader lets readParcelable resolve the class name written
                // for each option. Each of the four option reads uses it.
                c_info = in.readParcelable(OptionInfo.class.getClassLoader());
                seq = in.readInt();
                test_desc_name = in.readString();
                question_name = in.readString();
                cost_life = in.readInt();
                a_info = in.readParcelable(OptionInfo.class.getClassLoader());
                sublevel_id = in.readInt();
                content_type = in.readInt();
                test_id = in.readInt();
                layout = in.readInt();
                name = in.readString();
                test_desc = in.readString();
                d_info = in.readParcelable(OptionInfo.class.getClassLoader());
                test_desc_path = in.readString();
                create_time = in.readLong();
                b_info = in.readParcelable(OptionInfo.class.getClassLoader());
                type = in.readInt();
                // Id, score_id and the fields after it follow the original option and description
                // block. Their positions must stay aligned with the tail of writeToParcel.
                Id = in.readInt();
                score_id = in.readInt();
                keyboard = in.readString();
                target_point = in.readInt();
                tempo = in.readInt();
                mode = in.readInt();
                answerStatus = in.readInt();
                miniscore_id = in.readInt();
                vcvideo_id = in.readInt();
            }

            public OptionInfo getA_info() {
                return a_info;
            }

            public int getAnswerStatus() {
                return answerStatus;
            }

            public OptionInfo getB_info() {
                return b_info;
            }

            public OptionInfo getC_info() {
                return c_info;
            }

            public int getContent_type() {
                return content_type;
            }

            public int getCost_life() {
                return cost_life;
            }

            public long getCreate_time() {
                return create_time;
            }

            public OptionInfo getD_info() {
                return d_info;
            }

            public int getId() {
                return Id;
            }

            public String getKeyboard() {
                return keyboard;
            }

            public int getLayout() {
                return layout;
            }

            public int getMode() {
                return mode;
            }

            public String getName() {
                return name;
            }

            public String getQuestion_name() {
                return question_name;
            }

            public int getScore_id() {
                return score_id;
            }

            public int getSeq() {
                return seq;
            }

            public int getStatus() {
                return status;
            }

            public int getSublevel_id() {
                return sublevel_id;
            }

            public int getTarget_point() {
                return target_point;
            }

            public int getTempo() {
                return tempo;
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

            public long getTime_limit() {
                return time_limit;
            }

            public int getType() {
                return type;
            }

            public void setA_info(OptionInfo a_info) {
                this.a_info = a_info;
            }

            public void setAnswerStatus(int answerStatus) {
                this.answerStatus = answerStatus;
            }

            public void setB_info(OptionInfo b_info) {
                this.b_info = b_info;
            }

            public void setC_info(OptionInfo c_info) {
                this.c_info = c_info;
            }

            public void setContent_type(int content_type) {
                this.content_type = content_type;
            }

            public void setCost_life(int cost_life) {
                this.cost_life = cost_life;
            }

            public void setCreate_time(long create_time) {
                this.create_time = create_time;
            }

            public void setD_info(OptionInfo d_info) {
                this.d_info = d_info;
            }

            public void setId(int id) {
                Id = id;
            }

            public void setKeyboard(String keyboard) {
                this.keyboard = keyboard;
            }

            public void setLayout(int layout) {
                this.layout = layout;
            }

            public void setMode(int mode) {
                this.mode = mode;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setQuestion_name(String question_name) {
                this.question_name = question_name;
            }

            public void setScore_id(int score_id) {
                this.score_id = score_id;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setSublevel_id(int sublevel_id) {
                this.sublevel_id = sublevel_id;
            }

            public void setTarget_point(int target_point) {
                this.target_point = target_point;
            }

            public void setTempo(int tempo) {
                this.tempo = tempo;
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

            public void setTime_limit(long time_limit) {
                this.time_limit = time_limit;
            }

            public void setType(int type) {
                this.type = type;
            }

            public static final Creator<TestListBean> CREATOR = new Creator<TestListBean>() {
                @Override
                public TestListBean createFromParcel(Parcel in) {
                    return new TestListBean(in);
                }

                @Override
                public TestListBean[] newArray(int size) {
                    return new TestListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Field order here defines the stream layout read back by the Parcel constructor
                // above.
                dest.writeInt(status);
                dest.writeLong(time_limit);
                dest.writeString(question_path);
                // Each option is written with its class name and then its own writeToParcel
                // fields. A null option is written as null and reads back as null.
                dest.writeParcelable(c_info, flags);
                dest.writeInt(seq);
                dest.writeString(test_desc_name);
                dest.writeString(question_name);
                dest.writeInt(cost_life);
                dest.writeParcelable(a_info, flags);
                dest.writeInt(sublevel_id);
                dest.writeInt(content_type);
                dest.writeInt(test_id);
                dest.writeInt(layout);
                dest.writeString(name);
                dest.writeString(test_desc);
                dest.writeParcelable(d_info, flags);
                dest.writeString(test_desc_path);
                dest.writeLong(create_time);
                dest.writeParcelable(b_info, flags);
                dest.writeInt(type);
                dest.writeInt(Id);
                dest.writeInt(score_id);
                dest.writeString(keyboard);
                dest.writeInt(target_point);
                dest.writeInt(tempo);
                dest.writeInt(mode);
                dest.writeInt(answerStatus);
                dest.writeInt(miniscore_id);
                dest.writeInt(vcvideo_id);
            }

            /**
             * One answer option of a test entry. Its item type for the MultiItemEntity interface comes from
             * layoutType.
             */
            public static class OptionInfo implements Parcelable, MultiItemEntity {

                /**
                 * Carried through the parcel as a single byte, so selection state set on one side
                 * is still there after unparcelling.
                 */
                public boolean selected = false;

                public int getLayoutType() {
                    return layoutType;
                }

                public void setLayoutType(int layoutType) {
                    this.layoutType = layoutType;
                }

                /**
                 * getItemType returns this value, so setLayoutType changes the item type a
                 * multi-item adapter sees for this option. The Parcel constructor overwrites the
                 * starting value of 1 with the parcelled int.
                 */
                public int layoutType = 1;

                @Override
                public int getItemType() {
                    return layoutType;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                public int is_answer;
                public String origin;
                public String path;

                public OptionInfo(Parcel in) {
                    // Any nonzero byte reads as true. writeToParcel only ever writes 1 or 0, so
                    // the two sides agree.
                    selected = in.readByte() != 0;
                    origin = in.readString();
                    path = in.readString();
                    is_answer = in.readInt();
                    // layoutType travels through the parcel, so an option keeps its item type
                    // after being rebuilt.
                    layoutType = in.readInt();
                }

                public static final Creator<OptionInfo> CREATOR = new Creator<OptionInfo>() {
                    @Override
                    public OptionInfo createFromParcel(Parcel in) {
                        return new OptionInfo(in);
                    }

                    @Override
                    public OptionInfo[] newArray(int size) {
                        return new OptionInfo[size];
                    }
                };

                public int getIs_answer() {
                    return is_answer;
                }

                public String getOrigin() {
                    return origin;
                }

                public String getPath() {
                    return path;
                }

                public void setIs_answer(int is_answer) {
                    this.is_answer = is_answer;
                }

                public void setOrigin(String origin) {
                    this.origin = origin;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Parcel has no boolean writer used here, so the flag is stored as byte 1 for
                    // true and 0 for false.
                    dest.writeByte((byte) (selected ? 1 : 0));
                    dest.writeString(origin);
                    dest.writeString(path);
                    dest.writeInt(is_answer);
                    dest.writeInt(layoutType);
                }
            }
        }

        /**
         * Holds two strings and an int, parcelled without presence flags. A null string survives
         * through writeString/readString; packet_id is a primitive and always present.
         */
        public static class BunusInfoBean implements Parcelable {
            public String poster_path;
            public String packet_name;
            public int packet_id;

            /**
             * Reads poster_path, packet_name and packet_id in the same order writeToParcel writes
             * them.
             */
            public BunusInfoBean(Parcel in) {
                poster_path = in.readString();
                packet_name = in.readString();
                packet_id = in.readInt();
            }

            public static final Creator<BunusInfoBean> CREATOR = new Creator<BunusInfoBean>() {
                @Override
                public BunusInfoBean createFromParcel(Parcel in) {
                    return new BunusInfoBean(in);
                }

                @Override
                public BunusInfoBean[] newArray(int size) {
                    return new BunusInfoBean[size];
                }
            };

            public int getPacket_id() {
                return packet_id;
            }

            public String getPacket_name() {
                return packet_name;
            }

            public String getPoster_path() {
                return poster_path;
            }

            public void setPacket_id(int packet_id) {
                this.packet_id = packet_id;
            }

            public void setPacket_name(String packet_name) {
                this.packet_name = packet_name;
            }

            public void setPoster_path(String poster_path) {
                this.poster_path = poster_path;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Order must match the Parcel constructor above. Swapping the two strings would
                // not fail; it would silently swap their values.
                dest.writeString(poster_path);
                dest.writeString(packet_name);
                dest.writeInt(packet_id);
            }
        }
    }
}
