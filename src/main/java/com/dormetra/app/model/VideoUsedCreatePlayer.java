/*
 * Carries one video's playback and display data between Android components by flattening it into a
 * Parcel and rebuilding it from one. writeToParcel writes twelve fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so the two must
 * change together. The three value constructors each fill a different subset of fields. Any field
 * a constructor skips keeps its Java default (null, 0, 0.0 or false) and is parceled as that
 * default.
 */
package com.dormetra.app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoUsedCreatePlayer implements Parcelable {


    public String des; //视频描述
    public int videoId;
    public String url;
    public String title;
    /**
     * Held as a double and parceled with writeDouble, so fractional values survive a round trip.
     */
    public double time;
    public int praiseStatus;
    public int lookNum;    //浏览次数
    public int praiseNum;  //点赞次数
    public boolean isShowNum; //是否显示浏览和点赞
    public String cover;//视频封面地址
    /**
     * These two flags are set only by the seven-argument constructor or their setters; every other
     * constructor leaves them false.
     */
    public boolean isNeedLook15;
    public boolean isGFVideo;

    public VideoUsedCreatePlayer() {
    }

    /**
     * The signature takes isGFVideo before isNeedLook15, the reverse of the assignment order
     * below, so a caller passing two booleans must follow the signature. This constructor leaves
     * des, cover, praiseStatus, praiseNum and isShowNum at their defaults.
     */
    public VideoUsedCreatePlayer(int id,String url, String title, double time, int lookNum,boolean isGFVideo,boolean isNeedLook15) {
        this.videoId = id;
        this.url = url;
        this.title = title;
        this.time = time;
        this.lookNum = lookNum;
        this.isNeedLook15 = isNeedLook15;
        this.isGFVideo = isGFVideo;
    }

    /**
     * Fills the counters, isShowNum and cover but not des, isNeedLook15 or isGFVideo, which stay
     * null and false.
     */
    public VideoUsedCreatePlayer(int videoId, String url, String title, double time, boolean isShowNum,
                                 int praiseStatus, int lookNum, int praiseNum, String cover) {
        this.videoId = videoId;
        this.url = url;
        this.title = title;
        this.time = time;
        this.praiseStatus = praiseStatus;
        this.lookNum = lookNum;
        this.praiseNum = praiseNum;
        this.isShowNum = isShowNum;
        this.cover = cover;
    }

    public VideoUsedCreatePlayer(int videoId, String url, String title, double time, boolean isShowNum,
                                 int praiseStatus, int lookNum, int praiseNum, String cover,String des) {
        this.videoId = videoId;
        this.url = url;
        this.title = title;
        this.time = time;
        this.praiseStatus = praiseStatus;
        this.lookNum = lookNum;
        this.praiseNum = praiseNum;
        this.isShowNum = isShowNum;
        this.cover = cover;
        this.des = des;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getLookNum() {
        return lookNum;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getPraiseStatus() {
        return praiseStatus;
    }

    public double getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getVideoId() {
        return videoId;
    }

    public boolean isGFVideo() {
        return isGFVideo;
    }

    public boolean isNeedLook15() {
        return isNeedLook15;
    }

    public boolean isShowNum() {
        return isShowNum;
    }

    public void setGFVideo(boolean GFVideo) {
        isGFVideo = GFVideo;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }

    public void setNeedLook15(boolean needLook15) {
        isNeedLook15 = needLook15;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public void setPraiseStatus(int praiseStatus) {
        this.praiseStatus = praiseStatus;
    }

    public void setShowNum(boolean showNum) {
        isShowNum = showNum;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special content flags apply.
        return 0;
    }

    /**
     * Each boolean goes out as one byte, 1 for true and 0 for false, matching the != 0 test on the
     * read side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.des);
        dest.writeInt(this.videoId);
        dest.writeString(this.url);
        dest.writeString(this.title);
        dest.writeDouble(this.time);
        dest.writeInt(this.praiseStatus);
        dest.writeInt(this.lookNum);
        dest.writeInt(this.praiseNum);
        dest.writeByte(this.isShowNum ? (byte) 1 : (byte) 0);
        dest.writeString(this.cover);
        dest.writeByte(this.isNeedLook15 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isGFVideo ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read in exactly the order writeToParcel writes. Swapping lookNum and praiseNum here
     * would silently exchange their values, and a missing or extra read shifts every later field.
     */
    public VideoUsedCreatePlayer(Parcel in) {
        this.des = in.readString();
        this.videoId = in.readInt();
        this.url = in.readString();
        this.title = in.readString();
        this.time = in.readDouble();
        this.praiseStatus = in.readInt();
        this.lookNum = in.readInt();
        this.praiseNum = in.readInt();
        this.isShowNum = in.readByte() != 0;
        this.cover = in.readString();
        this.isNeedLook15 = in.readByte() != 0;
        this.isGFVideo = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<VideoUsedCreatePlayer> CREATOR = new Creator<VideoUsedCreatePlayer>() {
        @Override
        public VideoUsedCreatePlayer createFromParcel(Parcel source) {
            return new VideoUsedCreatePlayer(source);
        }

        @Override
        public VideoUsedCreatePlayer[] newArray(int size) {
            return new VideoUsedCreatePlayer[size];
        }
    };
}
