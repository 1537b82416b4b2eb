/*
 * Operations a control overlay calls on the player view, which BaseWeVideoView implements; the
 * controllers treat positions and durations as milliseconds.
 */
package com.zalnotra.weplayer.videocontroller;

/**
 * 控制条对播放器的操作
 */
public interface MediaPlayerControl {

    void start();

    void pause();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long position);

    boolean isPlaying();

    int getBufferedPercentage();

    void startFullScreen();

    void stopFullScreen();

    boolean isFullScreen();

    void setLock(boolean isLocked);

    String getTitle();
}
