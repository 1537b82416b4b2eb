/*
 * Process-wide switches held in a lazily made singleton; volume evaluation starts on and recording
 * starts off.
 */
package com.dormetra.app.utils.ui;

/**
 * 云课堂房间的功能开关
 */
public class FeatureConfig {
    private static FeatureConfig instance;

    private boolean audioVolumeEvaluation = true;
    private boolean recording = false;

    /**
     * Not synchronized, so the first call should come from one thread, or two instances may be
     * made.
     */
    public static FeatureConfig getInstance() {
        if (instance == null) {
            instance = new FeatureConfig();
        }
        return instance;
    }

    public boolean isAudioVolumeEvaluation() {
        return audioVolumeEvaluation;
    }

    public void setAudioVolumeEvaluation(boolean audioVolumeEvaluation) {
        this.audioVolumeEvaluation = audioVolumeEvaluation;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }
}
