/*
 * A SurfaceViewRenderer from org.tkwebrtc whose three overrides each just call the superclass.
 * Layout, visibility and stacking therefore behave exactly as in the parent.
 */
package com.zalnotra.ui.holder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import org.tkwebrtc.SurfaceViewRenderer;

public class TkSurfaceViewRenderer extends SurfaceViewRenderer {

    public TkSurfaceViewRenderer(Context context) {
        super(context);
    }

    public TkSurfaceViewRenderer(Context Context, AttributeSet attributeSet) {
        super(Context, attributeSet);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * For a SurfaceView, this only takes effect if it is called before the surface is attached to
     * its window.
     */
    @Override
    public void setZOrderMediaOverlay(boolean isMediaOverlay) {
        super.setZOrderMediaOverlay(isMediaOverlay);
    }
}
