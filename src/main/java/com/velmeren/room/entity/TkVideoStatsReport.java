package com.velmeren.room.entity;

/**
 * 远端视频质量报告
 */
public class TkVideoStatsReport extends TKBaseStatsReport {
}
