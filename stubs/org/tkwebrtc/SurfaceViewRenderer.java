// Stand-in for org.tkwebrtc (the classroom SDK's renamed WebRTC build, not served): no media engine;
// the renderer shows each frame it is given as a plain dark frame (a solid fill), and hands frame listeners a bitmap of that fill.
package org.tkwebrtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    /**
     * The plain frame's colour.
     */
    public static final int FRAME_COLOR = Color.rgb(0x30, 0x38, 0x40);

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final List<Object[]> frameListeners = new ArrayList<>();
    private RendererCommon.RendererEvents rendererEvents;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
    private boolean mirror;
    private boolean initialized;
    private int frameWidth;
    private int frameHeight;
    private int framesRendered;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The shared EGL context is ignored, whereas the real renderer builds its EGL surface from it.
     */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        this.rendererEvents = rendererEvents;
        initialized = true;
    }

    public void release() {
        initialized = false;
        rendererEvents = null;
        synchronized (frameListeners) {
            frameListeners.clear();
        }
        clearImage();
    }

    /**
     * Mirror and scaling type are only stored and nothing drawn depends on them, unlike the real
     * renderer.
     */
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    /**
     * How many frames it has shown since the last clearImage (for tests: a played stream shows frames).
     */
    public int getFramesRendered() {
        return framesRendered;
    }

    public void clearImage() {
        framesRendered = 0;
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    /**
     * The listener gets the next frame once, scaled by scale; when a frame is already shown it gets
     * that one.
     */
    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        synchronized (frameListeners) {
            frameListeners.add(new Object[]{listener, scale});
        }
        // WebRTC's renderer hands a listener only a later frame, but here a frame already shown is
        // enough.
        if (framesRendered > 0) {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyFrameListeners();
                }
            });
        }
    }

    public void removeFrameListener(EglRenderer.FrameListener listener) {
        synchronized (frameListeners) {
            for (int i = frameListeners.size() - 1; i >= 0; i--) {
                if (frameListeners.get(i)[0] == listener) {
                    frameListeners.remove(i);
                }
            }
        }
    }

    @Override
    public void onFrame(final VideoFrame frame) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                renderFrame(frame);
            }
        });
    }

    private void renderFrame(VideoFrame frame) {
        boolean sizeChanged = frame.getWidth() != frameWidth || frame.getHeight() != frameHeight;
        frameWidth = frame.getWidth();
        frameHeight = frame.getHeight();
        // The frame is shown by painting the view's background, not by drawing to the surface.
        setBackgroundColor(FRAME_COLOR);
        framesRendered++;
        if (rendererEvents != null) {
            if (framesRendered == 1) {
                rendererEvents.onFirstFrameRendered();
            }
            if (sizeChanged) {
                // Rotation is always reported as 0, since frames carry none.
                rendererEvents.onFrameResolutionChanged(frameWidth, frameHeight, 0);
            }
        }
        notifyFrameListeners();
    }

    private void notifyFrameListeners() {
        List<Object[]> listeners;
        synchronized (frameListeners) {
            listeners = new ArrayList<>(frameListeners);
            frameListeners.clear();
        }
        for (Object[] entry : listeners) {
            float scale = (Float) entry[1];
            int w = Math.max(1, (int) (frameWidth * scale));
            int h = Math.max(1, (int) (frameHeight * scale));
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(FRAME_COLOR);
            ((EglRenderer.FrameListener) entry[0]).onFrame(bitmap);
        }
    }
}
