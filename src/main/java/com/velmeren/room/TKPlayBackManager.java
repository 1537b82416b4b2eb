/*
 * Exposes a playback-room API as a lazily created singleton whose methods all forward to the
 * TKRoomManagerImpl singleton, so every caller shares one room state. Callers init it, register
 * observers, join a playback room, then drive playback with seek, pause and resume. destroy tears
 * down the shared room manager and clears this instance. The static strings copy
 * TKRoomManagerImpl's values once, when this class is initialised.
 */
package com.velmeren.room;

import android.content.Context;

import com.velmeren.room.entity.RoomParams;
import com.velmeren.room.entity.RoomUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.tkwebrtc.RendererCommon;

public class TKPlayBackManager {

    /**
     * volatile so that a write made inside the synchronized block in getInstance is seen by
     * threads that read it without the lock.
     */
    public static volatile TKPlayBackManager instance;
    public static String autoSubAV = TKRoomManagerImpl.autoSubAV;
    public static String AudioSource = TKRoomManagerImpl.audioSource;
    public static String max_reconnect_count = TKRoomManagerImpl.maxReconnectCount;
    public static String hasWhiteboard = TKRoomManagerImpl.hasWhiteboard;


    /**
     * Once instance is set, any further construction throws RuntimeException; after destroy clears
     * it, construction works again.
     */
    public TKPlayBackManager() {
        if (instance != null)
            throw new RuntimeException("instance is exist!");
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each constructing one.
     */
    public static TKPlayBackManager getInstance() {
        if (instance == null) {
            synchronized (TKPlayBackManager.class) {
                if (instance == null)
                    instance = new TKPlayBackManager();
            }
        }
        return instance;
    }

    /**
     * The room manager is torn down before instance is cleared, so the next getInstance call
     * builds a fresh wrapper around the same TKRoomManagerImpl.getInstance().
     */
    public void destroy() {
        TKRoomManagerImpl.getInstance().destroy();
        instance = null;
    }

    /**
     * Passes the context, domain and option map straight to the room manager; this class keeps
     * none of them.
     */
    public void init(Context context, String domain, HashMap<String, Object> initOption) {
        TKRoomManagerImpl.getInstance().init(context, domain, initOption);
    }

    /**
     * Returns the room manager's leaveRoom result unchanged.
     */
    public int leaveRoom() {
        return leaveRoom(false);
    }

    private int leaveRoom(boolean autoExit) {
        return TKRoomManagerImpl.getInstance().leaveRoom();
    }

    public final Map<String, RoomUser> getUsers() {
        return TKRoomManagerImpl.getInstance().getUsers();
    }

    @Deprecated
    public final JSONObject getRoomProperties() {
        return TKRoomManagerImpl.getInstance().getRoomProperties();
    }

    public final RoomUser getUser(String id) {
        return TKRoomManagerImpl.getInstance().getUser(id);
    }

    public final RoomUser getMySelf() {
        return TKRoomManagerImpl.getInstance().getMySelf();
    }

    public int playVideo(String id, Object view, RendererCommon.ScalingType BackGroundMode) {
        return TKRoomManagerImpl.getInstance().playVideo(id, view, BackGroundMode);
    }

    public int playVideo(String id, Object view, RendererCommon.ScalingType BackGroundMode, String tag) {
        return TKRoomManagerImpl.getInstance().playVideo(id, view, BackGroundMode, tag);
    }

    public int unPlayVideo(String id) {
        return TKRoomManagerImpl.getInstance().unPlayVideo(id);
    }

    public int unPlayVideo(String id, String tag) {
        return TKRoomManagerImpl.getInstance().unPlayVideo(id, tag);
    }

    public int playScreen(String id, Object view) {
        return TKRoomManagerImpl.getInstance().playScreen(id, view);
    }

    public int unPlayScreen(String id) {
        return TKRoomManagerImpl.getInstance().unPlayScreen(id);
    }

    public int playFile(String id, Object view) {
        return TKRoomManagerImpl.getInstance().playFile(id, view);
    }

    public int unPlayFile(String id) {
        return TKRoomManagerImpl.getInstance().unPlayFile(id);
    }

    public int playMedia(String id, Object view) {
        return TKRoomManagerImpl.getInstance().playMedia(id, view);
    }

    public int unPlayMedia(String id) {
        return TKRoomManagerImpl.getInstance().unPlayMedia(id);
    }


    public int playAudio(String id) {
        return TKRoomManagerImpl.getInstance().playAudio(id);
    }

    public int unPlayAudio(String id) {
        return TKRoomManagerImpl.getInstance().unPlayAudio(id);
    }

    /**
     * Unlike playMedia(id, view), this takes no target and returns nothing; only the flag is
     * forwarded.
     */
    public void playMedia(boolean isPlay) {
        TKRoomManagerImpl.getInstance().playMedia(isPlay);
    }


    /**
     * The room manager's last argument is filled with null here, while the deprecated overload
     * below forwards the caller's userInfo and extObj maps instead.
     */
    public int joinPlayBackRoom(final String host, final int port, String nickname, RoomParams roomParams) {
        return TKRoomManagerImpl.getInstance().joinPlayBackRoom(host, port, nickname, roomParams, null);
    }

    @Deprecated
    public int joinPlayBackRoom(final String host, final int port, String nickname, Map<String, Object> userInfo, Map<String, Object> extObj) {
        return TKRoomManagerImpl.getInstance().joinPlayBackRoom(host, port, nickname, userInfo, extObj);
    }

    public String getVersion() {
        return TKRoomManagerImpl.getInstance().getVersion();
    }

    public boolean isAudioOnlyRoom() {
        return TKRoomManagerImpl.getInstance().isAudioOnlyRoom();
    }

    public void setLoggerInfo(int level, String LogFileDirectory) {
        TKRoomManagerImpl.getInstance().setLoggerInfo(level, LogFileDirectory);
    }

    public void setInBackGround(boolean isBackGround) {
        TKRoomManagerImpl.getInstance().setInBackGround(isBackGround);
    }

    public boolean isInBackGround() {
        return TKRoomManagerImpl.getInstance().isInBackGround();
    }

    public int useLoudSpeaker(boolean use) {
        return TKRoomManagerImpl.getInstance().useLoudSpeaker(use);
    }

    public int removeUserProperty(String id, String tellWhom, String[] keys) {
        return TKRoomManagerImpl.getInstance().removeUserProperty(id, tellWhom, keys);
    }

    public void registerMediaFrameObserver(TKMediaFrameObserver callBack) {
        TKRoomManagerImpl.getInstance().registerMediaFrameObserver(callBack);
    }

    /**
     * The observer object is handed over as is; this class stores no reference to it.
     */
    public void registerRoomObserver(TKPlayBackManagerObserver callBack) {
        TKRoomManagerImpl.getInstance().registerRoomObserver(callBack);
    }

    /**
     * Returns nothing; the params string is forwarded unchanged.
     */
    public void getPlayBackRoomJson(String params) {
        TKRoomManagerImpl.getInstance().getPlayBackRoomJson(params);
    }

    public void seekPlayback(long seekTime) {
        TKRoomManagerImpl.getInstance().seekPlayback(seekTime);
    }

    public void pausePlayback() {
        TKRoomManagerImpl.getInstance().pausePlayback();
    }

    public void resumePlayBack() {
        TKRoomManagerImpl.getInstance().resumePlayBack();
    }

    public boolean isMuteAllStream() {
        return TKRoomManagerImpl.getInstance().isMuteAllStream();
    }

    /**
     * The area string is forwarded without any checking in this class.
     */
    public void switchService(String webRTCArea) {
        TKRoomManagerImpl.getInstance().switchService(webRTCArea);
    }
}
