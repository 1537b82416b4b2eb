/*
 * Holds a list of activity records that Gson fills from JSON and that Android Parcels carry
 * between components. Each ActivtiyListBean has scalar fields plus three nested lists: actors,
 * pictures and videos. Each list is flattened into the parent's parcel with writeTypedList and
 * rebuilt with createTypedArrayList and that child's CREATOR. PicListBean and VideoListBean also
 * implement MultiItemEntity from BaseRecyclerViewAdapterHelper, so a multi-type adapter can ask
 * getItemType which layout to use: an Id of -1, set through their int constructors, gives type 0
 * and any other Id gives type 1. Every Parcelable here must read its fields in the exact order its
 * writeToParcel writes them.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HotActionListEntity extends NormalResult {
    public List<ActivtiyListBean> activtiy_list;

    public List<ActivtiyListBean> getActivtiy_list() {
        return activtiy_list;
    }

    public void setActivtiy_list(List<ActivtiyListBean> activtiy_list) {
        this.activtiy_list = activtiy_list;
    }

    public static class ActivtiyListBean implements Parcelable{

        public int bind_id;
        public String openid;
        public int update_time;
        public int hot_value;
        public int theme_type;
        public int create_time;
        public int activtiy_id;
        public String name;
        public String mobile;
        public int bind_type;
        public String comment;
        public String introduction;
        /**
         * Gson fills this from the JSON key status, while Java code reaches it as statusX through
         * getStatusX and setStatusX.
         */
        @SerializedName("status")
        public int statusX;
        public int activity_time;
        public String activity_name;
        public int Id;
        public int activity_type;
        public List<ActorListBean> actor_list;
        public List<PicListBean> pic_list;
        public List<VideoListBean> video_list;

        /**
         * Mirrors writeToParcel field for field. Ints and strings interleave (bind_id int, openid
         * string, update_time int, and so on), so each read must use the same type as its matching
         * write. The three lists come last, in actor, picture, video order.
         */
        public ActivtiyListBean(Parcel in) {
            bind_id = in.readInt();
            openid = in.readString();
            update_time = in.readInt();
            hot_value = in.readInt();
            theme_type = in.readInt();
            create_time = in.readInt();
            activtiy_id = in.readInt();
            name = in.readString();
            mobile = in.readString();
            bind_type = in.readInt();
            comment = in.readString();
            introduction = in.readString();
            statusX = in.readInt();
            activity_time = in.readInt();
            activity_name = in.readString();
            Id = in.readInt();
            activity_type = in.readInt();
            // Each list needs its own element CREATOR. Passing the wrong one would decode actor
            // bytes as pictures and misalign everything after it.
            actor_list = in.createTypedArrayList(ActorListBean.CREATOR);
            pic_list = in.createTypedArrayList(PicListBean.CREATOR);
            video_list = in.createTypedArrayList(VideoListBean.CREATOR);
        }

        /**
         * Looked up by the framework under the name CREATOR, so it must stay public static final.
         */
        public static final Creator<ActivtiyListBean> CREATOR = new Creator<ActivtiyListBean>() {
            @Override
            public ActivtiyListBean createFromParcel(Parcel in) {
                return new ActivtiyListBean(in);
            }

            @Override
            public ActivtiyListBean[] newArray(int size) {
                return new ActivtiyListBean[size];
            }
        };

        public String getActivity_name() {
            return activity_name;
        }

        public int getActivity_time() {
            return activity_time;
        }

        public int getActivity_type() {
            return activity_type;
        }

        public int getActivtiy_id() {
            return activtiy_id;
        }

        public List<ActorListBean> getActor_list() {
            return actor_list;
        }

        public int getBind_id() {
            return bind_id;
        }

        public int getBind_type() {
            return bind_type;
        }

        public String getComment() {
            return comment;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getHot_value() {
            return hot_value;
        }

        public int getId() {
            return Id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getOpenid() {
            return openid;
        }

        public List<PicListBean> getPic_list() {
            return pic_list;
        }

        public int getStatusX() {
            return statusX;
        }

        public int getTheme_type() {
            return theme_type;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public List<VideoListBean> getVideo_list() {
            return video_list;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public void setActivity_time(int activity_time) {
            this.activity_time = activity_time;
        }

        public void setActivity_type(int activity_type) {
            this.activity_type = activity_type;
        }

        public void setActivtiy_id(int activtiy_id) {
            this.activtiy_id = activtiy_id;
        }

        public void setActor_list(List<ActorListBean> actor_list) {
            this.actor_list = actor_list;
        }

        public void setBind_id(int bind_id) {
            this.bind_id = bind_id;
        }

        public void setBind_type(int bind_type) {
            this.bind_type = bind_type;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setHot_value(int hot_value) {
            this.hot_value = hot_value;
        }

        public void setId(int id) {
            Id = id;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setPic_list(List<PicListBean> pic_list) {
            this.pic_list = pic_list;
        }

        public void setStatusX(int statusX) {
            this.statusX = statusX;
        }

        public void setTheme_type(int theme_type) {
            this.theme_type = theme_type;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public void setVideo_list(List<VideoListBean> video_list) {
            this.video_list = video_list;
        }

        /**
         * Returns 0 because no field holds a file descriptor; the nested beans below do the same.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // flags is not used. The nested beans are written through writeTypedList, which calls
            // each element's own writeToParcel, so a change to a child's field order only has to
            // be mirrored inside that child.
            dest.writeInt(bind_id);
            dest.writeString(openid);
            dest.writeInt(update_time);
            dest.writeInt(hot_value);
            dest.writeInt(theme_type);
            dest.writeInt(create_time);
            dest.writeInt(activtiy_id);
            dest.writeString(name);
            dest.writeString(mobile);
            dest.writeInt(bind_type);
            dest.writeString(comment);
            dest.writeString(introduction);
            dest.writeInt(statusX);
            dest.writeInt(activity_time);
            dest.writeString(activity_name);
            dest.writeInt(Id);
            dest.writeInt(activity_type);
            // A null list is written as a count of -1 and read back as null by
            // createTypedArrayList, while an empty list comes back empty.
            dest.writeTypedList(actor_list);
            dest.writeTypedList(pic_list);
            dest.writeTypedList(video_list);
        }

        /**
         * Actor entry, either built in app code from a mobile and a name or unparcelled from its
         * parent's parcel.
         */
        public static class ActorListBean implements Parcelable {

            public String mobile;
            public int activity_id;
            public int create_time;
            public int Id;
            public String name;

            /**
             * Sets only mobile and name. activity_id, create_time and Id stay 0 until set, and
             * they are parcelled as 0.
             */
            public ActorListBean(String mobile, String name) {
                this.mobile = mobile;
                this.name = name;
            }

            /**
             * Order is mobile, activity_id, create_time, Id, name, the same as writeToParcel.
             */
            public ActorListBean(Parcel in) {
                mobile = in.readString();
                activity_id = in.readInt();
                create_time = in.readInt();
                Id = in.readInt();
                name = in.readString();
            }

            /**
             * Used by the parent's createTypedArrayList to rebuild actor_list.
             */
            public static final Creator<ActorListBean> CREATOR = new Creator<ActorListBean>() {
                @Override
                public ActorListBean createFromParcel(Parcel in) {
                    return new ActorListBean(in);
                }

                @Override
                public ActorListBean[] newArray(int size) {
                    return new ActorListBean[size];
                }
            };

            public int getActivity_id() {
                return activity_id;
            }

            public int getCreate_time() {
                return create_time;
            }

            public int getId() {
                return Id;
            }

            public String getMobile() {
                return mobile;
            }

            public String getName() {
                return name;
            }

            public void setActivity_id(int activity_id) {
                this.activity_id = activity_id;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public void setId(int id) {
                Id = id;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setName(String name) {
                this.name = name;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(mobile);
                dest.writeInt(activity_id);
                dest.writeInt(create_time);
                dest.writeInt(Id);
                dest.writeString(name);
            }
        }

        /**
         * A picture entry that also serves as a list row: getItemType lets a multi-type adapter
         * tell real pictures from the marker row built with PicListBean(-1).
         */
        public static class PicListBean implements MultiItemEntity, Parcelable {
            /**
             * Leaves Id at 0, so items built this way report type 1 from getItemType.
             */
            public PicListBean(String pic_name, String pic_url) {
                this.pic_name = pic_name;
                this.pic_url = pic_url;
            }

            /**
             * Sets only Id. With -1 the item reports type 0, while pic_name and pic_url stay null,
             * so the layout for type 0 must not read them.
             */
            public PicListBean(int id) {
                Id = id;
            }

            public int create_time;
            public String pic_name;
            public int activity_id;
            public int Id;
            public String pic_url;

            /**
             * Reads activity_id, create_time, pic_name, Id, pic_url. The int and string interleave
             * differs from VideoListBean's, so the two classes' parcel code cannot be swapped or
             * shared.
             */
            public PicListBean(Parcel in) {
                activity_id = in.readInt();
                create_time = in.readInt();
                pic_name = in.readString();
                Id = in.readInt();
                pic_url = in.readString();
            }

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

            public int getActivity_id() {
                return activity_id;
            }

            public int getCreate_time() {
                return create_time;
            }

            public int getId() {
                return Id;
            }

            // Id -1 marks the footer item
            @Override
            public int getItemType() {
                // Compares against exactly -1; another negative Id such as -2 still gives type 1.
                if (Id == -1)
                    return 0;
                return 1;
            }

            public String getPic_name() {
                return pic_name;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setActivity_id(int activity_id) {
                this.activity_id = activity_id;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public void setId(int id) {
                Id = id;
            }

            public void setPic_name(String pic_name) {
                this.pic_name = pic_name;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same order as the Parcel constructor. Because Id is parcelled, a type-0 item
                // stays type 0 after a round trip.
                dest.writeInt(activity_id);
                dest.writeInt(create_time);
                dest.writeString(pic_name);
                dest.writeInt(Id);
                dest.writeString(pic_url);
            }
        }

        /**
         * Video counterpart of PicListBean, with the same -1 Id convention for getItemType.
         */
        public static class VideoListBean implements MultiItemEntity, Parcelable {
            /**
             * Arguments come url first, then name, the reverse of PicListBean's name-then-url
             * constructor, so argument order cannot be copied between the two.
             */
            public VideoListBean(String video_url, String video_name) {
                this.video_url = video_url;
                this.video_name = video_name;
            }

            //适配器中用来标记脚部的数据来源
            public VideoListBean(int id) {
                // Other fields stay 0 or null, so for Id -1 only the item type carries meaning.
                Id = id;
            }

            public int create_time;
            public int activity_id;
            public String video_name;
            public int Id;
            public String video_url;

            /**
             * Reads activity_id, create_time, Id, video_url, video_name to match writeToParcel;
             * here Id comes before both strings, unlike in PicListBean.
             */
            public VideoListBean(Parcel in) {
                activity_id = in.readInt();
                create_time = in.readInt();
                Id = in.readInt();
                video_url = in.readString();
                video_name = in.readString();
            }

            public static final Creator<VideoListBean> CREATOR = new Creator<VideoListBean>() {
                @Override
                public VideoListBean createFromParcel(Parcel in) {
                    return new VideoListBean(in);
                }

                @Override
                public VideoListBean[] newArray(int size) {
                    return new VideoListBean[size];
                }
            };

            public int getActivity_id() {
                return activity_id;
            }

            public int getCreate_time() {
                return create_time;
            }

            public int getId() {
                return Id;
            }

            // Id -1 marks the footer item
            @Override
            public int getItemType() {
                // Same exact -1 test as PicListBean. Id 0, from the url/name constructor or from a
                // parcel of an item whose Id was never set, gives type 1.
                if (Id == -1)
                    return 0;
                return 1;
            }

            public String getVideo_name() {
                return video_name;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setActivity_id(int activity_id) {
                this.activity_id = activity_id;
            }

            public void setCreate_time(int create_time) {
                this.create_time = create_time;
            }

            public void setId(int id) {
                Id = id;
            }

            public void setVideo_name(String video_name) {
                this.video_name = video_name;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Keeps the constructor's order, so a new field must be added at the same position
                // in both places.
                dest.writeInt(activity_id);
                dest.writeInt(create_time);
                dest.writeInt(Id);
                dest.writeString(video_url);
                dest.writeString(video_name);
            }
        }
    }

}
