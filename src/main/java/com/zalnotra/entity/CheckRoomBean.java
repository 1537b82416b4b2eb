/*
 * Carries room settings as public fields with matching getters and setters. Two nested types go
 * with it: PullurlBean for stream addresses in three formats, and ShareBean for share text and
 * links. No method validates or converts anything, so strings stay as given and unset ints read 0.
 * Only ShareBean implements Serializable, so the share data can go through Java serialization on
 * its own, but a whole CheckRoomBean or PullurlBean cannot.
 */
package com.zalnotra.entity;

import java.io.Serializable;

/**
 * Fields are public and also exposed through accessors, so writes can bypass the setters. The
 * setters add no logic, so both paths behave the same.
 */
public class CheckRoomBean {

    /**
     * Null until set; check it before reading any of its three URLs.
     */
    public PullurlBean pullurl;

    /**
     * Plain int with no bound check; it reads 0 when never set.
     */
    public int livemaxvideo;//老师最大上台人数

    public String roomname;

    public String roomtype;

    public String backgroundimg;//背景图
    public String shadeicon;//遮罩方图标
    public String backgroundcolor;//随机背景色颜色值
    public String colourid;//随机背景色
    public String roomlayout;//视频布局
    /**
     * Kept as an int flag rather than a boolean, so any value passes through unchanged and callers
     * decide how to read it.
     */
    public int islanguagepack;//是否需要语言包

    public int getIslanguagepack() {
        return islanguagepack;
    }

    public void setIslanguagepack(int islanguagepack) {
        this.islanguagepack = islanguagepack;
    }

    /**
     * Declared between methods, but it is an ordinary instance field like the others.
     */
    public String live_introduction;//直播介绍文本

    public String support_connection;//网络检测域名

    public String area;//数据中心

    public String helpaddress;//ios获取外网IP地址

    public String skinId;//ipad皮肤ID

    public String tplId;//ipad模版ID

    /**
     * Stored as a String, so any version comparison is left to callers.
     */
    public String synceditingversion;//课件编辑器版本号

    /**
     * Null until set; its toString lists all four share fields.
     */
    public ShareBean share;

    /**
     * An int like islanguagepack, reading 0 when never set.
     */
    public int is_expired;

    public int getIs_expired() {
        return is_expired;
    }

    public void setIs_expired(int is_expired) {
        this.is_expired = is_expired;
    }

    public String getSkinId() {
        return skinId;
    }

    public void setSkinId(String skinId) {
        this.skinId = skinId;
    }

    public String getTplId() {
        return tplId;
    }

    public void setTplId(String tplId) {
        this.tplId = tplId;
    }

    public int getLivemaxvideo() {
        return livemaxvideo;
    }

    public void setLivemaxvideo(int livemaxvideo) {
        this.livemaxvideo = livemaxvideo;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHelpaddress() {
        return helpaddress;
    }

    public void setHelpaddress(String helpaddress) {
        this.helpaddress = helpaddress;
    }

    public String getSupport_connection() {
        return support_connection;
    }

    public void setSupport_connection(String support_connection) {
        this.support_connection = support_connection;
    }

    public String getRoomlayout() {
        return roomlayout;
    }

    public void setRoomlayout(String roomlayout) {
        this.roomlayout = roomlayout;
    }

    public String getBackgroundcolor() {
        return backgroundcolor;
    }

    public void setBackgroundcolor(String backgroundcolor) {
        this.backgroundcolor = backgroundcolor;
    }

    public String getColourid() {
        return colourid;
    }

    public void setColourid(String colourid) {
        this.colourid = colourid;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }


    public PullurlBean getPullurl() {
        return pullurl;
    }

    public void setPullurl(PullurlBean pullurl) {
        this.pullurl = pullurl;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public String getRoomtype() {
        return roomtype;
    }

    public void setRoomtype(String roomtype) {
        this.roomtype = roomtype;
    }

    public String getBackgroundimg() {
        return backgroundimg;
    }

    public void setBackgroundimg(String backgroundimg) {
        this.backgroundimg = backgroundimg;
    }

    public String getShadeicon() {
        return shadeicon;
    }

    public void setShadeicon(String shadeicon) {
        this.shadeicon = shadeicon;
    }

    public void setLive_introduction(String live_introduction) {
        this.live_introduction = live_introduction;
    }

    public String getLive_introduction() {
        return live_introduction;
    }

    public String getSynceditingversion() {
        return synceditingversion;
    }

    public void setSynceditingversion(String synceditingversion) {
        this.synceditingversion = synceditingversion;
    }

    /**
     * Static nested, so instances need no enclosing CheckRoomBean. Each of the three fields holds
     * one stream address form and may be null independently of the others.
     */
    public static class PullurlBean {

        public String flv;
        public String rtmp;
        public String m3u8;

        public String getFlv() {
            return flv;
        }

        public void setFlv(String flv) {
            this.flv = flv;
        }

        public String getRtmp() {
            return rtmp;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }

        public String getM3u8() {
            return m3u8;
        }

        public void setM3u8(String m3u8) {
            this.m3u8 = m3u8;
        }

    }

    /**
     * Static nested and Serializable; all four fields are Strings, so default Java serialization
     * covers the whole object without custom hooks.
     */
    public static class ShareBean implements Serializable {

        public String share_pic;
        public String share_title;
        public String share_description;
        public String share_link;

        public String getShare_pic() {
            return share_pic;
        }

        public void setShare_pic(String share_pic) {
            this.share_pic = share_pic;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_description() {
            return share_description;
        }

        public void setShare_description(String share_description) {
            this.share_description = share_description;
        }

        public String getShare_link() {
            return share_link;
        }

        public void setShare_link(String share_link) {
            this.share_link = share_link;
        }

        /**
         * Wraps each string field in single quotes, so a null field prints as 'null' inside the
         * quotes.
         */
        @Override
        public String toString() {
            return "ShareBean{" +
                    "share_pic='" + share_pic + '\'' +
                    ", share_title='" + share_title + '\'' +
                    ", share_description='" + share_description + '\'' +
                    ", share_link='" + share_link + '\'' +
                    '}';
        }
    }
}
