/*
 * Holds one stream's connection state: the PeerConnection given through setPc, the stream being
 * sent or received, and the last ICE state reported. publish attaches a local stream and sets a
 * local offer, and subscribe sets a remote answer. The Observer callbacks keep mediaStream and
 * iceConnectionState current. Every call on pc is skipped while it is null, and close disposes it
 * and forgets the stream.
 */
package com.velmeren.media;

import com.velmeren.utils.LooperExecutor;

import org.tkwebrtc.MediaStream;
import org.tkwebrtc.PeerConnection;
import org.tkwebrtc.SessionDescription;

import com.elvishew.xlog.XLog;

/**
 * 一路流（本地发布或远端订阅）的 PeerConnection 及其媒体流
 */
public class TKPeerConnection implements PeerConnection.Observer {

    public static final String TAG = "TKPeerConnection";

    public final String streamId;
    public final boolean preferIsac;
    public final boolean videoCallEnabled;
    public final boolean preferH264;
    public final LooperExecutor executor;
    public final TKMediaEngine.NBMPeerConnectionParameters peerConnectionParameters;
    public final String localId;
    public final boolean isRoomPlayBack;
    public PeerConnection pc;
    /**
     * 本地连接为发布的流，远端连接为收到的流
     */
    public MediaStream mediaStream;
    /**
     * Starts as NEW and changes only in onIceConnectionChange.
     */
    public PeerConnection.IceConnectionState iceConnectionState = PeerConnection.IceConnectionState.NEW;

    public TKPeerConnection(String streamId, boolean preferIsac, boolean videoCallEnabled, boolean preferH264,
                            LooperExecutor executor, TKMediaEngine.NBMPeerConnectionParameters peerConnectionParameters,
                            String localId, boolean isRoomPlayBack) {
        this.streamId = streamId;
        this.preferIsac = preferIsac;
        this.videoCallEnabled = videoCallEnabled;
        this.preferH264 = preferH264;
        this.executor = executor;
        this.peerConnectionParameters = peerConnectionParameters;
        this.localId = localId;
        this.isRoomPlayBack = isRoomPlayBack;
    }

    public void setPc(PeerConnection pc) {
        this.pc = pc;
    }

    public PeerConnection getPc() {
        return pc;
    }

    public MediaStream getMediaStream() {
        return mediaStream;
    }

    /**
     * 发布本地流
     */
    public void publish(MediaStream localStream) {
        // Kept even when there is no connection, so getMediaStream returns the local stream
        // although nothing was sent.
        mediaStream = localStream;
        if (pc != null) {
            pc.addStream(localStream);
            pc.setLocalDescription(new SessionDescription(SessionDescription.Type.OFFER, ""));
        }
    }

    /**
     * 订阅远端流：收到应答后流经 onAddStream 到来
     */
    public void subscribe() {
        if (pc != null) {
            pc.setRemoteDescription(new SessionDescription(SessionDescription.Type.ANSWER, ""));
        }
    }

    public void close() {
        if (pc != null) {
            pc.dispose();
            // With pc null, a second close and any later publish or subscribe skip the connection.
            pc = null;
        }
        mediaStream = null;
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
        iceConnectionState = newState;
        XLog.i("onIceConnectionChange " + streamId + " " + newState, TAG, 0);
    }

    @Override
    public void onAddStream(MediaStream stream) {
        // A later onAddStream replaces the stream already held.
        mediaStream = stream;
    }

    @Override
    public void onRemoveStream(MediaStream stream) {
        // Compared by reference, so the removal of some other stream leaves the held one in place.
        if (mediaStream == stream) {
            mediaStream = null;
        }
    }
}
