/*
 * Holds the room or course configuration that arrives as JSON and is mapped by Gson, whose
 * @SerializedName annotations bind each JSON key to a public field, often under a different Java
 * name; for example, the key serial fills roomId. Every field is public and has a plain getter and
 * setter, so callers can read or write either way with the same effect, and no accessor validates,
 * converts or copies anything. Nested JSON objects and arrays go into the static nested classes
 * and typed lists, which stay null when the payload omits them. ipType is the only instance field
 * given a starting value at its declaration.
 */
package com.velmeren.room.entity;

import com.velmeren.base.data.BaseEntity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * 房间或课程实体
 *
 */
@SuppressWarnings("unused")
public class RoomEntity extends BaseEntity {

    // IP为虚拟IP
    public static final int IP_TYPE_VIRTUAL = 0;

    // IP非虚拟IP
    public static final int IP_TYPE_LEGAL = 1;

    /**
     * Keys missing from the JSON leave String, list and object fields null and int fields 0,
     * because Gson assigns only the keys it finds. Every getter below passes these defaults
     * through unchanged, so callers must expect null for any reference field.
     */
    @SerializedName("adLink")
    public String adLink;

    @SerializedName("area")
    public String area;

    /**
     * Numeric values land here as an int. A value that Gson cannot read as an int, such as text or
     * a fraction, makes the whole parse fail rather than leaving just this field at 0.
     */
    @SerializedName("audioBitrate")
    public int audioBitrate;

    /**
     * Gson matches keys case-sensitively, so only the exact lowercase key audiomode fills this
     * field. A payload sending audioMode would leave it null.
     */
    @SerializedName("audiomode")
    public String audioMode;

    @SerializedName("audioprofile")
    public int audioProfile;

    @SerializedName("backgroundcolor")
    public String backgroundColor;

    // 教室背景图
    @SerializedName("backgroundimg")
    public String backgroundImg;

    /**
     * Kept as the raw string from the payload. Nothing in this class parses it as a time or a
     * number, so callers must know and handle its format, including null.
     */
    @SerializedName("before_start")
    public String beforeStart;

    // 大班课时的父房间和子房间关系信息
    @SerializedName("bigClassRoom")
    public BigRoom bigRoom;

    @SerializedName("chairmancontrol")
    public String chairmanControl;

    // 下课跳转地址
    @SerializedName("classoverurl")
    public String classOverUrl;

    // 教室logo
    @SerializedName("classroomlogo")
    public String classRoomLogo;

    @SerializedName("colourid")
    public String colourId;

    /**
     * Like most identifiers here, this is stored as a String even if the payload sends a number,
     * so comparisons between ids are text comparisons.
     */
    @SerializedName("companyid")
    public String companyId;

    @SerializedName("companyidentify")
    public String companyIdentify;

    /**
     * An int cap read straight from coursemaxsize. When the key is absent it stays 0, which
     * callers cannot tell apart from an explicit 0.
     */
    @SerializedName("coursemaxsize")
    public int courseMaxSize;

    /**
     * Gson builds this List of CustomTabBean from a JSON array under customTab. If the key is
     * absent the field stays null, not empty, so callers should check it before iterating.
     */
    @SerializedName("customTab")
    public List<CustomTabBean> customTabList;

    /**
     * Starts as IP_TYPE_LEGAL (1) because Gson creates the object through the implicit no-argument
     * constructor, which runs this initializer. A payload without ipType, or with null for it,
     * therefore keeps 1. Any other integer is stored as sent, even one matching neither constant.
     */
    @SerializedName("ipType")
    public int ipType = IP_TYPE_LEGAL;

    @SerializedName("delayOverMin")
    public int delayOverMin;

    /**
     * Unlike the int settings nearby, this is a String, so any arithmetic on it needs parsing by
     * the caller.
     */
    @SerializedName("duration")
    public String duration;

    /**
     * endTime, startTime, newEndTime and newStartTime are four independent raw strings. Nothing
     * here keeps them consistent with one another or decides which pair takes precedence.
     */
    @SerializedName("endtime")
    public String endTime;

    @SerializedName("foregroundpic")
    public String foreGroundPic;

    @SerializedName("headerBackgroundColor")
    public String headerBackgroundColor;

    @SerializedName("helpaddress")
    public String helpAddress;

    @SerializedName("helpcallbackurl")
    public String helpCallbackUrl;

    @SerializedName("imgUrl")
    public String imgUrl;

    /**
     * Held as an int, not a boolean, so its getter returns the number as sent. Any reading of it
     * as on or off happens in callers.
     */
    @SerializedName("islanguagepack")
    public int isLanguagePack;

    @SerializedName("leaveclassurl")
    public String leaveClassUrl;

    @SerializedName("livebypass")
    public String liveByPass;

    @SerializedName("live_introduction")
    public String liveIntroduction;

    @SerializedName("localrecordtype")
    public String localRecordType;

    @SerializedName("maxaudio")
    public String maxAudio;

    /**
     * This limit is an int, unlike maxAudio just above, which is a String. The JSON value here
     * must therefore be a number or a numeric string for parsing to succeed.
     */
    @SerializedName("maxvideo")
    public int maxVideo;

    @SerializedName("mobileNotSupportEnter")
    public int mobileNotSupportEnter;

    // 课件logo是否显示
    @SerializedName("mp4_display_logo")
    public int mp4DisplayLogo;

    @SerializedName("newendtime")
    public String newEndTime;

    @SerializedName("newstarttime")
    public String newStartTime;

    /**
     * Separate from pullUrl below. This one is a single string, while pullUrl holds the
     * per-protocol addresses.
     */
    @SerializedName("pullid")
    public String pullId;

    /**
     * Filled from a JSON object under pullurl into PullUrlEntity. It is null when the key is
     * missing, so callers should check it before reading any of the four addresses.
     */
    @SerializedName("pullurl")
    public PullUrlEntity pullUrl;

    // 推流地址
    @SerializedName("pushflowaddr")
    public String pushFlowAddr;

    // 录制文件上传地址
    @SerializedName("recorduploadaddr")
    public String recordUpLoadAddr;

    @SerializedName("robotnum")
    public String robotNum;

    @SerializedName("robotprop")
    public String robotProp;

    // 房间号
    @SerializedName("serial")
    public String roomId;

    /**
     * A raw string. If it carries structured data, the decoding is left to callers.
     */
    @SerializedName("roominfo")
    public String roomInfo;

    @SerializedName("roomlayout")
    public String roomLayout;

    @SerializedName("roomname")
    public String roomName;

    /**
     * An int distinct from the type field further down. Both are stored exactly as sent, and
     * neither is checked against a set of allowed values.
     */
    @SerializedName("roomtype")
    public int roomType;

    /**
     * Each element of the roomUserInfo array becomes one RoomUserInfoBean. The list is null when
     * the key is absent.
     */
    @SerializedName("roomUserInfo")
    public List<RoomUserInfoBean> roomUserInfoList;

    @SerializedName("screenInterval")
    public int screenInterval;

    @SerializedName("servername")
    public String serverName;

    @SerializedName("shadeicon")
    public String shadeIcon;

    /**
     * Gson expects a JSON object under share and builds a ShareEntity from it. A missing key
     * leaves it null.
     */
    @SerializedName("share")
    public ShareEntity share;

    /**
     * The JSON key is plural but maps to a single ShopLinkBean. Gson expects an object here, so an
     * array under shopLinks makes the parse fail.
     */
    @SerializedName("shopLinks")
    public ShopLinkBean shopLinkBean;

    @SerializedName("skinId")
    public String skinId;

    @SerializedName("skinResource")
    public String skinResource;

    // 小班课的视频水印
    @SerializedName("smallClassWatermark")
    public SmallClassWatermark smallClassWatermark;

    @SerializedName("smallprogram")
    public String smallProgram;

    @SerializedName("starttime")
    public String startTime;

    // 学生双摄像头
    @SerializedName("stu_dual_cameras")
    public int stuDualCameras;

    @SerializedName("subTitle")
    public String subTitle;

    @SerializedName("support_connection")
    public String supportConnection;

    @SerializedName("synceditingversion")
    public String syncEditingVersion;

    // 老师双摄像头
    @SerializedName("tea_dual_cameras")
    public int teaDualCameras;

    @SerializedName("thirdroomid")
    public String thirdRoomId;

    @SerializedName("title")
    public String title;

    @SerializedName("toplimit")
    public String topLimit;

    @SerializedName("tplId")
    public String tplId;

    /**
     * A list of TrophyEntity taken from the array under trophy. Like the other lists, it stays
     * null rather than empty when the key is absent.
     */
    @SerializedName("trophy")
    public List<TrophyEntity> trophyList;

    /**
     * The plain key type is stored apart from roomtype. The two are never compared or combined in
     * this class.
     */
    @SerializedName("type")
    public int type;

    @SerializedName("userid")
    public String userId;

    /**
     * Its accessors are named getvCodec and setvCodec, keeping the lowercase v of the field name.
     * They sit at the end of their groups rather than in alphabetical order.
     */
    @SerializedName("vcodec")
    public int vCodec;

    @SerializedName("version")
    public String version;

    @SerializedName("videoencode")
    public String videoEncode;

    @SerializedName("videoframerate")
    public int videoFrameRate;

    @SerializedName("videoheight")
    public int videoHeight;

    @SerializedName("videotype")
    public int videoType;

    @SerializedName("videowidth")
    public int videoWidth;

    @SerializedName("voicefile")
    public String voiceFile;

    // 暖场播放地址
    @SerializedName("warmVideo")
    public String warmVideo;

    /**
     * The field name starts with a capital letter and matches the JSON key exactly. Its setter
     * assigns it without this because the parameter name differs only in case.
     */
    @SerializedName("WdMaxVideoNum")
    public int WdMaxVideoNum;

    @SerializedName("whiteboardcolor")
    public String whiteBoardColor;

    @SerializedName("zipUrl")
    public String zipUrl;

    /**
     * Getters from here on return the stored reference directly. A returned List or nested object
     * is therefore the same instance this entity holds, and changes made through it show through.
     */
    public String getAdLink() {
        return adLink;
    }

    public String getArea() {
        return area;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public String getAudioMode() {
        return audioMode;
    }

    public int getAudioProfile() {
        return audioProfile;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getBeforeStart() {
        return beforeStart;
    }

    public BigRoom getBigRoom() {
        return bigRoom;
    }

    public String getChairmanControl() {
        return chairmanControl;
    }

    public String getClassOverUrl() {
        return classOverUrl;
    }

    public String getClassRoomLogo() {
        return classRoomLogo;
    }

    public String getColourId() {
        return colourId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyIdentify() {
        return companyIdentify;
    }

    public int getCourseMaxSize() {
        return courseMaxSize;
    }

    public List<CustomTabBean> getCustomTabList() {
        return customTabList;
    }

    /**
     * Returns IP_TYPE_VIRTUAL (0), IP_TYPE_LEGAL (1) or whatever other integer the payload or
     * setIpType supplied. Nothing limits it to the two constants, so callers comparing against one
     * constant should handle the rest.
     */
    public int getIpType() {
        return ipType;
    }

    public int getDelayOverMin() {
        return delayOverMin;
    }

    public String getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getForeGroundPic() {
        return foreGroundPic;
    }

    public String getHeaderBackgroundColor() {
        return headerBackgroundColor;
    }

    public String getHelpAddress() {
        return helpAddress;
    }

    public String getHelpCallbackUrl() {
        return helpCallbackUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsLanguagePack() {
        return isLanguagePack;
    }

    public String getLeaveClassUrl() {
        return leaveClassUrl;
    }

    public String getLiveByPass() {
        return liveByPass;
    }

    public String getLiveIntroduction() {
        return liveIntroduction;
    }

    public String getLocalRecordType() {
        return localRecordType;
    }

    public String getMaxAudio() {
        return maxAudio;
    }

    public int getMaxVideo() {
        return maxVideo;
    }

    public int getMobileNotSupportEnter() {
        return mobileNotSupportEnter;
    }

    public int getMp4DisplayLogo() {
        return mp4DisplayLogo;
    }

    public String getNewEndTime() {
        return newEndTime;
    }

    public String getNewStartTime() {
        return newStartTime;
    }

    public String getPullId() {
        return pullId;
    }

    public PullUrlEntity getPullUrl() {
        return pullUrl;
    }

    public String getPushFlowAddr() {
        return pushFlowAddr;
    }

    public String getRecordUpLoadAddr() {
        return recordUpLoadAddr;
    }

    public String getRobotNum() {
        return robotNum;
    }

    public String getRobotProp() {
        return robotProp;
    }

    /**
     * Returns the value read from the JSON key serial. No key named roomId is ever read.
     */
    public String getRoomId() {
        return roomId;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public String getRoomLayout() {
        return roomLayout;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomType() {
        return roomType;
    }

    /**
     * May return null when the payload had no roomUserInfo array. Callers iterating the result
     * need their own null check.
     */
    public List<RoomUserInfoBean> getRoomUserInfoList() {
        return roomUserInfoList;
    }

    public int getScreenInterval() {
        return screenInterval;
    }

    public String getServerName() {
        return serverName;
    }

    public String getShadeIcon() {
        return shadeIcon;
    }

    public ShareEntity getShare() {
        return share;
    }

    public ShopLinkBean getShopLinkBean() {
        return shopLinkBean;
    }

    public String getSkinId() {
        return skinId;
    }

    public String getSkinResource() {
        return skinResource;
    }

    public SmallClassWatermark getSmallClassWatermark() {
        return smallClassWatermark;
    }

    public String getSmallProgram() {
        return smallProgram;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStuDualCameras() {
        return stuDualCameras;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSupportConnection() {
        return supportConnection;
    }

    public String getSyncEditingVersion() {
        return syncEditingVersion;
    }

    public int getTeaDualCameras() {
        return teaDualCameras;
    }

    public String getThirdRoomId() {
        return thirdRoomId;
    }

    public String getTitle() {
        return title;
    }

    public String getTopLimit() {
        return topLimit;
    }

    public String getTplId() {
        return tplId;
    }

    public List<TrophyEntity> getTrophyList() {
        return trophyList;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public String getVideoEncode() {
        return videoEncode;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoType() {
        return videoType;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public String getVoiceFile() {
        return voiceFile;
    }

    public String getWarmVideo() {
        return warmVideo;
    }

    /**
     * Reads the capitalised field. Its value is whatever WdMaxVideoNum held in the JSON, or 0 when
     * the key was absent.
     */
    public int getWdMaxVideoNum() {
        return WdMaxVideoNum;
    }

    public String getWhiteBoardColor() {
        return whiteBoardColor;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    /**
     * Returns the value mapped from the vcodec key. Like the other int fields, it is 0 when the
     * key was missing.
     */
    public int getvCodec() {
        return vCodec;
    }

    /**
     * Setters store the argument as given, with no null check or validation. They can be mixed
     * freely with direct writes to the public fields, since both touch the same storage.
     */
    public void setAdLink(String adLink) {
        this.adLink = adLink;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public void setAudioMode(String audioMode) {
        this.audioMode = audioMode;
    }

    public void setAudioProfile(int audioProfile) {
        this.audioProfile = audioProfile;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setBeforeStart(String beforeStart) {
        this.beforeStart = beforeStart;
    }

    public void setBigRoom(BigRoom bigRoom) {
        this.bigRoom = bigRoom;
    }

    public void setChairmanControl(String chairmanControl) {
        this.chairmanControl = chairmanControl;
    }

    public void setClassOverUrl(String classOverUrl) {
        this.classOverUrl = classOverUrl;
    }

    public void setClassRoomLogo(String classRoomLogo) {
        this.classRoomLogo = classRoomLogo;
    }

    public void setColourId(String colourId) {
        this.colourId = colourId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCompanyIdentify(String companyIdentify) {
        this.companyIdentify = companyIdentify;
    }

    public void setCourseMaxSize(int courseMaxSize) {
        this.courseMaxSize = courseMaxSize;
    }

    /**
     * Keeps the caller's list instance itself. Later changes the caller makes to that list are
     * seen through this entity, and the reverse is also true.
     */
    public void setCustomTabList(List<CustomTabBean> customTabList) {
        this.customTabList = customTabList;
    }

    /**
     * Accepts any int, so a value other than the two constants is stored unchanged. Passing 0
     * selects IP_TYPE_VIRTUAL.
     */
    public void setIpType(int ipType) {
        this.ipType = ipType;
    }

    public void setDelayOverMin(int delayOverMin) {
        this.delayOverMin = delayOverMin;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setForeGroundPic(String foreGroundPic) {
        this.foreGroundPic = foreGroundPic;
    }

    public void setHeaderBackgroundColor(String headerBackgroundColor) {
        this.headerBackgroundColor = headerBackgroundColor;
    }

    public void setHelpAddress(String helpAddress) {
        this.helpAddress = helpAddress;
    }

    public void setHelpCallbackUrl(String helpCallbackUrl) {
        this.helpCallbackUrl = helpCallbackUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsLanguagePack(int isLanguagePack) {
        this.isLanguagePack = isLanguagePack;
    }

    public void setLeaveClassUrl(String leaveClassUrl) {
        this.leaveClassUrl = leaveClassUrl;
    }

    public void setLiveByPass(String liveByPass) {
        this.liveByPass = liveByPass;
    }

    public void setLiveIntroduction(String liveIntroduction) {
        this.liveIntroduction = liveIntroduction;
    }

    public void setLocalRecordType(String localRecordType) {
        this.localRecordType = localRecordType;
    }

    public void setMaxAudio(String maxAudio) {
        this.maxAudio = maxAudio;
    }

    public void setMaxVideo(int maxVideo) {
        this.maxVideo = maxVideo;
    }

    public void setMobileNotSupportEnter(int mobileNotSupportEnter) {
        this.mobileNotSupportEnter = mobileNotSupportEnter;
    }

    public void setMp4DisplayLogo(int mp4DisplayLogo) {
        this.mp4DisplayLogo = mp4DisplayLogo;
    }

    public void setNewEndTime(String newEndTime) {
        this.newEndTime = newEndTime;
    }

    public void setNewStartTime(String newStartTime) {
        this.newStartTime = newStartTime;
    }

    public void setPullId(String pullId) {
        this.pullId = pullId;
    }

    public void setPullUrl(PullUrlEntity pullUrl) {
        this.pullUrl = pullUrl;
    }

    public void setPushFlowAddr(String pushFlowAddr) {
        this.pushFlowAddr = pushFlowAddr;
    }

    public void setRecordUpLoadAddr(String recordUpLoadAddr) {
        this.recordUpLoadAddr = recordUpLoadAddr;
    }

    public void setRobotNum(String robotNum) {
        this.robotNum = robotNum;
    }

    public void setRobotProp(String robotProp) {
        this.robotProp = robotProp;
    }

    /**
     * Writes the field bound to the key serial. Serializing this entity with Gson would emit the
     * value under serial, not roomId.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setRoomLayout(String roomLayout) {
        this.roomLayout = roomLayout;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public void setRoomUserInfoList(List<RoomUserInfoBean> roomUserInfoList) {
        this.roomUserInfoList = roomUserInfoList;
    }

    public void setScreenInterval(int screenInterval) {
        this.screenInterval = screenInterval;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setShadeIcon(String shadeIcon) {
        this.shadeIcon = shadeIcon;
    }

    public void setShare(ShareEntity share) {
        this.share = share;
    }

    public void setShopLinkBean(ShopLinkBean shopLinkBean) {
        this.shopLinkBean = shopLinkBean;
    }

    public void setSkinId(String skinId) {
        this.skinId = skinId;
    }

    public void setSkinResource(String skinResource) {
        this.skinResource = skinResource;
    }

    public void setSmallClassWatermark(SmallClassWatermark smallClassWatermark) {
        this.smallClassWatermark = smallClassWatermark;
    }

    public void setSmallProgram(String smallProgram) {
        this.smallProgram = smallProgram;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStuDualCameras(int stuDualCameras) {
        this.stuDualCameras = stuDualCameras;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSupportConnection(String supportConnection) {
        this.supportConnection = supportConnection;
    }

    public void setSyncEditingVersion(String syncEditingVersion) {
        this.syncEditingVersion = syncEditingVersion;
    }

    public void setTeaDualCameras(int teaDualCameras) {
        this.teaDualCameras = teaDualCameras;
    }

    public void setThirdRoomId(String thirdRoomId) {
        this.thirdRoomId = thirdRoomId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopLimit(String topLimit) {
        this.topLimit = topLimit;
    }

    public void setTplId(String tplId) {
        this.tplId = tplId;
    }

    public void setTrophyList(List<TrophyEntity> trophyList) {
        this.trophyList = trophyList;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVideoEncode(String videoEncode) {
        this.videoEncode = videoEncode;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVoiceFile(String voiceFile) {
        this.voiceFile = voiceFile;
    }

    public void setWarmVideo(String warmVideo) {
        this.warmVideo = warmVideo;
    }

    /**
     * The parameter is lowercase while the field is capitalised. The unqualified name on the left
     * therefore refers to the field and the right side to the argument.
     */
    public void setWdMaxVideoNum(int wdMaxVideoNum) {
        WdMaxVideoNum = wdMaxVideoNum;
    }

    public void setWhiteBoardColor(String whiteBoardColor) {
        this.whiteBoardColor = whiteBoardColor;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    /**
     * Paired with getvCodec above. It stores the int as given, with no check against known codec
     * values.
     */
    public void setvCodec(int vCodec) {
        this.vCodec = vCodec;
    }

    /**
     * Holds the four identifiers found under bigClassRoom, an id and a serial for each side. Being
     * static, it can be created by Gson without an enclosing RoomEntity.
     */
    public static class BigRoom {

        /**
         * Stored as one String. Nothing here splits or parses it, so any structure inside it is
         * for callers to handle.
         */
        @SerializedName("childrenId")
        public String childrenId;

        @SerializedName("childrenSerial")
        public String childrenSerial;

        @SerializedName("parentId")
        public String parentId;

        @SerializedName("parentSerial")
        public String parentSerial;

        public String getChildrenId() {
            return childrenId;
        }

        public String getChildrenSerial() {
            return childrenSerial;
        }

        public String getParentId() {
            return parentId;
        }

        public String getParentSerial() {
            return parentSerial;
        }

        public void setChildrenId(String childrenId) {
            this.childrenId = childrenId;
        }

        public void setChildrenSerial(String childrenSerial) {
            this.childrenSerial = childrenSerial;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setParentSerial(String parentSerial) {
            this.parentSerial = parentSerial;
        }

    }

    /**
     * Holds one address per key: flv, m3u8, rtmp and webrtc. Any of them may be null
     * independently, and this class does not pick or fall back between them.
     */
    public static class PullUrlEntity {

        @SerializedName("flv")
        public String flv;

        @SerializedName("m3u8")
        public String m3u8;

        @SerializedName("rtmp")
        public String rtmp;

        @SerializedName("webrtc")
        public String webrtc;

        public String getFlv() {
            return flv;
        }

        public String getM3u8() {
            return m3u8;
        }

        public String getRtmp() {
            return rtmp;
        }

        public String getWebrtc() {
            return webrtc;
        }

        public void setFlv(String flv) {
            this.flv = flv;
        }

        public void setM3u8(String m3u8) {
            this.m3u8 = m3u8;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }

        public void setWebrtc(String webrtc) {
            this.webrtc = webrtc;
        }

    }

    /**
     * Unlike the other nested classes, it extends BaseEntity, as the outer class does. Each
     * element of the roomUserInfo array becomes one instance.
     */
    public static class RoomUserInfoBean extends BaseEntity {

        @SerializedName("expand")
        public String expand;

        /**
         * Gson maps the underscored key front_user_id to this camelCase field. The name must match
         * that key exactly.
         */
        @SerializedName("front_user_id")
        public String frontUserId;

        @SerializedName("nickname")
        public String nickName;

        @SerializedName("receiveid")
        public String receiveId;

        @SerializedName("role_id")
        public String roleId;

        @SerializedName("sendid")
        public String sendId;

        /**
         * Reads the same key name, serial, that fills the outer roomId. Here it keeps the name
         * serial, so the two are linked only by their values, not by their field names.
         */
        @SerializedName("serial")
        public String serial;

        /**
         * Kept as a String, so comparisons against state values are text comparisons. The field is
         * null when the key is absent.
         */
        @SerializedName("state")
        public String state;

        public String getExpand() {
            return expand;
        }

        public String getFrontUserId() {
            return frontUserId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getReceiveId() {
            return receiveId;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getSendId() {
            return sendId;
        }

        public String getSerial() {
            return serial;
        }

        public String getState() {
            return state;
        }

        public void setExpand(String expand) {
            this.expand = expand;
        }

        public void setFrontUserId(String frontUserId) {
            this.frontUserId = frontUserId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setReceiveId(String receiveId) {
            this.receiveId = receiveId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public void setSendId(String sendId) {
            this.sendId = sendId;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public void setState(String state) {
            this.state = state;
        }

    }

    /**
     * Maps the four underscored share_ keys to camelCase fields. All are plain strings with no
     * checks on links or image paths.
     */
    public static class ShareEntity {

        @SerializedName("share_description")
        public String shareDescription;

        @SerializedName("share_link")
        public String shareLink;

        @SerializedName("share_pic")
        public String sharePic;

        @SerializedName("share_title")
        public String shareTitle;

        public String getShareDescription() {
            return shareDescription;
        }

        public String getShareLink() {
            return shareLink;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareDescription(String shareDescription) {
            this.shareDescription = shareDescription;
        }

        public void setShareLink(String shareLink) {
            this.shareLink = shareLink;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

    }

    /**
     * All four watermark values are Strings, including opacity and imgsize. Any numeric use needs
     * parsing by the caller, which must handle null or non-numeric text.
     */
    public static class SmallClassWatermark {

        @SerializedName("imgsize")
        public String imgsize;

        /**
         * Whatever range or format the opacity uses is not enforced here. The value is stored
         * exactly as received.
         */
        @SerializedName("opacity")
        public String opacity;

        @SerializedName("position")
        public String position;

        /**
         * The key watermark_path maps to this field. It is null when the object under
         * smallClassWatermark omits it.
         */
        @SerializedName("watermark_path")
        public String watermarkPath;

        public String getImgsize() {
            return imgsize;
        }

        public String getOpacity() {
            return opacity;
        }

        public String getPosition() {
            return position;
        }

        public String getWatermarkPath() {
            return watermarkPath;
        }

        public void setImgsize(String imgsize) {
            this.imgsize = imgsize;
        }

        public void setOpacity(String opacity) {
            this.opacity = opacity;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        /**
         * The last setter in the file. Like the others, it stores its argument without any check.
         */
        public void setWatermarkPath(String watermarkPath) {
            this.watermarkPath = watermarkPath;
        }

    }

}
