/*
 * Extends the base video view with a map from quality names to addresses, of which the first entry
 * in insertion order becomes the url, and with a listener told about play, pause, stop and
 * prepared. Every state change passes through the setPlayState override, which updates the base
 * first and then maps the state to at most one listener call. start(false) releases any current
 * player and sets the idle state, which itself fires onStop, before starting again. The id, title
 * and serial setters store their values in fields.
 */
package com.zalnotra.weplayer.weplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnotra.weplayer.videocontroller.GestureVideoController;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 回放视频视图：多清晰度地址(取第一个)，播放/暂停/停止/准备好时回调
 */
public class DefinitionWeVideoView extends BaseWeVideoView {

    public interface PlayPauseListener {
        void onPlay();

        void onPause();

        void onStop();

        void onPrepare();
    }

    /**
     * Insertion order matters: the first entry is the one passed to setUrl. Stays null until
     * setDefinitionVideos is called.
     */
    private LinkedHashMap<String, String> definitionVideos;
    private PlayPauseListener playPauseListener;
    private String companyId;
    private String userId;
    private String recordTitle;
    private String serial;

    public DefinitionWeVideoView(Context context) {
        super(context);
    }

    public DefinitionWeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefinitionWeVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 清晰度名 -> 地址
     */
    public void setDefinitionVideos(LinkedHashMap<String, String> videos) {
        this.definitionVideos = videos;
        // A null or empty map is still stored, but the url is left as it was.
        if (videos != null && !videos.isEmpty()) {
            // With a map of {"HD": a, "SD": b}, address a is played whatever the quality names
            // are.
            Map.Entry<String, String> first = videos.entrySet().iterator().next();
            setUrl(first.getValue());
        }
    }

    public void setInitId(String companyId, String userId) {
        this.companyId = companyId;
        this.userId = userId;
    }

    public void setRecordtitleAndSerial(String recordTitle, String serial) {
        this.recordTitle = recordTitle;
        this.serial = serial;
    }

    public void setPlayPauseListener(PlayPauseListener listener) {
        this.playPauseListener = listener;
    }

    /**
     * @param resume true 时从暂停处继续，否则重新开始
     */
    public void start(boolean resume) {
        // Releasing and nulling the player means start() finds no player to resume. Setting
        // STATE_IDLE here also fires the listener's onStop. With no player yet, start() runs
        // directly.
        if (!resume && mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            setPlayState(GestureVideoController.STATE_IDLE);
        }
        start();
    }

    @Override
    protected void setPlayState(int state) {
        super.setPlayState(state);
        // The base state is updated even without a listener; only the callback is skipped.
        if (playPauseListener == null) {
            return;
        }
        switch (state) {
            case GestureVideoController.STATE_PLAYING:
                playPauseListener.onPlay();
                break;
            case GestureVideoController.STATE_PAUSED:
                playPauseListener.onPause();
                break;
            // Idle and playback completed both report as stop, so onStop fires on a restart
            // through start(false) as well as at the end of playback.
            case GestureVideoController.STATE_IDLE:
            case GestureVideoController.STATE_PLAYBACK_COMPLETED:
                playPauseListener.onStop();
                break;
            case GestureVideoController.STATE_PREPARED:
                playPauseListener.onPrepare();
                break;
            default:
                break;
        }
    }
}
