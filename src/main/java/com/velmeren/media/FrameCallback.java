/*
 * Declares the callbacks for local audio level and data, camera errors, warnings and loss,
 * captured video frames, and capture start and stop.
 */
package com.velmeren.media;

import org.tkwebrtc.VideoFrame;

/**
 * 消息回调接口
 */
public interface FrameCallback {

    void onLocalAudioVolume(int audioLevel);

    void cameraError(int errCode,int errDesc);

    void cameraWarning(int warningCode,int warningDesc);

    void cameraLost(String reason);

    boolean onCaptureVideoFrame(VideoFrame frame);

    boolean onLocalAudioData(byte[] data, int bitsPerSample, int sampleRate, int numberOfChannels, int numberOfFrames);

    void onCapturerStarted();

    void onCapturerStopped();
}
