/*
 * Intercepts touches on a RelativeLayout so they reach its stored OnTouchListener instead of its
 * children. This happens only when Tools.isInView places the event outside both the tools and page
 * views, the default tool is active or canvas drawing is off, and the content is zoomed (scale >
 * 1) or two fingers are down. Otherwise events follow normal dispatch. The scale, tool state and
 * page/tools views must be set by callers before this has any effect.
 */
package com.zalnotra.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalnotra.tools.Tools;
import com.velmeren.room.TKRoomManager;

public class TouchEventRelativeLayout extends RelativeLayout {
    public View.OnTouchListener onTouchListener;
    public PagesViewTemp page;
    public ToolsView tools;
    /**
     * Zoom factor from setItemScale; values above 1 turn on the pass-through path.
     */
    public float scale;
    // 当前选择默认工具
    public boolean isDefautl;
    public boolean isCanCanvas;

    public void setItemScale(float scale) {
        this.scale = scale;
    }

    public void setIsCanCanvas(boolean isCanCanvas) {
        this.isCanCanvas = isCanCanvas;
    }

    /**
     * For roles 2 or 6 without draw permission, a request for a non-default tool is overridden to
     * default, so zoom and pan gestures still reach the listener.
     */
    public void setSeledtedDefautl(boolean isdefautl) {
        this.isDefautl = isdefautl;
        if (!isdefautl &&
                (TKRoomManager.getInstance().getMySelf().getRole() == 2 ||
                        TKRoomManager.getInstance().getMySelf().getRole() == 6) &&
                !TKRoomManager.getInstance().getMySelf().isCanDraw()) {
            // 角色为2或6且没有画笔权限时，设为默认
            isDefautl = true;
        }
    }

    public TouchEventRelativeLayout(Context context) {
        super(context);
    }

    public TouchEventRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TouchEventRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        super.setOnTouchListener(l);
        // View gives no public getter for its touch listener, so a copy is kept to call directly.
        this.onTouchListener = l;
    }

    public void setPageTools(PagesViewTemp page, ToolsView tools) {
        this.page = page;
        this.tools = tools;
    }

    /**
     * When the conditions hold, returning true takes the whole event. Children and the normal
     * dispatch path never see it, and onInterceptTouchEvent is called only to feed the listener,
     * with its result ignored. For example, scale 1.5 with one finger outside both views is taken,
     * while scale 1.0 with one finger goes to super.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.i("dispatchTouchEvent",
                "tools:" + !Tools.isInView(ev, tools) +
                        "--page=" + Tools.isInView(ev, page) +
                        "--isDefautl--" + isDefautl +
                        "--scale--" + scale +
                        "--ev.getPointerCount()--" + ev.getPointerCount());
        if (!Tools.isInView(ev, tools) && !Tools.isInView(ev, page) && (isDefautl || !isCanCanvas)) {
            if (scale > 1 || ev.getPointerCount() == 2) {
                this.onInterceptTouchEvent(ev);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Repeats the dispatch test so the listener also gets events that reach here through normal
     * dispatch. Returning false lets children keep receiving them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.i("dispatchTouchEventonInterceptTouchEvent",
                "tools:" + !Tools.isInView(ev, tools) +
                        "--page=" + Tools.isInView(ev, page) +
                        "--isDefautl--" + isDefautl +
                        "--scale--" + scale +
                        "--ev.getPointerCount()--" + ev.getPointerCount());
        if (!Tools.isInView(ev, tools) && !Tools.isInView(ev, page) && (isDefautl || !isCanCanvas)) {
            if (scale > 1 || ev.getPointerCount() == 2) {
                if (onTouchListener != null) {
                    onTouchListener.onTouch(this, ev);
                }
                return false;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }
}
