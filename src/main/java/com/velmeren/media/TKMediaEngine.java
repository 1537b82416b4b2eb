/*
 * Owns the media objects for one room member, all built in the constructor: a started
 * LooperExecutor, one PeerConnectionFactory, the local capture manager and the per-stream
 * connection manager. Publishing and subscribing each make one TKPeerConnection per stream id and
 * skip ids that already have one; publish starts local capture first. Rendering adds a
 * SurfaceViewRenderer as a sink on a local or received video track, and the stop methods detach
 * and release it. close tears down connections, capture, executor and factory, in that order.
 */
package com.velmeren.media;

import android.content.Context;
import android.content.Intent;

import com.velmeren.utils.LooperExecutor;

import org.tkwebrtc.EglBase;
import org.tkwebrtc.MediaStream;
import org.tkwebrtc.PeerConnectionFactory;
import org.tkwebrtc.SurfaceViewRenderer;
import org.tkwebrtc.VideoTrack;

import lib.rtc.EglContextHolder;

/**
 * 音视频引擎：本地采集（MediaResourceManager）、发布与订阅的连接（PeerConnectionResourceManager）、
 * 以及把流画到渲染控件上
 */
public class TKMediaEngine {

    /**
     * PeerConnection 的参数
     */
    public static class NBMPeerConnectionParameters {
        /**
         * The defaults give 320x240 at 15 fps with VP8 and OPUS. TKRoomManagerImpl.setVideoProfile
         * falls back to videoFps when a profile has no positive frame rate.
         */
        public boolean videoCallEnabled = true;
        public boolean loopback = false;
        public int videoWidth = 320;
        public int videoHeight = 240;
        public int videoFps = 15;
        public String videoCodec = TKMediaConfiguration.NBMVideoCodec.VP8.toString();
        public String audioCodec = TKMediaConfiguration.NBMAudioCodec.OPUS.toString();
        public boolean noAudioProcessing = false;
    }

    /**
     * 信令参数（本替身的连接不需要 ICE 服务器）
     */
    public static class SignalingParameters {
    }

    public final Context context;
    public final LooperExecutor executor = new LooperExecutor();
    public final NBMPeerConnectionParameters peerConnectionParameters = new NBMPeerConnectionParameters();
    public final SignalingParameters signalingParameters = new SignalingParameters();
    /**
     * Taken once from EglContextHolder and used both for capture and for every renderer.init here.
     */
    public final EglBase.Context eglBaseContext;
    public PeerConnectionFactory factory;
    public MediaResourceManager mediaResourceManager;
    public PeerConnectionResourceManager peerConnectionResourceManager;
    /**
     * Set only by setVideoTestRenderer and cleared only by stopVideoTestRenderer.
     */
    public SurfaceViewRenderer videoTestRenderer;

    public TKMediaEngine(Context context, String localId, boolean isRoomPlayBack, boolean tkMaintainResolution,
                         FrameCallback frameCallback) {
        this.context = context;
        this.eglBaseContext = EglContextHolder.getInstance().getEglBaseContext();
        // The executor is started before the managers that receive it are made.
        executor.requestStart();
        factory = PeerConnectionFactory.builder().createPeerConnectionFactory();
        mediaResourceManager = new MediaResourceManager(peerConnectionParameters, executor, factory, context,
                eglBaseContext, tkMaintainResolution, frameCallback);
        // Runs before any publish or subscribe reads getPcConstraints.
        mediaResourceManager.createMediaConstraints();
        // The localId given here can be replaced later with setLocalId, which TKRoomManagerImpl
        // calls whenever it settles the member's peer id.
        peerConnectionResourceManager = new PeerConnectionResourceManager(factory, peerConnectionParameters, executor,
                localId, isRoomPlayBack);
    }

    public void setLocalId(String localId) {
        peerConnectionResourceManager.setLocalId(localId);
    }

    /**
     * 打开本地摄像头和麦克风
     */
    public synchronized void startLocalMedia() {
        // Synchronized together with stopLocalMedia. The started flag makes repeat calls no-ops,
        // so publish and playLocalVideo can call this every time.
        if (mediaResourceManager.isLocalMediaStart()) {
            return;
        }
        mediaResourceManager.createLocalMediaStream(eglBaseContext);
        mediaResourceManager.setLocalMediaIsStart(true);
    }

    public synchronized void stopLocalMedia() {
        mediaResourceManager.close();
        // Clearing the flag lets the next startLocalMedia create the stream again.
        mediaResourceManager.setLocalMediaIsStart(false);
    }

    public boolean isFrontCamera() {
        return mediaResourceManager.getCurrentCameraPosition() == MediaResourceManager.NBMCameraPosition.FRONT;
    }

    public void selectCameraPosition(boolean front) {
        MediaResourceManager.NBMCameraPosition position = front ? MediaResourceManager.NBMCameraPosition.FRONT
                : MediaResourceManager.NBMCameraPosition.BACK;
        // Before a capturer exists, only the stored position changes; once one exists, the manager
        // switches the running camera.
        if (mediaResourceManager.videoCapturer == null) {
            mediaResourceManager.currentCameraPosition = position;
        } else {
            mediaResourceManager.selectCameraPosition(position);
        }
    }

    public void setLocalVideoEnabled(boolean enable) {
        // The setting is stored even when there is no track yet; an existing track is toggled at
        // once.
        mediaResourceManager.enableLocalVideo = enable;
        VideoTrack track = mediaResourceManager.getLocalVideoTrack();
        if (track != null) {
            track.setEnabled(enable);
        }
    }

    public void setLocalAudioEnabled(boolean enable) {
        mediaResourceManager.setLocalAudioEnabled(enable);
    }

    /**
     * 发布本地流
     */
    public void publish(String streamId) {
        startLocalMedia();
        // There is one connection per stream id: a second publish of the same id returns here, so
        // changed tracks are not sent again.
        if (peerConnectionResourceManager.getConnection(streamId) != null) {
            return;
        }
        MediaStream stream = factory.createLocalMediaStream(streamId);
        // Only tracks that exist are added, so a member without a camera track publishes audio
        // only.
        if (mediaResourceManager.getLocalVideoTrack() != null) {
            stream.addTrack(mediaResourceManager.getLocalVideoTrack());
        }
        if (mediaResourceManager.getLocalAudioTrack() != null) {
            stream.addTrack(mediaResourceManager.getLocalAudioTrack());
        }
        TKPeerConnection connection = peerConnectionResourceManager.createPeerConnection(signalingParameters,
                mediaResourceManager.getPcConstraints(), streamId, true);
        connection.publish(stream);
    }

    public void unPublish(String streamId) {
        // Publishing and subscribing share one connection map keyed by stream id, so unPublish and
        // unSubscribe do the same thing for an id.
        peerConnectionResourceManager.closeConnection(streamId);
    }

    /**
     * 订阅远端流
     */
    public void subscribe(String streamId) {
        if (peerConnectionResourceManager.getConnection(streamId) != null) {
            return;
        }
        TKPeerConnection connection = peerConnectionResourceManager.createPeerConnection(signalingParameters,
                mediaResourceManager.getPcConstraints(), streamId, false);
        connection.subscribe();
    }

    public void unSubscribe(String streamId) {
        peerConnectionResourceManager.closeConnection(streamId);
    }

    /**
     * True once a connection exists, whether or not media has arrived on it.
     */
    public boolean isSubscribed(String streamId) {
        return peerConnectionResourceManager.getConnection(streamId) != null;
    }

    /**
     * 本地预览：把本地视频画到 renderer 上
     */
    public boolean playLocalVideo(SurfaceViewRenderer renderer) {
        startLocalMedia();
        VideoTrack track = mediaResourceManager.getLocalVideoTrack();
        // Returns false when capture produced no video track or no renderer was passed.
        if (track == null || renderer == null) {
            return false;
        }
        renderer.init(eglBaseContext, null);
        track.addSink(renderer);
        return true;
    }

    public void stopLocalVideo(SurfaceViewRenderer renderer) {
        VideoTrack track = mediaResourceManager.getLocalVideoTrack();
        if (track != null && renderer != null) {
            // The sink is removed before release, so the track no longer feeds a released
            // renderer.
            track.removeSink(renderer);
            renderer.release();
        }
    }

    /**
     * 把订阅到的远端视频画到 renderer 上
     */
    public boolean playRemoteVideo(String streamId, SurfaceViewRenderer renderer) {
        TKPeerConnection connection = peerConnectionResourceManager.getConnection(streamId);
        if (connection == null || renderer == null) {
            return false;
        }
        MediaStream stream = connection.getMediaStream();
        // A subscribed connection's stream is set only when onAddStream delivers it, so a fresh
        // subscription returns false here until then. Only the first video track is drawn.
        if (stream == null || stream.videoTracks.isEmpty()) {
            return false;
        }
        renderer.init(eglBaseContext, null);
        stream.videoTracks.get(0).addSink(renderer);
        return true;
    }

    public void stopRemoteVideo(String streamId, SurfaceViewRenderer renderer) {
        TKPeerConnection connection = peerConnectionResourceManager.getConnection(streamId);
        if (connection == null || renderer == null || connection.getMediaStream() == null) {
            return;
        }
        for (VideoTrack track : connection.getMediaStream().videoTracks) {
            track.removeSink(renderer);
        }
        renderer.release();
    }

    public void setRemoteAudioEnabled(String streamId, boolean enable) {
        peerConnectionResourceManager.setEnableRemoteStreamAudio(streamId, enable);
    }

    public void setRemoteAudioVolume(String streamId, double volume) {
        peerConnectionResourceManager.setRemoteStreamAudioVolume(streamId, volume);
    }

    public void startScreen(Intent data) {
        mediaResourceManager.createScreenStream(eglBaseContext, data);
    }

    public void stopScreen() {
        mediaResourceManager.stopScreenVideoSource();
    }

    public void setVideoTestRenderer(SurfaceViewRenderer renderer) {
        videoTestRenderer = renderer;
        // This also starts local capture if it is not running yet.
        playLocalVideo(renderer);
    }

    public void stopVideoTestRenderer() {
        if (videoTestRenderer != null) {
            stopLocalVideo(videoTestRenderer);
            videoTestRenderer = null;
        }
    }

    public void close() {
        // Connections close first and the factory is disposed last, since the local streams and
        // connections here come from it.
        peerConnectionResourceManager.closeAllConnections();
        stopLocalMedia();
        executor.requestStop();
        factory.dispose();
    }
}
