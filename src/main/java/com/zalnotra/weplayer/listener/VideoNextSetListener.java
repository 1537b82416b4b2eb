package com.zalnotra.weplayer.listener;

/**
 * 播放器控制条的外部操作
 */
public interface VideoNextSetListener {

    /** 播放另一条视频 */
    void onPlayVideo(String videoId);

    /** 上报本次播放进度与时长 */
    void onReportVideo(long currentTimes, long playDuration, String videoId);

    /** 关闭播放 */
    void onDissmissVideo();

    /** 点了跳转按钮 */
    void onIntentClick();
}
