/*
 * Codec names; NBMPeerConnectionParameters defaults to OPUS and VP8 through their toString names.
 */
package com.velmeren.media;

/**
 * 音视频编码配置
 */
public class TKMediaConfiguration {

    /**
     * 音频编码
     */
    public enum NBMAudioCodec {
        OPUS,
        ISAC
    }

    /**
     * 视频编码
     */
    public enum NBMVideoCodec {
        VP8,
        VP9,
        H264
    }
}
