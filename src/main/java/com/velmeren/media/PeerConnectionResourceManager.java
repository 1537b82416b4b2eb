/*
 * Keeps a map from stream ID to TKPeerConnection and builds each connection from a shared factory,
 * executor and parameter set. The constructor derives the codec preferences once and passes them
 * to every connection it creates. createPeerConnection registers each new connection under its
 * stream ID and closes any connection it replaces. The audio setters post their work to the
 * executor and act on whatever is mapped when the task runs.
 */
package com.velmeren.media;

import android.util.Log;

import com.velmeren.utils.LooperExecutor;

import java.util.Collection;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import org.tkwebrtc.MediaConstraints;
import org.tkwebrtc.MediaStream;
import org.tkwebrtc.PeerConnection;
import org.tkwebrtc.PeerConnectionFactory;

import com.elvishew.xlog.XLog;

public final class PeerConnectionResourceManager {

	public final static String TAG = "PCResourceManager";

	/**
	 * 是否启用视频通话
	 */
	public boolean videoCallEnabled;

	/**
	 * PeerConnection设置项
	 */
	public TKMediaEngine.NBMPeerConnectionParameters peerConnectionParameters;

	/**
	 * ConCurrentHashMap，存放streamID与TKPeerConnection的映射关系
	 */
	public ConcurrentHashMap<String, TKPeerConnection> connections;


	/**
	 * Copied once in the constructor, so later changes to the parameters object do not update
	 * them.
	 */
	public boolean preferH264;
	public boolean preferIsac;

	/**
	 * rtc 消息处理队列
	 */
	public LooperExecutor executor;

    /**
     * PeerConnection的FACTORY类
     */
	public PeerConnectionFactory factory;

	public String localId;
	public boolean isRoomPlayBack = false;

	/**
	 * 初始化PeerConnection管理类
	 * @param factory PeerConnectionFactory
	 * @param peerConnectionParameters peerConnection设置
	 * @param executor 异步消息处理队列
	 * @param localId 本地streamId
	 * @param isRoomPlayBack 是否为回放模式
	 */
	public PeerConnectionResourceManager(PeerConnectionFactory factory, TKMediaEngine.NBMPeerConnectionParameters peerConnectionParameters,
										 LooperExecutor executor, String localId, boolean isRoomPlayBack) {
		this.peerConnectionParameters = peerConnectionParameters;
		this.executor = executor;
		this.factory = factory;
		videoCallEnabled = peerConnectionParameters.videoCallEnabled;
		this.localId = localId;
		this.isRoomPlayBack = isRoomPlayBack;
		// True only when video calls are enabled and the codec string equals the H264 enum name; a
		// null codec gives false.
		preferH264 =
				(this.videoCallEnabled && peerConnectionParameters.videoCodec != null
						&& peerConnectionParameters.videoCodec.equals(TKMediaConfiguration.NBMVideoCodec.H264.toString()));
		preferIsac =
				(peerConnectionParameters.audioCodec != null && peerConnectionParameters.audioCodec.equals(TKMediaConfiguration.NBMAudioCodec.ISAC.toString()));
		this.connections = new ConcurrentHashMap<>();
	}

	/**
	 * 根据STREAM ID关闭PeerConnection连接
	 * @param connectionId stream id
	 */
	public void closeConnection(String connectionId) {
		// Removing before closing means a second call with the same ID finds nothing and does not
		// close the connection twice.
		TKPeerConnection connection = connections.remove(connectionId);
		if (null != connection) {
			connection.close();
		}
	}

	/**
	 * 关闭所有PeerConnection连接
	 */
	public void closeAllConnections() {
		// The local connection is removed and closed first, so the loop below closes only the
		// remaining ones.
		if (this.connections.containsKey(this.localId)){
			this.closeConnection(this.localId);
		}

		for (TKPeerConnection connection : connections.values()) {
			connection.close();
		}

		connections.clear();

	}

	/**
	 * 根据条件创建PeerConnection
	 *
	 * @param signalingParameters SignalingParameters
	 * @param pcConstraints MediaConstraints
	 * @param streamId stream id
	 * @param isLocal 是否为本地STREAM
	 * @return PeerConnection
	 */
	public TKPeerConnection createPeerConnection(TKMediaEngine.SignalingParameters signalingParameters, MediaConstraints pcConstraints, String streamId, boolean isLocal) {
		XLog.i("createPeerConnection connectionId= "+streamId+" islocal="+isLocal + " pcConstraints="+pcConstraints.toString(),TAG,0);
		Log.d(TAG, "PCConstraints: " + pcConstraints.toString());
		// With an empty ICE server list and TCP candidates disabled, only local UDP host
		// candidates are gathered.
		PeerConnection.RTCConfiguration rtcConfig =
				new PeerConnection.RTCConfiguration(new LinkedList<PeerConnection.IceServer>());

		rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
		rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
		rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
		rtcConfig.keyType = PeerConnection.KeyType.ECDSA;

		// The wrapper is created first because the factory takes it as the PeerConnection
		// observer; setPc then links the native connection back to it.
		TKPeerConnection connection = new TKPeerConnection(streamId, preferIsac, videoCallEnabled, preferH264, executor, peerConnectionParameters, localId, isRoomPlayBack);
		PeerConnection pc = factory.createPeerConnection(rtcConfig, pcConstraints, connection);
		connection.setPc(pc);

		// A repeated stream ID replaces the old entry, and the old connection is closed so it does
		// not keep running unmapped.
		TKPeerConnection previous = this.connections.put(streamId, connection);
		if (previous != null && previous != connection) {
			previous.close();
		}

		Log.d(TAG, "Peer connection created.");
		return connection;
	}

	/**
	 * 根据STREAM ID获取PeerConnection
	 * @param connectionId stream id
	 * @return PeerConnection
	 */
	public TKPeerConnection getConnection(String connectionId) {
		if (connections.size() == 0){
			return null;
		}
		return connections.get(connectionId);
	}

	/**
	 * 获取所有PeerConnection
	 * @return PeerConnection collection
	 */
	public Collection<TKPeerConnection> getConnections() {
		// Returns the map's live view, so entries added or removed later show through.
		return connections.values();

	}

	/**
	 * Affects which stream closeAllConnections closes first; existing connections keep the ID they
	 * were given at creation.
	 */
	public void setLocalId(String localId) {
		this.localId = localId;
	}

	/**
	 * 设置STREAMID对应的PeerConnection的音频播放状态
	 * @param streamId stream id
	 * @param enable 是否启用音频
	 */
	public void setEnableRemoteStreamAudio(final String streamId, final boolean enable) {

		// Nothing happens if the stream has no connection, no media stream or no audio track when
		// the task runs; only the first audio track is toggled.
		executor.execute(new Runnable(){
			@Override
			public void run(){

				TKPeerConnection connection = connections.get(streamId);
				if (connection != null){
					MediaStream stream = connection.getMediaStream();
					if (stream != null){
						if (stream.audioTracks.size() > 0){
							stream.audioTracks.get(0).setEnabled(enable);
						}
					}
				}
			}
		});
	}

	/**
	 * 设置PeerConnection音量
	 * @param streamId stream id
	 * @param volume value
	 */
	public void setRemoteStreamAudioVolume(final String  streamId,final double volume) {

		// Uses the same lookup as setEnableRemoteStreamAudio, and applies the volume unchanged to
		// the first audio track only.
		executor.execute(new Runnable(){
			@Override
			public void run(){
				TKPeerConnection connection = connections.get(streamId);
				if (connection != null){
					MediaStream stream = connection.getMediaStream();
					if (stream != null){
						if (stream.audioTracks.size() > 0){
							stream.audioTracks.get(0).setVolume(volume);
						}
					}
				}
			}
		});
	}


}
