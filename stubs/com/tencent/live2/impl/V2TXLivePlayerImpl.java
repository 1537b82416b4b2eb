/*
 * Stand-in for LiteAV live's player (com.tencent.live2.impl.V2TXLivePlayerImpl). LiteAV is native
 * and no served version fits the code; there is no live stream service here. startPlay keeps the
 * address (urls()), shows it in the render view, and the stream then fails as unreachable
 * (observer onError, on the main looper), as a player does when its stream cannot be opened.
 */
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

public class V2TXLivePlayerImpl extends V2TXLivePlayer {

    public static final int V2TXLIVE_OK = 0;
    public static final int V2TXLIVE_ERROR_FAILED = -1;
    private static final List<String> URLS = new ArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private V2TXLivePlayerObserver observer;
    private TXCloudVideoView view;
    private String url;

    public V2TXLivePlayerImpl(Context context) {
    }

    /** The addresses any stand-in live player was asked to play, oldest first. */
    public static List<String> urls() {
        synchronized (URLS) {
            return new ArrayList<>(URLS);
        }
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        this.view = view;
        return V2TXLIVE_OK;
    }

    @Override
    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        return V2TXLIVE_OK;
    }

    @Override
    public int setCacheParams(float minTime, float maxTime) {
        return V2TXLIVE_OK;
    }

    @Override
    public int startPlay(final String url) {
        this.url = url;
        synchronized (URLS) {
            URLS.add(url);
        }
        if (view != null) {
            view.showStream(url);
        }
        main.post(() -> {
            V2TXLivePlayerObserver o = observer;
            if (o != null && url.equals(this.url)) {
                o.onError(this, V2TXLIVE_ERROR_FAILED, "stream not reachable: " + url, new Bundle());
            }
        });
        return V2TXLIVE_OK;
    }

    @Override
    public int stopPlay() {
        url = null;
        if (view != null) {
            view.clearStream();
        }
        return V2TXLIVE_OK;
    }

    @Override
    public int pauseAudio() {
        return V2TXLIVE_OK;
    }

    @Override
    public int resumeAudio() {
        return V2TXLIVE_OK;
    }

    @Override
    public int pauseVideo() {
        return V2TXLIVE_OK;
    }

    @Override
    public int resumeVideo() {
        return V2TXLIVE_OK;
    }
}
