// Stand-in for org.tkwebrtc (the classroom SDK's renamed WebRTC build, not served): no media engine;
// an audio source that only keeps its disposed state.
package org.tkwebrtc;

public class AudioSource {
    public boolean disposed;

    public void dispose() {
        disposed = true;
    }
}
