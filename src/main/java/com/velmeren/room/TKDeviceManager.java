/*
 * Runs a local camera preview test on the media engine: startVideoTest picks the camera, starts
 * local media and, half a second later on a separate thread, attaches the given renderer, while
 * stopVideoTest detaches it. isPlaying lets a repeated start with the same camera facing do
 * nothing.
 */
package com.velmeren.room;

import android.util.Log;

import com.velmeren.media.TKMediaEngine;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.tkwebrtc.SurfaceViewRenderer;

public class TKDeviceManager {

    public TKMediaEngine tkMediaEngine;
    public boolean isPlaying = false;
    public SurfaceViewRenderer surfaceViewRenderer;

    public TKDeviceManager(TKMediaEngine tkMediaEngine) {
        this.tkMediaEngine = tkMediaEngine;
    }

    public void startVideoTest(final boolean isFront, final SurfaceViewRenderer view) {
        if (view == null){
            Log.e("TKDeviceManager", "startVideoTest view is null!");
            return;
        }
        surfaceViewRenderer = view;
        view.setMirror(true);
        if (this.tkMediaEngine != null) {
            // Returns early when a test is already playing with the requested facing, e.g.
            // isPlaying, front camera active and isFront true; asking for the other camera falls
            // through and reselects it. The view has already been stored and mirrored by this
            // point.
            if (isPlaying && isFront && this.tkMediaEngine.isFrontCamera())
                return;
            if (isPlaying && !isFront && !this.tkMediaEngine.isFrontCamera())
                return;
            isPlaying = true;
            this.tkMediaEngine.selectCameraPosition(isFront);
            this.tkMediaEngine.startLocalMedia();
            // Each call gets a new single-thread scheduler. The delayed task still runs after the
            // shutdown below, because scheduled executors keep pending delayed tasks by default,
            // and the thread then ends.
            ScheduledExecutorService fixedRateService = Executors.newSingleThreadScheduledExecutor();
            fixedRateService.schedule(new Runnable() {
                @Override
                public void run() {
                    tkMediaEngine.setVideoTestRenderer(view);
                }
            }, 500, TimeUnit.MILLISECONDS);
            fixedRateService.shutdown();
        }
    }

    /**
     * Clears isPlaying even with a null engine, so the next startVideoTest skips the early
     * returns.
     */
    public void stopVideoTest() {
        isPlaying = false;
        if (this.tkMediaEngine != null) {
            this.tkMediaEngine.stopVideoTestRenderer();
        }
    }
}
