// Stand-in for org.tkwebrtc (the classroom SDK's renamed WebRTC build, not served): no media engine;
// lists the cameras and makes capturers for them.
package org.tkwebrtc;

public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    boolean isBackFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
