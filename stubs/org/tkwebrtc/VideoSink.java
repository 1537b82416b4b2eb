// Stand-in for org.tkwebrtc (the classroom SDK's renamed WebRTC build, not served): no media engine;
// a receiver of video frames (a renderer).
package org.tkwebrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
