// Stand-in for org.tkwebrtc (the classroom SDK's renamed WebRTC build, not served): no media engine;
// a camera capturer that reports the camera events and delivers one plain frame per start.
package org.tkwebrtc;

import android.content.Context;

class PlainCameraCapturer implements CameraVideoCapturer {
    private final CameraEnumerator enumerator;
    private String deviceName;
    private final CameraEventsHandler eventsHandler;
    private CapturerObserver observer;
    private int width = 640;
    private int height = 480;
    private boolean capturing;

    PlainCameraCapturer(CameraEnumerator enumerator, String deviceName, CameraEventsHandler eventsHandler) {
        this.enumerator = enumerator;
        this.deviceName = deviceName;
        this.eventsHandler = eventsHandler;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver) {
        this.observer = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        this.width = width;
        this.height = height;
        capturing = true;
        if (eventsHandler != null) {
            eventsHandler.onCameraOpening(deviceName);
        }
        if (observer != null) {
            observer.onCapturerStarted(true);
            // One frame is sent right away on the caller's thread and framerate is ignored,
            // whereas a WebRTC camera capturer opens the camera asynchronously and sends frames
            // continuously.
            observer.onFrameCaptured(new VideoFrame(width, height, System.nanoTime()));
        }
        if (eventsHandler != null) {
            eventsHandler.onFirstFrameAvailable();
        }
    }

    @Override
    public void stopCapture() {
        if (!capturing) {
            return;
        }
        capturing = false;
        if (observer != null) {
            observer.onCapturerStopped();
        }
        if (eventsHandler != null) {
            eventsHandler.onCameraClosed();
        }
    }

    @Override
    public void dispose() {
        stopCapture();
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        String[] names = enumerator.getDeviceNames();
        // Switching is synchronous and only toggles between the first two device names.
        deviceName = deviceName.equals(names[0]) ? names[1] : names[0];
        if (capturing && observer != null) {
            observer.onFrameCaptured(new VideoFrame(width, height, System.nanoTime()));
        }
        if (switchEventsHandler != null) {
            switchEventsHandler.onCameraSwitchDone(enumerator.isFrontFacing(deviceName));
        }
    }
}
