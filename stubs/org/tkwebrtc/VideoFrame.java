// Stand-in for org.tkwebrtc (the classroom SDK's renamed WebRTC build, not served): no media engine;
// a frame carries only its size and time stamp, no pixels: renderers show it as a plain frame.
package org.tkwebrtc;

public class VideoFrame {
    private final int width;
    private final int height;
    private final long timestampNs;

    public VideoFrame(int width, int height, long timestampNs) {
        this.width = width;
        this.height = height;
        this.timestampNs = timestampNs;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
