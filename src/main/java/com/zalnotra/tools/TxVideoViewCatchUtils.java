/*
 * Keeps one shared set of live-stream players for a room and ties each stream id (peer id) to a
 * player and a video view. URLs are registered first with setRoomTxVideoUrl. playMedia, playScreen
 * and onPlayVideo then pass to playLive, which picks a player through getRenderer, records the
 * id-to-player and id-to-view links, and starts playback. The pause, resume and close methods find
 * a player by the id stored in playerArrayList. Closing marks a player idle with an empty id so a
 * later play can reuse it, and onRelease stops all players and drops the shared instance.
 */
package com.zalnotra.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import org.apache.commons.lang3.StringUtils;
import com.zalnotra.ui.holder.TkSurfaceViewRenderer;
import com.zalnotra.ui.holder.VideoItemToMany;
import com.velmeren.room.TKRoomManager;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TxVideoViewCatchUtils {
    /**
     * Shared instance, created lazily in getmInstance and set back to null by onRelease.
     */
    public static TxVideoViewCatchUtils mInstance;
    /**
     * Values are read back with toString() as the URL to play, and playLive never starts an id
     * that has no entry here.
     */
    public HashMap<String, Object> urlArrayList;//房间内的url组合
    /**
     * A value of "" marks an idle player that getRenderer may hand to another id.
     */
    public HashMap<V2TXLivePlayerImpl, String> playerArrayList;//房间内的多合一组合，key：player，值：该player正在播放的peerid
    /**
     * playLive adds the entry before it checks for a URL, and onError posts its delayed retries on
     * this view.
     */
    public HashMap<String, TXCloudVideoView> videoViewArrayList;//保存播放的peerid、和这个播放的帧布局的组合
    public HashMap<String, VideoItemToMany> rendererArrayList;//用于播放的多合一组合，key：peerid，y：多合一item

    /**
     * Holds option objects by extension id; the code here only puts and gets them.
     */
    public HashMap<String,JSONObject> mediaOptions;

    /**
     * The class lock guards only creation of the instance; the maps are used without any lock
     * outside getRenderer.
     */
    public static TxVideoViewCatchUtils getmInstance() {
        synchronized (TxVideoViewCatchUtils.class) {
            if (mInstance == null) {
                mInstance = new TxVideoViewCatchUtils();
            }
            return mInstance;
        }
    }
    /**
     * Throws if an instance is already set, so creation should go through getmInstance. It also
     * turns on console output for the streaming library's log before allocating the empty maps.
     */
    public TxVideoViewCatchUtils() {
        if (mInstance != null) {
            throw new RuntimeException("instance is exist!");
        }
        TXCLog.init();
        TXCLog.setConsoleEnabled(true);
        if (urlArrayList == null) {
            urlArrayList = new HashMap<>();
        }
        if(rendererArrayList == null){
            rendererArrayList = new HashMap<>();
        }
        if (playerArrayList == null) {
            playerArrayList = new HashMap<>();
        }
        if (videoViewArrayList == null) {
            videoViewArrayList = new HashMap<>();
        }
        if(mediaOptions == null){
            mediaOptions = new HashMap<>();
        }
    }

    /**
     * 添加videoview
     * @param txCloudVideoView
     * @param peerId
     */
    public void playMedia(Context context, TXCloudVideoView txCloudVideoView, String peerId) {
        playLive(context,txCloudVideoView,peerId);
    }
    /**
     * 添加videoview
     * @param txCloudVideoView
     * @param peerIdScreen
     */
    public void playScreen(Context context, TXCloudVideoView txCloudVideoView, String peerIdScreen) {
        playLive(context,txCloudVideoView,peerIdScreen);
    }
    //创建player
    private V2TXLivePlayerImpl onCreatePlayer(Context context){
        return new V2TXLivePlayerImpl(context);
    }
    /**
     * 获取 player
     * @return
     */
    public V2TXLivePlayerImpl getRenderer(Context context, String peerid) {
        // Returns, in HashMap iteration order, the first player already bound to peerid. Failing
        // that it returns the first idle player (value "") as long as no player holds peerid, and
        // otherwise it creates a new player, which playLive, not this method, adds to the map.
        // Example: with {P1:"a", P2:""}, a request for "b" skips P1 and rebinds P2 to "b", while a
        // request for "a" returns P1.
        synchronized (this) {
            if(playerArrayList.size() <= 0){
                return onCreatePlayer(context);
            }else{
                for (V2TXLivePlayerImpl player : playerArrayList.keySet()) {
                    if(player!=null) {
                        if (peerid.equals(playerArrayList.get(player)) || (TextUtils.isEmpty(playerArrayList.get(player)) && !playerArrayList.containsValue(peerid))) {
                            playerArrayList.put(player, peerid);
                            return player;
                        }
                    }
                }
                return onCreatePlayer(context);
            }
        }
    }

    /**
     * 在多合一item中播放指定peerid的视频
     *
     * @param videoItemToMany
     * @param peerid
     */
    public void onPlayVideo(Context context, VideoItemToMany videoItemToMany, String peerid) {
        // Does nothing when no URL is registered for peerid or when the id already has an item
        // rendering, so repeated calls don't start a second player.
        if (!urlArrayList.containsKey(peerid)) {
            return;
        }
        if (rendererArrayList.containsKey(peerid)) {
            return;
        }
        TkSurfaceViewRenderer sfVideo = videoItemToMany.sf_video;
        if (sfVideo != null) {
            sfVideo.setVisibility(View.GONE);
        }
        // The item is keyed by its own peerid field, not by the peerid argument; onCloseVideo
        // later looks it up by the closed id.
        rendererArrayList.put(videoItemToMany.peerid, videoItemToMany);
        // Swaps the item's views: the other renderer is hidden and this frame is shown, and
        // onCloseVideo reverses the swap.
        FrameLayout txsfVideo = videoItemToMany.txsf_video;
        if (txsfVideo != null) {
            txsfVideo.setVisibility(View.VISIBLE);
            playLive(context, videoItemToMany.txsf_video, peerid);
        }
    }

    /**
     * Needs a URL in urlArrayList for peerId; without one it only records the view and returns.
     */
    private void playLive(Context context, TXCloudVideoView txCloudVideoView, String peerId) {
        videoViewArrayList.put(peerId,txCloudVideoView);
        if (!urlArrayList.containsKey(peerId)) {
            return;
        }
        V2TXLivePlayerImpl player = getRenderer(context,peerId);
        // This binding also covers a player that getRenderer has just created and that the map
        // does not hold yet.
        playerArrayList.put(player,peerId);
        // Ids containing "media" are scaled to fit inside the view; every other stream fills the
        // view.
        player.setRenderFillMode(peerId.contains("media")?V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit: V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
        player.setRenderView(txCloudVideoView);
        player.setCacheParams(1,1);
        player.setObserver(new V2TXLivePlayerObserver(){

            @Override
            public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
                super.onConnected(player, extraInfo);
            }

            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onError(player, code, msg, extraInfo);

                if(playerArrayList!=null&&urlArrayList!=null){
                    // Error code 8 gets no retry. Any other error searches for the failing
                    // player's entry and may restart it.
                    if(code!=8) {
                        for (Map.Entry<V2TXLivePlayerImpl, String> entry : playerArrayList.entrySet()) {
                            if ((entry.getKey() == player)) {
                                // Ids containing "media", "screen" or "file" are retried after
                                // 1500 ms with the URL registered at that moment, so removing the
                                // URL before then cancels the retry.
                                if (entry.getValue().toString().contains("media") || entry.getValue().toString().contains("screen")||entry.getValue().toString().contains("file")) {
                                    videoViewArrayList.get(entry.getValue().toString()).postDelayed(() -> {

                                        if (entry != null && player != null  && urlArrayList != null&&entry.getValue() != null && urlArrayList.get(entry.getValue().toString())!=null) {
                                            player.startPlay(urlArrayList.get(entry.getValue().toString()).toString());
                                        }
                                    }, 1500);
                                } else {
                                    String usrid = "";
                                    // For an id like "u1:2" the user id is "u1", the part before
                                    // the first colon; without a colon the whole id is the user
                                    // id.
                                    if (entry.getValue().toString().contains(":")) {
                                        //有：表示是含有辅助摄像头的视频
                                        usrid = entry.getValue().toString().substring(0, entry.getValue().toString().indexOf(":"));
                                    } else {
                                        usrid = entry.getValue().toString();
                                    }
                                    // Camera streams are retried only while the room manager knows
                                    // the user and reports a publish state from 1 to 4; otherwise
                                    // the player stays stopped.
                                    if (!StringUtils.isEmpty(entry.getValue().toString()) && TKRoomManager.getInstance().getUser(usrid) != null && TKRoomManager.getInstance().getUser(usrid).getPublishState() > 0 && TKRoomManager.getInstance().getUser(usrid).getPublishState() < 5) {
                                        videoViewArrayList.get(entry.getValue().toString()).postDelayed(() -> {

                                            if (player != null  && urlArrayList != null&&entry.getValue() != null && urlArrayList.get(entry.getValue().toString())!=null) {
                                                player.startPlay(urlArrayList.get(entry.getValue().toString()).toString());
                                            }
                                        }, 1500);
                                    }
                                }
                                // A player appears as only one key, so the search ends at the
                                // first match.
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onWarning(player, code, msg, extraInfo);
            }

            @Override
            public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
                super.onVideoLoading(player, extraInfo);
            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                super.onVideoPlaying(player, firstPlay, extraInfo);
            }

            @Override
            public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
                super.onStatisticsUpdate(player, statistics);
            }

            @Override
            public void onSnapshotComplete(V2TXLivePlayer player, Bitmap image) {
                super.onSnapshotComplete(player, image);
            }

            @Override
            public void onPlayoutVolumeUpdate(V2TXLivePlayer player, int volume) {
                super.onPlayoutVolumeUpdate(player, volume);
            }

            @Override
            public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame videoFrame) {
                super.onRenderVideoFrame(player, videoFrame);
            }

            @Override
            public void onReceiveSeiMessage(V2TXLivePlayer player, int payloadType, byte[] data) {
                super.onReceiveSeiMessage(player, payloadType, data);
            }
        });
        if (urlArrayList.containsKey(peerId)) {
            player.startPlay(urlArrayList.get(peerId).toString());
        } else {
            player.startPlay(peerId);
        }
    }

    /**
     * 存储所有的url
     *
     * @param peerId
     * @param url
     */
    public void setRoomTxVideoUrl(String peerId, String url) {
        // A later call with the same peerId replaces the URL, but a stream that is already playing
        // is not restarted.
        urlArrayList.put(peerId, url);
    }

    /**
     * 获取所有的url
     *
     * @return
     */
    public HashMap<String, Object> getUrlArrayList() {
        // Returns the live map, not a copy, so a caller that changes it changes what playLive can
        // play.
        return urlArrayList;
    }

    /**
     * 获取所有的player
     *
     * @return
     */
    public HashMap<V2TXLivePlayerImpl, String> getPlayerArrayList() {
        // Returns the live map, so edits by the caller change which player getRenderer picks.
        return playerArrayList;
    }

    /**
     * 获取所有的vv
     * @return
     */
    public HashMap<String, VideoItemToMany> getRendererArrayList() {
        // Returns the live map that onPlayVideo checks to avoid starting the same id twice.
        return rendererArrayList;
    }


    /**
     * 关闭指定音频
     *
     * @param peerId
     */
    public void onCloseAudio(String peerId) {
        for (Map.Entry<V2TXLivePlayerImpl, String> entry : playerArrayList.entrySet()) {
            // Pauses audio on the first player bound to peerId while its video keeps running; idle
            // players holding "" never match.
            if (entry.getKey() != null && !StringUtils.isEmpty(entry.getValue().toString()) && peerId.equals(entry.getValue().toString())) {
                entry.getKey().pauseAudio();
                break;
            }
        }
    }

    /**
     * 开启指定音频
     *
     * @param peerId
     */
    public void onPlayAudio(String peerId) {
        for (Map.Entry<V2TXLivePlayerImpl, String> entry : playerArrayList.entrySet()) {
            // Resumes audio on the first player bound to peerId, undoing onCloseAudio or
            // onCloseAllAudio for that id.
            if (entry.getKey() != null && !StringUtils.isEmpty(entry.getValue().toString()) && peerId.equals(entry.getValue().toString())) {
                entry.getKey().resumeAudio();
                break;
            }
        }
    }

    /**
     * 关闭所有音频
     */
    public void onCloseAllAudio() {
        // Pauses audio on every player, idle ones included; no resume-all exists, so onPlayAudio
        // must be called for each id.
        for (Map.Entry<V2TXLivePlayerImpl, String> entry : playerArrayList.entrySet()) {
            if (entry.getKey() != null) {
                entry.getKey().pauseAudio();
            }
        }
    }

    /**
     * 关闭指定视频
     *
     * @param peerId
     */
    public void onCloseVideo(String peerId) {
        for (Map.Entry<V2TXLivePlayerImpl, String> entry : playerArrayList.entrySet()) {

            // Stops the first player bound to peerId and clears its observer so later errors start
            // no retry. It then marks the player idle with "" instead of removing it, so
            // getRenderer can reuse it.
            if ((entry.getKey() != null) && !StringUtils.isEmpty(entry.getValue().toString())&&(peerId.equals(entry.getValue().toString()))) {
                entry.getKey().stopPlay();
                entry.getKey().setObserver(null);
                playerArrayList.put(entry.getKey(),"");
                // Undoes the view swap made in onPlayVideo, then forgets the item so the id can be
                // played again.
                if(rendererArrayList.get(peerId)!=null) {
                    rendererArrayList.get(peerId).txsf_video.setVisibility(View.GONE);
                    if(rendererArrayList.get(peerId).sf_video!=null)
                        rendererArrayList.get(peerId).sf_video.setVisibility(View.VISIBLE);
                    rendererArrayList.remove(peerId);

                }
                videoViewArrayList.remove(peerId);
                break;
            }
        }
    }

    /**
     * 暂停视频+音频
     *
     * @param peerId
     */
    public void onPause(String peerId) {
        for (V2TXLivePlayerImpl player : playerArrayList.keySet()) {
            // Idle players hold "", so they never match a non-empty id, and the first match is the
            // only one paused.
            if (playerArrayList.get(player).equals(peerId)) {
                player.pauseVideo();
                player.pauseAudio();
                break;
            }
        }
    }

    /**
     * 暂停视频
     *
     * @param peerId
     */
    public void onPauseVideo(String peerId) {
        // Pauses only the picture; the audio of the stream keeps playing.
        for (V2TXLivePlayerImpl player : playerArrayList.keySet()) {
            if (playerArrayList.get(player).equals(peerId)) {
                player.pauseVideo();
                break;
            }
        }
    }

    /**
     * 继续视频+音频
     *
     * @param peerId
     */
    public void onResumeLive(String peerId) {
        // Resumes both picture and sound on the first player bound to peerId, undoing onPause.
        for (V2TXLivePlayerImpl player : playerArrayList.keySet()) {
            if (playerArrayList.get(player).equals(peerId)) {
                player.resumeVideo();
                player.resumeAudio();
                break;
            }
        }
    }

    /**
     * 继续指定peerId的视频
     *
     * @param peerId
     */
    public void onResumeLiveVideo(String peerId) {
        // Resumes only the picture, undoing onPauseVideo; the audio state is left as it is.
        for (V2TXLivePlayerImpl player : playerArrayList.keySet()) {
            if (playerArrayList.get(player).equals(peerId)) {
                player.resumeVideo();
                break;
            }
        }
    }

    /**
     * 关闭摄像头 毕竟是多视频， 所以设计成id 本人得拿到本人得id
     */
    public void onCloseAllVideo() {
        // Each non-empty id is closed through onCloseVideo. That call only rewrites the values of
        // existing keys, so it is not a structural change and this loop over the values keeps
        // running.
        for (String peerId : playerArrayList.values()) {
            if (!StringUtils.isEmpty(peerId)) {
                onCloseVideo(peerId);
            }
        }
    }

    /**
     * 关闭摄像头 不包含peerid中含有":"的视频
     */
    public void onCloseAllPeeridVideo() {
        for (String peerId : playerArrayList.values()) {
            // Ids with a colon, which onError treats as a user's extra camera, are left playing.
            if (!StringUtils.isEmpty(peerId) && !peerId.contains(":")) {
                onCloseVideo(peerId);
            }
        }
    }

    /**
     * 停止所有player并释放
     */
    public void onRelease() {
        // Stops every player before the maps are dropped. After this the maps are null, so the old
        // instance must not be used again, and getmInstance then builds a fresh one.
        for (Map.Entry<V2TXLivePlayerImpl, String> entry : playerArrayList.entrySet()) {
            if (entry.getKey() != null) {
                entry.getKey().stopPlay();
            }
        }
        playerArrayList.clear();
        playerArrayList = null;
        urlArrayList.clear();
        urlArrayList = null;
        mediaOptions.clear();
        mediaOptions = null;
        rendererArrayList.clear();
        rendererArrayList = null;
        mInstance = null;
    }

    /**
     * 添加媒体参数
     * @param extensionId
     * @param options
     */
    public void setMediaOptions(String extensionId,JSONObject options){
        // A second call with the same extensionId replaces the earlier options.
        mediaOptions.put(extensionId,options);

    }

    public  HashMap<String,JSONObject> getMediaOptions(){

        return  mediaOptions;
    }
}
