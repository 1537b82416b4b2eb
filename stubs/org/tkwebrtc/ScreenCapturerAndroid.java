// Stand-in for org.tkwebrtc (the classroom SDK's renamed WebRTC build, not served): no media engine;
// a screen capturer that delivers one plain frame of the screen size per start.
package org.tkwebrtc;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid implements VideoCapturer {
    private final Intent mediaProjectionPermissionResultData;
    private final MediaProjection.Callback mediaProjectionCallback;
    private CapturerObserver observer;
    private boolean capturing;

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData, MediaProjection.Callback mediaProjectionCallback) {
        this.mediaProjectionPermissionResultData = mediaProjectionPermissionResultData;
        this.mediaProjectionCallback = mediaProjectionCallback;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        this.observer = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        capturing = true;
        if (observer != null) {
            observer.onCapturerStarted(true);
            // Only one frame is sent, at once, and the permission data and callback are never
            // used, whereas WebRTC's screen capturer starts a media projection and streams frames.
            observer.onFrameCaptured(new VideoFrame(width, height, System.nanoTime()));
        }
    }

    @Override
    public void stopCapture() {
        if (capturing && observer != null) {
            observer.onCapturerStopped();
        }
        capturing = false;
    }

    @Override
    public void dispose() {
        stopCapture();
    }

    @Override
    public boolean isScreencast() {
        return true;
    }
}
