/*
 * Holds one video record as thirty flat public fields with getters and setters, and implements
 * Parcelable so a record can be passed between Android components. The only constructor rebuilds a
 * Video from a Parcel, reading in the exact sequence writeToParcel writes; that sequence follows
 * neither declaration order nor alphabetical order. Four value kinds travel through it: int,
 * String, double for time and size, and long for create_time and deal_time. Each slot must use the
 * same kind on both sides. CREATOR links Android's unparcelling to that constructor.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * No no-argument constructor is declared, so code that builds a Video directly must supply a
 * Parcel.
 */
public class Video implements Parcelable {
    /**
     * The capital-I Id is separate from video_id, score_id and score_video_id, and each has its
     * own slot in the parcel.
     */
    public int Id;
    //获取视频id
    public int video_id;
    public String video_name;
    public String video_desc;
    public int video_type;
    public String mobile;
    public String poster_name;
    public String poster_path;
    public String thumb_path;
    public String video_path;
    public int type;
    public int status;
    public int width;
    public int height;
    /**
     * time and size are the two doubles; they sit at slots 15 and 18 of the parcel sequence.
     */
    public double time;
    public double size;
    public int view_num;
    public int thumbs_up_num;
    public int trans_status;
    public int is_new;
    /**
     * create_time and deal_time are the only long fields, parcelled with writeLong and readLong at
     * slots 20 and 21.
     */
    public long create_time;
    public long deal_time;
    public String suffix;
    public int play_type;
    public String name;
    //视频id
    public String video_vod_id;
    public int have_thumb_up;
    public int score_id;
    //参赛视频ID
    public int score_video_id;
    public String trans_video_path;

    /**
     * Reads thirty values by position, starting with status as an int, then video_vod_id,
     * poster_path and name as strings, then play_type as an int. If the write of video_vod_id were
     * removed but its read kept, video_vod_id would receive poster_path's string and poster_path
     * would get name's. name would then try to take play_type's int as a string, and every field
     * from there on would drift.
     */
    public Video(Parcel in) {
        status = in.readInt();
        video_vod_id = in.readString();
        poster_path = in.readString();
        name = in.readString();
        play_type = in.readInt();
        video_path = in.readString();
        poster_name = in.readString();
        thumbs_up_num = in.readInt();
        view_num = in.readInt();
        height = in.readInt();
        thumb_path = in.readString();
        width = in.readInt();
        suffix = in.readString();
        video_type = in.readInt();
        // readDouble must match writeDouble(time); a readInt here would consume only part of the
        // value and misalign everything after it.
        time = in.readDouble();
        type = in.readInt();
        Id = in.readInt();
        size = in.readDouble();
        is_new = in.readInt();
        // The two longs are read back to back, with create_time before deal_time on both sides.
        create_time = in.readLong();
        deal_time = in.readLong();
        video_desc = in.readString();
        trans_video_path = in.readString();
        mobile = in.readString();
        video_name = in.readString();
        score_video_id = in.readInt();
        trans_status = in.readInt();
        have_thumb_up = in.readInt();
        score_id = in.readInt();
        // video_id is read last, matching the final write.
        video_id = in.readInt();
    }

    /**
     * Android finds this public static final CREATOR by name when it rebuilds a Video from an
     * Intent or Bundle.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            // Each call builds a new Video from the parcel's current read position.
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new Video[size];
        }
    };

    public int getScore_video_id() {
        return score_video_id;
    }

    public void setScore_video_id(int score_video_id) {
        this.score_video_id = score_video_id;
    }

    public int getScore_id() {
        return score_id;
    }

    public void setScore_id(int score_id) {
        this.score_id = score_id;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getVideo_vod_id() {
        return video_vod_id;
    }

    public void setVideo_vod_id(String video_vod_id) {
        this.video_vod_id = video_vod_id;
    }

    public int getHave_thumb_up() {
        return have_thumb_up;
    }

    public void setHave_thumb_up(int have_thumb_up) {
        this.have_thumb_up = have_thumb_up;
    }

    public int getPlay_type() {
        return play_type;
    }

    public void setPlay_type(int play_type) {
        this.play_type = play_type;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public int getVideo_id() {
        return video_id;
    }

    public void setVideo_id(int video_id) {
        this.video_id = video_id;
    }

    public String getVideo_desc() {
        return video_desc;
    }

    public void setVideo_desc(String video_desc) {
        this.video_desc = video_desc;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPoster_name() {
        return poster_name;
    }

    public void setPoster_name(String poster_name) {
        this.poster_name = poster_name;
    }

    public String getPoster_path() {
        return poster_path;
    }

    public void setPoster_path(String poster_path) {
        this.poster_path = poster_path;
    }

    public String getThumb_path() {
        return thumb_path;
    }

    public void setThumb_path(String thumb_path) {
        this.thumb_path = thumb_path;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public double getTime() {
        return time;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public double getSize() {
        return size;
    }

    public void setSize(double size) {
        this.size = size;
    }

    public int getView_num() {
        return view_num;
    }

    public void setView_num(int view_num) {
        this.view_num = view_num;
    }

    public int getThumbs_up_num() {
        return thumbs_up_num;
    }

    public void setThumbs_up_num(int thumbs_up_num) {
        this.thumbs_up_num = thumbs_up_num;
    }

    public int getTrans_status() {
        return trans_status;
    }

    public void setTrans_status(int trans_status) {
        this.trans_status = trans_status;
    }

    public String getTrans_video_path() {
        return trans_video_path;
    }

    public void setTrans_video_path(String trans_video_path) {
        this.trans_video_path = trans_video_path;
    }

    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getDeal_time() {
        return deal_time;
    }

    public void setDeal_time(long deal_time) {
        this.deal_time = deal_time;
    }

    /**
     * Returns the capital-I Id, not video_id.
     */
    public int getId() {
        return Id;
    }

    /**
     * The lowercase parameter id differs in case from the field Id, so no this qualifier is
     * needed.
     */
    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns 0 because only ints, strings, doubles and longs are written, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same thirty slots the Parcel constructor reads, in the same order. The flags
     * argument, named i, is not consulted.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // status is slot one, which the constructor also reads first.
        parcel.writeInt(status);
        parcel.writeString(video_vod_id);
        parcel.writeString(poster_path);
        parcel.writeString(name);
        parcel.writeInt(play_type);
        parcel.writeString(video_path);
        parcel.writeString(poster_name);
        parcel.writeInt(thumbs_up_num);
        parcel.writeInt(view_num);
        parcel.writeInt(height);
        parcel.writeString(thumb_path);
        parcel.writeInt(width);
        parcel.writeString(suffix);
        parcel.writeInt(video_type);
        parcel.writeDouble(time);
        parcel.writeInt(type);
        parcel.writeInt(Id);
        parcel.writeDouble(size);
        parcel.writeInt(is_new);
        // Slots 20 and 21 are the two longs and must stay writeLong to match readLong.
        parcel.writeLong(create_time);
        parcel.writeLong(deal_time);
        parcel.writeString(video_desc);
        parcel.writeString(trans_video_path);
        parcel.writeString(mobile);
        parcel.writeString(video_name);
        parcel.writeInt(score_video_id);
        parcel.writeInt(trans_status);
        parcel.writeInt(have_thumb_up);
        parcel.writeInt(score_id);
        // This is the last slot; fields added after it must be read after video_id.
        parcel.writeInt(video_id);
    }


}
