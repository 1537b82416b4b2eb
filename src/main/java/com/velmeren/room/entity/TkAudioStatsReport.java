package com.velmeren.room.entity;

/**
 * 远端音频质量报告
 */
public class TkAudioStatsReport extends TKBaseStatsReport {
}
