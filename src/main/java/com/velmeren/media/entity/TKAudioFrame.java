package com.velmeren.media.entity;

/**
 * 一帧 PCM 音频数据
 */
public class TKAudioFrame {
    public byte[] buffer;
    public int samplesPerSec;
}
