/*
 * Shows the tool box as a four-column grid dropped below an anchor and starts whichever tool is
 * tapped. A single shared instance keeps the popup, its adapter and the root view of the screen
 * that last showed it. The popup is rebuilt whenever it is shown from a different context, and it
 * is released when that root view leaves its window. Tapping a tool marks it open and closes the
 * grid. It then opens the answer window, starts screen sharing, or hands the type to ToolCaseMgr
 * to publish. While grouping is on, only the timer responds.
 */
package com.zalnotra.toolcase.toolsmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.screenshare.ScreenSharePopupWindow;
import com.zalnotra.toolcase.ToolCaseMgr;
import com.zalnotra.toolcase.answer.AnswerPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 工具箱：列出小工具，点开对应工具。分组讨论中不能用的工具置灰。
 */
public class ToolsPopupWindow {

    private static volatile ToolsPopupWindow instance;

    private PopupWindow popupWindow;
    private SmallToolsAdapter adapter;
    /**
     * Filled from the resource map in enum order; types with no map entry are skipped, so a grid
     * position need not match the enum ordinal.
     */
    private final List<SmallToolsBean> tools = new ArrayList<>();
    private View rootView;
    /**
     * Set by updateForGrouping and checked in openTool.
     */
    private boolean grouping;

    public static ToolsPopupWindow getInstance() {
        if (instance == null) {
            synchronized (ToolsPopupWindow.class) {
                if (instance == null) {
                    instance = new ToolsPopupWindow();
                }
            }
        }
        return instance;
    }

    private void initPopupWindow(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        tools.clear();
        for (SmallToolsType type : SmallToolsType.values()) {
            SmallToolsBean bean = SmallToolsResourceData.getSmallToolsMap().get(type);
            if (bean != null) {
                tools.add(bean);
            }
        }
        adapter = new SmallToolsAdapter(context, tools);
        adapter.setOnItemClickListener((a, view, position) -> openTool(tools.get(position)));
        recyclerView.setAdapter(adapter);
        popupWindow = new PopupWindow(recyclerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * 在标题栏右侧弹出工具箱
     */
    public void showPopupWindow(CompoundButton buttonView, View anchor, int layoutState) {
        Context context = buttonView.getContext();
        View newRootView = buttonView.getRootView();
        // A new screen's root gets a detach listener, so a popup tied to the old screen is dropped
        // once that screen goes away.
        if (rootView != newRootView) {
            rootView = newRootView;
            releaseOnDetach(newRootView);
        }
        // Rebuilds when there is no popup, when the popup has no content (as after
        // getToolsPopupWindow), or when it was built for another context.
        if (popupWindow == null || popupWindow.getContentView() == null
                || popupWindow.getContentView().getContext() != context) {
            dismiss();
            initPopupWindow(context);
        }
        // Redraws rows whose state may have changed while the grid was hidden, such as open marks
        // or grouping.
        adapter.notifyDataSetChanged();
        // The popup is prepared even for a finishing activity, but it is not shown there.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    private void releaseOnDetach(View root) {
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listener removes itself on its first detach, so it fires only once.
                v.removeOnAttachStateChangeListener(this);
                // State is cleared only if this root is still the current one; an older root
                // detaching after another screen took over leaves the newer popup intact.
                if (rootView == v) {
                    dismiss();
                    rootView = null;
                    popupWindow = null;
                    adapter = null;
                }
            }
        });
    }

    /**
     * Never returns null: before the first show it creates and stores an empty popup, which
     * showPopupWindow later replaces because it has no content view.
     */
    public PopupWindow getToolsPopupWindow() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
        }
        return popupWindow;
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void openTool(SmallToolsBean bean) {
        // During grouping, a tap on any tool but the timer changes nothing, not even its open
        // mark.
        if (grouping && bean.type != SmallToolsType.timer) {
            return;
        }
        // Marked open before dispatch; setSmallToolReset clears the mark once the tool closes.
        bean.isCheck = true;
        adapter.notifyDataSetChanged();
        dismiss();
        switch (bean.type) {
            case answer:
                // The answer window needs the current root view; without one, the tap only marks
                // the tool.
                if (rootView != null) {
                    AnswerPopupWindow.getInstance().showPopupWindow(rootView);
                }
                break;
            case screen_share:
                screenShare();
                break;
            default:
                ToolCaseMgr.getInstance().openTool(bean.type);
                break;
        }
    }

    /**
     * 工具关闭后可再次打开
     */
    public void setSmallToolReset(SmallToolsType type) {
        // Looks the bean up in the map the grid was filled from; an unknown type only refreshes
        // the grid.
        SmallToolsBean bean = SmallToolsResourceData.getSmallToolsMap().get(type);
        if (bean != null) {
            bean.isCheck = false;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 分组讨论中只能用计时器
     */
    public void updateForGrouping(boolean isGrouping) {
        this.grouping = isGrouping;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 共享桌面
     */
    public void screenShare() {
        // Needs a root view whose context is an activity; otherwise nothing happens.
        if (rootView != null && rootView.getContext() instanceof Activity) {
            ScreenSharePopupWindow.getInstance().publishShareScreen((Activity) rootView.getContext());
        }
    }
}
