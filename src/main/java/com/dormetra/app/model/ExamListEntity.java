/*
 * Models an exam list response: one sublevel info block holding an ordered list of test questions,
 * each with up to four answer options, a through d. Fields use primitive ints, so a key missing
 * from the JSON leaves 0 rather than null, while strings and option objects stay null.
 * TestListBean and OptionInfo are both Parcelable, and a TestListBean parcel nests its four
 * OptionInfo parcels inline, so the two writeToParcel methods and their Parcel constructors must
 * agree on order. OptionInfo also serves as a multi-type list item whose layoutType selects the
 * row layout and whose selected flag is carried through the parcel.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

//考试列表实体
public class ExamListEntity extends NormalResult {

    /**
     * Null when the response has no base_sublevel_info key, so callers must check it before
     * reaching test_list.
     */
    public BaseSublevelInfoBean base_sublevel_info;


    public BaseSublevelInfoBean getBase_sublevel_info() {
        return base_sublevel_info;
    }

    public void setBase_sublevel_info(BaseSublevelInfoBean base_sublevel_info) {
        this.base_sublevel_info = base_sublevel_info;
    }

    /**
     * Not Parcelable; only the tests inside it can be written to a Parcel one by one.
     */
    public static class BaseSublevelInfoBean {

        public int base_level_id;
        public int base_sublevel_id;
        public String name;
        public List<TestListBean> test_list;

        public int getBase_level_id() {
            return base_level_id;
        }

        public void setBase_level_id(int base_level_id) {
            this.base_level_id = base_level_id;
        }

        public int getBase_sublevel_id() {
            return base_sublevel_id;
        }

        public void setBase_sublevel_id(int base_sublevel_id) {
            this.base_sublevel_id = base_sublevel_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<TestListBean> getTest_list() {
            return test_list;
        }

        public void setTest_list(List<TestListBean> test_list) {
            this.test_list = test_list;
        }

        /**
         * One question in the list. The int fields default to 0 when the JSON omits them, so 0
         * cannot be told apart from a missing value.
         */
        public static class TestListBean implements Parcelable {

            public int test_id;
            public String question_name;
            public int layout;
            public int class_type;
            public int seq;
            public String test_desc_name;
            public String question_path;
            public String test_desc;
            /**
             * Options are four separate fields rather than a list, and any of them is null when
             * the JSON leaves it out.
             */
            public OptionInfo a_info;
            public OptionInfo d_info;
            public OptionInfo c_info;
            public OptionInfo b_info;
            public String test_desc_path;
            public int create_time;
            public int content_type;
            public int type;
            /**
             * Gson reads the JSON key status into statusX, which is also the first value in the
             * parcel layout.
             */
            @SerializedName("status")
            public int statusX;
            public int Id;
            public int base_sublevel_id;
            public String name;

            /**
             * Reads fields in the exact order writeToParcel writes them, starting with statusX and
             * taking the options in a, d, c, b order. Changing that order on one side only would,
             * for example, put option d's data into c_info. Ints carry no null flag, so each
             * readInt always consumes a value.
             */
            public TestListBean(Parcel in) {
                statusX = in.readInt();
                test_id = in.readInt();
                question_name = in.readString();
                layout = in.readInt();
                class_type = in.readInt();
                seq = in.readInt();
                test_desc_name = in.readString();
                question_path = in.readString();
                test_desc = in.readString();
                // readParcelable needs OptionInfo's class loader to find its CREATOR, and it
                // returns null where writeParcelable was given null.
                a_info = in.readParcelable(OptionInfo.class.getClassLoader());
                d_info = in.readParcelable(OptionInfo.class.getClassLoader());
                c_info = in.readParcelable(OptionInfo.class.getClassLoader());
                b_info = in.readParcelable(OptionInfo.class.getClassLoader());
                test_desc_path = in.readString();
                create_time = in.readInt();
                content_type = in.readInt();
                type = in.readInt();
                Id = in.readInt();
                base_sublevel_id = in.readInt();
                name = in.readString();
            }

            /**
             * Found by Android under the name CREATOR. It builds a test through the Parcel
             * constructor, and newArray returns an array of the given size with null slots.
             */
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

            public int getTest_id() {
                return test_id;
            }

            public void setTest_id(int test_id) {
                this.test_id = test_id;
            }

            public String getQuestion_name() {
                return question_name;
            }

            public void setQuestion_name(String question_name) {
                this.question_name = question_name;
            }

            public int getLayout() {
                return layout;
            }

            public void setLayout(int layout) {
                this.layout = layout;
            }

            public int getClass_type() {
                return class_type;
            }

            public void setClass_type(int class_type) {
                this.class_type = class_type;
            }

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public String getTest_desc_name() {
                return test_desc_name;
            }

            public void setTest_desc_name(String test_desc_name) {
                this.test_desc_name = test_desc_name;
            }

            public String getQuestion_path() {
                return question_path;
            }

            public void setQuestion_path(String question_path) {
                this.question_path = question_path;
            }

            public String getTest_desc() {
                return test_desc;
            }

            public void setTest_desc(String test_desc) {
                this.test_desc = test_desc;
            }

            public OptionInfo getA_info() {
                return a_info;
            }

            public void setA_info(OptionInfo a_info) {
                this.a_info = a_info;
            }

            public OptionInfo getD_info() {
                return d_info;
            }

            public void setD_info(OptionInfo d_info) {
                this.d_info = d_info;
            }

            public OptionInfo getC_info() {
                return c_info;
            }

            public void setC_info(OptionInfo c_info) {
                this.c_info = c_info;
            }

            public OptionInfo getB_info() {
                return b_info;
            }

            public void setB_info(OptionInfo b_info) {
                this.b_info = b_info;
            }

            public String getTest_desc_path() {
                return test_desc_path;
            }

            public void setTest_desc_path(String test_desc_path) {
                this.test_desc_path = test_desc_path;
            }

            public int getCreate_time() {
                return create_time;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public int getContent_type() {
                return content_type;
            }

            public void setContent_type(int content_type) {
                this.content_type = content_type;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getStatusX() {
                return statusX;
            }

            public void setStatusX(int statusX) {
                this.statusX = statusX;
            }

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                this.Id = id;
            }

            public int getBase_sublevel_id() {
                return base_sublevel_id;
            }

            public void setBase_sublevel_id(int base_sublevel_id) {
                this.base_sublevel_id = base_sublevel_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns 0 because neither this class nor its options hold a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Mirrors the constructor field for field and passes flags on unchanged to each nested
             * option.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(statusX);
                dest.writeInt(test_id);
                dest.writeString(question_name);
                dest.writeInt(layout);
                dest.writeInt(class_type);
                dest.writeInt(seq);
                dest.writeString(test_desc_name);
                dest.writeString(question_path);
                dest.writeString(test_desc);
                // writeParcelable stores each option's class name before its fields, which lets
                // readParcelable rebuild it through OptionInfo.CREATOR. The a, d, c, b order here
                // must match the reads.
                dest.writeParcelable(a_info, flags);
                dest.writeParcelable(d_info, flags);
                dest.writeParcelable(c_info, flags);
                dest.writeParcelable(b_info, flags);
                dest.writeString(test_desc_path);
                dest.writeInt(create_time);
                dest.writeInt(content_type);
                dest.writeInt(type);
                dest.writeInt(Id);
                dest.writeInt(base_sublevel_id);
                dest.writeString(name);
            }

            /**
             * One answer option. selected and layoutType start at false and 1, and both are
             * carried through the parcel together with the JSON fields.
             */
            public static class OptionInfo implements Parcelable, MultiItemEntity {

                public boolean selected = false;
                public int is_answer;
                public String origin;
                public String path;
                public int layoutType = 1;

                /**
                 * Field initializers run here, so an instance built through this constructor
                 * starts with selected false and layoutType 1.
                 */
                private OptionInfo() {
                }

                /**
                 * Reads selected as one byte, then origin, path, is_answer and layoutType, in the
                 * order writeToParcel uses. Any non-zero byte counts as true.
                 */
                public OptionInfo(Parcel in) {
                    selected = in.readByte() != 0;
                    origin = in.readString();
                    path = in.readString();
                    is_answer = in.readInt();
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

                public boolean isSelected() {
                    return selected;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                public int getLayoutType() {
                    return layoutType;
                }

                public void setLayoutType(int layoutType) {
                    this.layoutType = layoutType;
                }

                public int getIs_answer() {
                    return is_answer;
                }

                public void setIs_answer(int is_answer) {
                    this.is_answer = is_answer;
                }

                public String getOrigin() {
                    return origin;
                }

                public void setOrigin(String origin) {
                    this.origin = origin;
                }

                public String getPath() {
                    return path;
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
                    // The boolean goes out as one byte, 1 for true and 0 for false, matching the
                    // != 0 test on read.
                    dest.writeByte((byte) (selected ? 1 : 0));
                    dest.writeString(origin);
                    dest.writeString(path);
                    dest.writeInt(is_answer);
                    dest.writeInt(layoutType);
                }

                //列表条目类型即布局样式
                @Override
                public int getItemType() {
                    // Returns layoutType unchanged: 1 unless it was set or came from a parcel with
                    // another value.
                    return layoutType;
                }
            }
        }
    }
}
