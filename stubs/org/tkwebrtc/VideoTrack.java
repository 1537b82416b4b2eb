// Stand-in for org.tkwebrtc (the classroom SDK's renamed WebRTC build, not served): no media engine;
// hands the frames of its source to its sinks while enabled; a sink added to it gets the last frame at once.
package org.tkwebrtc;

import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack extends MediaStreamTrack {
    private final VideoSource source;
    private final CopyOnWriteArrayList<VideoSink> sinks = new CopyOnWriteArrayList<>();
    private VideoFrame lastFrame;

    public VideoTrack(String id, VideoSource source) {
        this.source = source;
        if (source != null) {
            source.tracks.add(this);
            lastFrame = new VideoFrame(source.width, source.height, System.nanoTime());
        }
    }

    public void addSink(VideoSink sink) {
        if (sink == null || sinks.contains(sink)) {
            return;
        }
        sinks.add(sink);
        if (enabled() && lastFrame != null) {
            sink.onFrame(lastFrame);
        }
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    void deliver(VideoFrame frame) {
        lastFrame = frame;
        if (!enabled()) {
            return;
        }
        for (VideoSink sink : sinks) {
            sink.onFrame(frame);
        }
    }

    @Override
    public void dispose() {
        sinks.clear();
        if (source != null) {
            source.tracks.remove(this);
        }
        super.dispose();
    }
}
