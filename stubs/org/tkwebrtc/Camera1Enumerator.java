// Stand-in for org.tkwebrtc (the classroom SDK's renamed WebRTC build, not served): no media engine;
// the device has one front and one back camera; their capturers deliver plain frames of the asked size.
package org.tkwebrtc;

public class Camera1Enumerator implements CameraEnumerator {
    static final String FRONT = "Camera 1, Facing front, Orientation 270";
    static final String BACK = "Camera 0, Facing back, Orientation 90";

    public Camera1Enumerator() {
        this(true);
    }

    public Camera1Enumerator(boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        return new String[]{FRONT, BACK};
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return FRONT.equals(deviceName);
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        return BACK.equals(deviceName);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new PlainCameraCapturer(this, deviceName, eventsHandler);
    }
}
