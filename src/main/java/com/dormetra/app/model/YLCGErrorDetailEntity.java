/*
 * Holds a list of test items on top of the fields inherited from NormalResult. Each item carries
 * identifiers, question text, resource paths, timing and scoring values, and four option slots.
 * TestListBean is a plain holder whose getters and setters read and write its public fields
 * directly, so callers may use either. Its statusX field takes the key status through Gson. The
 * nested OptionInfo can pass between Android components as a Parcel and reports its layoutType as
 * the item type for a multi-type list adapter.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YLCGErrorDetailEntity extends NormalResult {


    /**
     * Public and returned as is by the getter, so changing the returned list changes this entity;
     * it stays null until it is set or filled from data.
     */
    public List<TestListBean> test_list;

    public List<TestListBean> getTest_list() {
        return test_list;
    }

    public void setTest_list(List<TestListBean> test_list) {
        this.test_list = test_list;
    }

    /**
     * Only statusX carries a name annotation; the other fields have none, so under Gson's default
     * naming each matches a key spelled exactly like the field, for example Id matching a key Id
     * with a capital I.
     */
    public static class TestListBean {
        /**
         * Starts at 0 until setAnswerStatus or incoming data changes it.
         */
        public int answerStatus = 0;
        /**
         * Starts at 100 and keeps that value unless setTarget_point or incoming data supplies
         * another.
         */
        public int target_point = 100;

        public int Id;
        public int miniscore_id;
        public int sublevel_id;
        public int test_id;
        public int score_id;
        public String name;
        public int seq;
        public String question_name;
        public String keyboard;
        public String question_path;
        public String test_desc;
        public String test_desc_name;
        public String test_desc_path;
        public int layout;
        public int mode;
        public int type;
        public int tempo;
        public int content_type;
        public long create_time;
        /**
         * These four option slots use the OptionInfo type nested in YLCGSmallLevelDetailEntity,
         * not the OptionInfo declared further down in this class; each stays null until it is set.
         */
        public YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo a_info;
        public YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo b_info;
        public YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo c_info;
        public YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo d_info;
        public long time_limit;
        public int cost_life;

        public YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo getA_info() {
            return a_info;
        }

        public int getAnswerStatus() {
            return answerStatus;
        }

        public YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo getB_info() {
            return b_info;
        }

        public YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo getC_info() {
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

        public YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo getD_info() {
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

        public int getMiniscore_id() {
            return miniscore_id;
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

        public String getQuestion_path() {
            return question_path;
        }

        public int getScore_id() {
            return score_id;
        }

        public int getSeq() {
            return seq;
        }

        /**
         * Returns the value Gson fills from the status key, because the field is declared under
         * the different name statusX below.
         */
        public int getStatusX() {
            return statusX;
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

        public void setA_info(YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo a_info) {
            this.a_info = a_info;
        }

        public void setAnswerStatus(int answerStatus) {
            this.answerStatus = answerStatus;
        }

        public void setB_info(YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo b_info) {
            this.b_info = b_info;
        }

        public void setC_info(YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo c_info) {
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

        public void setD_info(YLCGSmallLevelDetailEntity.SublevelInfoBean.TestListBean.OptionInfo d_info) {
            this.d_info = d_info;
        }

        /**
         * The parameter is the lowercase id while the field is Id, so the names differ and no this
         * qualifier is needed.
         */
        public void setId(int id) {
            Id = id;
        }

        public void setKeyboard(String keyboard) {
            this.keyboard = keyboard;
        }

        public void setLayout(int layout) {
            this.layout = layout;
        }

        public void setMiniscore_id(int miniscore_id) {
            this.miniscore_id = miniscore_id;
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

        public void setQuestion_path(String question_path) {
            this.question_path = question_path;
        }

        public void setScore_id(int score_id) {
            this.score_id = score_id;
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

        /**
         * Gson reads and writes this field under the key status rather than statusX.
         */
        @SerializedName("status")
        public int statusX;

        /**
         * Implements Parcelable so instances can travel in a Bundle or Intent, and MultiItemEntity
         * so a multi-type adapter can pick a row layout from getItemType.
         */
        public static class OptionInfo implements Parcelable ,MultiItemEntity {
            /**
             * Reads values in exactly the order writeToParcel writes them: selected as one byte,
             * then origin, path, is_answer and layoutType. Changing either side without the other
             * shifts every later value. Any non-zero byte counts as true, so the byte 1 written
             * for a selected option reads back as true.
             */
            public OptionInfo(Parcel in) {
                selected = in.readByte() != 0;
                origin = in.readString();
                path = in.readString();
                is_answer = in.readInt();
                layoutType = in.readInt();
            }

            /**
             * The creator returns an instance of this class, built through its Parcel
             * constructor.
             */
            public static final Parcelable.Creator<OptionInfo> CREATOR = new Creator<OptionInfo>() {
                @Override
                public OptionInfo createFromParcel(Parcel in) {
                    return new OptionInfo(in);
                }

                @Override
                public OptionInfo[] newArray(int size) {
                    // Returns an array of the requested size with every slot null, which the
                    // Parcel machinery then fills.
                    return new OptionInfo[size];
                }
            };

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * Starts false; the selection state is also carried through the Parcel as a single
             * byte.
             */
            public boolean selected=false;
            public String origin;
            public String path;
            public int is_answer;
            /**
             * 布局样式
             */
            public int layoutType=1;

            public int getIs_answer() {
                return is_answer;
            }

            /**
             * Hands layoutType to the adapter as the view type, so an option whose layoutType is
             * still 1 uses the type-1 layout until setLayoutType changes it.
             */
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

            @Override
            public int describeContents() {
                // Returns 0 because no field here holds a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Parcel has no boolean write used here, so selected goes out as the byte 1 for
                // true and 0 for false.
                dest.writeByte((byte) (selected ? 1 : 0));
                dest.writeString(origin);
                dest.writeString(path);
                // is_answer and layoutType are written as ints last, matching the last two reads
                // in the Parcel constructor.
                dest.writeInt(is_answer);
                dest.writeInt(layoutType);
            }
        }
    }
}
