/*
 * Wraps an AliPlayer and keeps its own prepared, playing and position state, forwarding prepare,
 * completion, error and buffering events to one Listener. Calls that need a prepared player are
 * ignored, or answer 0, until the prepare listener fires after prepareAsync; reset and release
 * clear the flags again.
 */
package com.zalnotra.weplayer.weplayer;

import android.content.Context;
import android.view.SurfaceHolder;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

import java.io.IOException;

/**
 * 播放内核：应用的播放器 AliPlayer 的封装，状态经 Listener 回调
 */
public class AbstractPlayer {

    public interface Listener {
        void onPrepared();

        void onCompletion();

        void onError();

        void onBuffering(boolean start);

        void onVideoSizeChanged(int width, int height);
    }

    private final AliPlayer mediaPlayer;
    private boolean prepared;
    private boolean playing;
    /**
     * Last known playback position in ms, taken from CurrentPosition info events and from seekTo,
     * so getCurrentPosition reads it rather than asking the player.
     */
    private long position;

    public AbstractPlayer(Context context, final Listener listener) {
        mediaPlayer = AliPlayerFactory.createAliPlayer(context);
        mediaPlayer.setOnPreparedListener(() -> {
            // The only place prepared becomes true.
            prepared = true;
            listener.onPrepared();
        });
        mediaPlayer.setOnCompletionListener(() -> {
            playing = false;
            listener.onCompletion();
        });
        mediaPlayer.setOnErrorListener(errorInfo -> {
            playing = false;
            listener.onError();
        });
        mediaPlayer.setOnInfoListener(info -> {
            if (info.getCode() == InfoCode.CurrentPosition) {
                position = info.getExtraValue();
            }
        });
        mediaPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                // Loading is reported as buffering only while playing, so the load before the
                // first start does not show as a buffering state.
                if (playing) {
                    listener.onBuffering(true);
                }
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {
            }

            @Override
            public void onLoadingEnd() {
                if (playing) {
                    listener.onBuffering(false);
                }
            }
        });
    }

    public void setDataSource(Context context, String url) throws IOException {
        UrlSource source = new UrlSource();
        source.setUri(url);
        mediaPlayer.setDataSource(source);
    }

    public void prepareAsync() {
        // prepared stays false until the OnPreparedListener runs, so start and seekTo calls in
        // between are dropped.
        prepared = false;
        mediaPlayer.prepare();
    }

    public void setDisplay(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    public void start() {
        if (prepared) {
            mediaPlayer.start();
            playing = true;
        }
    }

    public void pause() {
        // Both flags are needed, so pausing a paused or unprepared player does nothing.
        if (prepared && playing) {
            mediaPlayer.pause();
            playing = false;
        }
    }

    public void seekTo(long position) {
        if (prepared) {
            // Accurate mode seeks to the exact position; position is updated here so the shown
            // progress jumps without waiting for the next info event.
            mediaPlayer.seekTo(position, IPlayer.SeekMode.Accurate);
            this.position = position;
        }
    }

    public boolean isPlaying() {
        return prepared && playing;
    }

    public long getCurrentPosition() {
        return prepared ? position : 0;
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getBufferedPercentage() {
        return 0;
    }

    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    public void reset() {
        // Clearing the flags makes isPlaying false and the getters return 0 afterwards.
        prepared = false;
        playing = false;
        mediaPlayer.reset();
    }

    public void release() {
        prepared = false;
        playing = false;
        mediaPlayer.release();
    }
}
