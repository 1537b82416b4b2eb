/*
 * Singleton that starts a room session and reports its outcome. joinRoom resets shared room state,
 * reads the server address again, configures and initialises TKRoomManager, registers RoomSession
 * as its observer and starts the join. Each package-private on* method posts to a main-looper
 * handler before notifying the JoinmeetingCallBack registered with regiestInterface, and
 * onRoomJoined picks the classroom activity from RoomInfo's room type.
 */
package com.zalnotra.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.talmeno.manage.SharePadMgr;
import com.talmeno.manage.WBSession;
import com.talmeno.utils.TKLog;
import com.velmeren.room.TKRoomManager;
import com.zalnotra.entity.CheckRoomBean;
import com.zalnotra.interfaces.JoinmeetingCallBack;
import com.zalnotra.interfaces.MeetingNotify;
import com.zalnotra.ui.live.helper.TKLiveConstants;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 进入教室的入口：用房间参数连接教室服务，进入成功后按房间类型打开课堂界面，
 * 结果回调给登记的 JoinmeetingCallBack。
 * 教室服务地址取自设置 dormetra.classroom.server(见 RoomVariable)。
 */
public class RoomClient {

    private static final String TAG = "RoomClient";

    /** 教室 Web 服务 host:port，供各 ClientAPI 拼接地址 */
    public static String webServer = RoomVariable.host + ":" + RoomVariable.port;

    /** 课堂界面(按房间类型选择，类名在运行时解析) */
    static final String ONE_TO_ONE = "com.zalnotra.ui.activity.OneToOneActivity";
    static final String ONE_TO_MANY = "com.zalnotra.ui.activity.OneToManyActivity";
    static final String LARGE_CLASS = "com.zalnotra.ui.activity.LiveClassActivity";
    static final String LIVE = "com.zalnotra.ui.activity.LiveTxVideoRoomActivity";

    private static volatile RoomClient instance;

    private JoinmeetingCallBack callBack;
    private MeetingNotify notify;
    /**
     * Held weakly so a finished joining screen can be collected; onRoomJoined falls back to the
     * application context when it is gone.
     */
    private WeakReference<Activity> joinActivity;
    private Context appContext;
    /**
     * Bound to the main looper, so every posted callback runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static RoomClient getInstance() {
        if (instance == null) {
            synchronized (RoomClient.class) {
                if (instance == null) {
                    instance = new RoomClient();
                }
            }
        }
        return instance;
    }

    /**
     * 登记进入结果与教室通知的接收方
     */
    public void regiestInterface(JoinmeetingCallBack callBack, MeetingNotify notify) {
        this.callBack = callBack;
        this.notify = notify;
    }

    /**
     * 进入教室。params: serial 房间号, password 密码, nickname 昵称, userrole 角色, userid 用户 id,
     * clientType 客户端类型。
     */
    public void joinRoom(Activity activity, Map<String, Object> params) {
        // A null activity or null params returns silently, and no failure callback is posted.
        if (activity == null || params == null) {
            return;
        }
        joinActivity = new WeakReference<>(activity);
        appContext = activity.getApplicationContext();
        // Clearing session, room info and whiteboard state first keeps a previous room's data out
        // of this one.
        RoomSession.getInstance().resetRoomSession();
        RoomInfo.getInstance().resetRoomInfo();
        WBSession.getInstance().onRelease();
        SharePadMgr.getInstance().setContext(appContext);

        // 服务地址在每次进入时按设置读取(同一进程里设置可能已改)
        RoomVariable.readServerSetting();
        webServer = RoomVariable.host + ":" + RoomVariable.port;
        TKLiveConstants.refresh();
        Object serial = params.get("serial");
        RoomVariable.serial = serial == null ? "" : String.valueOf(serial);
        RoomVariable.path = "";
        Object nickname = params.get("nickname");

        TKRoomManager.Builder builder = new TKRoomManager.Builder()
                .setTkHost(RoomVariable.host)
                .setTkPort(RoomVariable.port)
                .setUseSecureSocket("https://".equals(RoomVariable.scheme));
        TKRoomManager.getInstance().init(appContext, "", builder);
        TKRoomManager.getInstance().registerRoomObserver(RoomSession.getInstance());

        // The map is copied so that removing nickname, which joinRoom takes as its own argument,
        // leaves the caller's map untouched.
        HashMap<String, Object> joinParams = new HashMap<>(params);
        joinParams.remove("nickname");
        TKLog.i(TAG, "joinRoom serial=" + RoomVariable.serial);
        int ret = TKRoomManager.getInstance().joinRoom(RoomVariable.host, RoomVariable.port,
                nickname == null ? "" : String.valueOf(nickname), joinParams, new HashMap<>());
        // A non-zero return is reported through onEnterRoomFailed with the fixed message joinRoom.
        if (ret != 0) {
            onEnterRoomFailed(ret, "joinRoom");
        }
    }

    /**
     * 教室检查返回的房间信息
     */
    public CheckRoomBean getCheckRoomBean() {
        // Reads from TKRoomManager rather than RoomInfo and parses with a new Gson on each call;
        // returns null when no properties are available.
        JSONObject room = TKRoomManager.getInstance().getRoomProperties();
        if (room == null) {
            return null;
        }
        return new Gson().fromJson(room.toString(), CheckRoomBean.class);
    }

    /**
     * 进入成功：打开课堂界面
     */
    void onRoomJoined() {
        handler.post(() -> {
            Context context = joinActivity == null ? null : joinActivity.get();
            // If the joining activity was collected, the application context is used; it needs
            // FLAG_ACTIVITY_NEW_TASK because a non-Activity context cannot start an activity into
            // an existing task.
            if (context == null) {
                context = appContext;
            }
            if (context != null) {
                Intent intent = new Intent();
                intent.setClassName(context, classScreenFor(RoomInfo.getInstance().getRoomType()));
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
            // joinRoomComplete is delivered even when no context was available and no screen was
            // opened.
            if (callBack != null) {
                callBack.joinRoomComplete();
            }
        });
    }

    /**
     * Worked cases: 0 or 7 give OneToOneActivity, 4 LiveClassActivity and 8
     * LiveTxVideoRoomActivity; 3 and any unknown type fall to OneToManyActivity.
     */
    static String classScreenFor(int roomType) {
        switch (roomType) {
            case 0:
            case 7:
                return ONE_TO_ONE;
            case 4:
                return LARGE_CLASS;
            case 8:
                return LIVE;
            default:
                return ONE_TO_MANY;
        }
    }

    void onRoomLeaved() {
        handler.post(() -> {
            // Session state is reset before notifying, so the receiver already sees a cleared
            // session.
            RoomSession.getInstance().resetRoomSession();
            if (callBack != null) {
                callBack.onLeftRoomComplete();
            }
        });
    }

    void onEnterRoomFailed(int code, String message) {
        handler.post(() -> {
            if (callBack != null) {
                callBack.onEnterRoomFailed(code, message);
            }
        });
    }

    void onWarning(int code) {
        handler.post(() -> {
            if (callBack != null) {
                callBack.onWarning(code);
            }
        });
    }

    void onKickOut(int reason, String message) {
        handler.post(() -> {
            if (callBack != null) {
                callBack.onKickOut(reason, message);
            }
        });
    }

    void onClassBegin() {
        handler.post(() -> {
            if (callBack != null) {
                callBack.onClassBegin();
            }
        });
    }

    void onCameraDidOpenError() {
        handler.post(() -> {
            if (callBack != null) {
                callBack.onCameraDidOpenError();
            }
        });
    }

    /**
     * 下课
     */
    public void onClassDismiss() {
        handler.post(() -> {
            if (callBack != null) {
                callBack.onClassDismiss();
            }
        });
    }
}
