// Stand-in for org.tkwebrtc (the classroom SDK's renamed WebRTC build, not served): no media engine;
// makes the plain sources, tracks, streams and connections of this stand-in.
package org.tkwebrtc;

public class PeerConnectionFactory {

    public static class Builder {
        public PeerConnectionFactory createPeerConnectionFactory() {
            return new PeerConnectionFactory();
        }
    }

    private boolean disposed;

    public static Builder builder() {
        return new Builder();
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    /**
     * The source is dropped, so the track is not tied to it, unlike WebRTC, where a track plays
     * its source's audio.
     */
    public AudioTrack createAudioTrack(String id, AudioSource source, AudioTrack.AudioSink sink) {
        return new AudioTrack(id, sink);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource(isScreencast);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id, source);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, MediaConstraints constraints,
                                               PeerConnection.Observer observer) {
        if (disposed) {
            return null;
        }
        return new PeerConnection(this, observer);
    }

    public void dispose() {
        disposed = true;
    }
}
