package com.velmeren.media.entity;

/**
 * 房间的音视频统计
 */
public class RtcStats {
}
