/*
 * Relays the playback's play or pause state to one registered listener, so views that follow the
 * playback clock can start or stop with it; calls are dropped while no listener is set.
 */
package com.zalnotra.viewutils;

/**
 * 回放进度控制：播放/暂停状态通知给答题统计等跟随回放计时的控件
 */
public class PlayBackSeekPopupWindow {

    public interface PlayBackListener {
        void playingState(boolean state);
    }

    private PlayBackListener playBackListener;

    public void setPlayBackListener(PlayBackListener playBackListener) {
        this.playBackListener = playBackListener;
    }

    /**
     * 回放播放(true)或暂停(false)
     */
    public void setPlayingState(boolean playing) {
        if (playBackListener != null) {
            playBackListener.playingState(playing);
        }
    }
}
