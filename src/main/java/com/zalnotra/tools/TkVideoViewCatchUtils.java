/*
 * Keeps one shared pool of video renderers, each mapped to the peer id it currently shows, so a
 * renderer can be handed back for the same peer instead of making a new surface. Callers go
 * through getmInstance, then getRenderer or getTeaRenderer; each returned renderer is detached
 * from its old parent and made visible. The local user is stored as "main" and teacher renderers
 * under a "teacher-video" prefix. Clearing resets other entries to an empty id, so getRenderer can
 * give them to a new peer.
 */
package com.zalnotra.tools;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import com.zalnotra.ui.holder.TkSurfaceViewRenderer;
import com.velmeren.room.TKRoomManager;

import java.util.HashMap;

import lib.rtc.EglContextHolder;

import org.tkwebrtc.RendererCommon;

public class TkVideoViewCatchUtils {

    //<TkSurfaceViewRenderer, peerid>
    public HashMap<TkSurfaceViewRenderer, String> rendererArrayList = new HashMap<TkSurfaceViewRenderer, String>();

    /**
     * Created once on the first getmInstance call, under the class lock.
     */
    public static TkVideoViewCatchUtils mInstance;

    public static TkVideoViewCatchUtils getmInstance() {
        synchronized (TkVideoViewCatchUtils.class) {
            if (null == mInstance) {
                mInstance = new TkVideoViewCatchUtils();
            }
        }
        return mInstance;
    }

    /**
     * Returns the renderer already mapped to peerid, otherwise a free one with an empty id,
     * otherwise a new one; peerid must be non-null.
     */
    public TkSurfaceViewRenderer getRenderer(Context context, String peerid) {
        synchronized (this) {
            if (peerid.equals(TKRoomManager.getInstance().getMySelf().getPeerId())) {
                peerid = "main";
            }
            if (rendererArrayList.size() > 0) {
                for (TkSurfaceViewRenderer item : rendererArrayList.keySet()) {
                    // A free renderer is taken only when no renderer already holds peerid, so a
                    // peer keeps its own renderer even if a free one comes first. For example,
                    // with {A:"", B:"p1"} and a request for p1, A is skipped because containsValue
                    // finds p1, and B is returned; HashMap order decides which free renderer is
                    // picked.
                    if (item != null && (peerid.equals(rendererArrayList.get(item)) || (TextUtils.isEmpty(rendererArrayList.get(item)) && !rendererArrayList.containsValue(peerid)))) {
                        rendererArrayList.put(item, peerid);
                        // The renderer is detached first so the caller can add it to a new parent;
                        // addView throws IllegalStateException for a view that already has a
                        // parent.
                        removeSelfFromParent(item);
                        if (item.getVisibility() != View.VISIBLE){
                            item.setVisibility(View.VISIBLE);
                        }
                        return item;
                    }
                }
                TkSurfaceViewRenderer renderer = onCreateSurfaceView(context);
                rendererArrayList.put(renderer, peerid);
                if (renderer.getVisibility() != View.VISIBLE){
                    renderer.setVisibility(View.VISIBLE);
                }
                return renderer;
            } else {

                TkSurfaceViewRenderer renderer = onCreateSurfaceView(context);
                rendererArrayList.put(renderer, peerid);
                if (renderer.getVisibility() != View.VISIBLE){
                    renderer.setVisibility(View.VISIBLE);
                }
                return renderer;
            }
        }
    }

    /**
     * Calling put on an existing key is not a structural change, so writing to the map while
     * iterating keySet here does not throw ConcurrentModificationException.
     */
    public void onClearAllSurfaceViewPeerid() {
        for (TkSurfaceViewRenderer item : rendererArrayList.keySet()) {
            onClearSurfaceViewPeerid(item);
        }
    }


    /**
     * Resets clipping, z-order and outline on any renderer, but unbinds and detaches it only when
     * its id is neither "main" nor contains "teacher-video". item must already be a key, because
     * its id is dereferenced.
     */
    public void onClearSurfaceViewPeerid(TkSurfaceViewRenderer item) {
        if (item != null) {
            item.setClipToOutline(false);
            item.setZOrderMediaOverlay(false);
            item.setOutlineProvider(null);

            if (!rendererArrayList.get(item).equals("main") && !rendererArrayList.get(item).contains("teacher-video")) {
                rendererArrayList.put(item, "");
                if (item.getParent() != null) {
                    removeSelfFromParent(item);
                }
            }
        }
    }

    /**
     * Each renderer shares the EGL base context from EglContextHolder; a RuntimeException from
     * init or setScalingType is printed and the renderer is still returned.
     */
    private TkSurfaceViewRenderer onCreateSurfaceView(Context context) {

        TkSurfaceViewRenderer surfaceView = new TkSurfaceViewRenderer(context.getApplicationContext());
        try {
            surfaceView.init(EglContextHolder.getInstance().getEglBaseContext(), null);
            surfaceView.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return surfaceView;
    }


    /**
     * Uses the same lookup as the two-argument getRenderer, then rounds the returned renderer's
     * corners with radius on every path.
     */
    public TkSurfaceViewRenderer getRenderer(Context context, String peerid, float radius) {
        synchronized (this) {
            if (peerid.equals(TKRoomManager.getInstance().getMySelf().getPeerId())) {
                peerid = "main";
            }
            if (rendererArrayList.size() > 0) {
                for (TkSurfaceViewRenderer item : rendererArrayList.keySet()) {
                    if (item != null && (peerid.equals(rendererArrayList.get(item)) || (TextUtils.isEmpty(rendererArrayList.get(item)) && !rendererArrayList.containsValue(peerid)))) {
                        rendererArrayList.put(item, peerid);
                        removeSelfFromParent(item);
                        if (item.getVisibility() != View.VISIBLE){
                            item.setVisibility(View.VISIBLE);
                        }
                        onSetRadius(item, radius);
                        return item;
                    }
                }
                TkSurfaceViewRenderer renderer = onCreateSurfaceView(context);
                rendererArrayList.put(renderer, peerid);
                if (renderer.getVisibility() != View.VISIBLE){
                    renderer.setVisibility(View.VISIBLE);
                }
                onSetRadius(renderer, radius);
                return renderer;
            } else {

                TkSurfaceViewRenderer renderer = onCreateSurfaceView(context);
                rendererArrayList.put(renderer, peerid);
                if (renderer.getVisibility() != View.VISIBLE){
                    renderer.setVisibility(View.VISIBLE);
                }
                onSetRadius(renderer, radius);
                return renderer;
            }
        }
    }

    /**
     * A remote id becomes "teacher-video" plus the id, so "t7" becomes "teacher-videot7". Only an
     * exact match is reused, never a free renderer, and unlike getRenderer this method runs
     * without the lock.
     */
    public TkSurfaceViewRenderer getTeaRenderer(Context context, String peerid, float radius) {
        peerid = peerid.equals(TKRoomManager.getInstance().getMySelf().getPeerId())
                ? "main" : "teacher-video" + peerid;
        if (rendererArrayList.size() > 0) {
            for (TkSurfaceViewRenderer item : rendererArrayList.keySet()) {
                if (item != null && peerid.equals(rendererArrayList.get(item))) {
                    rendererArrayList.put(item, peerid);
                    removeSelfFromParent(item);
                    if (item.getVisibility() != View.VISIBLE) {
                        item.setVisibility(View.VISIBLE);
                    }
                    onSetRadius(item, radius);
                    return item;
                }
            }
            TkSurfaceViewRenderer renderer = onCreateSurfaceView(context);
            rendererArrayList.put(renderer, peerid);
            if (renderer.getVisibility() != View.VISIBLE) {
                renderer.setVisibility(View.VISIBLE);
            }
            onSetRadius(renderer, radius);
            return renderer;
        } else {

            TkSurfaceViewRenderer renderer = onCreateSurfaceView(context);
            rendererArrayList.put(renderer, peerid);
            if (renderer.getVisibility() != View.VISIBLE) {
                renderer.setVisibility(View.VISIBLE);
            }
            onSetRadius(renderer, radius);
            return renderer;
        }

    }


    /**
     * Binds renderer to userid directly, with the local user stored as "main"; another renderer
     * may already hold the same id.
     */
    public void onPutPerrid(TkSurfaceViewRenderer renderer, String userid) {
        if (userid.equals(TKRoomManager.getInstance().getMySelf().getPeerId())) {
            userid = "main";
        }
        rendererArrayList.put(renderer, userid);
    }

    /**
     * Turns on outline clipping with a provider that rounds the view's full bounds by radius
     * pixels; onClearSurfaceViewPeerid turns both off again.
     */
    public void onSetRadius(final View view, final float radius) {
        view.setClipToOutline(true);
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline size comes from the view's own width and height, whether or not
                // part of it is off screen.
                Rect rect = new Rect( 0,
                        0,
                        view.getWidth(),
                        view.getHeight());
                outline.setRoundRect(rect, radius);
            }
        });
    }

    /**
     * 从父类中移除自己
     */
    public void removeSelfFromParent(View contentview) {
        // Detaches the view from its parent; a null view or a view with no parent is left as is.
        if (contentview != null) {
            ViewGroup parent = (ViewGroup) contentview.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                parent.removeView(contentview);
            }
        }
    }
}
