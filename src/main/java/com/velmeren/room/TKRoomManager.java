/*
 * Public front end for a real-time room SDK. Most instance methods are one-line forwards to the
 * TKRoomManagerImpl singleton and return its result unchanged, so joining, publishing, playback,
 * messaging and recording all happen there. The facade holds no per-instance state of its own. It
 * is a lazily created singleton guarded by double-checked locking on a volatile field, and
 * destroy() clears that field so a later getInstance() builds a fresh one. Setup goes through the
 * nested Builder, which fills a TkRoomParams that init() passes on. Several parameterless
 * overloads fill in a fixed default, the "__all" signaling role, before they delegate.
 */
package com.velmeren.room;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.location.Address;

import androidx.annotation.RequiresApi;

import com.velmeren.room.entity.CheckRoomEntity;
import com.velmeren.room.entity.RequestUserListParams;
import com.velmeren.room.entity.RoomConfig;
import com.velmeren.room.entity.RoomEntity;
import com.velmeren.room.entity.RoomParams;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.TKVideoMirrorMode;
import com.velmeren.room.entity.TK_VIDEO_STREAM_TYPE;
import com.velmeren.room.entity.TkRoomParams;
import com.velmeren.room.entity.VideoProfile;
import com.velmeren.room.listener.OnGetUserListListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.tkwebrtc.RendererCommon;
import org.tkwebrtc.SurfaceViewRenderer;

/**
 * Meant to exist once. Callers reach it through getInstance(), and any further construction while
 * Instance is set fails in the constructor.
 */
public class TKRoomManager {
    /**
     * Volatile, so a thread that reads a non-null value in getInstance() also sees the fully
     * constructed object. It is public and writable, and destroy() resets it to null.
     */
    public volatile static TKRoomManager Instance;

    /**
     * Each of these public String fields takes the value the matching TKRoomManagerImpl field held
     * when this class was initialized. None is final. Reassigning one here swaps only this field's
     * reference and leaves the TKRoomManagerImpl field as it was.
     */
    static public String autoSubAV = TKRoomManagerImpl.autoSubAV;
    static public String AudioSource = TKRoomManagerImpl.audioSource;
    static public String max_reconnect_count = TKRoomManagerImpl.maxReconnectCount;
    static public String useSecureSocket = TKRoomManagerImpl.useSecureSocket;
    static public String enctryptMediaData = TKRoomManagerImpl.encryptMediaData;
    static public String tkHost = TKRoomManagerImpl.tkHost;
    static public String tkPort = TKRoomManagerImpl.tkPort;
    static public String hasWhiteboard = TKRoomManagerImpl.hasWhiteboard;
    static public String isAutoDisconnect = TKRoomManagerImpl.isAutoDisconnect;
    static public String isDisableAGC = TKRoomManagerImpl.isDisableAGC;
    static public String tkRoomType = TKRoomManagerImpl.tkRoomType;

    static public String tkVideocodec = TKRoomManagerImpl.tkVideocodec;

    static public String tkAutoCloseCamera = TKRoomManagerImpl.tkAutoCloseCamera;

    static public String tkAudioStereo = TKRoomManagerImpl.tkAudioStereo;

    static public String tkCheckroomInterrupt = TKRoomManagerImpl.tkCheckroomInterrupt;

    static public String tkUiVersion = TKRoomManagerImpl.tkUiVersion;

    static public String tkUiUniformVersion = TKRoomManagerImpl.tkUiUniformVersion;

    static public String companyDomain = TKRoomManagerImpl.companyDomain;

    static public String tkGetRoomFile = TKRoomManagerImpl.tkGetRoomFile;

    static public String tkDisableLocationRequest = TKRoomManagerImpl.tkDisableLocationRequest;


    @Deprecated
    public static String VERSION = "20221017";
    /**
     * SDKVERSION, VERSION and the two int fields below are plain mutable statics that any caller
     * can overwrite. getVersion() does not read them; it asks TKRoomManagerImpl.
     */
    static public String SDKVERSION = "3.5.3.4";

    public static int version = 13;

    public static int tk_sdk_uniform_version = 13;

    /**
     * Throws a RuntimeException once Instance is set, so new TKRoomManager() fails after
     * getInstance() has run. The constructor never assigns Instance itself, so only getInstance()
     * stores the shared object.
     */
    public TKRoomManager() {
        if (Instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    //对外获取单例方法
    public static TKRoomManager getInstance() {
        // The first, unlocked check lets the common case, where the instance already exists, skip
        // synchronization entirely.
        if (Instance == null) {
            synchronized (TKRoomManager.class) {
                // The second check, inside the lock, is needed because two threads can both pass
                // the outer check. Without it, the later thread would call the constructor with
                // Instance already set and get its RuntimeException.
                if (Instance == null) {
                    Instance = new TKRoomManager();
                }
            }
        }
        // Returns whatever Instance holds after the checks. The field is volatile, so this is the
        // fully built object.
        return Instance;
    }

    /**
     * Rejects a null builder with IllegalArgumentException before anything reaches the
     * implementation. Otherwise it passes the context, the key and the builder's mParams. Any
     * setting the builder was not given keeps whatever default TkRoomParams starts with.
     */
    public void init(Context context, String key, Builder builder) {
        if (null == builder) {
            throw new IllegalArgumentException("builder is null");
        }
        TKRoomManagerImpl.getInstance().init(context, key, builder.mParams);
    }

    @Deprecated
    public void init(Context context, String key, HashMap<String, Object> params) {
        TKRoomManagerImpl.getInstance().init(context, key, params);
    }

    /**
     * Registration is forwarded as given. Callbacks are delivered by the implementation, not by
     * this class.
     */
    public void registerRoomObserver(TKRoomManagerObserver callBack) {
        TKRoomManagerImpl.getInstance().registerRoomObserver(callBack);
    }

    /**
     * Calls the two-argument implementation method with null as the second argument. The int
     * result comes back untouched.
     */
    public int joinRoom(RoomParams params) {
        return TKRoomManagerImpl.getInstance().joinRoom(params, null);
    }

    /**
     * Deprecated join that takes host, port and nickname directly, plus two maps: one for
     * parameters and one for properties.
     */
    @Deprecated
    public int joinRoom(String host, int port, String nickname, Map<String, Object> params,
                        Map<String, Object> properties) {
        return TKRoomManagerImpl.getInstance().joinRoom(host, port, nickname, params, properties);
    }

    /**
     * Every joinRoomEx overload takes a room ID, a nickname and thirdUid. This one adds only
     * RoomParams. The next adds a token and its expiry timestamp, and the two deprecated ones take
     * maps instead of RoomParams.
     */
    public int joinRoomEx(String roomId, String nickname, String thirdUid, RoomParams params) {
        return TKRoomManagerImpl.getInstance().joinRoomEx(roomId, nickname, thirdUid, params);
    }

    /**
     * tkPrivilegeExpiredTs is a long passed through unchanged; no conversion or check happens
     * here.
     */
    public int joinRoomEx(String roomId, String nickname, String thirdUid, String tkToken,
                          long tkPrivilegeExpiredTs, RoomParams params) {
        return TKRoomManagerImpl.getInstance().joinRoomEx(roomId, nickname, thirdUid, tkToken,
                tkPrivilegeExpiredTs, params);
    }

    @Deprecated
    public int joinRoomEx(String roomId, String nickname, String thirdUid, Map<String, Object> params) {
        return TKRoomManagerImpl.getInstance().joinRoomEx(roomId, nickname, thirdUid, params);
    }

    @Deprecated
    public int joinRoomEx(String roomId, String nickname, String thirdUid, Map<String, Object> userParams,
                          Map<String, Object> tokenParams) {
        return TKRoomManagerImpl.getInstance().joinRoomEx(roomId, nickname, thirdUid, userParams, tokenParams);
    }

    /**
     * The public leave always sends false for notify. Callers outside this class cannot ask for
     * true, because the overload that takes the flag is private.
     */
    public int leaveRoom() {
        return leaveRoom(false);
    }

    private int leaveRoom(boolean notify) {
        return TKRoomManagerImpl.getInstance().leaveRoom(notify);
    }

    /**
     * Fluent builder. Each setter writes one field of mParams and returns this same builder, so
     * calls chain: new Builder().setTkHost(host).setTkPort(port) is passed straight to init.
     * Setting a value twice keeps the last one.
     */
    public static class Builder {
        public Builder() {
        }

        /**
         * Created together with the builder and public, so callers can also read or change it
         * directly. This is the object that init(Context, String, Builder) hands on.
         */
        public TkRoomParams mParams = new TkRoomParams();

        /**
         * 设置是否自动订阅音视频流
         *
         * @param autoSubAv
         * @return
         */
        public Builder setAutoSubAv(boolean autoSubAv) {
            mParams.autoSubAv = autoSubAv;
            return this;
        }


        /**
         * 设置音频采集设备
         *
         * @param audioSource
         * @return
         */
        public Builder setAudioSource(int audioSource) {
            // The int is stored as given. Nothing here checks its range, so its meaning is left to
            // the implementation.
            mParams.audioSource = audioSource;
            return this;
        }


        /**
         * 设置是否加密传输媒体数据
         *
         * @param encryptMediaData
         * @return
         */
        public Builder setEncryptMediaData(boolean encryptMediaData) {
            mParams.encryptMediaData = encryptMediaData;
            return this;
        }


        /**
         * 设置是否加密传输信令数据
         *
         * @param useSecureSocket
         * @return
         */
        public Builder setUseSecureSocket(boolean useSecureSocket) {
            mParams.useSecureSocket = useSecureSocket;
            return this;
        }


        /**
         * 设置接入点
         *
         * @param tkHost
         * @return
         */
        public Builder setTkHost(String tkHost) {
            mParams.tkHost = tkHost;
            return this;
        }


        /**
         * 设置端口号
         *
         * @param tkPort
         * @return
         */
        public Builder setTkPort(int tkPort) {
            // No validation happens: 0, a negative number or any other int is stored as is, and
            // the same holds for setMaxReconnectCount below.
            mParams.tkPort = tkPort;
            return this;
        }


        /**
         * 设置最大重连次数
         *
         * @param maxReconnectCount
         * @return
         */
        public Builder setMaxReconnectCount(int maxReconnectCount) {
            mParams.maxReconnectCount = maxReconnectCount;
            return this;
        }


        /**
         * 设置是否禁用自动增益控制
         *
         * @param isDisableAgc
         * @return
         */
        public Builder setDisableAgc(boolean isDisableAgc) {
            mParams.isDisableAgc = isDisableAgc;
            return this;
        }


        /**
         * 设置是否自动断开连接
         *
         * @param autoDisconnect
         * @return
         */
        public Builder setAutoDisconnect(boolean autoDisconnect) {
            mParams.isAutoDisconnect = autoDisconnect;
            return this;
        }


        /**
         * 是否包含白板
         *
         * @param hasWhiteboard
         * @return
         */
        public Builder setHasWhiteboard(boolean hasWhiteboard) {
            mParams.hasWhiteboard = hasWhiteboard;
            return this;
        }


        /**
         * 设置房间类型
         *
         * @param tkRoomType
         * @return
         */
        public Builder setTkRoomType(int tkRoomType) {
            mParams.tkRoomType = tkRoomType;
            return this;
        }

        /**
         * 设置房间的视频格式
         *
         * @param videoCodeType
         * @return
         */
        public Builder setTkVideoCodec(int videoCodeType) {
            mParams.tkVideoCodec = videoCodeType;
            return this;
        }

        /**
         * 设置音频设置为立体声
         *
         * @param stereo
         * @return
         */
        public Builder setTkAudioStereo(boolean stereo) {
            mParams.tkAudioStereo = stereo;
            return this;
        }

        /**
         * 设置是否自动关闭摄像头
         *
         * @param closeCamera
         * @return
         */
        public Builder setTkAutoCloseCamera(boolean closeCamera) {
            mParams.tkAutoCloseCamera = closeCamera;
            return this;
        }

        /**
         * 设置checkroom中断标志
         *
         * @param interrupt
         * @return
         */
        public Builder setTkCheckroomInterrupt(boolean interrupt) {
            mParams.tkCheckroomInterrupt = interrupt;
            return this;
        }

        /**
         * 设置ui版本
         *
         * @param uiVersion
         * @return
         */
        public Builder setTkUiVersion(String uiVersion) {
            mParams.tkUiVersion = uiVersion;
            return this;
        }

        /**
         * 设置ui统一版本
         *
         * @param uiUniformVersion
         * @return
         */
        public Builder setTkUiUniformVersion(int uiUniformVersion) {
            mParams.tkUiUniformVersion = uiUniformVersion;
            return this;
        }

        /**
         * 设置公司域名
         *
         * @param companyDomain
         * @return
         */
        public Builder setCompanyDomain(String companyDomain) {
            mParams.companyDomain = companyDomain;
            return this;
        }

        /**
         * This setter and the next follow the same pattern as the documented ones: store the flag
         * in mParams and return this for chaining.
         */
        public Builder setTkMaintainResolution(boolean isMaintainResolution) {
            mParams.tkMaintainResolution = isMaintainResolution;
            return this;
        }

        public Builder setTkDisableLocationRequest(boolean isDisableRequest) {
            mParams.tkDisableLocationRequest = isDisableRequest;
            return this;
        }
    }

    /**
     * 设置日志级别和日志文件路径
     */
    public void setLoggerInfo(int level, String path) {
        // Level and path are forwarded unchanged. Valid levels are whatever the implementation
        // defines.
        TKRoomManagerImpl.getInstance().setLoggerInfo(level, path);
    }

    public void onRecordSignInfo() {
        TKRoomManagerImpl.getInstance().onRecordSignInfo();
    }

    public void setDeviceType(String deviceType) {
        TKRoomManagerImpl.getInstance().setDeviceType(deviceType);
    }

    /**
     * Reports the implementation's version string, not the SDKVERSION or VERSION fields of this
     * class.
     */
    public String getVersion() {
        return TKRoomManagerImpl.getInstance().getVersion();
    }

    /**
     * 发布视频
     *
     * @return
     */
    public int publishVideo(String signalingRole) {
        // The caller chooses the signaling role here. The parameterless overload below uses a
        // fixed one.
        return TKRoomManagerImpl.getInstance().publishVideo(signalingRole);
    }

    /**
     * 发布视频
     *
     * @return
     */
    public int publishVideo() {
        // Defaults the role to "__all". The parameterless unPublishVideo, publishAudio and
        // unPublishAudio use the same literal, so changing it here alone would leave them out of
        // step.
        return TKRoomManagerImpl.getInstance().publishVideo("__all");
    }

    /**
     * 取消发布视频
     *
     * @return
     */
    public int unPublishVideo(String signalingRole) {
        return TKRoomManagerImpl.getInstance().unPublishVideo(signalingRole);
    }

    /**
     * 取消发布视频
     *
     * @return
     */
    public int unPublishVideo() {
        return TKRoomManagerImpl.getInstance().unPublishVideo("__all");
    }

    /**
     * 发布音频
     *
     * @return
     */
    public int publishAudio(String signalingRole) {
        return TKRoomManagerImpl.getInstance().publishAudio(signalingRole);
    }

    /**
     * 发布音频
     *
     * @return
     */
    public int publishAudio() {
        return TKRoomManagerImpl.getInstance().publishAudio("__all");
    }

    /**
     * 取消发布音频
     *
     * @return
     */
    public int unPublishAudio(String signalingRole) {
        return TKRoomManagerImpl.getInstance().unPublishAudio(signalingRole);
    }

    /**
     * 取消发布音频
     *
     * @return
     */
    public int unPublishAudio() {
        return TKRoomManagerImpl.getInstance().unPublishAudio("__all");
    }

    /**
     * 辅流
     *
     * @param signalingRole
     * @return
     */
    public int publishMedia(String signalingRole) {
        // Unlike video and audio, publishMedia and unPublishMedia have no parameterless form, so a
        // role must always be given.
        return TKRoomManagerImpl.getInstance().publishMedia(signalingRole);
    }

    /**
     * 辅流
     *
     * @return
     */
    public int unPublishMedia(String signalingRole) {
        return TKRoomManagerImpl.getInstance().unPublishMedia(signalingRole);
    }

    /**
     * 播放视频
     *
     * @param peerId                用户Id
     * @param viewId
     * @param fillMode              填充模式
     * @param videoStreamId         视频流 ID
     * @return
     */
    public int playVideo(String peerId, Object viewId, RendererCommon.ScalingType fillMode, String videoStreamId) {
        // viewId is typed Object, so any object compiles here and the implementation decides what
        // it accepts. fillMode is the WebRTC renderer scaling type, and videoStreamId names the
        // stream to show.
        return TKRoomManagerImpl.getInstance().playVideo(peerId, viewId, fillMode, videoStreamId);
    }

    /**
     * Screen, file and media playback take a peer ID and an Object renderer only, with no scaling
     * mode and no stream ID.
     */
    public int playScreen(String peerId, Object renderer) {
        return TKRoomManagerImpl.getInstance().playScreen(peerId, renderer);
    }

    public int playFile(String peerId, Object renderer) {
        return TKRoomManagerImpl.getInstance().playFile(peerId, renderer);
    }

    public int playMedia(String peerId, Object renderer) {
        return TKRoomManagerImpl.getInstance().playMedia(peerId, renderer);
    }

    /**
     * 重新播放视频
     *
     * @param peerId
     * @param viewId   VideoRenderer.GuiRender
     * @param fillMode
     * @return 0 success 其它失败
     */
    public int rePlayVideo(String peerId, Object viewId, RendererCommon.ScalingType fillMode) {
        // Same three arguments as the shorter playVideo, routed to the implementation's replay
        // entry point. Per its doc, 0 means success.
        return TKRoomManagerImpl.getInstance().rePlayVideo(peerId, viewId, fillMode);
    }

    /**
     * 播放视屏
     *
     * @param peerId
     * @param viewId   VideoRenderer.GuiRender
     * @param fillMode
     * @return 0 success 其它失败
     */
    public int playVideo(String peerId, Object viewId, RendererCommon.ScalingType fillMode) {
        // Leaves out the stream ID that the four-argument playVideo takes. 0 means success and any
        // other value means failure.
        return TKRoomManagerImpl.getInstance().playVideo(peerId, viewId, fillMode);
    }

    /**
     * 播放音频
     *
     * @param peerId 发布音频流用户 ID
     * @return 0 success 其它失败
     */
    public int playAudio(String peerId) {
        return TKRoomManagerImpl.getInstance().playAudio(peerId);
    }

    /**
     * 取消播放视频
     *
     * @param peerId
     * @return 0 success 其它失败
     */
    public int unPlayVideo(String peerId, String streamId) {
        // unPlayVideo comes in two forms: one with a stream ID and one for the peer alone.
        return TKRoomManagerImpl.getInstance().unPlayVideo(peerId, streamId);
    }

    /**
     * 取消播放视频
     *
     * @param peerId
     * @return 0 success 其它失败
     */
    public int unPlayVideo(String peerId) {
        return TKRoomManagerImpl.getInstance().unPlayVideo(peerId);
    }

    public int unPlayScreen(String peerId) {
        return TKRoomManagerImpl.getInstance().unPlayScreen(peerId);
    }

    public int unPlayFile(String peerId) {
        return TKRoomManagerImpl.getInstance().unPlayFile(peerId);
    }

    /**
     * Shares its name with playMedia(String, Object) but takes only a flag and returns nothing, so
     * it reports no status code.
     */
    public void playMedia(boolean isPlay) {
        TKRoomManagerImpl.getInstance().playMedia(isPlay);
    }

    public int unPlayMedia(String peerId) {
        return TKRoomManagerImpl.getInstance().unPlayMedia(peerId);
    }

    /**
     * 取消播放音频
     *
     * @param peerId 发布音频流用户 ID
     * @return 0 succ，其它失败
     */
    public int unPlayAudio(String peerId) {
        return TKRoomManagerImpl.getInstance().unPlayAudio(peerId);
    }

    /**
     * The preview needs a Context along with the renderer and scaling type. unPlayCameraPreview
     * below is its counterpart.
     */
    public int playCameraPreview(Context context, Object renderer, RendererCommon.ScalingType type) {
        return TKRoomManagerImpl.getInstance().playCameraPreview(context, renderer, type);
    }

    public int unPlayCameraPreview() {
        return TKRoomManagerImpl.getInstance().unPlayCameraPreview();
    }

    /**
     * 发布消息
     *
     * @param msgName
     * @param msgId
     * @param toID
     * @param data
     * @param save
     * @param attrMap
     * @return
     */
    public int pubMsg(String msgName, String msgId, String toID, Object data, boolean save,
                      String associatedMsgID, String associatedUserID, HashMap<String, Object> attrMap) {
        // The fullest pubMsg. The save flag and the two associated IDs go to the implementation
        // together with attrMap, an extra attribute map. The shorter overloads either drop attrMap
        // or use expiry times in place of the associations.
        return TKRoomManagerImpl.getInstance().pubMsg(msgName, msgId, toID, data, save,
                associatedMsgID, associatedUserID, attrMap);
    }

    /**
     * 发布消息
     *
     * @param msgName
     * @param msgId
     * @param toID
     * @param data
     * @param save
     * @param associatedMsgID
     * @param associatedUserID
     * @return
     */
    public int pubMsg(String msgName, String msgId, String toID, Object data, boolean save,
                      String associatedMsgID, String associatedUserID) {
        return TKRoomManagerImpl.getInstance().pubMsg(msgName, msgId, toID, data, save,
                associatedMsgID, associatedUserID);
    }

    /**
     * 发布消息
     *
     * @param msgName
     * @param msgId
     * @param toID
     * @param data
     * @param save
     * @param expiresabs
     * @return
     */
    public int pubMsg(String msgName, String msgId, String toID, Object data, boolean save,
                      long expiresabs, long expires) {
        // expiresabs and expires are both longs passed through untouched. The overload below takes
        // only the absolute expiry time.
        return TKRoomManagerImpl.getInstance().pubMsg(msgName, msgId, toID, data, save,
                expiresabs, expires);
    }

    /**
     * 发布消息
     *
     * @param msgName
     * @param msgId
     * @param toID
     * @param data
     * @param save
     * @param expiresabs 过期的绝对时间
     * @return
     */
    public int pubMsg(String msgName, String msgId, String toID, Object data, boolean save, long expiresabs) {
        return TKRoomManagerImpl.getInstance().pubMsg(msgName, msgId, toID, data, save, expiresabs);
    }

    /**
     * delMsg takes the same name, ID, target and data arguments as pubMsg, without save,
     * association or expiry.
     */
    public int delMsg(String msgName, String msgId, String toID, Object data) {
        return TKRoomManagerImpl.getInstance().delMsg(msgName, msgId, toID, data);
    }

    /**
     * This method and the other final getters in this class cannot be overridden, so a subclass
     * cannot intercept these lookups.
     */
    public final String getFormVersion() {
        return TKRoomManagerImpl.getInstance().getFormVersion();
    }

    /**
     * @param peerId
     * @param toId
     * @param key
     * @param opt
     * @return
     */
    public int changeUserProperty(String peerId, String toId, String key, Object value, HashMap<String, Object> opt) {
        // changeUserProperty has four overloads: a single key and value, or a whole property map,
        // each with or without an opt map.
        return TKRoomManagerImpl.getInstance().changeUserProperty(peerId, toId, key, value, opt);
    }

    /**
     * @param peerId
     * @param toId
     * @param property
     * @return
     */
    public int changeUserProperty(String peerId, String toId, HashMap<String, Object> property) {
        return TKRoomManagerImpl.getInstance().changeUserProperty(peerId, toId, property);
    }

    /**
     * @param peerId
     * @param toId
     * @param property
     * @param opt
     * @return
     */
    public int changeUserProperty(String peerId, String toId, HashMap<String, Object> property,
                                  HashMap<String, Object> opt) {
        return TKRoomManagerImpl.getInstance().changeUserProperty(peerId, toId, property, opt);
    }

    /**
     * @param peerId
     * @param toId
     * @param key
     * @param value
     * @return
     */
    public int changeUserProperty(String peerId, String toId, String key, Object value) {
        return TKRoomManagerImpl.getInstance().changeUserProperty(peerId, toId, key, value);
    }


    /**
     * The batch form takes an array of peer IDs, so one call covers several users.
     * changeUserPropertyByRole below selects users by int role values instead.
     */
    public int batchChangeUserProperty(String[] peerIds, String toId,
                                       HashMap<String, Object> property, HashMap<String, Object> opt) {
        return TKRoomManagerImpl.getInstance().batchChangeUserProperty(peerIds, toId, property, opt);
    }

    public int batchChangeUserProperty(String[] peerIds, String toId,
                                       HashMap<String, Object> property) {
        return TKRoomManagerImpl.getInstance().batchChangeUserProperty(peerIds, toId, property);
    }

    public int changeUserPropertyByRole(int[] roles, String toId, HashMap<String, Object> properties,
                                        HashMap<String, Object> optMap) {
        return TKRoomManagerImpl.getInstance().changeUserPropertyByRole(roles, toId, properties, optMap);
    }


    public int changeUserPropertyByRole(int[] roles, String toId,
                                        HashMap<String, Object> properties) {
        return TKRoomManagerImpl.getInstance().changeUserPropertyByRole(roles, toId, properties);
    }


    /**
     * 获取房间用户列表
     */
    public void getRoomUsers(int[] roles, int pageIndex, int pageSize, String filterKeywords, HashMap<String, Object> filterOpts) {
        // Returns nothing, so the page of users is not handed back by this call. pageIndex and
        // pageSize are forwarded with no bounds check here.
        TKRoomManagerImpl.getInstance().getRoomUsers(roles, pageIndex, pageSize, filterKeywords, filterOpts);
    }

    /**
     * Also returns nothing; it takes the same roles and keyword filter as getRoomUsers, but no
     * paging.
     */
    public void getRoomUserNum(int[] roles, String filterKeywords) {
        TKRoomManagerImpl.getInstance().getRoomUserNum(roles, filterKeywords);
    }

    /**
     * 踢出用户
     *
     * @param peerId
     * @return 0 succ，其它失败
     */
    public int evictUser(String peerId) {
        // evictUser has two overloads: one without a reason and one with an int reason. Both
        // return 0 on success.
        return TKRoomManagerImpl.getInstance().evictUser(peerId);
    }


    /**
     * 踢出用户
     *
     * @param peerId
     * @return 0 succ，其它失败
     */
    public int evictUser(String peerId, int reason) {
        return TKRoomManagerImpl.getInstance().evictUser(peerId, reason);
    }

    /**
     * 播放内部音频文件
     *
     * @param raw
     * @param isLoop
     * @param progress
     * @return 0 succ，其它失败
     */
    public int startPlayAudioFile(int raw, boolean isLoop, final Progress progress) {
        // Playback can start from three sources: an int resource ID, a URL string, or the
        // AssetFileDescriptor overload. Each also takes a loop flag and a Progress callback.
        return TKRoomManagerImpl.getInstance().startPlayAudioFile(raw, isLoop, progress);
    }

    /**
     * 播放外部音频文件
     *
     * @param url
     * @param isLoop
     * @param progress
     * @return 0 succ，其它失败
     */
    public int startPlayAudioFile(String url, boolean isLoop, final Progress progress) {
        return TKRoomManagerImpl.getInstance().startPlayAudioFile(url, isLoop, progress);
    }

    /**
     * 播放内嵌音频文件
     *
     * @param fd
     * @param isLoop
     * @param progress
     * @return 0 succ，其它失败
     */
    public int startPlayAudioFile(AssetFileDescriptor fd, boolean isLoop, final Progress progress) {
        return TKRoomManagerImpl.getInstance().startPlayAudioFile(fd, isLoop, progress);
    }

    /**
     * stopPlay the audio file
     *
     * @param audiofileid
     * @return 0 succ，其它失败
     */
    public int stopPlayAudioFile(int audiofileid) {
        // Stop, pause, resume and volume all identify the clip by an int audio file ID and forward
        // it unchanged.
        return TKRoomManagerImpl.getInstance().stopPlayAudioFile(audiofileid);
    }


    /**
     * 暂停播放音频文件
     *
     * @param audioFileId
     * @return
     */
    public int pauseAudioFile(int audioFileId) {
        return TKRoomManagerImpl.getInstance().pauseAudioFile(audioFileId);
    }


    /**
     * 恢复暂停音频文件
     *
     * @param audioFileId
     * @return
     */
    public int resumeAudioFile(int audioFileId) {
        return TKRoomManagerImpl.getInstance().resumeAudioFile(audioFileId);
    }


    /**
     * 设置音量倍率
     *
     * @param audioFileId
     * @param ratio
     * @return
     */
    public int setAudioFileVolume(int audioFileId, float ratio) {
        // ratio is a float multiplier passed as given; no clamping happens here.
        return TKRoomManagerImpl.getInstance().setAudioFileVolume(audioFileId, ratio);
    }

    /**
     * 设置远端音频音量
     */
    public int setRemoteAudioVolume(double volume, String peerId, int type) {
        // The double volume, the peer ID and the int type all go through unchanged.
        return TKRoomManagerImpl.getInstance().setRemoteAudioVolume(volume, peerId, type);
    }

    /**
     * 是否在后台运行
     *
     * @return
     */
    public boolean isInBackGround() {
        // Paired with setInBackGround. This class stores no flag itself, so both calls go to the
        // implementation's state.
        return TKRoomManagerImpl.getInstance().isInBackGround();
    }

    /**
     * 设置是否上后台
     *
     * @param inBackGround
     */
    public void setInBackGround(boolean inBackGround) {
        TKRoomManagerImpl.getInstance().setInBackGround(inBackGround);
    }


    /**
     * 判断是否是纯音频房间
     *
     * @return
     */
    public boolean isAudioOnlyRoom() {
        // Paired with switchOnlyAudioRoom below, which changes the state this call reports.
        return TKRoomManagerImpl.getInstance().isAudioOnlyRoom();
    }


    /**
     * 纯音频和音频房间切换
     *
     * @param isOnlyAudioRoom
     */
    public void switchOnlyAudioRoom(boolean isOnlyAudioRoom) {
        TKRoomManagerImpl.getInstance().switchOnlyAudioRoom(isOnlyAudioRoom);
    }

    /**
     * 暂停本地采集摄像头
     */
    public void pauseLocalCamera() {
        // pauseLocalCamera and resumeLocalCamera are a pair with no arguments and no status code.
        TKRoomManagerImpl.getInstance().pauseLocalCamera();
    }

    /**
     * 恢复本地采集摄像头
     */
    public void resumeLocalCamera() {
        TKRoomManagerImpl.getInstance().resumeLocalCamera();
    }


    /**
     * 是否在本地使用过摄像头
     *
     * @return
     */
    public boolean isUsedCamera() {
        return TKRoomManagerImpl.getInstance().isUsedCamera();
    }

    /**
     * 切换摄像头
     *
     * @return
     */
    public int selectCameraPosition(boolean front) {
        // Returns the implementation's int status code for the switch.
        return TKRoomManagerImpl.getInstance().selectCameraPosition(front);
    }

    /**
     * 设置本地视频镜像模式
     */
    public void setLocalVideoMirrorMode(TKVideoMirrorMode mirrorMode) {
        TKRoomManagerImpl.getInstance().setLocalVideoMirrorMode(mirrorMode);
    }

    /**
     * 切换来源
     *
     * @param countryCode
     */
    public void switchServiceToCountry(String countryCode) {
        // The service can be switched by country code here, or by a server string in switchService
        // below.
        TKRoomManagerImpl.getInstance().switchServiceToCountry(countryCode);
    }

    /**
     * 切换来源
     *
     * @param server
     */
    public void switchService(String server) {
        TKRoomManagerImpl.getInstance().switchService(server);
    }

    /**
     * 获取房间名称
     */

    public String getRoomName() {
        return TKRoomManagerImpl.getInstance().getRoomName();
    }

    /**
     * Takes a region string and returns nothing, so the outcome cannot be checked from this call.
     */
    public void changeDefaultServer(String region) {
        TKRoomManagerImpl.getInstance().changeDefaultServer(region);
    }

    /**
     * 获取ServerList
     *
     * @param listener
     */
    public void getServiceList(TKRoomManagerObserver.OnGetServerListener listener) {
        // The list is delivered through the listener rather than returned.
        TKRoomManagerImpl.getInstance().getServiceList(listener);
    }

    /**
     * 获取国家列表
     */
    public List<Address> getAddressList() {
        return TKRoomManagerImpl.getInstance().getAddressList();
    }

    /**
     * 获取默认国家区域
     *
     * @return
     */
    public String getDefaultServerName() {
        return TKRoomManagerImpl.getInstance().getDefaultServerName();
    }

    /**
     * 获取远程来源列表
     *
     * @return
     */
    public List<RoomConfig.CourseAddress> getCourserList() {
        // Method name kept as it stands; returns the implementation's list of
        // RoomConfig.CourseAddress entries.
        return TKRoomManagerImpl.getInstance().getCourserList();
    }

    /**
     * 资源请求的host
     *
     * @return
     */
    public String getHost() {
        // getHost and getPort report the implementation's current values. The Builder's tkHost and
        // tkPort are only inputs to init.
        return TKRoomManagerImpl.getInstance().getHost();
    }

    public int getPort() {
        return TKRoomManagerImpl.getInstance().getPort();
    }

    /**
     * 切换摄像头
     */
    public void switchCameraByName(String deviceName) {
        // deviceName is passed as given for the implementation to match. getDeviceNames() below is
        // the listing call this class exposes.
        TKRoomManagerImpl.getInstance().switchCameraByName(deviceName);
    }

    /**
     * 获取摄像头列表
     *
     * @return
     */
    public String[] getDeviceNames() {
        return TKRoomManagerImpl.getInstance().getDeviceNames();
    }

    /**
     * 获取服务器流信息
     *
     * @param userIds
     */
    public void getStreamStatus(String[] userIds) {
        // userIds is forwarded as given. This void method returns no stream information directly.
        TKRoomManagerImpl.getInstance().getStreamStatus(userIds);
    }

    /**
     * 是否本地摄像头
     *
     * @return
     */
    public boolean isLocalVideoEnabled() {
        return TKRoomManagerImpl.getInstance().isLocalVideoEnabled();
    }

    /**
     * 是否本地麦克风开启
     *
     * @return
     */
    public boolean isLocalAudioEnabled() {
        return TKRoomManagerImpl.getInstance().isLocalAudioEnabled();
    }


    /**
     * 本地摄像头开关
     *
     * @param isEnableLocalVideo false 停止
     * @return 0 success 其它失败
     */
    public int enableLocalVideo(boolean isEnableLocalVideo) {
        // false stops the camera. 0 means success and any other value means failure.
        return TKRoomManagerImpl.getInstance().enableLocalVideo(isEnableLocalVideo);
    }

    /**
     * 麦克风开关
     *
     * @param isEnableLocalAudio false 停止
     * @return 0 success 其它失败
     */
    public int enableLocalAudio(boolean isEnableLocalAudio) {
        // false stops the microphone, with the same 0-for-success convention.
        return TKRoomManagerImpl.getInstance().enableLocalAudio(isEnableLocalAudio);
    }


    public void enableSendMyVoice(boolean send) {
        TKRoomManagerImpl.getInstance().enableSendMyVoice(send);
    }

    /**
     * The parameter is named send, as in enableSendMyVoice, but here it is passed to
     * enableOtherAudio.
     */
    public void enableOtherAudio(boolean send) {
        TKRoomManagerImpl.getInstance().enableOtherAudio(send);
    }

    /**
     * 听筒/扬声器
     *
     * @param enable
     */
    public int useLoudSpeaker(boolean enable) {
        // Switches between earpiece and loudspeaker. Unlike most of the void toggles nearby, it
        // returns the implementation's int result.
        return TKRoomManagerImpl.getInstance().useLoudSpeaker(enable);
    }

    /**
     * 播放器设置
     *
     * @param mute
     * @return
     */
    public int setPlayOutMute(boolean mute) {
        return TKRoomManagerImpl.getInstance().setPlayOutMute(mute);
    }


    /**
     * 获取自己的用户信息
     *
     * @return
     */
    public final RoomUser getMySelf() {
        return TKRoomManagerImpl.getInstance().getMySelf();
    }


    public final RoomEntity getRoomEntity() {
        // Forwards to getRoomRoomEntity, the implementation's name for the same lookup.
        return TKRoomManagerImpl.getInstance().getRoomRoomEntity();
    }


    /**
     * 是否关闭所有流
     *
     * @return
     */
    public boolean isMuteAllStream() {
        return TKRoomManagerImpl.getInstance().isMuteAllStream();
    }

    /**
     * 关闭所有流
     *
     * @param muteAllStream true
     */
    public void setMuteAllStream(boolean muteAllStream) {
        // Paired with isMuteAllStream above. The value set here is the one that getter reports.
        TKRoomManagerImpl.getInstance().setMuteAllStream(muteAllStream);
    }


    /**
     * 设置视频尺寸
     *
     * @param vidioProfile vidioProfile 视频枚举
     * @return int 0 成功
     * @apiNote 摄像头采集尺寸
     */

    public int setVideoProfile(VideoProfile vidioProfile) {
        // Takes a VideoProfile enum value for the camera capture size. The deprecated overload
        // below takes width and height as plain ints.
        return TKRoomManagerImpl.getInstance().setVideoProfile(vidioProfile);
    }


    /**
     * 设置视频尺寸
     *
     * @param width
     * @param height
     * @return
     */
    @Deprecated
    public int setVideoProfile(int width, int height) {
        return TKRoomManagerImpl.getInstance().setVideoProfile(width, height);
    }

    /**
     * 设置小流分辨率
     *
     * @param vidioProfile 尺寸枚举
     * @return int 0 成功
     */
    public int setSmallStreamParameter(VideoProfile vidioProfile) {
        // Sets the resolution of the small stream. Whether that stream is used is toggled
        // separately by enableDualStream.
        return TKRoomManagerImpl.getInstance().setSmallStreamParameter(vidioProfile);

    }


    /**
     * 设置是否大小流
     *
     * @param isDualStream
     * @return
     */
    public int enableDualStream(boolean isDualStream) {
        return TKRoomManagerImpl.getInstance().enableDualStream(isDualStream);
    }

    /**
     * @param type 尺寸枚举
     * @return 0 success
     * @desc 设置大小流
     */
    public int setRemoteVideoStreamType(TK_VIDEO_STREAM_TYPE type, String peerId, String videoStreamId) {
        // Picks big or small stream for one peer's named video stream.
        // setRemoteDefaultVideoStreamType below sets the default instead.
        return TKRoomManagerImpl.getInstance().setRemoteVideoStreamType(type, peerId, videoStreamId);
    }

    /**
     * @param type 尺寸枚举
     * @return 0 success
     * @desc 设置大小流
     */
    public int setRemoteDefaultVideoStreamType(TK_VIDEO_STREAM_TYPE type) {
        return TKRoomManagerImpl.getInstance().setRemoteDefaultVideoStreamType(type);
    }

    /**
     * The return value depends on isSync. Example: getUserList(params, true, null) returns the
     * implementation's map, while getUserList(params, false, listener) returns null and the users
     * arrive through the listener.
     */
    public Map<String, RoomUser> getUserList(RequestUserListParams params, boolean isSync, final OnGetUserListListener listener) {
        if (isSync) {
            // Synchronous branch. The listener is not touched here, so it may be null.
            return TKRoomManagerImpl.getInstance().getUserListSync(params);
        } else {
            TKRoomManagerImpl.getInstance().getUserListAsync(params, listener);
            // Asynchronous callers must not rely on the return value; it is always null on this
            // branch.
            return null;
        }
    }


    public final Map<String, RoomUser> getUsers() {
        return TKRoomManagerImpl.getInstance().getUsers();
    }

    /*通过ID*/
    public final RoomUser getUser(String peerId) {
        // Looks up one user by peer ID. What comes back for an unknown ID is decided by the
        // implementation.
        return TKRoomManagerImpl.getInstance().getUser(peerId);
    }


    /**
     * Deprecated pair: setAttributes takes a map, and getRoomProperties returns a JSONObject.
     */
    @Deprecated
    public void setAttributes(Map<String, Object> param) {
        TKRoomManagerImpl.getInstance().setAttributes(param);
    }

    @Deprecated
    public final JSONObject getRoomProperties() {
        return TKRoomManagerImpl.getInstance().getRoomProperties();
    }


    /**
     * Returns a boolean rather than an int status code like most calls here.
     */
    public boolean stopShareMedia() {
        return TKRoomManagerImpl.getInstance().stopShareMedia();
    }


    /**
     * Starts sharing from a URL. isVideo, the target peer and an attribute map go along unchanged,
     * and no result is returned.
     */
    public void startShareMedia(String url, boolean isVideo, String toPeerId, Map<String, Object> atts) {
        TKRoomManagerImpl.getInstance().startShareMedia(url, isVideo, toPeerId, atts);
    }


    public void seekMedia(long position) {
        TKRoomManagerImpl.getInstance().seekMedia(position);
    }

    @RequiresApi(api = 21)
    public void startShareScreen(Intent mediaProjectionPermissionResultData) {
        TKRoomManagerImpl.getInstance().startShareScreen(mediaProjectionPermissionResultData);

    }

    @RequiresApi(api = 21)
    public void stopShareScreen() {
        TKRoomManagerImpl.getInstance().stopShareScreen();
    }

    /**
     * 和startVideoTest成对使用
     */
    public void stopVideoTest() {
        // Checks both the implementation singleton and its device manager for null first. If
        // either is null, the call does nothing instead of throwing.
        if (TKRoomManagerImpl.getInstance() != null && TKRoomManagerImpl.getInstance().getTkDeviceManager() != null) {
            TKRoomManagerImpl.getInstance().getTkDeviceManager().stopVideoTest();
        }
    }

    /**
     * 用于本地推流预览
     */
    public void startVideoTest(boolean isFrontCamera, SurfaceViewRenderer localRender) {
        // Has no null check, unlike stopVideoTest. getTkDeviceManager() must return an object
        // here, or a NullPointerException is thrown.
        TKRoomManagerImpl.getInstance().getTkDeviceManager().startVideoTest(isFrontCamera, localRender);
    }

    public void requestGetHistory() {
        TKRoomManagerImpl.getInstance().requestGetHistory();
    }

    public void onResume() {
        TKRoomManagerImpl.getInstance().onResume();

    }

    /**
     * 获取房间检查信息
     *
     * @return
     */
    public final CheckRoomEntity getCheckRoomEntity() {
        // Final getter returning the implementation's CheckRoomEntity unchanged.
        return TKRoomManagerImpl.getInstance().getCheckRoomEntity();
    }


    /**
     * 开启录制
     *
     * @param paramData  录制参数
     * @param expiresabs
     * @param expires
     * @return
     */
    public int startServerRecord(HashMap<String, Object> paramData, long expiresabs, long expires) {
        // startServerRecord has two overloads: a parameter map, or explicit int record type,
        // convert and layout values. Both add the two expiry longs.
        return TKRoomManagerImpl.getInstance().startServerRecord(paramData, expiresabs, expires);
    }

    public int startServerRecord(int recordtype, int convert, int recordLayout,
                                 long expiresabs, long expires) {
        return TKRoomManagerImpl.getInstance().startServerRecord(recordtype, convert, recordLayout, expiresabs, expires);
    }


    /**
     * 停止录制
     *
     * @return 0 succ，其它失败
     */
    public int stopServerRecord() {
        // Takes no arguments. 0 means success and any other value means failure.
        return TKRoomManagerImpl.getInstance().stopServerRecord();
    }

    /**
     * Registration is forwarded as given, like registerRoomObserver.
     */
    public void registerMediaFrameObserver(TKMediaFrameObserver callBack) {
        TKRoomManagerImpl.getInstance().registerMediaFrameObserver(callBack);
    }


    public void uploadLogWithLevel(int level, String log) {
        TKRoomManagerImpl.getInstance().uploadLogWithLevel(level, log);
    }


    /**
     * 设置信令测试地址
     *
     * @param url
     * @param port
     */
    public void setTestServer(String url, int port) {
        // The test URL and port are passed on without checks.
        TKRoomManagerImpl.getInstance().setTestServer(url, port);
    }

    /**
     * Audio recording uses three calls: start with a file path and two source flags, pause or
     * resume through one flag, and stop.
     */
    public int startAudioRecording(String path, boolean withMic, boolean withPeer) {
        return TKRoomManagerImpl.getInstance().startAudioRecording(path, withMic, withPeer);
    }

    public int pauseAudioRecording(boolean isPause) {
        return TKRoomManagerImpl.getInstance().pauseAudioRecording(isPause);
    }

    public int stopAudioRecording() {
        return TKRoomManagerImpl.getInstance().stopAudioRecording();
    }

    /**
     * The implementation is torn down first, then Instance is cleared.
     */
    public void destroy() {
        TKRoomManagerImpl.getInstance().destroy();
        // After this, getInstance() builds a new facade. A reference a caller kept still works,
        // because it holds no state and keeps forwarding to whatever
        // TKRoomManagerImpl.getInstance() returns.
        Instance = null;
    }

    /**
     * Stream recording start and stop both report through a StreamRecordCallBack rather than a
     * return value.
     */
    public void startRecordStream(String pubId, int convert, final StreamRecordCallBack callBack) {
        TKRoomManagerImpl.getInstance().startRecordStream(pubId, convert, callBack);
    }

    public void stopRecordStream(String pubId, final StreamRecordCallBack callBack) {
        TKRoomManagerImpl.getInstance().stopRecordStream(pubId, callBack);
    }

    /**
     * 禁用音频设备
     */
    public int disableAudioDevice(boolean disable) {
        // disableAudioDevice and disableVideoDevice take one flag each and return the
        // implementation's int result.
        return TKRoomManagerImpl.getInstance().disableAudioDevice(disable);
    }


    /**
     * 加入分组
     *
     * @param groupId
     * @param listener
     * @return
     */
    public int joinGroup(String groupId, TKRoomManagerObserver.GroupJoinListener listener) {
        // joinGroup and exitGroup each take a listener and also return an int straight away.
        return TKRoomManagerImpl.getInstance().joinGroup(groupId, listener);
    }

    /**
     * 退出分组
     *
     * @param listener
     * @return
     */
    public int exitGroup(TKRoomManagerObserver.GroupExitListener listener) {
        return TKRoomManagerImpl.getInstance().exitGroup(listener);
    }

    public int disableVideoDevice(boolean disable) {
        return TKRoomManagerImpl.getInstance().disableVideoDevice(disable);
    }


    /**
     * msg, id and the attribute map are forwarded unchanged, and the implementation's int result
     * is returned.
     */
    public int sendMessage(String msg, String id, Map<String, Object> atts) {
        return TKRoomManagerImpl.getInstance().sendMessage(msg, id, atts);
    }
}
