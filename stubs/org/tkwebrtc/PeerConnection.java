// Stand-in for org.tkwebrtc (the classroom SDK's renamed WebRTC build, not served): no media engine;
// no transport. A connection keeps the streams added to it; one that was given no stream of its own (a receiving one) gets a plain stream (one video and one audio track) through Observer.onAddStream when the remote description is set.
package org.tkwebrtc;

import java.util.ArrayList;
import java.util.List;

public class PeerConnection {

    public enum TcpCandidatePolicy {
        ENABLED,
        DISABLED
    }

    public enum BundlePolicy {
        BALANCED,
        MAXBUNDLE,
        MAXCOMPAT
    }

    public enum RtcpMuxPolicy {
        NEGOTIATE,
        REQUIRE
    }

    public enum KeyType {
        RSA,
        ECDSA
    }

    public enum IceConnectionState {
        NEW,
        CHECKING,
        CONNECTED,
        COMPLETED,
        FAILED,
        DISCONNECTED,
        CLOSED
    }

    public static class IceServer {
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public KeyType keyType = KeyType.ECDSA;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onIceConnectionChange(IceConnectionState newState);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);
    }

    private final PeerConnectionFactory factory;
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private MediaStream remoteStream;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private IceConnectionState state = IceConnectionState.NEW;

    PeerConnection(PeerConnectionFactory factory, Observer observer) {
        this.factory = factory;
        this.observer = observer;
    }

    public boolean addStream(MediaStream stream) {
        localStreams.add(stream);
        return true;
    }

    public void setLocalDescription(SessionDescription sdp) {
        // The description is only stored and no SdpObserver is told of success, unlike WebRTC's
        // setLocalDescription.
        localDescription = sdp;
    }

    public void setRemoteDescription(SessionDescription sdp) {
        remoteDescription = sdp;
        // The state jumps to CONNECTED at once with no ICE checks, unlike WebRTC, where ICE
        // progress drives the state asynchronously.
        changeState(IceConnectionState.CONNECTED);
        if (localStreams.isEmpty() && remoteStream == null && state != IceConnectionState.CLOSED) {
            String id = "remote" + System.identityHashCode(this);
            // The remote stream and its tracks are made locally by the factory, since nothing is
            // received from a peer.
            remoteStream = factory.createLocalMediaStream(id);
            remoteStream.addTrack(factory.createVideoTrack(id + "v0", factory.createVideoSource(false)));
            remoteStream.addTrack(factory.createAudioTrack(id + "a0", factory.createAudioSource(new MediaConstraints()), null));
            if (observer != null) {
                observer.onAddStream(remoteStream);
            }
        }
    }

    private void changeState(IceConnectionState newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (observer != null) {
            observer.onIceConnectionChange(newState);
        }
    }

    public void close() {
        if (state == IceConnectionState.CLOSED) {
            return;
        }
        if (remoteStream != null && observer != null) {
            observer.onRemoveStream(remoteStream);
        }
        changeState(IceConnectionState.CLOSED);
    }

    public void dispose() {
        close();
        if (remoteStream != null) {
            remoteStream.dispose();
            remoteStream = null;
        }
        localStreams.clear();
    }
}
