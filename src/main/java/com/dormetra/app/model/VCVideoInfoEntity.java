/*
 * Models a video-lesson detail response whose public fields Gson fills from JSON, with
 * @SerializedName mapping the keys "Id" and "status" onto id and statusX. The wrapper holds one
 * VcvideoInfoDTO, which carries the video's titles, file paths and ids plus two kinds of homework:
 * a TestHomeworkListDTO summary with its TestListDTO entries, and a list of PlayHomeworkListDTO
 * items. Every nested class except VcvideoInfoDTO implements Parcelable, and each pairs a
 * writeToParcel with a Parcel constructor that must read the same fields in the same order.
 * OptionInfo is also a MultiItemEntity that reports layoutType as its item type for multi-type
 * list adapters.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extends NormalResult and adds a single payload field, vcvideo_info; its getter and setter only
 * read and replace that reference.
 */
public class VCVideoInfoEntity extends NormalResult{

    /**
     * Stays null when the JSON has no vcvideo_info key or sets it to null, so callers should check
     * it before reading nested fields.
     */
    public VcvideoInfoDTO vcvideo_info;


    public VcvideoInfoDTO getVcvideo_info() {
        return vcvideo_info;
    }

    public void setVcvideo_info(VcvideoInfoDTO vcvideo_info) {
        this.vcvideo_info = vcvideo_info;
    }

    /**
     * Plain data holder for one video; unlike the classes nested inside it, it does not implement
     * Parcelable, so only its Parcelable parts, such as test_homework_list or play_homework_list
     * entries, can be written to a Parcel directly.
     */
    public static class VcvideoInfoDTO {

        /**
         * The string fields stay null when their keys are missing; Gson does not substitute empty
         * strings.
         */
        public String note_name;
        public String note_path;
        public String poster_name;
        public String poster_path;
        public int seq;
        /**
         * Holds one TestHomeworkListDTO object rather than a List; the individual tests live in
         * its test_list.
         */
        public TestHomeworkListDTO test_homework_list;
        /**
         * Declared as double, so a JSON number with a fractional part keeps it; an absent key
         * leaves 0.0.
         */
        public double time;
        /**
         * The int ids default to 0 when the JSON omits them, so a value of 0 can mean the key was
         * missing.
         */
        public int vcvideo_id;
        public int video_course_id;
        public String video_title;
        public String video_vod_id;
        /**
         * Null when the key is absent, while an empty JSON array gives an empty list, so check
         * both before iterating.
         */
        public List<PlayHomeworkListDTO> play_homework_list;

        public String getNote_name() {
            return note_name;
        }

        public String getNote_path() {
            return note_path;
        }

        public List<PlayHomeworkListDTO> getPlay_homework_list() {
            return play_homework_list;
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

        public TestHomeworkListDTO getTest_homework_list() {
            return test_homework_list;
        }

        public double getTime() {
            return time;
        }

        public int getVcvideo_id() {
            return vcvideo_id;
        }

        public int getVideo_course_id() {
            return video_course_id;
        }

        public String getVideo_title() {
            return video_title;
        }

        public String getVideo_vod_id() {
            return video_vod_id;
        }

        public void setNote_name(String note_name) {
            this.note_name = note_name;
        }

        public void setNote_path(String note_path) {
            this.note_path = note_path;
        }

        public void setPlay_homework_list(List<PlayHomeworkListDTO> play_homework_list) {
            this.play_homework_list = play_homework_list;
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

        public void setTest_homework_list(TestHomeworkListDTO test_homework_list) {
            this.test_homework_list = test_homework_list;
        }

        public void setTime(double time) {
            this.time = time;
        }

        public void setVcvideo_id(int vcvideo_id) {
            this.vcvideo_id = vcvideo_id;
        }

        public void setVideo_course_id(int video_course_id) {
            this.video_course_id = video_course_id;
        }

        public void setVideo_title(String video_title) {
            this.video_title = video_title;
        }

        public void setVideo_vod_id(String video_vod_id) {
            this.video_vod_id = video_vod_id;
        }

        /**
         * Parcelable summary holding a flag byte, an optional max_point, have_done, total_num and
         * the test list.
         */
        public static class TestHomeworkListDTO implements Parcelable {

            public int have_done;
            /**
             * Boxed so that a missing or null JSON value stays null instead of becoming 0, unlike
             * the int fields beside it, which default to 0.
             */
            public Integer max_point;
            public List<TestListDTO> test_list;
            public int total_num;

            public int getHave_done() {
                return have_done;
            }

            public Integer getMax_point() {
                return max_point;
            }

            public List<TestListDTO> getTest_list() {
                return test_list;
            }

            public int getTotal_num() {
                return total_num;
            }

            public void setHave_done(int have_done) {
                this.have_done = have_done;
            }

            public void setMax_point(Integer max_point) {
                this.max_point = max_point;
            }

            public void setTest_list(List<TestListDTO> test_list) {
                this.test_list = test_list;
            }

            public void setTotal_num(int total_num) {
                this.total_num = total_num;
            }

            @Override
            public int describeContents() {
                // Returning 0 tells Parcel that no contained object carries file descriptors; the
                // same holds for every describeContents in this file, because all fields are ints,
                // a double-free mix of strings, a boolean, lists and nested Parcelables.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // A marker byte comes first, then the value only when present. Example: max_point
                // 5, have_done 2, total_num 3 writes 1, 5, 2, 3; a null max_point writes 0, 2, 3.
                // The test list follows last.
                if (this.max_point == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    // Auto-unboxing happens only in this non-null branch, so it cannot throw a
                    // NullPointerException here.
                    dest.writeInt(this.max_point);
                }
                dest.writeInt(this.have_done);
                dest.writeInt(this.total_num);
                // Written last so the constructor reads it last; a null list is written as a -1
                // length, which createTypedArrayList turns back into null.
                dest.writeTypedList(this.test_list);
            }

            /**
             * Parcel code looks up this public static field by the name CREATOR when it rebuilds a
             * TestHomeworkListDTO; createFromParcel only delegates to the Parcel constructor, and
             * newArray allocates an array of nulls of the given size.
             */
            public static final Creator<TestHomeworkListDTO> CREATOR = new Creator<TestHomeworkListDTO>() {
                @Override
                public TestHomeworkListDTO createFromParcel(Parcel source) {
                    return new TestHomeworkListDTO(source);
                }

                @Override
                public TestHomeworkListDTO[] newArray(int size) {
                    return new TestHomeworkListDTO[size];
                }
            };

            /**
             * Must consume exactly what writeToParcel produced, in the same order; reading one
             * value too few or too many shifts every later read, so the bytes of one field land in
             * another.
             */
            public TestHomeworkListDTO(Parcel in) {
                // A zero marker means no value follows: with the stream 0, 2, 3 the next int is
                // have_done, so have_done reads 2 and total_num 3, while with 1, 5, 2, 3 the int
                // after the marker is max_point 5.
                if (in.readByte() == 0) {
                    max_point = null;
                } else {
                    max_point = in.readInt();
                }
                this.have_done = in.readInt();
                this.total_num = in.readInt();
                // Each element is rebuilt through TestListDTO.CREATOR; the result is an ArrayList,
                // or null when a null list was written.
                this.test_list = in.createTypedArrayList(TestListDTO.CREATOR);
            }

            /**
             * One test entry in the homework; its nested test_info is written with writeParcelable
             * rather than as a typed list, so the parcel also records TestInfoDTO's class name
             * ahead of that object's fields.
             */
            public static class TestListDTO implements Parcelable {

                public int vcvideo_id;
                public TestInfoDTO test_info;
                public int test_id;
                /**
                 * Gson reads the JSON key "Id" into this field; without alternate names, a
                 * lowercase "id" key is not matched.
                 */
                @SerializedName("Id")
                public int id;
                public int seq;

                public int getId() {
                    return id;
                }

                public int getSeq() {
                    return seq;
                }

                public int getTest_id() {
                    return test_id;
                }

                public TestInfoDTO getTest_info() {
                    return test_info;
                }

                public int getVcvideo_id() {
                    return vcvideo_id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setSeq(int seq) {
                    this.seq = seq;
                }

                public void setTest_id(int test_id) {
                    this.test_id = test_id;
                }

                public void setTest_info(TestInfoDTO test_info) {
                    this.test_info = test_info;
                }

                public void setVcvideo_id(int vcvideo_id) {
                    this.vcvideo_id = vcvideo_id;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(this.vcvideo_id);
                    // A null test_info is written as a null marker, and readParcelable in the
                    // constructor returns null for it, so no null check is needed on either side.
                    dest.writeParcelable(this.test_info, flags);
                    dest.writeInt(this.test_id);
                    dest.writeInt(this.id);
                    dest.writeInt(this.seq);
                }

                /**
                 * Reads vcvideo_id, test_info, test_id, id and seq in the order writeToParcel
                 * writes them; reordering one side alone corrupts every value after the change.
                 */
                public TestListDTO(Parcel in) {
                    this.vcvideo_id = in.readInt();
                    // The class loader lets readParcelable load TestInfoDTO from the class name
                    // stored in the parcel and then call that class's CREATOR.
                    this.test_info = in.readParcelable(TestInfoDTO.class.getClassLoader());
                    this.test_id = in.readInt();
                    this.id = in.readInt();
                    this.seq = in.readInt();
                }

                public static final Creator<TestListDTO> CREATOR = new Creator<TestListDTO>() {
                    @Override
                    public TestListDTO createFromParcel(Parcel source) {
                        return new TestListDTO(source);
                    }

                    @Override
                    public TestListDTO[] newArray(int size) {
                        return new TestListDTO[size];
                    }
                };

                /**
                 * One question as delivered in JSON, with four answer options in a_info through
                 * d_info; each option is an OptionInfo that stays null when the JSON omits it.
                 */
                public static class TestInfoDTO implements Parcelable {

                    @SerializedName("Id")
                    public int id;
                    public OptionInfo a_info;
                    public OptionInfo b_info;
                    public OptionInfo c_info;
                    public int content_type;
                    /**
                     * Held as an int, so a JSON number outside the int range makes Gson fail the
                     * parse rather than truncate it.
                     */
                    public int create_time;
                    public OptionInfo d_info;
                    public int layout;
                    public String name;
                    public String question_name;
                    public String question_path;
                    public int seq;
                    /**
                     * Gson maps the JSON key "status" here; the field and its accessors use the
                     * name statusX.
                     */
                    @SerializedName("status")
                    public int statusX;
                    public int sublevel_id;
                    public int type;
                    public int cost_life;
                    public String test_desc;
                    public int test_id;

                    public int time_limit;
                    public String test_desc_path;
                    public String test_desc_name;



                    public OptionInfo getA_info() {
                        return a_info;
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

                    public int getCreate_time() {
                        return create_time;
                    }

                    public OptionInfo getD_info() {
                        return d_info;
                    }

                    public int getId() {
                        return id;
                    }

                    public int getLayout() {
                        return layout;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getQuestion_name() {
                        return question_name;
                    }

                    public String getQuestion_path() {
                        return question_path;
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

                    public void setA_info(OptionInfo a_info) {
                        this.a_info = a_info;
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

                    public void setCreate_time(int create_time) {
                        this.create_time = create_time;
                    }

                    public void setD_info(OptionInfo d_info) {
                        this.d_info = d_info;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setLayout(int layout) {
                        this.layout = layout;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setQuestion_name(String question_name) {
                        this.question_name = question_name;
                    }

                    public void setQuestion_path(String question_path) {
                        this.question_path = question_path;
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
                     * Answer option; as a MultiItemEntity from the BaseRecyclerViewAdapterHelper
                     * library, its getItemType returns layoutType, which multi-type adapters of
                     * that library use to pick the view for each option.
                     */
                    public static class OptionInfo implements Parcelable, MultiItemEntity {

                        public int is_answer;
                        public String origin;
                        public String path;
                        /**
                         * Starts false and changes through setSelected; it is written to the
                         * parcel, so a selection survives being parcelled and rebuilt.
                         */
                        public boolean selected=false;
                        /**
                         * Starts at 1 and is what getItemType returns; setLayoutType changes the
                         * item type this option reports.
                         */
                        public int layoutType=1;

                        public int getIs_answer() {
                            return is_answer;
                        }

                        @Override
                        public int getItemType() {
                            return layoutType;
                        }

                        public int getLayoutType() {
                            return layoutType;
                        }

                        public String getOrigin() {
                            return origin;
                        }

                        public String getPath() {
                            return path;
                        }

                        public boolean isSelected() {
                            return selected;
                        }

                        public void setIs_answer(int is_answer) {
                            this.is_answer = is_answer;
                        }

                        public void setLayoutType(int layoutType) {
                            this.layoutType = layoutType;
                        }

                        public void setOrigin(String origin) {
                            this.origin = origin;
                        }

                        public void setPath(String path) {
                            this.path = path;
                        }

                        public void setSelected(boolean selected) {
                            this.selected = selected;
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            // selected travels as one byte, 1 for true and 0 for false; the
                            // constructor treats any non-zero byte as true.
                            dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
                            dest.writeString(this.origin);
                            dest.writeString(this.path);
                            dest.writeInt(this.is_answer);
                            dest.writeInt(this.layoutType);
                        }

                        /**
                         * Reads selected, origin, path, is_answer and layoutType in the write
                         * order; a null origin or path written by writeString comes back as null.
                         */
                        public OptionInfo(Parcel in) {
                            this.selected = in.readByte() != 0;
                            this.origin = in.readString();
                            this.path = in.readString();
                            this.is_answer = in.readInt();
                            this.layoutType = in.readInt();
                        }

                        public static final Parcelable.Creator<OptionInfo> CREATOR = new Parcelable.Creator<OptionInfo>() {
                            @Override
                            public OptionInfo createFromParcel(Parcel source) {
                                return new OptionInfo(source);
                            }

                            @Override
                            public OptionInfo[] newArray(int size) {
                                return new OptionInfo[size];
                            }
                        };
                    }

                    /**
                     * Reads all twenty-one fields in exactly the order writeToParcel below writes
                     * them, which differs from the declaration order; adding a field means
                     * inserting the matching read and write at the same position in both methods.
                     */
                    public TestInfoDTO(Parcel in) {
                        this.statusX = in.readInt();
                        this.time_limit = in.readInt();
                        this.question_path = in.readString();
                        // Options are read with readParcelable, so each may come back null, and
                        // they arrive in the order c, a, d, b to match the writer.
                        this.c_info = in.readParcelable(OptionInfo.class.getClassLoader());
                        this.seq = in.readInt();
                        this.test_desc_name = in.readString();
                        this.question_name = in.readString();
                        this.cost_life = in.readInt();
                        this.a_info = in.readParcelable(OptionInfo.class.getClassLoader());
                        this.sublevel_id = in.readInt();
                        this.content_type = in.readInt();
                        this.test_id = in.readInt();
                        this.layout = in.readInt();
                        this.name = in.readString();
                        this.test_desc = in.readString();
                        this.d_info = in.readParcelable(OptionInfo.class.getClassLoader());
                        this.test_desc_path = in.readString();
                        this.create_time = in.readInt();
                        this.b_info = in.readParcelable(OptionInfo.class.getClassLoader());
                        this.type = in.readInt();
                        this.id = in.readInt();
                    }

                    /**
                     * Found by reflection when TestListDTO's constructor calls readParcelable for
                     * test_info; createFromParcel delegates to the Parcel constructor above.
                     */
                    public static final Parcelable.Creator<TestInfoDTO> CREATOR = new Parcelable.Creator<TestInfoDTO>() {
                        @Override
                        public TestInfoDTO createFromParcel(Parcel source) {
                            return new TestInfoDTO(source);
                        }

                        @Override
                        public TestInfoDTO[] newArray(int size) {
                            return new TestInfoDTO[size];
                        }
                    };

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // The write order must stay in step with the Parcel constructor above,
                        // field by field; for example, swapping statusX and time_limit here alone
                        // would make a rebuilt object show each value in the other's field.
                        dest.writeInt(this.statusX);
                        dest.writeInt(this.time_limit);
                        dest.writeString(this.question_path);
                        // writeParcelable records OptionInfo's class name before its fields, or a
                        // null marker when the option is absent.
                        dest.writeParcelable(this.c_info, flags);
                        dest.writeInt(this.seq);
                        dest.writeString(this.test_desc_name);
                        dest.writeString(this.question_name);
                        dest.writeInt(this.cost_life);
                        dest.writeParcelable(this.a_info, flags);
                        dest.writeInt(this.sublevel_id);
                        dest.writeInt(this.content_type);
                        dest.writeInt(this.test_id);
                        dest.writeInt(this.layout);
                        dest.writeString(this.name);
                        dest.writeString(this.test_desc);
                        dest.writeParcelable(this.d_info, flags);
                        dest.writeString(this.test_desc_path);
                        dest.writeInt(this.create_time);
                        dest.writeParcelable(this.b_info, flags);
                        dest.writeInt(this.type);
                        dest.writeInt(this.id);
                    }
                }
            }
        }

        /**
         * One practice item for the video; all its fields are ints or strings, so it parcels with
         * plain writeInt and writeString calls and needs no marker bytes.
         */
        public static class PlayHomeworkListDTO implements Parcelable {

            /**
             * A plain int, unlike the Integer max_point in TestHomeworkListDTO, so a missing or
             * null JSON value reads as 0 and cannot be told apart from a real 0.
             */
            public int max_point;
            public int have_done;
            public String score_name;
            public int seq;
            public int practice_count;
            public int score_target;
            public int vcvideo_id;
            public int practice_num;
            public int score_id;
            public String keyboard;
            public int speed;
            /**
             * Filled from the JSON key "Id".
             */
            @SerializedName("Id")
            public int id;
            public int mode;

            public int getHave_done() {
                return have_done;
            }

            public int getId() {
                return id;
            }

            public String getKeyboard() {
                return keyboard;
            }

            public int getMax_point() {
                return max_point;
            }

            public int getMode() {
                return mode;
            }

            public int getPractice_count() {
                return practice_count;
            }

            public int getPractice_num() {
                return practice_num;
            }

            public int getScore_id() {
                return score_id;
            }

            public String getScore_name() {
                return score_name;
            }

            public int getScore_target() {
                return score_target;
            }

            public int getSeq() {
                return seq;
            }

            public int getSpeed() {
                return speed;
            }

            public int getVcvideo_id() {
                return vcvideo_id;
            }

            public void setHave_done(int have_done) {
                this.have_done = have_done;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setKeyboard(String keyboard) {
                this.keyboard = keyboard;
            }

            public void setMax_point(int max_point) {
                this.max_point = max_point;
            }

            public void setMode(int mode) {
                this.mode = mode;
            }

            public void setPractice_count(int practice_count) {
                this.practice_count = practice_count;
            }

            public void setPractice_num(int practice_num) {
                this.practice_num = practice_num;
            }

            public void setScore_id(int score_id) {
                this.score_id = score_id;
            }

            public void setScore_name(String score_name) {
                this.score_name = score_name;
            }

            public void setScore_target(int score_target) {
                this.score_target = score_target;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public void setSpeed(int speed) {
                this.speed = speed;
            }

            public void setVcvideo_id(int vcvideo_id) {
                this.vcvideo_id = vcvideo_id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes all thirteen fields in declaration order; a null score_name or keyboard
                // survives as null through writeString here and readString in the constructor
                // below.
                dest.writeInt(this.max_point);
                dest.writeInt(this.have_done);
                dest.writeString(this.score_name);
                dest.writeInt(this.seq);
                dest.writeInt(this.practice_count);
                dest.writeInt(this.score_target);
                dest.writeInt(this.vcvideo_id);
                dest.writeInt(this.practice_num);
                dest.writeInt(this.score_id);
                dest.writeString(this.keyboard);
                dest.writeInt(this.speed);
                dest.writeInt(this.id);
                dest.writeInt(this.mode);
            }

            // Reads fields in the same order writeToParcel writes them
            public PlayHomeworkListDTO(Parcel in) {
                this.max_point = in.readInt();
                this.have_done = in.readInt();
                this.score_name = in.readString();
                this.seq = in.readInt();
                this.practice_count = in.readInt();
                this.score_target = in.readInt();
                this.vcvideo_id = in.readInt();
                this.practice_num = in.readInt();
                this.score_id = in.readInt();
                this.keyboard = in.readString();
                this.speed = in.readInt();
                this.id = in.readInt();
                this.mode = in.readInt();
            }

            /**
             * Parcel code locates this field by name to rebuild items, for instance when a list of
             * PlayHomeworkListDTO is read back with createTypedArrayList.
             */
            public static final Parcelable.Creator<PlayHomeworkListDTO> CREATOR = new Parcelable.Creator<PlayHomeworkListDTO>() {
                @Override
                public PlayHomeworkListDTO createFromParcel(Parcel source) {
                    return new PlayHomeworkListDTO(source);
                }

                @Override
                public PlayHomeworkListDTO[] newArray(int size) {
                    return new PlayHomeworkListDTO[size];
                }
            };
        }
    }
}
