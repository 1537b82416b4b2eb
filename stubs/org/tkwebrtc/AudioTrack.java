// Stand-in for org.tkwebrtc (the classroom SDK's renamed WebRTC build, not served): no media engine;
// an audio track that keeps its enabled state and volume; no samples flow through it.
package org.tkwebrtc;

public class AudioTrack extends MediaStreamTrack {

    public interface AudioSink {
        void onAudioVolume(int volume);

        boolean onAudioData(byte[] data, int bitsPerSample, int sampleRate, int channels, int frames);
    }

    public final AudioSink sink;
    public double volume = 1.0;

    public AudioTrack(String id, AudioSink sink) {
        this.sink = sink;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
