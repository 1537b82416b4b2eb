/*
 * Drives one room membership from join to leave. joinRoom resolves the server address, resets
 * mySelf and posts checkroom. step2AfterCheckroom, which also runs on
 * NOTIFICATION_CHECKROOM_INTERRUPT_FINISH, opens the signal connection, and each connect sends
 * joinRoom; the answer fills mUsers and replays users and stored messages. mStatus moves from IDLE
 * to CHECKING, JOINED, LEAVING and back to IDLE, and the message and property senders return
 * ERR_NOT_READY outside JOINED. Incoming notifications update users and properties, and a changed
 * publishstate makes onPublishStateChanged publish, subscribe or unsubscribe through
 * TKMediaEngine, with observer callbacks posted to the main thread.
 */
package com.velmeren.room;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.location.Address;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velmeren.base.net.Net;
import com.velmeren.base.net.NetService;
import com.velmeren.media.FrameCallback;
import com.velmeren.media.TKMediaEngine;
import com.velmeren.room.entity.CheckRoomEntity;
import com.velmeren.room.entity.RequestUserListParams;
import com.velmeren.room.entity.RoomConfig;
import com.velmeren.room.entity.RoomEntity;
import com.velmeren.room.entity.RoomParams;
import com.velmeren.room.entity.RoomUser;
import com.velmeren.room.entity.TKRoomErrorCode;
import com.velmeren.room.entity.TKVideoMirrorMode;
import com.velmeren.room.entity.TK_VIDEO_STREAM_TYPE;
import com.velmeren.room.entity.TkRoomParams;
import com.velmeren.room.entity.VideoProfile;
import com.velmeren.room.listener.OnGetUserListListener;
import com.velmeren.signaling.RoomListener;
import com.velmeren.signaling.SignalConnection;
import com.velmeren.signaling.SignalConnectionSocketImp;
import com.velmeren.signaling.entity.ParticipantEvictedEntity;
import com.velmeren.signaling.entity.ParticipantJoinedEntity;
import com.velmeren.signaling.entity.ParticipantLeftEntity;
import com.velmeren.signaling.entity.RemoteMessageEntity;
import com.velmeren.signaling.entity.SendMessageEntity;
import com.velmeren.utils.JsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.tkwebrtc.RendererCommon;
import org.tkwebrtc.SurfaceViewRenderer;
import org.tkwebrtc.VideoFrame;

import com.elvishew.xlog.XLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 房间的实现：checkroom、信令连接（SignalConnectionSocketImp）、成员与属性、信令消息、聊天，
 * 以及经 TKMediaEngine 的发布、订阅和播放。TKRoomManager / TKPlayBackManager 把调用转到这里。
 * <p>
 * 房间服务器的地址读自系统属性 dormetra.classroom.server（"host:port"，可带 http:// 或 https://），
 * 默认 127.0.0.1:8890；调用方给出的 tkHost / tkPort、joinRoom 的 host / port 和 setTestServer 代替它。
 */
public class TKRoomManagerImpl implements RoomListener, FrameCallback, TKNotificationCenter.NotificationCenterDelegate {

    public static final String TAG = "TKRoomManagerImpl";

    /**
     * init(Context, String, HashMap) 的参数键，与 TkRoomParams 的 Json 名相同
     */
    public static final String autoSubAV = "autoSubscribeAV";
    public static final String audioSource = "AudioSource";
    public static final String maxReconnectCount = "tk_max_reconnect_count";
    public static final String useSecureSocket = "tk_use_secure_socket";
    public static final String encryptMediaData = "encryptMediaData";
    public static final String tkHost = "tk_host";
    public static final String tkPort = "tk_port";
    public static final String hasWhiteboard = "hasWhiteboard";
    public static final String isAutoDisconnect = "isAutoDisconnect";
    public static final String isDisableAGC = "isDisableAGC";
    public static final String tkRoomType = "tk_room_type";
    public static final String tkVideocodec = "tk_videocodec";
    public static final String tkAutoCloseCamera = "tk_auto_close_camera";
    public static final String tkAudioStereo = "tk_audio_stereo";
    public static final String tkCheckroomInterrupt = "tk_checkroom_interrupt";
    public static final String tkUiVersion = "tk_ui_version";
    public static final String tkUiUniformVersion = "tk_ui_uniform_version";
    public static final String companyDomain = "tk_companyDomain";
    public static final String tkGetRoomFile = "tk_getroomfile";
    public static final String tkDisableLocationRequest = "tk_disable_location_request";

    /**
     * 房间服务器地址的设置
     */
    public static final String SERVER_PROPERTY = "dormetra.classroom.server";
    public static final String DEFAULT_SERVER = "127.0.0.1:8890";

    /**
     * checkroom 中断结束的通知
     */
    public static final int NOTIFICATION_CHECKROOM_INTERRUPT_FINISH = 1024;

    /**
     * mStatus goes from IDLE to CHECKING in joinRoom, to JOINED when the joinRoom answer succeeds,
     * and to LEAVING while a leave signal is pending. It returns to IDLE through finishLeave, a
     * failed answer, a connection error during the check, or destroy.
     */
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_CHECKING = 1;
    public static final int STATUS_JOINED = 2;
    public static final int STATUS_LEAVING = 3;

    /**
     * 信令通道上监听的事件
     */
    private static final String[] METHODS = {
            RoomListener.EVENT_CONNECT, RoomListener.EVENT_DISCONNECT, "reconnect", RoomListener.RECONNECT_ATTEMPT,
            RoomListener.EVENT_CONNECT_ERROR, RoomListener.EVENT_CONNECT_TIMEOUT, RoomListener.EVENT_ERROR,
            RoomListener.METHOD_PARTICIPANT_JOINED, RoomListener.METHOD_PARTICIPANT_LEFT, RoomListener.USEREVICTED,
            RoomListener.METHOD_SEND_MESSAGE, RoomListener.SETPROPERTY, RoomListener.REMOVEPROPERTY,
            RoomListener.PUBMSG, RoomListener.DELMSG, RoomListener.FORCERECONNECT,
            RoomListener.UPDATE_ATTRIBUTE_STREAM
    };

    /**
     * checkroom 等异步请求的结果
     */
    public interface RequestCallback<T> {
        /**
         * ret is 0 on success and an error code otherwise; value is the raw answer text or the
         * error message.
         */
        void onComplete(int ret, T value);
    }

    private static volatile TKRoomManagerImpl Instance;
    /**
     * Shared by all instances, so XLog is set up once per process, by whichever of init and
     * setLoggerInfo runs first.
     */
    private static boolean xlogReady;

    /**
     * volatile, so a status written from a signal callback is seen by callers on other threads.
     */
    public volatile int mStatus = STATUS_IDLE;
    /**
     * Copied from the init params on each init.
     */
    public boolean mTkCheckroomInterrupt;
    /**
     * A single observer. Every callback checks it for null, so registering null silences them all.
     */
    public TKRoomManagerObserver mRoomManagerObserver;
    public TKMediaFrameObserver mMediaFrameObserver;

    public Context mContext;
    public String mAppKey;
    /**
     * Replaced by init only when init gets non-null params. joinRoom, getRoomType and
     * onPublishStateChanged read host, port, room type and autoSubAv from it.
     */
    public TkRoomParams mInitParams = new TkRoomParams();
    public RoomParams mRoomParams;
    /**
     * True for a playback join. It goes into the joinRoom signal and the signal connection
     * parameters, and finishLeave resets it.
     */
    public boolean isRoomPlayBack;
    public String mHost;
    /**
     * The resolved host and port. They are re-read from the system property on each joinRoom, then
     * overridden by the init params, setTestServer and the join parameters.
     */
    public int mPort;
    /**
     * True when the property had an https scheme. It selects https in baseUrl and is passed to the
     * signal connection.
     */
    public boolean mSecure;
    /**
     * Kept so each joinRoom applies the test server again after re-reading the property.
     */
    private String mTestHost;
    private int mTestPort;

    /**
     * The entity from the last successful checkroom answer; null before there is one.
     */
    public CheckRoomEntity mCheckRoomEntity;
    /**
     * The room object from the last successful checkroom answer, or an empty object.
     */
    public JSONObject mRoomProperties = new JSONObject();
    /**
     * A new RoomUser on every joinRoom. After the join answer it is also the mUsers entry under
     * its own peerId.
     */
    public RoomUser mySelf = new RoomUser();
    /**
     * Keyed by peerId. It is cleared on join, leave and destroy, and holds mySelf once joined.
     */
    public final ConcurrentHashMap<String, RoomUser> mUsers = new ConcurrentHashMap<>();
    /**
     * 远端用户上一次的发布状态，用来只在变化时回调
     */
    private final ConcurrentHashMap<String, Integer> mPublishStates = new ConcurrentHashMap<>();

    /**
     * Set in step2AfterCheckroom and nulled by disconnectSignal.
     */
    public SignalConnection<SignalConnectionSocketImp.Params> mSignalConnection;
    public TKMediaEngine mMediaEngine;
    /**
     * Made together with mMediaEngine in init and dropped in destroy.
     */
    public TKDeviceManager mTkDeviceManager;

    private boolean inBackGround;
    private boolean muteAllStream;
    private boolean audioOnlyRoom;
    /**
     * localVideoEnabled and localAudioEnabled are the user's own switches; onPublishStateChanged
     * combines them with the publish state.
     */
    private boolean localVideoEnabled = true;
    private boolean localAudioEnabled = true;
    private boolean dualStream;
    /**
     * Sent as part of mySelf on every join; setDeviceType changes it for later joins.
     */
    private String deviceType = "AndroidPhone";
    private List<Address> addressList;
    /**
     * The renderer given to playCameraPreview, kept so unPlayCameraPreview can detach it.
     */
    private SurfaceViewRenderer cameraPreview;
    /**
     * Non-null from startShareMedia until stopShareMedia; publishMedia reports ERR_OK only while
     * it is set.
     */
    private String sharedMediaUrl;
    /**
     * recordingPath is non-null while a recording runs. recordingPausedAt is 0 when not paused,
     * and recordingPausedTotal sums the paused milliseconds.
     */
    private String recordingPath;
    private long recordingStart;
    private long recordingPausedAt;
    private long recordingPausedTotal;

    /**
     * The main-looper handler behind runOnUiThread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * The custom deserializers for RoomUser and RemoteMessageEntity apply wherever this instance
     * parses users and room messages.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(RoomUser.class, new RoomUser.Deserializer())
            .registerTypeAdapter(RemoteMessageEntity.class, new RemoteMessageEntity.Deserializer())
            .create();

    /**
     * Double-checked lazy creation on the volatile field. destroy clears the field, so the next
     * call builds a fresh instance.
     */
    public static TKRoomManagerImpl getInstance() {
        if (Instance == null) {
            synchronized (TKRoomManagerImpl.class) {
                if (Instance == null) {
                    Instance = new TKRoomManagerImpl();
                }
            }
        }
        return Instance;
    }

    /**
     * getInstance() gives the shared instance; a second member in the same process (another user's
     * room, e.g. in a test) is made with new.
     */
    public TKRoomManagerImpl() {
        // The address is resolved at construction, so getHost and getPort have values before any
        // join.
        readServerSetting();
    }

    /**
     * 读设置 dormetra.classroom.server 得到房间服务器的 host、port 和是否 https
     */
    private void readServerSetting() {
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER).trim();
        // Reset first because joinRoom re-reads the property, and a previous https setting must
        // not carry over.
        mSecure = false;
        if (server.startsWith("https://")) {
            mSecure = true;
            server = server.substring("https://".length());
        } else if (server.startsWith("http://")) {
            server = server.substring("http://".length());
        }
        // Only one trailing slash is removed.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        // Splits at the last colon. With no colon, or only one at the start, the whole text is the
        // host and the port defaults to 443 for https, otherwise 80. A non-numeric port makes
        // Integer.parseInt throw NumberFormatException to the caller.
        int colon = server.lastIndexOf(':');
        mHost = colon > 0 ? server.substring(0, colon) : server;
        mPort = colon > 0 ? Integer.parseInt(server.substring(colon + 1)) : (mSecure ? 443 : 80);
    }

    // ---------------------------------------------------------------- 初始化

    public void init(Context context, String key, TkRoomParams params) {
        // Prefers the application context and falls back to the given one when that is null.
        mContext = context == null ? null : context.getApplicationContext();
        if (mContext == null) {
            mContext = context;
        }
        mAppKey = key;
        // Null params keep the current ones, which are the defaults on a first call.
        if (params != null) {
            mInitParams = params;
        }
        mTkCheckroomInterrupt = mInitParams.tkCheckroomInterrupt;
        if (!xlogReady) {
            XLog.init();
            xlogReady = true;
        }
        // The engine is built only once, so later init calls neither replace it nor apply a new
        // tkMaintainResolution. joinRoom updates its local id.
        if (mMediaEngine == null && mContext != null) {
            mMediaEngine = new TKMediaEngine(mContext, mySelf.peerId, false, mInitParams.tkMaintainResolution, this);
            mTkDeviceManager = new TKDeviceManager(mMediaEngine);
        }
    }

    public void init(Context context, String key, HashMap<String, Object> params) {
        TkRoomParams roomParams = new TkRoomParams();
        if (params != null) {
            // Null params give a default TkRoomParams; otherwise the map is turned into Json text
            // and read back with JsonUtils.
            roomParams = JsonUtils.jsonToInstance(new JSONObject(params).toString(), TkRoomParams.class);
        }
        init(context, key, roomParams);
    }

    /**
     * 调用方给出的接入点（host 非空、port 大于 0 时）代替设置里的
     */
    private void setServer(String host, int port) {
        if (!TextUtils.isEmpty(host)) {
            mHost = host;
        }
        if (port > 0) {
            mPort = port;
        }
    }

    /**
     * Only one observer is held, and either overload replaces the previous one.
     */
    public void registerRoomObserver(TKRoomManagerObserver callBack) {
        mRoomManagerObserver = callBack;
    }

    public void registerRoomObserver(TKPlayBackManagerObserver callBack) {
        mRoomManagerObserver = callBack;
    }

    public void registerMediaFrameObserver(TKMediaFrameObserver callBack) {
        mMediaFrameObserver = callBack;
    }

    public void setLoggerInfo(int level, String path) {
        // The level takes effect only when this runs before init, because init also sets
        // xlogReady.
        if (!xlogReady) {
            XLog.init(level);
            xlogReady = true;
        }
    }

    public void onRecordSignInfo() {
        // Sent whatever the status; with no live signal connection it is dropped without notice.
        sendSignal(RoomListener.EVENT_RECORD_SIGN_INFO, mySelf.toJson());
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getVersion() {
        return TKRoomManager.SDKVERSION;
    }

    public TKDeviceManager getTkDeviceManager() {
        return mTkDeviceManager;
    }

    /**
     * On the main thread the runnable runs at once, before this method returns; from any other
     * thread it is queued on the main looper.
     */
    public void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }

    // ---------------------------------------------------------------- 进入房间

    public int joinRoom(RoomParams params, Map<String, Object> properties) {
        if (params == null) {
            return TKRoomErrorCode.ERR_INVALID_ARGUMENT;
        }
        // Only an idle manager can join; a call while checking, joined or leaving returns
        // ERR_NOT_READY.
        if (mStatus != STATUS_IDLE) {
            return TKRoomErrorCode.ERR_NOT_READY;
        }
        mStatus = STATUS_CHECKING;
        mRoomParams = params;
        // Address precedence, where a later source wins when it gives a value: system property,
        // init tkHost and tkPort, setTestServer, then params.host and params.port. For example,
        // init port 9000 with no test server and params.port 0 ends at 9000.
        readServerSetting();
        setServer(mInitParams.tkHost, mInitParams.tkPort);
        setServer(mTestHost, mTestPort);
        setServer(params.host, params.port);
        // Users and publish states from an earlier session are dropped before the check.
        mUsers.clear();
        mPublishStates.clear();
        mySelf = new RoomUser();
        // With no userId, a random UUID becomes the peer id, and onCheckroomSuccess may replace it
        // with the server's thirdId.
        mySelf.setPeerId(TextUtils.isEmpty(params.userId) ? UUID.randomUUID().toString() : params.userId);
        if (!TextUtils.isEmpty(params.nickname)) {
            mySelf.setNickName(params.nickname);
        }
        // -1 means no role was given; onCheckroomSuccess then takes the room role from checkroom.
        if (params.userRole != -1) {
            mySelf.setRole(params.userRole);
        }
        mySelf.setDeviceType(deviceType);
        mySelf.setUserId(params.userId);
        mySelf.setPublishState(RoomUser.PUBLISH_STATE_NONE);
        if (properties != null) {
            for (Map.Entry<String, Object> entry : properties.entrySet()) {
                // Null values are skipped, not stored.
                if (entry.getValue() != null) {
                    mySelf.properties.put(entry.getKey(), entry.getValue());
                }
            }
        }
        // Keeps the engine's local id in step with the new peer id.
        if (mMediaEngine != null) {
            mMediaEngine.setLocalId(mySelf.peerId);
        }
        // ERR_OK only means the check was sent; its result goes to CheckroomCallback.
        step1Checkroom(new CheckroomCallback(this));
        return TKRoomErrorCode.ERR_OK;
    }

    /**
     * The explicit nickname, host and port override the same fields taken from the map.
     */
    @Deprecated
    public int joinRoom(String host, int port, String nickname, Map<String, Object> params, Map<String, Object> properties) {
        RoomParams roomParams = toRoomParams(params);
        roomParams.nickname = nickname;
        roomParams.host = host;
        roomParams.port = port;
        return joinRoom(roomParams, properties);
    }

    /**
     * The given params object is changed in place: roomId, nickname and userId are overwritten.
     */
    public int joinRoomEx(String roomId, String nickname, String thirdUid, RoomParams params) {
        if (params == null) {
            params = new RoomParams();
        }
        params.roomId = roomId;
        params.nickname = nickname;
        params.userId = thirdUid;
        return joinRoom(params, null);
    }

    public int joinRoomEx(String roomId, String nickname, String thirdUid, String tkToken, long tkPrivilegeExpiredTs,
                          RoomParams params) {
        if (params == null) {
            params = new RoomParams();
        }
        params.tkToken = tkToken;
        params.tkPrivilegeExpiredTs = tkPrivilegeExpiredTs;
        return joinRoomEx(roomId, nickname, thirdUid, params);
    }

    @Deprecated
    public int joinRoomEx(String roomId, String nickname, String thirdUid, Map<String, Object> params) {
        return joinRoomEx(roomId, nickname, thirdUid, toRoomParams(params));
    }

    @Deprecated
    public int joinRoomEx(String roomId, String nickname, String thirdUid, Map<String, Object> userParams,
                          Map<String, Object> tokenParams) {
        RoomParams roomParams = toRoomParams(userParams);
        // Only tk_token is read from tokenParams.
        if (tokenParams != null && tokenParams.get("tk_token") != null) {
            roomParams.tkToken = String.valueOf(tokenParams.get("tk_token"));
        }
        return joinRoomEx(roomId, nickname, thirdUid, roomParams);
    }

    public int joinPlayBackRoom(String host, int port, String nickname, RoomParams roomParams, Map<String, Object> extObj) {
        if (roomParams == null) {
            return TKRoomErrorCode.ERR_INVALID_ARGUMENT;
        }
        // Set before joinRoom checks the status and cleared only in finishLeave, so it stays true
        // if joinRoom refuses.
        isRoomPlayBack = true;
        if (!TextUtils.isEmpty(nickname)) {
            roomParams.nickname = nickname;
        }
        // setServer ignores an empty host or a port of 0, so the usual address applies in that
        // case.
        roomParams.host = host;
        roomParams.port = port;
        return joinRoom(roomParams, extObj);
    }

    @Deprecated
    public int joinPlayBackRoom(String host, int port, String nickname, Map<String, Object> userInfo, Map<String, Object> extObj) {
        return joinPlayBackRoom(host, port, nickname, toRoomParams(userInfo), extObj);
    }

    private RoomParams toRoomParams(Map<String, Object> params) {
        if (params == null) {
            return new RoomParams();
        }
        return JsonUtils.jsonToInstance(new JSONObject(params).toString(), RoomParams.class);
    }

    /**
     * The scheme comes from mSecure, then the host, a colon and the port, with no path.
     */
    private String baseUrl() {
        return (mSecure ? "https://" : "http://") + mHost + ":" + mPort;
    }

    /**
     * 第一步：向房间服务器 checkroom，结果交给 callback（0 为成功，否则为服务器的 result）
     */
    public void step1Checkroom(final RequestCallback<String> callback) {
        // The request body is the join parameters' own Json text.
        String body = mRoomParams.toJsonStr();
        XLog.i("step1Checkroom " + baseUrl(), TAG, 0);
        new Net().create(NetService.class).checkroom(baseUrl(), body, new NetService.Respose<String>() {
            @Override
            public void onSuccess(int code, String request, Object response) {
                String value = String.valueOf(response);
                int ret;
                try {
                    // The answer is parsed twice: with Gson into CheckRoomEntity for the result
                    // code, and with org.json for the room object.
                    CheckRoomEntity entity = gson.fromJson(value, CheckRoomEntity.class);
                    // A null entity counts as ERR_FAILED; for example, a null response becomes the
                    // text null, which Gson reads as no entity.
                    ret = entity == null ? TKRoomErrorCode.ERR_FAILED : entity.getResult();
                    if (ret == 0) {
                        // Room data is stored only for a zero result.
                        onCheckroomSuccess(entity, new JSONObject(value));
                    }
                } catch (RuntimeException | JSONException e) {
                    XLog.e("checkroom parse " + e, TAG, 0);
                    ret = TKRoomErrorCode.ERR_FAILED;
                }
                callback.onComplete(ret, value);
            }

            @Override
            public void onError(int code, String message) {
                // A zero error code is turned into ERR_FAILED, so the callback never reads 0 as
                // success.
                callback.onComplete(code == 0 ? TKRoomErrorCode.ERR_FAILED : code, message);
            }
        });
    }

    private void onCheckroomSuccess(CheckRoomEntity entity, JSONObject json) {
        mCheckRoomEntity = entity;
        JSONObject room = json.optJSONObject("room");
        mRoomProperties = room == null ? new JSONObject() : room;
        // The server's role and nickname fill only what the caller left unset.
        if (mySelf.getRole() == -1) {
            mySelf.setRole(entity.getRoomRole());
        }
        if (TextUtils.isEmpty(mySelf.getNickName()) && !TextUtils.isEmpty(entity.getNickname())) {
            mySelf.setNickName(entity.getNickname());
        }
        // thirdId replaces the peer id only when the caller passed no userId, and the engine is
        // given the new id.
        if (!TextUtils.isEmpty(entity.getThirdId()) && TextUtils.isEmpty(mRoomParams.userId)) {
            mySelf.setPeerId(entity.getThirdId());
            if (mMediaEngine != null) {
                mMediaEngine.setLocalId(mySelf.peerId);
            }
        }
        // Only audiomode 1 marks an audio-only room; a missing or different value clears it.
        audioOnlyRoom = mRoomProperties.optInt("audiomode", 0) == 1;
    }

    /**
     * 第二步：连接信令服务器
     */
    public void step2AfterCheckroom() {
        // Does nothing if the join was left or failed after the check started.
        if (mStatus != STATUS_CHECKING) {
            return;
        }
        // Makes a new connection on each call; its connect reaches onRoomConnected, which sends
        // joinRoom.
        SignalConnectionSocketImp connection = new SignalConnectionSocketImp();
        mSignalConnection = connection;
        connection.initConnection(mContext, new SignalConnectionSocketImp.Params(baseUrl(), METHODS, mSecure,
                isRoomPlayBack), this);
        connection.connect();
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NOTIFICATION_CHECKROOM_INTERRUPT_FINISH) {
            // Removed before going on, so a repeated notification cannot start a second
            // connection.
            TKNotificationCenter.getInstance().removeObserver(this, id);
            step2AfterCheckroom();
        }
    }

    private void sendJoinRoom() {
        JSONObject join = new JSONObject();
        try {
            join.put("serial", mRoomParams.roomId);
            join.put("id", mySelf.peerId);
            join.put("properties", mySelf.toJson());
            join.put("playback", isRoomPlayBack);
        } catch (JSONException e) {
            // The join is still sent, with whatever fields were put before the failure.
            e.printStackTrace();
        }
        sendSignal("joinRoom", join);
    }

    private void onJoinRoomResponse(Object[] args) {
        // args[0] must be a numeric code and args[1] the room data object; anything else counts as
        // a failure.
        int code = args != null && args.length > 0 && args[0] instanceof Number ? ((Number) args[0]).intValue()
                : TKRoomErrorCode.ERR_FAILED;
        final JSONObject data = args != null && args.length > 1 && args[1] instanceof JSONObject ? (JSONObject) args[1] : null;
        if (code != 0 || data == null) {
            // Failure ends the attempt: status returns to IDLE, the connection is dropped, and
            // onError gets the server code, or ERR_FAILED when the code was 0 but data was
            // missing.
            mStatus = STATUS_IDLE;
            disconnectSignal();
            final int errorCode = code == 0 ? TKRoomErrorCode.ERR_FAILED : code;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver.onError(errorCode, "joinRoom");
                    }
                }
            });
            return;
        }
        // True when this answer follows a reconnect of a member who is already joined.
        final boolean rejoin = mStatus == STATUS_JOINED;
        final List<RoomUser> joined = new ArrayList<>();
        // A snapshot of the other users, taken before mUsers is rebuilt.
        final Map<String, RoomUser> before = new HashMap<>(mUsers);
        before.remove(mySelf.peerId);
        mUsers.clear();
        // The member goes in first, and the server's own copy of it is skipped below.
        mUsers.put(mySelf.peerId, mySelf);
        JSONArray users = data.optJSONArray("users");
        for (int i = 0; users != null && i < users.length(); i++) {
            JSONObject item = users.optJSONObject(i);
            RoomUser user = parseUser(item);
            // Entries without a user or id, and the member's own entry, are left out.
            if (user != null && !mySelf.peerId.equals(user.peerId)) {
                mUsers.put(user.peerId, user);
                joined.add(user);
            }
        }
        final List<RemoteMessageEntity> msgs = new ArrayList<>();
        // Stored room messages are parsed here and replayed after the users.
        JSONArray msgList = data.optJSONArray("msgList");
        for (int i = 0; msgList != null && i < msgList.length(); i++) {
            JSONObject item = msgList.optJSONObject(i);
            if (item != null) {
                msgs.add(gson.fromJson(item.toString(), RemoteMessageEntity.class));
            }
        }
        // back in after a reconnect: who left meanwhile is reported left, who stayed is not joined again
        final List<RoomUser> left = new ArrayList<>();
        for (RoomUser user : before.values()) {
            if (rejoin && !mUsers.containsKey(user.peerId)) {
                // As with a normal leave, their publish state and subscription are dropped.
                mPublishStates.remove(user.peerId);
                if (mMediaEngine != null) {
                    mMediaEngine.unSubscribe(user.peerId);
                }
                left.add(user);
            }
        }
        // Status becomes JOINED before the callbacks are posted, so the observer can send at once.
        mStatus = STATUS_JOINED;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver == null) {
                    return;
                }
                // Callback order: onRoomJoined, then the users who left meanwhile, then the listed
                // users (on a rejoin only new ones are reported as joined), then the stored
                // messages with inList true.
                mRoomManagerObserver.onRoomJoined();
                for (RoomUser user : left) {
                    mRoomManagerObserver.onUserLeft(user);
                }
                for (RoomUser user : joined) {
                    if (!rejoin || !before.containsKey(user.peerId)) {
                        mRoomManagerObserver.onUserJoined(user, true);
                    }
                    // Runs for every listed user, on a rejoin too, but does nothing when the state
                    // equals the one already in mPublishStates.
                    onPublishStateChanged(user);
                }
                for (RemoteMessageEntity msg : msgs) {
                    notifyRemoteMsg(true, msg, true);
                }
            }
        });
        XLog.i("joinRoom ok rejoin=" + rejoin + " users=" + mUsers.size(), TAG, 0);
    }

    private RoomUser parseUser(JSONObject item) {
        if (item == null) {
            return null;
        }
        ParticipantJoinedEntity entity = gson.fromJson(item.toString(), ParticipantJoinedEntity.class);
        // Returns null when the entry has no user or an empty id.
        if (entity == null || entity.roomUser == null || TextUtils.isEmpty(entity.getId())) {
            return null;
        }
        return entity.getRoomUser();
    }

    // ---------------------------------------------------------------- 离开房间

    public int leaveRoom() {
        return leaveRoom(false);
    }

    public int leaveRoom(boolean notify) {
        // There is nothing to leave while idle, and no second leave while one is pending.
        if (mStatus == STATUS_IDLE || mStatus == STATUS_LEAVING) {
            return TKRoomErrorCode.ERR_NOT_READY;
        }
        // During the check, or without a live connection, the leave completes at once. Otherwise
        // leaveRoom is sent and finishLeave waits for its answer, a disconnect or onRoomLeave.
        if (mStatus == STATUS_CHECKING || mSignalConnection == null || !mSignalConnection.connected()) {
            finishLeave();
            return TKRoomErrorCode.ERR_OK;
        }
        mStatus = STATUS_LEAVING;
        sendSignal("leaveRoom", new JSONObject());
        return TKRoomErrorCode.ERR_OK;
    }

    private void finishLeave() {
        // Status becomes IDLE first, so a disconnect reported while the connection closes finds
        // neither LEAVING nor JOINED, and onRoomDisconnected does nothing.
        mStatus = STATUS_IDLE;
        disconnectSignal();
        if (mMediaEngine != null) {
            // Peer connections and local capture stop, but the engine stays for the next join.
            mMediaEngine.peerConnectionResourceManager.closeAllConnections();
            mMediaEngine.stopLocalMedia();
        }
        mUsers.clear();
        mPublishStates.clear();
        // Playback mode lasts for one join only.
        isRoomPlayBack = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onRoomLeaved();
                }
            }
        });
    }

    private void disconnectSignal() {
        if (mSignalConnection != null) {
            mSignalConnection.disAllConnect();
            mSignalConnection.close();
            // Nulled so that sendSignal and onResume see no connection afterwards.
            mSignalConnection = null;
        }
    }

    public void destroy() {
        // Unlike finishLeave, this reports no onRoomLeaved, and it drops the observer as well.
        if (mStatus != STATUS_IDLE) {
            mStatus = STATUS_IDLE;
            disconnectSignal();
        }
        if (mMediaEngine != null) {
            // The engine is closed and dropped; a later init builds a new one.
            mMediaEngine.close();
            mMediaEngine = null;
        }
        mTkDeviceManager = null;
        mRoomManagerObserver = null;
        mUsers.clear();
        // Only the shared instance clears the static, so an instance made with new leaves it
        // alone.
        if (Instance == this) {
            Instance = null;
        }
    }

    // ---------------------------------------------------------------- 信令发送

    private int sendSignal(String event, Object data) {
        // Callers pass this code back, so any send without a connection returns ERR_NOT_READY.
        if (mSignalConnection == null || !mSignalConnection.connected()) {
            return TKRoomErrorCode.ERR_NOT_READY;
        }
        mSignalConnection.sendMessage(event, null, data);
        return TKRoomErrorCode.ERR_OK;
    }

    private boolean inRoom() {
        // LEAVING already counts as out of the room.
        return mStatus == STATUS_JOINED;
    }

    private static Object toJsonValue(Object value) {
        // Maps and lists become Json objects and arrays, null becomes JSONObject.NULL, and
        // anything else is put as is.
        if (value instanceof Map) {
            return new JSONObject((Map) value);
        }
        if (value instanceof List) {
            return new JSONArray((List) value);
        }
        return value == null ? JSONObject.NULL : value;
    }

    public int pubMsg(String msgName, String msgId, String toID, Object data, boolean save, String associatedMsgID,
                      String associatedUserID, HashMap<String, Object> attrMap) {
        if (!inRoom()) {
            return TKRoomErrorCode.ERR_NOT_READY;
        }
        if (TextUtils.isEmpty(msgName) || TextUtils.isEmpty(msgId)) {
            return TKRoomErrorCode.ERR_INVALID_ARGUMENT;
        }
        JSONObject msg = new JSONObject();
        try {
            // The extra attributes go in first, so name, id, toID and data override any attributes
            // with those names.
            if (attrMap != null) {
                for (Map.Entry<String, Object> entry : attrMap.entrySet()) {
                    msg.put(entry.getKey(), toJsonValue(entry.getValue()));
                }
            }
            msg.put("name", msgName);
            msg.put("id", msgId);
            // An empty target means everyone, "__all".
            msg.put("toID", TextUtils.isEmpty(toID) ? "__all" : toID);
            Object value = toJsonValue(data);
            // data always travels as text: a Map becomes its Json text and null becomes the empty
            // text. For example, a Map holding a=1 is sent as {"a":1}.
            msg.put("data", value == JSONObject.NULL ? "" : value.toString());
            if (!save) {
                // An unsaved message is marked by the presence of a do_not_save key.
                msg.put("do_not_save", "");
            }
            if (!TextUtils.isEmpty(associatedMsgID)) {
                msg.put("associatedMsgID", associatedMsgID);
            }
            if (!TextUtils.isEmpty(associatedUserID)) {
                msg.put("associatedUserID", associatedUserID);
            }
        } catch (JSONException e) {
            return TKRoomErrorCode.ERR_INVALID_ARGUMENT;
        }
        // Returns sendSignal's code, which is ERR_NOT_READY when the connection is down even while
        // JOINED.
        return sendSignal(RoomListener.PUBMSG, msg);
    }

    public int pubMsg(String msgName, String msgId, String toID, Object data, boolean save, String associatedMsgID,
                      String associatedUserID) {
        return pubMsg(msgName, msgId, toID, data, save, associatedMsgID, associatedUserID, null);
    }

    public int pubMsg(String msgName, String msgId, String toID, Object data, boolean save, long expiresabs, long expires) {
        HashMap<String, Object> attrs = new HashMap<>();
        // Zero or negative values are left out; expiresabs is sent as a number and expires as
        // text.
        if (expiresabs > 0) {
            attrs.put("expiresabs", expiresabs);
        }
        if (expires > 0) {
            attrs.put("expires", String.valueOf(expires));
        }
        return pubMsg(msgName, msgId, toID, data, save, null, null, attrs);
    }

    public int pubMsg(String msgName, String msgId, String toID, Object data, boolean save, long expiresabs) {
        // expires 0 leaves that attribute out.
        return pubMsg(msgName, msgId, toID, data, save, expiresabs, 0);
    }

    public int delMsg(String msgName, String msgId, String toID, Object data) {
        if (!inRoom()) {
            // Unlike pubMsg, this does not refuse empty names or ids.
            return TKRoomErrorCode.ERR_NOT_READY;
        }
        JSONObject msg = new JSONObject();
        try {
            msg.put("name", msgName);
            msg.put("id", msgId);
            msg.put("toID", TextUtils.isEmpty(toID) ? "__all" : toID);
            Object value = toJsonValue(data);
            msg.put("data", value == JSONObject.NULL ? "" : value.toString());
        } catch (JSONException e) {
            return TKRoomErrorCode.ERR_INVALID_ARGUMENT;
        }
        return sendSignal(RoomListener.DELMSG, msg);
    }

    public int sendMessage(String msg, String id, Map<String, Object> atts) {
        if (!inRoom()) {
            return TKRoomErrorCode.ERR_NOT_READY;
        }
        JSONObject message = new JSONObject();
        try {
            // atts go in first, so toID, message, nickname and role override attributes with those
            // names. The nickname and role come from mySelf.
            if (atts != null) {
                for (Map.Entry<String, Object> entry : atts.entrySet()) {
                    message.put(entry.getKey(), toJsonValue(entry.getValue()));
                }
            }
            message.put("toID", TextUtils.isEmpty(id) ? "__all" : id);
            message.put("message", msg);
            message.put("nickname", mySelf.getNickName());
            message.put("role", mySelf.getRole());
        } catch (JSONException e) {
            return TKRoomErrorCode.ERR_INVALID_ARGUMENT;
        }
        return sendSignal(RoomListener.METHOD_SEND_MESSAGE, message);
    }

    public final String getFormVersion() {
        // Empty text before a successful checkroom, or when the answer had no form.
        if (mCheckRoomEntity == null || mCheckRoomEntity.getForm() == null) {
            return "";
        }
        return mCheckRoomEntity.getForm().getFormVersion();
    }

    // ---------------------------------------------------------------- 用户属性

    public int changeUserProperty(String peerId, String toId, HashMap<String, Object> property, HashMap<String, Object> opt) {
        if (!inRoom()) {
            return TKRoomErrorCode.ERR_NOT_READY;
        }
        // An empty peer id or an empty property map is refused.
        if (TextUtils.isEmpty(peerId) || property == null || property.isEmpty()) {
            return TKRoomErrorCode.ERR_INVALID_ARGUMENT;
        }
        JSONObject msg = new JSONObject();
        try {
            // opt entries go in first, so id, toID and properties override them.
            if (opt != null) {
                for (Map.Entry<String, Object> entry : opt.entrySet()) {
                    msg.put(entry.getKey(), toJsonValue(entry.getValue()));
                }
            }
            msg.put("id", peerId);
            msg.put("toID", TextUtils.isEmpty(toId) ? "__all" : toId);
            JSONObject properties = new JSONObject();
            for (Map.Entry<String, Object> entry : property.entrySet()) {
                properties.put(entry.getKey(), toJsonValue(entry.getValue()));
            }
            msg.put("properties", properties);
        } catch (JSONException e) {
            return TKRoomErrorCode.ERR_INVALID_ARGUMENT;
        }
        // Nothing changes locally here; users are updated only when a setProperty notification
        // reaches onSetProperty.
        return sendSignal(RoomListener.SETPROPERTY, msg);
    }

    public int changeUserProperty(String peerId, String toId, HashMap<String, Object> property) {
        return changeUserProperty(peerId, toId, property, null);
    }

    public int changeUserProperty(String peerId, String toId, String key, Object value, HashMap<String, Object> opt) {
        HashMap<String, Object> property = new HashMap<>();
        // A single key and value become a one-entry map; a null value is sent as Json null.
        property.put(key, value);
        return changeUserProperty(peerId, toId, property, opt);
    }

    public int changeUserProperty(String peerId, String toId, String key, Object value) {
        return changeUserProperty(peerId, toId, key, value, null);
    }

    public int batchChangeUserProperty(String[] peerIds, String toId, HashMap<String, Object> property, HashMap<String, Object> opt) {
        if (peerIds == null) {
            return TKRoomErrorCode.ERR_INVALID_ARGUMENT;
        }
        int ret = TKRoomErrorCode.ERR_OK;
        // Sends one signal per id. Failures do not stop the loop, and the last failing code is
        // returned, so an empty array gives ERR_OK.
        for (String peerId : peerIds) {
            int r = changeUserProperty(peerId, toId, property, opt);
            if (r != TKRoomErrorCode.ERR_OK) {
                ret = r;
            }
        }
        return ret;
    }

    public int batchChangeUserProperty(String[] peerIds, String toId, HashMap<String, Object> property) {
        return batchChangeUserProperty(peerIds, toId, property, null);
    }

    public int changeUserPropertyByRole(int[] roles, String toId, HashMap<String, Object> properties, HashMap<String, Object> optMap) {
        List<String> peerIds = new ArrayList<>();
        // mUsers holds mySelf too, so the member's own role can match.
        for (RoomUser user : mUsers.values()) {
            if (hasRole(roles, user.getRole())) {
                peerIds.add(user.peerId);
            }
        }
        // When no user matches, nothing is sent and ERR_OK is returned.
        return batchChangeUserProperty(peerIds.toArray(new String[0]), toId, properties, optMap);
    }

    public int changeUserPropertyByRole(int[] roles, String toId, HashMap<String, Object> properties) {
        return changeUserPropertyByRole(roles, toId, properties, null);
    }

    public int removeUserProperty(String id, String tellWhom, String[] keys) {
        if (!inRoom()) {
            return TKRoomErrorCode.ERR_NOT_READY;
        }
        JSONObject msg = new JSONObject();
        try {
            msg.put("id", id);
            msg.put("toID", TextUtils.isEmpty(tellWhom) ? "__all" : tellWhom);
            // Null keys send an empty array.
            msg.put("properties", new JSONArray(keys == null ? new String[0] : keys));
        } catch (JSONException e) {
            return TKRoomErrorCode.ERR_INVALID_ARGUMENT;
        }
        return sendSignal(RoomListener.REMOVEPROPERTY, msg);
    }

    private static boolean hasRole(int[] roles, int role) {
        // Null roles match every user; an empty array matches none.
        if (roles == null) {
            return true;
        }
        for (int r : roles) {
            if (r == role) {
                return true;
            }
        }
        return false;
    }

    public int evictUser(String peerId) {
        return evictUser(peerId, 0);
    }

    public int evictUser(String peerId, int reason) {
        if (!inRoom()) {
            return TKRoomErrorCode.ERR_NOT_READY;
        }
        JSONObject msg = new JSONObject();
        try {
            msg.put("id", peerId);
            msg.put("reason", reason);
        } catch (JSONException e) {
            return TKRoomErrorCode.ERR_INVALID_ARGUMENT;
        }
        return sendSignal("evictParticipant", msg);
    }

    // ---------------------------------------------------------------- 用户列表

    public final RoomUser getMySelf() {
        return mySelf;
    }

    public final Map<String, RoomUser> getUsers() {
        // Returns the live map, not a copy, so it changes as users join and leave.
        return mUsers;
    }

    public final RoomUser getUser(String peerId) {
        // ConcurrentHashMap rejects null keys, hence the early return.
        if (peerId == null) {
            return null;
        }
        return mUsers.get(peerId);
    }

    public Map<String, RoomUser> getUserListSync(RequestUserListParams params) {
        // Builds a fresh map on each call; null params match every role.
        Map<String, RoomUser> result = new HashMap<>();
        for (RoomUser user : mUsers.values()) {
            if (params == null || hasRole(params.roles, user.getRole())) {
                result.put(user.peerId, user);
            }
        }
        return result;
    }

    public void getUserListAsync(final RequestUserListParams params, final OnGetUserListListener listener) {
        // Filtering runs on the calling thread; only the listener call moves to the main thread.
        final Map<String, RoomUser> result = getUserListSync(params);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetUserList(TKRoomErrorCode.ERR_OK, result);
                }
            }
        });
    }

    public void getRoomUsers(int[] roles, int pageIndex, int pageSize, String filterKeywords, HashMap<String, Object> filterOpts) {
        final ArrayList<RoomUser> list = new ArrayList<>();
        int index = 0;
        for (RoomUser user : mUsers.values()) {
            if (!hasRole(roles, user.getRole())) {
                continue;
            }
            // Keyword matching is a case-sensitive substring test on the nickname, and users
            // without a nickname fail it.
            if (!TextUtils.isEmpty(filterKeywords) && (user.getNickName() == null || !user.getNickName().contains(filterKeywords))) {
                continue;
            }
            // index counts only users that passed both filters. pageIndex starts at 0, and a
            // pageSize of 0 or less returns every match. For example, pageIndex 1 with pageSize 10
            // keeps matches 10 to 19, in the map's iteration order.
            if (pageSize <= 0 || (index >= pageIndex * pageSize && index < (pageIndex + 1) * pageSize)) {
                list.add(user);
            }
            index++;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onGetRoomUsersBack(TKRoomErrorCode.ERR_OK, list);
                }
            }
        });
    }

    public void getRoomUserNum(int[] roles, String filterKeywords) {
        int num = 0;
        for (RoomUser user : mUsers.values()) {
            // Uses the same role and keyword filters as getRoomUsers, without paging.
            if (hasRole(roles, user.getRole()) && (TextUtils.isEmpty(filterKeywords)
                    || (user.getNickName() != null && user.getNickName().contains(filterKeywords)))) {
                num++;
            }
        }
        final int count = num;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onGetRoomUserNumBack(TKRoomErrorCode.ERR_OK, count);
                }
            }
        });
    }

    // ---------------------------------------------------------------- 房间信息

    public final JSONObject getRoomProperties() {
        return mRoomProperties;
    }

    public final RoomEntity getRoomRoomEntity() {
        // Null before a successful checkroom.
        return mCheckRoomEntity == null ? null : mCheckRoomEntity.getRoom();
    }

    public final CheckRoomEntity getCheckRoomEntity() {
        return mCheckRoomEntity;
    }

    public int getRoomType() {
        // A roomtype in the checkroom room object wins over the init value; a value that is not an
        // int also falls back to the init value.
        if (mRoomProperties != null && mRoomProperties.has("roomtype")) {
            return mRoomProperties.optInt("roomtype", mInitParams.tkRoomType);
        }
        return mInitParams.tkRoomType;
    }

    public String getRoomName() {
        return mRoomProperties == null ? "" : mRoomProperties.optString("roomname");
    }

    @Deprecated
    public void setAttributes(Map<String, Object> param) {
        if (param == null) {
            return;
        }
        // Changes only the local mySelf properties, and nothing is sent; null values are skipped.
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            if (entry.getValue() != null) {
                mySelf.properties.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public String getHost() {
        return mHost;
    }

    public int getPort() {
        return mPort;
    }

    public void setTestServer(String url, int port) {
        // Kept for later joins and applied to the current address right away.
        mTestHost = url;
        mTestPort = port;
        setServer(url, port);
    }

    public void switchServiceToCountry(String countryCode) {
    }

    public void switchService(String server) {
    }

    public void changeDefaultServer(String region) {
    }

    public void getServiceList(TKRoomManagerObserver.OnGetServerListener listener) {
        if (listener != null) {
            // The listener always gets an empty list.
            listener.onResult(new ArrayList<com.velmeren.room.entity.ServiceInfo>());
        }
    }

    public String getDefaultServerName() {
        return mHost;
    }

    /**
     * 定位得到的地址；没有定位时为 null
     */
    public List<Address> getAddressList() {
        return addressList;
    }

    public List<RoomConfig.CourseAddress> getCourserList() {
        return new ArrayList<>();
    }

    public void requestGetHistory() {
    }

    public void onResume() {
        // Reconnects only a joined member whose connection is down; when onRoomConnected follows,
        // joinRoom is sent again.
        if (mStatus == STATUS_JOINED && mSignalConnection != null && !mSignalConnection.connected()) {
            mSignalConnection.connect();
        }
    }

    public void uploadLogWithLevel(int level, String log) {
        XLog.i(log, TAG, level);
    }

    public boolean isInBackGround() {
        return inBackGround;
    }

    public void setInBackGround(boolean inBackGround) {
        this.inBackGround = inBackGround;
        // The flag is always kept locally; others hear of it through the isInBackGround property
        // only while joined.
        if (inRoom()) {
            changeUserProperty(mySelf.peerId, "__all", "isInBackGround", inBackGround);
        }
    }

    public boolean isAudioOnlyRoom() {
        return audioOnlyRoom;
    }

    public void switchOnlyAudioRoom(boolean isOnlyAudioRoom) {
        audioOnlyRoom = isOnlyAudioRoom;
        // Receivers set their audioOnlyRoom from this saved message in notifyRemoteMsg: published
        // means on, deleted means off.
        if (inRoom()) {
            if (isOnlyAudioRoom) {
                pubMsg("OnlyAudioRoom", "OnlyAudioRoom", "__all", new JSONObject(), true, null, null);
            } else {
                delMsg("OnlyAudioRoom", "OnlyAudioRoom", "__all", new JSONObject());
            }
        }
    }

    public boolean isMuteAllStream() {
        return muteAllStream;
    }

    public void setMuteAllStream(boolean muteAllStream) {
        this.muteAllStream = muteAllStream;
        // Applies to every peer id in mPublishStates; playAudio reads the flag for later
        // subscriptions.
        for (String peerId : mPublishStates.keySet()) {
            if (mMediaEngine != null) {
                mMediaEngine.setRemoteAudioEnabled(peerId, !muteAllStream);
            }
        }
    }

    // ---------------------------------------------------------------- 群组（分组讨论）

    public int joinGroup(String groupId, TKRoomManagerObserver.GroupJoinListener listener) {
        if (listener != null) {
            listener.onGroupJoinFailed(TKRoomErrorCode.ERR_FAILED, "groups are not served");
        }
        return TKRoomErrorCode.ERR_FAILED;
    }

    public int exitGroup(TKRoomManagerObserver.GroupExitListener listener) {
        if (listener != null) {
            listener.onGroupExitFailed(TKRoomErrorCode.ERR_FAILED, "groups are not served");
        }
        return TKRoomErrorCode.ERR_FAILED;
    }

    // ---------------------------------------------------------------- 发布

    private int changeMyPublishState(boolean video, boolean on) {
        if (!inRoom()) {
            return TKRoomErrorCode.ERR_NOT_READY;
        }
        // The state is split into video and audio flags, one flag is replaced, and they are joined
        // again. For example, from AUDIOONLY publishVideo asks for BOTH, and from BOTH
        // unPublishAudio asks for VIDEOONLY. Any other state, such as MUTE_ALL, reads as neither.
        int state = mySelf.getPublishState();
        boolean hasVideo = state == RoomUser.PUBLISH_STATE_VIDEOONLY || state == RoomUser.PUBLISH_STATE_BOTH;
        boolean hasAudio = state == RoomUser.PUBLISH_STATE_AUDIOONLY || state == RoomUser.PUBLISH_STATE_BOTH;
        if (video) {
            hasVideo = on;
        } else {
            hasAudio = on;
        }
        int newState = hasVideo && hasAudio ? RoomUser.PUBLISH_STATE_BOTH : hasVideo ? RoomUser.PUBLISH_STATE_VIDEOONLY
                : hasAudio ? RoomUser.PUBLISH_STATE_AUDIOONLY : RoomUser.PUBLISH_STATE_NONE;
        // The engine acts only when a publishstate change for mySelf reaches onPublishStateChanged
        // through onSetProperty.
        return changeUserProperty(mySelf.peerId, "__all", "publishstate", newState);
    }

    public int publishVideo(String signalingRole) {
        return changeMyPublishState(true, true);
    }

    public int unPublishVideo(String signalingRole) {
        return changeMyPublishState(true, false);
    }

    public int publishAudio(String signalingRole) {
        return changeMyPublishState(false, true);
    }

    public int unPublishAudio(String signalingRole) {
        return changeMyPublishState(false, false);
    }

    public int publishMedia(String signalingRole) {
        return sharedMediaUrl == null ? TKRoomErrorCode.ERR_NOT_READY : TKRoomErrorCode.ERR_OK;
    }

    public int unPublishMedia(String signalingRole) {
        // Returns ERR_NOT_READY when no share was running.
        return stopShareMedia() ? TKRoomErrorCode.ERR_OK : TKRoomErrorCode.ERR_NOT_READY;
    }

    public void startShareMedia(String url, boolean isVideo, String toPeerId, Map<String, Object> atts) {
        if (!inRoom() || TextUtils.isEmpty(url)) {
            return;
        }
        // Recorded before the property is sent, even if that send fails.
        sharedMediaUrl = url;
        HashMap<String, Object> media = new HashMap<>();
        if (atts != null) {
            media.putAll(atts);
        }
        // url and video override any entries of the same name in atts; receivers report state 1
        // for a non-empty Json object.
        media.put("url", url);
        media.put("video", isVideo);
        changeUserProperty(mySelf.peerId, TextUtils.isEmpty(toPeerId) ? "__all" : toPeerId, "tk_sharemedia",
                new JSONObject(media));
    }

    public boolean stopShareMedia() {
        if (sharedMediaUrl == null) {
            return false;
        }
        sharedMediaUrl = null;
        // Empty text is not a Json object, so receivers report share state 0.
        changeUserProperty(mySelf.peerId, "__all", "tk_sharemedia", "");
        return true;
    }

    public void seekMedia(long position) {
    }

    public void playMedia(boolean isPlay) {
    }

    public void startShareScreen(Intent mediaProjectionPermissionResultData) {
        // The screen stream starts locally first; the property is sent even without an engine.
        if (mMediaEngine != null) {
            mMediaEngine.startScreen(mediaProjectionPermissionResultData);
        }
        // Receivers report the number as the screen share state: 1 here and 0 in stopShareScreen.
        changeUserProperty(mySelf.peerId, "__all", "tk_sharescreen", 1);
    }

    public void stopShareScreen() {
        if (mMediaEngine != null) {
            mMediaEngine.stopScreen();
        }
        changeUserProperty(mySelf.peerId, "__all", "tk_sharescreen", 0);
    }

    // ---------------------------------------------------------------- 播放

    private static String streamId(String peerId, String deviceId) {
        // For example, peer p with device screen gives p:screen; an empty device id gives plain p,
        // which is the id publish and playAudio use.
        return TextUtils.isEmpty(deviceId) ? peerId : peerId + ":" + deviceId;
    }

    public int playVideo(String peerId, Object viewId, RendererCommon.ScalingType fillMode) {
        return playVideo(peerId, viewId, fillMode, null);
    }

    public int playVideo(final String peerId, Object viewId, RendererCommon.ScalingType fillMode, String videoStreamId) {
        // Only a SurfaceViewRenderer can be drawn to.
        if (!(viewId instanceof SurfaceViewRenderer) || TextUtils.isEmpty(peerId) || mMediaEngine == null) {
            return TKRoomErrorCode.ERR_INVALID_ARGUMENT;
        }
        SurfaceViewRenderer renderer = (SurfaceViewRenderer) viewId;
        renderer.init(mMediaEngine.eglBaseContext, new RendererCommon.RendererEvents() {
            @Override
            public void onFirstFrameRendered() {
            }

            @Override
            public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
                // Reported from each resolution change, with 0 as the last argument.
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onFirstVideoFrame(peerId, videoWidth, videoHeight, 0);
                }
            }
        });
        // A null fillMode keeps the renderer's current scaling.
        if (fillMode != null) {
            renderer.setScalingType(fillMode);
        }
        boolean played;
        // The member's own id plays the local camera mirrored, and videoStreamId is not used for
        // it.
        if (peerId.equals(mySelf.peerId)) {
            renderer.setMirror(true);
            played = mMediaEngine.playLocalVideo(renderer);
        } else {
            String id = streamId(peerId, videoStreamId);
            // Subscribing is a no-op when a connection already exists; play then fails with
            // ERR_NOT_READY until the remote stream has arrived.
            mMediaEngine.subscribe(id);
            played = mMediaEngine.playRemoteVideo(id, renderer);
        }
        RoomUser user = mUsers.get(peerId);
        if (played && user != null) {
            // The state is recorded under the stream id only when drawing started.
            user.putState(streamId(peerId, videoStreamId), false, false, muteAllStream);
        }
        return played ? TKRoomErrorCode.ERR_OK : TKRoomErrorCode.ERR_NOT_READY;
    }

    public int rePlayVideo(String peerId, Object viewId, RendererCommon.ScalingType fillMode) {
        // Always replays the default stream, not screen, file or media.
        unPlayVideo(peerId);
        return playVideo(peerId, viewId, fillMode);
    }

    public int unPlayVideo(String peerId) {
        return unPlayVideo(peerId, null);
    }

    public int unPlayVideo(String peerId, String streamId) {
        if (TextUtils.isEmpty(peerId) || mMediaEngine == null) {
            return TKRoomErrorCode.ERR_INVALID_ARGUMENT;
        }
        // Uses the same id scheme as playVideo, so an unPlayVideo with screen matches playScreen.
        String id = streamId(peerId, streamId);
        RoomUser user = mUsers.get(peerId);
        if (user != null) {
            user.removeState(id);
        }
        // Unsubscribing closes the whole connection, so for the default id it also stops audio
        // started by playAudio.
        if (!peerId.equals(mySelf.peerId)) {
            mMediaEngine.unSubscribe(id);
        }
        return TKRoomErrorCode.ERR_OK;
    }

    public int playAudio(String peerId) {
        if (mMediaEngine == null || TextUtils.isEmpty(peerId)) {
            return TKRoomErrorCode.ERR_INVALID_ARGUMENT;
        }
        // The member's own audio is never subscribed; a remote one starts muted while
        // muteAllStream is set.
        if (!peerId.equals(mySelf.peerId)) {
            mMediaEngine.subscribe(peerId);
            mMediaEngine.setRemoteAudioEnabled(peerId, !muteAllStream);
        }
        return TKRoomErrorCode.ERR_OK;
    }

    public int unPlayAudio(String peerId) {
        if (mMediaEngine == null || TextUtils.isEmpty(peerId)) {
            return TKRoomErrorCode.ERR_INVALID_ARGUMENT;
        }
        // The subscription stays; only its audio is turned off.
        mMediaEngine.setRemoteAudioEnabled(peerId, false);
        return TKRoomErrorCode.ERR_OK;
    }

    public int playScreen(String peerId, Object renderer) {
        // Screen, file and media use their own stream ids, such as p:screen, and fit the frame
        // inside the view.
        return playVideo(peerId, renderer, RendererCommon.ScalingType.SCALE_ASPECT_FIT, "screen");
    }

    public int unPlayScreen(String peerId) {
        return unPlayVideo(peerId, "screen");
    }

    public int playFile(String peerId, Object renderer) {
        return playVideo(peerId, renderer, RendererCommon.ScalingType.SCALE_ASPECT_FIT, "file");
    }

    public int unPlayFile(String peerId) {
        return unPlayVideo(peerId, "file");
    }

    public int playMedia(String peerId, Object renderer) {
        return playVideo(peerId, renderer, RendererCommon.ScalingType.SCALE_ASPECT_FIT, "media");
    }

    public int unPlayMedia(String peerId) {
        return unPlayVideo(peerId, "media");
    }

    public int playCameraPreview(Context context, Object renderer, RendererCommon.ScalingType type) {
        if (!(renderer instanceof SurfaceViewRenderer) || mMediaEngine == null) {
            return TKRoomErrorCode.ERR_INVALID_ARGUMENT;
        }
        cameraPreview = (SurfaceViewRenderer) renderer;
        // Drawn from the local camera, which is started if needed.
        cameraPreview.init(mMediaEngine.eglBaseContext, null);
        if (type != null) {
            cameraPreview.setScalingType(type);
        }
        // The preview is always mirrored.
        cameraPreview.setMirror(true);
        return mMediaEngine.playLocalVideo(cameraPreview) ? TKRoomErrorCode.ERR_OK : TKRoomErrorCode.ERR_NOT_READY;
    }

    public int unPlayCameraPreview() {
        if (cameraPreview != null && mMediaEngine != null) {
            mMediaEngine.stopLocalVideo(cameraPreview);
            cameraPreview = null;
        }
        return TKRoomErrorCode.ERR_OK;
    }

    public int setRemoteAudioVolume(double volume, String peerId, int type) {
        if (mMediaEngine == null || TextUtils.isEmpty(peerId)) {
            return TKRoomErrorCode.ERR_INVALID_ARGUMENT;
        }
        // The peer id serves as the stream id, so only the default stream's volume changes.
        mMediaEngine.setRemoteAudioVolume(peerId, volume);
        return TKRoomErrorCode.ERR_OK;
    }

    // ---------------------------------------------------------------- 本地设备

    public void pauseLocalCamera() {
        if (mMediaEngine != null) {
            mMediaEngine.mediaResourceManager.stopVideoSource();
        }
    }

    public void resumeLocalCamera() {
        if (mMediaEngine != null) {
            mMediaEngine.mediaResourceManager.startVideoSource();
        }
    }

    public boolean isUsedCamera() {
        // True once capture has produced a video track.
        return mMediaEngine != null && mMediaEngine.mediaResourceManager.getLocalVideoTrack() != null;
    }

    public int selectCameraPosition(boolean front) {
        if (mMediaEngine == null) {
            // Before init there is no engine to switch.
            return TKRoomErrorCode.ERR_NOT_INITIALIZED;
        }
        mMediaEngine.selectCameraPosition(front);
        return TKRoomErrorCode.ERR_OK;
    }

    public void setLocalVideoMirrorMode(TKVideoMirrorMode mirrorMode) {
    }

    public void switchCameraByName(String deviceName) {
        if (mMediaEngine != null) {
            mMediaEngine.mediaResourceManager.switchCamera(deviceName);
        }
    }

    public String[] getDeviceNames() {
        // Empty when there is no engine.
        return mMediaEngine == null ? new String[0] : mMediaEngine.mediaResourceManager.getDeviceNames();
    }

    public void getStreamStatus(String[] userIds) {
        final JSONObject status = new JSONObject();
        if (userIds != null) {
            for (String userId : userIds) {
                RoomUser user = mUsers.get(userId);
                try {
                    // Unknown ids are reported as 0.
                    status.put(userId, user == null ? 0 : user.getPublishState());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onGetStreamStatus(TKRoomErrorCode.ERR_OK, status);
                }
            }
        });
    }

    public boolean isLocalVideoEnabled() {
        return localVideoEnabled;
    }

    public boolean isLocalAudioEnabled() {
        return localAudioEnabled;
    }

    public int enableLocalVideo(boolean isEnableLocalVideo) {
        // The switch is also kept here because onPublishStateChanged combines it with the publish
        // state on the next publish.
        localVideoEnabled = isEnableLocalVideo;
        if (mMediaEngine != null) {
            mMediaEngine.setLocalVideoEnabled(isEnableLocalVideo);
        }
        return TKRoomErrorCode.ERR_OK;
    }

    public int enableLocalAudio(boolean isEnableLocalAudio) {
        localAudioEnabled = isEnableLocalAudio;
        if (mMediaEngine != null) {
            mMediaEngine.setLocalAudioEnabled(isEnableLocalAudio);
        }
        return TKRoomErrorCode.ERR_OK;
    }

    public void enableSendMyVoice(boolean send) {
        // Same as enableLocalAudio; nothing is sent to the room.
        enableLocalAudio(send);
    }

    public void enableOtherAudio(boolean send) {
        // Passing true unmutes all remote audio.
        setMuteAllStream(!send);
    }

    public int useLoudSpeaker(boolean enable) {
        return TKRoomErrorCode.ERR_OK;
    }

    public int setPlayOutMute(boolean mute) {
        setMuteAllStream(mute);
        return TKRoomErrorCode.ERR_OK;
    }

    public int disableAudioDevice(boolean disable) {
        enableLocalAudio(!disable);
        // The property is sent only while joined; on receivers, applyProperty stores it through
        // setDisableAudio.
        if (inRoom()) {
            changeUserProperty(mySelf.peerId, "__all", "tk_disableaudio", disable);
        }
        return TKRoomErrorCode.ERR_OK;
    }

    public int disableVideoDevice(boolean disable) {
        // Same pattern for video: the local switch, then tk_disablevideo while joined.
        enableLocalVideo(!disable);
        if (inRoom()) {
            changeUserProperty(mySelf.peerId, "__all", "tk_disablevideo", disable);
        }
        return TKRoomErrorCode.ERR_OK;
    }

    public int setVideoProfile(VideoProfile vidioProfile) {
        if (vidioProfile == null) {
            return TKRoomErrorCode.ERR_INVALID_ARGUMENT;
        }
        if (mMediaEngine != null) {
            // A maxfps of 0 or less falls back to the engine's videoFps, which is 15 by default.
            mMediaEngine.mediaResourceManager.setVideoProfile(vidioProfile.getWidth(), vidioProfile.getHeight(),
                    vidioProfile.getMaxfps() > 0 ? vidioProfile.getMaxfps() : mMediaEngine.peerConnectionParameters.videoFps);
        }
        return TKRoomErrorCode.ERR_OK;
    }

    @Deprecated
    public int setVideoProfile(int width, int height) {
        VideoProfile profile = new VideoProfile();
        profile.setWidth(width);
        profile.setHeight(height);
        return setVideoProfile(profile);
    }

    public int setSmallStreamParameter(VideoProfile vidioProfile) {
        if (vidioProfile == null) {
            return TKRoomErrorCode.ERR_INVALID_ARGUMENT;
        }
        if (mMediaEngine != null) {
            // Unlike setVideoProfile, maxfps is passed on even when it is 0 or less.
            mMediaEngine.mediaResourceManager.setSmallVideoProfile(vidioProfile.getWidth(), vidioProfile.getHeight(),
                    vidioProfile.getMaxfps());
        }
        return TKRoomErrorCode.ERR_OK;
    }

    public int enableDualStream(boolean isDualStream) {
        dualStream = isDualStream;
        // Recorded only on mySelf; the engine is not told.
        mySelf.setEnableDualStream(isDualStream);
        return TKRoomErrorCode.ERR_OK;
    }

    public int setRemoteVideoStreamType(TK_VIDEO_STREAM_TYPE type, String peerId, String videoStreamId) {
        RoomUser user = mUsers.get(peerId);
        // Unknown peers are refused.
        if (user == null) {
            return TKRoomErrorCode.ERR_INVALID_ARGUMENT;
        }
        // Only the user object records the type; the engine is not told.
        user.setStreamType(type);
        return TKRoomErrorCode.ERR_OK;
    }

    public int setRemoteDefaultVideoStreamType(TK_VIDEO_STREAM_TYPE type) {
        for (RoomUser user : mUsers.values()) {
            // Applies to every known user, the member included.
            user.setStreamType(type);
        }
        return TKRoomErrorCode.ERR_OK;
    }

    // ---------------------------------------------------------------- 音频文件与录制（本机不支持的返回 ERR_FAILED）

    public int startPlayAudioFile(int raw, boolean isLoop, Progress progress) {
        return TKRoomErrorCode.ERR_FAILED;
    }

    public int startPlayAudioFile(String url, boolean isLoop, Progress progress) {
        return TKRoomErrorCode.ERR_FAILED;
    }

    public int startPlayAudioFile(AssetFileDescriptor fd, boolean isLoop, Progress progress) {
        return TKRoomErrorCode.ERR_FAILED;
    }

    public int stopPlayAudioFile(int audiofileid) {
        return TKRoomErrorCode.ERR_FAILED;
    }

    public int pauseAudioFile(int audioFileId) {
        return TKRoomErrorCode.ERR_FAILED;
    }

    public int resumeAudioFile(int audioFileId) {
        return TKRoomErrorCode.ERR_FAILED;
    }

    public int setAudioFileVolume(int audioFileId, float ratio) {
        return TKRoomErrorCode.ERR_FAILED;
    }

    public int startServerRecord(HashMap<String, Object> paramData, long expiresabs, long expires) {
        return TKRoomErrorCode.ERR_FAILED;
    }

    public int startServerRecord(int recordtype, int convert, int recordLayout, long expiresabs, long expires) {
        return TKRoomErrorCode.ERR_FAILED;
    }

    public int stopServerRecord() {
        return TKRoomErrorCode.ERR_FAILED;
    }

    public void startRecordStream(String pubId, int convert, StreamRecordCallBack callBack) {
    }

    public void stopRecordStream(String pubId, StreamRecordCallBack callBack) {
    }

    /**
     * 录音：本机的麦克风替身没有声音，停止时写出同样时长的静音 WAV（16kHz 单声道 16 位）
     */
    public int startAudioRecording(String path, boolean withMic, boolean withPeer) {
        if (TextUtils.isEmpty(path)) {
            return TKRoomErrorCode.ERR_INVALID_ARGUMENT;
        }
        // Starting again resets the timing and forgets any unfinished recording.
        recordingPath = path;
        recordingStart = System.currentTimeMillis();
        recordingPausedAt = 0;
        recordingPausedTotal = 0;
        return TKRoomErrorCode.ERR_OK;
    }

    public int pauseAudioRecording(boolean isPause) {
        if (recordingPath == null) {
            return TKRoomErrorCode.ERR_NOT_READY;
        }
        // A repeated pause keeps the first pause time, and resuming adds the paused span. For
        // example, pausing at 2000 ms and resuming at 5000 ms adds 3000 ms.
        if (isPause && recordingPausedAt == 0) {
            recordingPausedAt = System.currentTimeMillis();
        } else if (!isPause && recordingPausedAt != 0) {
            recordingPausedTotal += System.currentTimeMillis() - recordingPausedAt;
            recordingPausedAt = 0;
        }
        return TKRoomErrorCode.ERR_OK;
    }

    public int stopAudioRecording() {
        if (recordingPath == null) {
            return TKRoomErrorCode.ERR_NOT_READY;
        }
        // A recording stopped while paused ends at the pause time.
        long end = recordingPausedAt != 0 ? recordingPausedAt : System.currentTimeMillis();
        // Paused time is subtracted, and a negative result is clamped to 0.
        long millis = Math.max(0, end - recordingStart - recordingPausedTotal);
        String path = recordingPath;
        // Cleared before writing, so a failed write still ends the recording.
        recordingPath = null;
        int sampleRate = 16000;
        // 16-bit mono means 2 bytes per sample. For example, 7000 ms at 16000 Hz is 112000
        // samples, or 224000 bytes.
        int dataLength = (int) (millis * sampleRate / 1000) * 2;
        File file = new File(path);
        // Missing parent folders are created first.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wavHeader(dataLength, sampleRate));
            // Zero bytes are silence in signed 16-bit PCM.
            out.write(new byte[dataLength]);
        } catch (IOException e) {
            // Any write error returns ERR_FAILED; the recording has already ended by then.
            return TKRoomErrorCode.ERR_FAILED;
        }
        return TKRoomErrorCode.ERR_OK;
    }

    private static byte[] wavHeader(int dataLength, int sampleRate) {
        // The standard 44-byte RIFF/WAVE header, little-endian. The RIFF size is 36 plus the data
        // size. Then comes a 16-byte fmt chunk with format 1 (PCM), 1 channel, the sample rate, a
        // byte rate of rate times 2 (32000 at 16 kHz), block align 2 and 16 bits, followed by the
        // data chunk size.
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(sampleRate)
                .putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(dataLength);
        return b.array();
    }

    // ---------------------------------------------------------------- 回放

    public void getPlayBackRoomJson(String params) {
    }

    public void seekPlayback(long seekTime) {
    }

    public void pausePlayback() {
    }

    public void resumePlayBack() {
    }

    // ---------------------------------------------------------------- 信令回调（RoomListener）

    @Override
    public void onRoomConnected(String connectionType) {
        XLog.i("onRoomConnected " + connectionType, TAG, 0);
        // Sent on the first connect while checking and on every reconnect while joined; a
        // reconnect leads onJoinRoomResponse into its rejoin path.
        if (mStatus == STATUS_CHECKING || mStatus == STATUS_JOINED) {
            sendJoinRoom();
        }
    }

    @Override
    public void onRoomConnectionError(Object[] args, String connectionType) {
        // Only a connection error during the check fails the join; later errors are not handled
        // here.
        if (mStatus == STATUS_CHECKING) {
            mStatus = STATUS_IDLE;
            disconnectSignal();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver.onError(TKRoomErrorCode.ERR_FAILED, "connect");
                    }
                }
            });
        }
    }

    @Override
    public void onRoomConnectionLost(String connectionType) {
        notifyConnectionLost();
    }

    @Override
    public void onRoomDisconnected(String message, String connectionType) {
        // A disconnect finishes a pending leave; for a joined member it is reported as a lost
        // connection.
        if (mStatus == STATUS_LEAVING) {
            finishLeave();
        } else if (mStatus == STATUS_JOINED) {
            notifyConnectionLost();
        }
    }

    private void notifyConnectionLost() {
        // Only a joined member reports a lost connection.
        if (mStatus != STATUS_JOINED) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onConnectionLost();
                }
            }
        });
    }

    @Override
    public void onRoomReconnectAttempt(Object[] args, String connectionType) {
    }

    @Override
    public void onRoomResponse(String event, Object[] args, Object arg, Object userArg, String connectionType) {
        if ("joinRoom".equals(event)) {
            onJoinRoomResponse(args);
        } else if ("leaveRoom".equals(event)) {
            if (mStatus == STATUS_LEAVING) {
                // A leave answer completes the leave only while one is pending.
                finishLeave();
            }
        } else if (args != null && args.length > 0 && args[0] instanceof Number && ((Number) args[0]).intValue() != 0) {
            // Answers to other events are only logged, and only when their code is not 0.
            XLog.e(event + " failed " + args[0], TAG, 0);
        }
    }

    @Override
    public void onRoomLeave(String connectionType) {
        // Finishes the leave whatever the status, so onRoomLeaved is reported even when idle.
        finishLeave();
    }

    @Override
    public void onRoomNotification(String event, Object[] args, String connectionType, boolean isHistoryNotice) {
        // Only notifications whose first argument is a Json object are handled.
        if (args == null || args.length == 0 || !(args[0] instanceof JSONObject)) {
            return;
        }
        JSONObject data = (JSONObject) args[0];
        if (RoomListener.METHOD_PARTICIPANT_JOINED.equals(event)) {
            onParticipantJoined(data);
        } else if (RoomListener.METHOD_PARTICIPANT_LEFT.equals(event)) {
            onParticipantLeft(data);
        } else if (RoomListener.USEREVICTED.equals(event)) {
            onParticipantEvicted(data);
        } else if (RoomListener.SETPROPERTY.equals(event)) {
            onSetProperty(data);
        } else if (RoomListener.REMOVEPROPERTY.equals(event)) {
            onRemoveProperty(data);
        } else if (RoomListener.PUBMSG.equals(event) || RoomListener.DELMSG.equals(event)) {
            final boolean add = RoomListener.PUBMSG.equals(event);
            // Parsed on this thread and reported on the main thread; isHistoryNotice is passed on
            // as inList.
            final RemoteMessageEntity msg = gson.fromJson(data.toString(), RemoteMessageEntity.class);
            final boolean inList = isHistoryNotice;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyRemoteMsg(add, msg, inList);
                }
            });
        } else if (RoomListener.METHOD_SEND_MESSAGE.equals(event)) {
            onChatMessage(data);
        } else if (RoomListener.FORCERECONNECT.equals(event)) {
            if (mSignalConnection != null) {
                // Disconnects and connects in turn; the new connect sends joinRoom again, and the
                // rejoin path reconciles the user list.
                mSignalConnection.disconnect();
                mSignalConnection.connect();
            }
        } else if (RoomListener.UPDATE_ATTRIBUTE_STREAM.equals(event)) {
            final String id = data.optString("id");
            final long ts = data.optLong("ts");
            final HashMap<String, Object> attrs = new HashMap<>();
            JSONObject json = data.optJSONObject("attrs");
            if (json != null) {
                // The attribute object is converted with AppRtcUtils.jsonToMap1; without one, the
                // map stays empty.
                attrs.putAll(com.velmeren.utils.AppRtcUtils.jsonToMap1(json));
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mRoomManagerObserver != null) {
                        mRoomManagerObserver.onUpdateAttributeStream(id, ts, false, attrs);
                    }
                }
            });
        }
    }

    private void onParticipantJoined(JSONObject data) {
        final RoomUser user = parseUser(data);
        // The member's own entry is ignored, and a known peer id is replaced by the new user.
        if (user == null || mySelf.peerId.equals(user.peerId)) {
            return;
        }
        mUsers.put(user.peerId, user);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    // false marks a live arrival, unlike the true passed for users from the join
                    // answer.
                    mRoomManagerObserver.onUserJoined(user, false);
                }
                onPublishStateChanged(user);
            }
        });
    }

    private void onParticipantLeft(JSONObject data) {
        ParticipantLeftEntity entity = gson.fromJson(data.toString(), ParticipantLeftEntity.class);
        if (entity == null || entity.getFromId() == null) {
            return;
        }
        // Unknown ids are ignored. For known ones, the publish state and subscription are dropped
        // before onUserLeft is posted.
        final RoomUser user = mUsers.remove(entity.getFromId());
        if (user == null) {
            return;
        }
        mPublishStates.remove(user.peerId);
        if (mMediaEngine != null) {
            mMediaEngine.unSubscribe(user.peerId);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onUserLeft(user);
                }
            }
        });
    }

    private void onParticipantEvicted(final JSONObject data) {
        // The observer gets the raw data, and the leave then completes unless the entity has
        // isReconnect set.
        final ParticipantEvictedEntity entity = gson.fromJson(data.toString(), ParticipantEvictedEntity.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onKickedout(data);
                }
            }
        });
        // finishLeave posts onRoomLeaved after the kick callback.
        if (entity == null || !entity.isReconnect()) {
            finishLeave();
        }
    }

    private void onChatMessage(JSONObject data) {
        SendMessageEntity entity = gson.fromJson(data.toString(), SendMessageEntity.class);
        if (entity == null) {
            return;
        }
        // An unknown sender is described by a temporary RoomUser built from the message fields and
        // not added to mUsers.
        RoomUser from = entity.getPeerId() == null ? null : mUsers.get(entity.getPeerId());
        if (from == null) {
            from = new RoomUser();
            from.setPeerId(entity.getPeerId());
            from.setNickName(entity.getNickname());
            from.setRole(entity.getRole());
        }
        JSONObject message;
        try {
            // Text that is not a Json object is wrapped under msg, so hello becomes
            // {"msg":"hello"}. A null message leaves an empty object, since put with a null value
            // stores nothing.
            message = new JSONObject(entity.getMessage());
        } catch (JSONException | NullPointerException e) {
            message = new JSONObject();
            try {
                message.put("msg", entity.getMessage());
            } catch (JSONException ignored) {
            }
        }
        final RoomUser fromUser = from;
        final JSONObject msg = message;
        final long ts = entity.getTs();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onMessageReceived(fromUser, msg, ts);
                }
            }
        });
    }

    private void notifyRemoteMsg(boolean add, RemoteMessageEntity msg, boolean inList) {
        // With no observer, the message is dropped entirely, including the audio-only switch.
        if (mRoomManagerObserver == null || msg == null) {
            return;
        }
        // OnlyAudioRoom messages set audioOnlyRoom (published means on, deleted means off) and
        // fire onAudioRoomSwitch before the general callback.
        if (RemoteMessageEntity.COMMAND_NAME_ONLYAUDIOROOM.equals(msg.getName())) {
            audioOnlyRoom = add;
            mRoomManagerObserver.onAudioRoomSwitch(msg.getFromID(), add);
        }
        // Missing properties give an empty extension object.
        JSONObject extension = new JSONObject(msg.getProperties() == null ? new HashMap() : msg.getProperties());
        if (add) {
            mRoomManagerObserver.onRemotePubMsg(msg.getId(), msg.getName(), msg.getTs(), msg.getData(), inList,
                    msg.getFromID(), msg.getAssociatedMsgID(), msg.getAssociatedUserID(), extension);
        } else {
            mRoomManagerObserver.onRemoteDelMsg(msg.getId(), msg.getName(), msg.getTs(), msg.getData(), inList,
                    msg.getFromID(), msg.getAssociatedMsgID(), msg.getAssociatedUserID(), extension);
        }
    }

    private void onSetProperty(JSONObject data) {
        final String peerId = data.optString("id");
        final String fromId = data.optString("fromID");
        JSONObject properties = data.optJSONObject("properties");
        // The target can be the member itself; an unknown id or missing properties ends here.
        final RoomUser user = peerId.equals(mySelf.peerId) ? mySelf : mUsers.get(peerId);
        if (user == null || properties == null) {
            return;
        }
        final Map<String, Object> changed = new HashMap<>();
        Iterator<String> keys = properties.keys();
        // Each key is applied on this thread; the callbacks follow later on the main thread with
        // every changed key.
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = properties.opt(key);
            // A null or Json null value removes the key from properties but is still listed as
            // changed.
            applyProperty(user, key, value);
            changed.put(key, value);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Both the publishstate key and per-stream publishstate:<id> keys trigger the
                // publish check.
                if (changed.containsKey("publishstate") || hasPublishStateKey(changed)) {
                    onPublishStateChanged(user);
                }
                if (changed.containsKey("tk_sharemedia") && mRoomManagerObserver != null) {
                    Object media = changed.get("tk_sharemedia");
                    HashMap<String, Object> info = new HashMap<>();
                    // A Json object with entries means sharing (1); anything else, such as the
                    // empty text sent by stopShareMedia, means 0.
                    if (media instanceof JSONObject) {
                        info.putAll(com.velmeren.utils.AppRtcUtils.jsonToMap1((JSONObject) media));
                    }
                    mRoomManagerObserver.onShareMediaState(user.peerId, info.isEmpty() ? 0 : 1, info);
                }
                if (changed.containsKey("tk_sharescreen") && mRoomManagerObserver != null) {
                    Object screen = changed.get("tk_sharescreen");
                    // Non-numeric values are reported as 0.
                    mRoomManagerObserver.onShareScreenState(user.peerId, screen instanceof Number
                            ? ((Number) screen).intValue() : 0, new HashMap<String, Object>());
                }
                if (mRoomManagerObserver != null) {
                    // Sent last, for every change, with all the keys from this notification.
                    mRoomManagerObserver.onUserPropertyChanged(user, changed, fromId);
                }
            }
        });
    }

    private static boolean hasPublishStateKey(Map<String, Object> changed) {
        for (String key : changed.keySet()) {
            if (key.startsWith("publishstate:")) {
                return true;
            }
        }
        return false;
    }

    private void onRemoveProperty(JSONObject data) {
        final String peerId = data.optString("id");
        final String fromId = data.optString("fromID");
        JSONArray keys = data.optJSONArray("properties");
        final RoomUser user = peerId.equals(mySelf.peerId) ? mySelf : mUsers.get(peerId);
        if (user == null || keys == null) {
            return;
        }
        final Map<String, Object> changed = new HashMap<>();
        for (int i = 0; i < keys.length(); i++) {
            String key = keys.optString(i);
            // Only the properties map is touched, so values applied through setters, such as
            // publishstate, keep their last value; changed maps each key to null.
            user.properties.remove(key);
            changed.put(key, null);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onUserPropertyChanged(user, changed, fromId);
                }
            }
        });
    }

    /**
     * 把一项属性写进用户：有对应字段的经它的 setter，其余放进 properties
     */
    private static void applyProperty(RoomUser user, String key, Object value) {
        // Null or Json null removes the key from properties only.
        if (value == null || value == JSONObject.NULL) {
            user.properties.remove(key);
            return;
        }
        switch (key) {
            case "publishstate":
                user.setPublishState(toInt(value));
                return;
            case "nickname":
                user.setNickName(String.valueOf(value));
                return;
            case "role":
                user.setRole(toInt(value));
                return;
            case "candraw":
                user.setCanDraw(toBoolean(value));
                return;
            case "canshare":
                user.setCanShare(toBoolean(value));
                return;
            case "hasaudio":
                user.setHasAudio(toBoolean(value));
                return;
            case "hasvideo":
                user.setHasVideo(toBoolean(value));
                return;
            case "tk_disableaudio":
                user.setDisableAudio(toBoolean(value));
                return;
            case "tk_disablevideo":
                user.setDisableVideo(toBoolean(value));
                return;
            case "raisehand":
                // raisehand is kept both in the field and in properties, whereas the other named
                // cases write only through their setters.
                user.raiseHand = toBoolean(value);
                user.properties.put(key, value);
                return;
            case "isInBackGround":
                user.setInBackGround(toBoolean(value));
                return;
            default:
                // For example, publishstate:screen sets the state of stream id screen.
                if (key.startsWith("publishstate:")) {
                    user.setPublishState(key.substring("publishstate:".length()), toInt(value));
                } else {
                    // All other keys go into properties unchanged.
                    user.properties.put(key, value);
                }
        }
    }

    private static int toInt(Object value) {
        // For example, 2.9 gives 2, the text 2 gives 2, and any other text gives 0.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean toBoolean(Object value) {
        // Numbers are true when not 0; text is true only for "true" in any case, so "1" is false.
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return Boolean.parseBoolean(String.valueOf(value));
    }

    /**
     * 发布状态变化：自己的变化经媒体引擎发布或停止本地流；远端的变化订阅或退订它的流；
     * 然后回调音视频状态
     */
    private void onPublishStateChanged(RoomUser user) {
        int state = user.getPublishState();
        // put returns the old value, so the new state is stored before comparing; a missing entry
        // counts as NONE.
        Integer old = mPublishStates.put(user.peerId, state);
        int before = old == null ? RoomUser.PUBLISH_STATE_NONE : old;
        if (before == state) {
            return;
        }
        boolean video = state == RoomUser.PUBLISH_STATE_VIDEOONLY || state == RoomUser.PUBLISH_STATE_BOTH;
        boolean audio = state == RoomUser.PUBLISH_STATE_AUDIOONLY || state == RoomUser.PUBLISH_STATE_BOTH;
        boolean videoBefore = before == RoomUser.PUBLISH_STATE_VIDEOONLY || before == RoomUser.PUBLISH_STATE_BOTH;
        boolean audioBefore = before == RoomUser.PUBLISH_STATE_AUDIOONLY || before == RoomUser.PUBLISH_STATE_BOTH;
        if (mMediaEngine != null) {
            // MUTE_ALL counts as not publishing even though it is not NONE.
            boolean publishing = state != RoomUser.PUBLISH_STATE_NONE && state != RoomUser.PUBLISH_STATE_MUTE_ALL;
            if (user == mySelf) {
                if (publishing) {
                    // Each track follows both the user's switch and the state; for example,
                    // AUDIOONLY with video enabled turns the video track off. publish then does
                    // nothing if the connection already exists.
                    mMediaEngine.setLocalVideoEnabled(localVideoEnabled && video);
                    mMediaEngine.setLocalAudioEnabled(localAudioEnabled && audio);
                    mMediaEngine.publish(user.peerId);
                } else {
                    // Any state that is not publishing closes the member's published connection.
                    mMediaEngine.unPublish(user.peerId);
                }
            } else if (publishing) {
                // Without autoSubAv, remote streams are subscribed only on demand, by playVideo or
                // playAudio.
                if (mInitParams.autoSubAv) {
                    mMediaEngine.subscribe(user.peerId);
                }
            } else {
                // Unsubscribing happens even without autoSubAv.
                mMediaEngine.unSubscribe(user.peerId);
            }
        }
        if (mRoomManagerObserver == null) {
            return;
        }
        // Only the side that changed is reported; for example, BOTH to AUDIOONLY gives
        // onUserVideoStatus with 0 and no audio callback.
        if (video != videoBefore) {
            mRoomManagerObserver.onUserVideoStatus(user.peerId, video ? 1 : 0);
        }
        if (audio != audioBefore) {
            mRoomManagerObserver.onUserAudioStatus(user.peerId, audio ? 1 : 0);
        }
    }

    // ---------------------------------------------------------------- 媒体回调（FrameCallback）

    @Override
    public void onLocalAudioVolume(final int audioLevel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    // The local audio level is reported under the member's own peer id.
                    mRoomManagerObserver.onAudioVolume(mySelf.peerId, audioLevel);
                }
            }
        });
    }

    @Override
    public void cameraError(final int errCode, int errDesc) {
        // The observer gets the code and the text camera; errDesc is not passed on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onMediaError(errCode, "camera");
                }
            }
        });
    }

    @Override
    public void cameraWarning(final int warningCode, int warningDesc) {
        // Only the warning code is reported.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onWarning(warningCode);
                }
            }
        });
    }

    @Override
    public void cameraLost(String reason) {
        // A lost camera reports device state 0 for the member's own id.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onVideoDeviceStateChanged(mySelf.peerId, 0);
                }
            }
        });
    }

    @Override
    public boolean onCaptureVideoFrame(VideoFrame frame) {
        return false;
    }

    @Override
    public boolean onLocalAudioData(byte[] data, int bitsPerSample, int sampleRate, int numberOfChannels, int numberOfFrames) {
        return false;
    }

    @Override
    public void onCapturerStarted() {
        // A started capturer reports device state 1 for the member's own id.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRoomManagerObserver != null) {
                    mRoomManagerObserver.onVideoDeviceStateChanged(mySelf.peerId, 1);
                }
            }
        });
    }

    @Override
    public void onCapturerStopped() {
    }
}
