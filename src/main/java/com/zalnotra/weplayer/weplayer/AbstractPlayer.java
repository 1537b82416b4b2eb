package com.zalnotra.weplayer.weplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * 播放内核：系统 MediaPlayer 的封装，状态经 Listener 回调
 */
public class AbstractPlayer {

    public interface Listener {
        void onPrepared();

        void onCompletion();

        void onError();

        void onBuffering(boolean start);

        void onVideoSizeChanged(int width, int height);
    }

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private int bufferedPercentage;
    private boolean prepared;

    public AbstractPlayer(final Listener listener) {
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            listener.onPrepared();
        });
        mediaPlayer.setOnCompletionListener(mp -> listener.onCompletion());
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            listener.onError();
            return true;
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferedPercentage = percent);
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                listener.onBuffering(true);
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                listener.onBuffering(false);
            }
            return false;
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> listener.onVideoSizeChanged(width, height));
    }

    public void setDataSource(Context context, String url) throws IOException {
        mediaPlayer.setDataSource(context, Uri.parse(url));
    }

    public void prepareAsync() {
        prepared = false;
        mediaPlayer.prepareAsync();
    }

    public void setDisplay(SurfaceHolder holder) {
        mediaPlayer.setDisplay(holder);
    }

    public void setSurface(Surface surface) {
        mediaPlayer.setSurface(surface);
    }

    public void start() {
        if (prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void seekTo(long position) {
        if (prepared) {
            mediaPlayer.seekTo((int) position);
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getBufferedPercentage() {
        return bufferedPercentage;
    }

    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    public void reset() {
        prepared = false;
        mediaPlayer.reset();
    }

    public void release() {
        prepared = false;
        mediaPlayer.release();
    }
}
