/*
 * Keeps one process-wide floating strip of minimized tools and redraws it in one of three shapes
 * as tools are added or removed. Tools live in a type-keyed map and an ordered list that is handed
 * to the adapter. One tool gives the single view with a title; more give either the open row of
 * all icons or a retracted view with only the first icon, chosen by clickType. The popup window is
 * created on the first add, dropped by dismiss and rebuilt by recoveryPop, which reapplies the
 * saved position or drag offset. Close-icon taps cycle the layout, or in the single view close the
 * tool through its own window; row taps reopen a tool or expand the retracted strip.
 */
package com.zalnotra.toolcase.minimize;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotra.R;
import com.zalnotra.toolcase.ToolCaseMgr;
import com.zalnotra.toolcase.answer.AnswerPopupWindow;
import com.zalnotra.toolcase.groups.ManualGroupingDetailsPopupWindow;
import com.zalnotra.toolcase.groups.RandomGroupingDetailsPopupWindow;
import com.zalnotra.tools.KeyBoardUtil;
import com.zalnotra.tools.MovePopupwindowTouchListener;
import com.zalnotra.tools.PopupWindowTools;
import com.zalnotra.viewutils.WeiQiWebViewUtil;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MinimizeToolsPopupWindow implements View.OnClickListener, MovePopupwindowTouchListener.onMoveListener, MovePopupwindowTouchListener.onClickListener, MinimizeToolsAdapter.AdapterListener {
    /**
     * clickType values. CLOSE marks the single view, where the icon closes the tool; OPEN marks
     * the full row, where it retracts; RETRACT marks the collapsed view, where it expands.
     */
    public static final int CLICK_TYPE_CLOSE = 1;
    public static final int CLICK_TYPE_OPEN = 2;
    public static final int CLICK_TYPE_RETRACT = 3;
    /**
     * Set once by getInstance under double-checked locking; volatile so other threads see a fully
     * built object.
     */
    public volatile static MinimizeToolsPopupWindow instance = null;
    /**
     * The map and the list hold the same beans. The list keeps insertion order, so index 0 is the
     * tool shown in the single and retracted views.
     */
    public Map<ToolsMinimizeType, MinimizeToolsBean> minimizeToolsMap = new HashMap<>();
    public ArrayList<MinimizeToolsBean> minimizeToolsBeans = new ArrayList<>();
    /**
     * Types recorded by saveReconnectStatus, which stay until removeReconnectStatus takes them
     * out.
     */
    public ArrayList<ToolsMinimizeType> saveReconnectStatus = new ArrayList<>();

    public View contentView, mRootView;
    public PopupWindow popupWindow;
    public MovePopupwindowTouchListener movePopupwindowTouchListener;
    /**
     * Target from movePopupWindow; initPop reapplies it to each new window when either value is
     * nonzero.
     */
    public double moveX, movieY;
    public boolean isHaiPing;
    public Activity mActivity;
    public TextView tvSingleContent, tvSingleTitle, tv_min_group_discussion;
    public RecyclerView recyclerView;
    public MinimizeToolsAdapter adapter;
    public int height;
    public ImageView ivClose;
    /**
     * Starts as CLOSE, so adding a second tool goes straight to the open row.
     */
    public int clickType = CLICK_TYPE_CLOSE;

    /**
     * Latest drag offset from the touch listener or the adapter. It survives dismiss and is
     * replayed by initPop.
     */
    public int offsetX;
    public int offsetY;

    /**
     * Throws if an instance already exists, so direct construction works only before getInstance
     * has stored one.
     */
    public MinimizeToolsPopupWindow() {
        if (instance != null) {
            throw new RuntimeException("instance is exist!");
        }
    }

    public static MinimizeToolsPopupWindow getInstance() {
        if (instance == null) {
            synchronized (MinimizeToolsPopupWindow.class) {
                if (instance == null) {
                    instance = new MinimizeToolsPopupWindow();
                }
            }
        }

        return instance;
    }

    /**
     * Only clears the static reference and leaves the popup window untouched; dismiss is what
     * hides it.
     */
    public void destroy() {
        instance = null;
    }

    /**
     * Builds and shows the popup on first use, then picks a layout by list size: the first tool
     * gives the single view, later ones the open row unless the strip is retracted.
     */
    public void addMinimizeTool(Activity activity, ToolsMinimizeType type, String Content, boolean isEnableClose) {
        mRootView = activity.getWindow().getDecorView().getRootView();
        this.mActivity = activity;
        if (popupWindow == null) {
            initPop();
        }
        MinimizeToolsBean bean = MinimizeToolsBean.createBeanWithType(type, Content, isEnableClose);

        minimizeToolsMap.put(type, bean);
        minimizeToolsBeans.add(bean);

        if (minimizeToolsBeans.size() == 1) {
            doSingle();
        } else {
            if (clickType == CLICK_TYPE_CLOSE || clickType == CLICK_TYPE_OPEN) {
                doOpen();
            } else if (clickType == CLICK_TYPE_RETRACT) {
                doRetract();
            }
        }
    }

    public void removeMinimizeTool(ToolsMinimizeType type) {
        // map.remove yields the bean to take out of the list. For a type never added it yields
        // null, which matches no bean in the list.
        minimizeToolsBeans.remove(minimizeToolsMap.remove(type));
        if (minimizeToolsBeans.isEmpty()) {
            dismiss();
        } else {
            // With no window, only the data changes, and recoveryPop later rebuilds the layout
            // from it.
            if (popupWindow != null) {
                if (minimizeToolsBeans.size() == 1) {
                    doSingle();
                } else {
                    if (clickType == CLICK_TYPE_CLOSE || clickType == CLICK_TYPE_OPEN) {
                        doOpen();
                    } else if (clickType == CLICK_TYPE_RETRACT) {
                        doRetract();
                    }
                }
            }
        }
    }

    public boolean isAddMiniType(ToolsMinimizeType type) {
        if (minimizeToolsMap != null) {
            return minimizeToolsMap.containsKey(type);
        }
        return false;
    }

    public boolean isMinimize(ToolsMinimizeType type) {
        if (minimizeToolsBeans == null || minimizeToolsBeans.size() == 0) {
            return false;
        }
        for (MinimizeToolsBean bean : minimizeToolsBeans) {
            if (bean.type == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collapses to the first tool's icon and hides the title, content and close icon. The first
     * update argument is the content view's measured height, used as the window width.
     */
    private void doRetract() {
        tvSingleTitle.setVisibility(View.GONE);
        tvSingleContent.setVisibility(View.GONE);
        ivClose.setVisibility(View.GONE);
        clickType = CLICK_TYPE_RETRACT;
        ArrayList<MinimizeToolsBean> minimizeToolsBeans1 = new ArrayList<>();
        MinimizeToolsBean bean1 = minimizeToolsBeans.get(0);
        minimizeToolsBeans1.add(bean1);
        adapter.updateData(minimizeToolsBeans1);
        popupWindow.update(contentView.getMeasuredHeight(), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void doOpen() {
        ivClose.setImageResource(R.drawable.tk_img_retract);
        ivClose.setVisibility(View.VISIBLE);
        clickType = CLICK_TYPE_OPEN;
        adapter.updateData(minimizeToolsBeans);
        tvSingleTitle.setVisibility(View.GONE);
        tvSingleContent.setVisibility(View.GONE);
        // item 64dp each, padding 6dp, line 40dp, close 10dp
        int windowWith = KeyBoardUtil.dp2px(mActivity, minimizeToolsBeans.size() * 64 + 6 + 40 + 10);
        // Three tools give 3 * 64 + 56 = 248dp. MATCH_PARENT is -1, which PopupWindow.update takes
        // as leaving the height unchanged.
        popupWindow.update(windowWith, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Width is the close padding plus the item, where the item is 20dp per title character capped
     * at 120dp, plus 71dp. A 4-character title with the close icon gives 76dp + (80 + 71)dp =
     * 227dp; without the icon it gives 15dp + 151dp = 166dp.
     */
    private void doSingle() {
        final MinimizeToolsBean bean = minimizeToolsBeans.get(0);
        if (bean == null) return;
        int singleClosePadding = KeyBoardUtil.dp2px(mActivity, 15);
        // The close icon shows only for role 0, for tools other than synchronous editing, and when
        // the bean allows closing; it then takes 76dp of room instead of 15dp.
        if (TKRoomManager.getInstance().getMySelf().getRole() == 0
                && bean.type != ToolsMinimizeType.synchronous_edit
                && bean.isEnableClose) {
            ivClose.setImageResource(R.drawable.tk_min_close);
            ivClose.setVisibility(View.VISIBLE);
            singleClosePadding = KeyBoardUtil.dp2px(mActivity, 76);
        } else {
            ivClose.setVisibility(View.GONE);
        }
        tvSingleTitle.setVisibility(View.VISIBLE);
        // Resetting to CLOSE makes an icon tap close this tool instead of cycling layouts, and
        // sends the next add to the open row.
        clickType = CLICK_TYPE_CLOSE;
        tvSingleTitle.setText(minimizeToolsBeans.get(0).toolsTitle);
        tvSingleContent.setVisibility(View.GONE);
        ArrayList<MinimizeToolsBean> minimizeToolsBeans1 = new ArrayList<>();
        minimizeToolsBeans1.add(minimizeToolsBeans.get(0));
        adapter.updateData(minimizeToolsBeans1);
        String title = mActivity.getString(minimizeToolsBeans.get(0).toolsTitle);
        int textWith = 0;
        if (!TextUtils.isEmpty(title)) {
            textWith = title.length() * 20;
            if (textWith > 120) {
                textWith = 120;
            }
        }
        int itemWith = KeyBoardUtil.dp2px(mActivity, textWith + 71);
        int WindowWidth = singleClosePadding + itemWith;
        popupWindow.update(WindowWidth, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Builds and shows a new window, then applies the saved movePopupWindow target and after it
     * any drag offset.
     */
    private void initPop() {
        initPopupWindow();
        showPopupWindow(mRootView);
        if (moveX != 0 || movieY != 0) {
            movePopupWindow(mRootView, moveX, movieY, isHaiPing);
        }

        if (offsetX != 0 || offsetY != 0) {
            PopupWindowTools.movePopupWindow(popupWindow, offsetX, offsetY);
        }

        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    private void initPopupWindow() {

        contentView = LayoutInflater.from(mActivity).inflate(R.layout.tk_minimize_tools_pop, null);
        height = contentView.getMeasuredHeight();
        tvSingleContent = contentView.findViewById(R.id.tk_tv_content);
        tvSingleTitle = contentView.findViewById(R.id.tk_tv_title);
        recyclerView = contentView.findViewById(R.id.tk_recyclerView);
        // With scrolling turned off, the row never scrolls, so the window width set by the layout
        // methods alone decides how much of it shows.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(mLinearLayoutManager);
        ivClose = contentView.findViewById(R.id.tk_iv_close);
        ivClose.setOnClickListener(this);
        tv_min_group_discussion = contentView.findViewById(R.id.tv_min_group_discussion);
        adapter = new MinimizeToolsAdapter(mActivity, minimizeToolsBeans);
        adapter.setNeedScaleView(false);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // measure(0, 0) is UNSPECIFIED in both directions, so the view takes its natural size,
        // whose height doRetract later reads.
        contentView.measure(0, 0);


        // Callers reach this only when no window exists, so a new 189x67dp window is made here.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(KeyBoardUtil.dp2px(mActivity, 189), KeyBoardUtil.dp2px(mActivity, 67));
        }
        popupWindow.setContentView(contentView);
        // Transparent background, and touches outside the window are not taken.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.tk_group_in);

        // dismiss clears the listener, so each new window gets a fresh one wired back to this
        // object.
        if (movePopupwindowTouchListener == null) {
            movePopupwindowTouchListener = new MovePopupwindowTouchListener(popupWindow, mActivity);
            movePopupwindowTouchListener.setOnMoveListener(this);
            movePopupwindowTouchListener.setOnClickListener(this);
        }

        // Drags on the content area go through the shared listener, whose onMove reports the
        // offset back here.
        contentView.setOnTouchListener(movePopupwindowTouchListener);
    }

    private void movePopupWindow(View parent, double moveX, double moveY, boolean isHaiping) {
        this.mRootView = parent;
        this.moveX = moveX;
        this.movieY = moveY;
        this.isHaiPing = isHaiping;
        PopupWindowTools.movePopupWindow(popupWindow, parent, moveX, moveY, isHaiping);
    }

    /**
     * Centres the window horizontally on the root view and puts it flush with the bottom. A
     * 1920x1080 root at screen x 0 with a 600x200 window shows at (660, 880). Nothing is shown
     * while the activity is finishing.
     */
    private void showPopupWindow(View parent) {
        if (popupWindow.isShowing()) {
            return;
        }
        movePopupwindowTouchListener.setView(parent);
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int lWidth = parent.getMeasuredWidth();
        int lHeight = parent.getMeasuredHeight();
        int popupWidth = popupWindow.getWidth();
        int popupHeight = popupWindow.getHeight();
        int offsetX = lWidth - popupWidth;
        int offsetY = lHeight - popupHeight;
        if (mActivity != null && mActivity.isFinishing() == false) {
            popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, x + offsetX / 2, offsetY);
        }
    }

    /**
     * Drops the window and its touch listener but keeps the tool list, clickType and offsets,
     * which recoveryPop uses to rebuild.
     */
    public void dismiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
        movePopupwindowTouchListener = null;
    }

    /**
     * The close icon's action depends on the mode: close the single tool, retract the open row, or
     * expand the retracted one.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tk_iv_close) {
            if (clickType == CLICK_TYPE_CLOSE) {
                doClose();
            } else if (clickType == CLICK_TYPE_OPEN) {
                doRetract();
            } else if (clickType == CLICK_TYPE_RETRACT) {
                doOpen();
            }

        }
    }

    /**
     * Asks the first tool's own component to close, then removes the tool from the strip and
     * dismisses it. Types with no case, such as synchronous_edit, are only removed from the strip.
     */
    private void doClose() {

        if (minimizeToolsBeans.size() <= 0) {
            dismiss();
            return;
        }
        MinimizeToolsBean bean = minimizeToolsBeans.get(0);
        if (bean == null) {
            return;
        }
        switch (bean.type) {
            case group_random:
                RandomGroupingDetailsPopupWindow.getInstance().showExceptionRemind(R.string.group, mActivity.getString(R.string.quit_group_tip), mActivity.getString(R.string.no), mActivity.getString(R.string.exit), 1, null);
                break;
            case group_manual:
                ManualGroupingDetailsPopupWindow.getInstance().showExceptionRemind(R.string.group, mActivity.getString(R.string.quit_group_tip), mActivity.getString(R.string.no), mActivity.getString(R.string.exit), 1, null);
                break;
            case answer:
                AnswerPopupWindow.getInstance().closeAnswerPopup();
                break;
            case wei_qi:
                WeiQiWebViewUtil.openWeiQi(false);
                break;
            case small_white_board:
                ToolCaseMgr.getInstance().mSmallWhiteBoardPopupWindow.closePopWindow();
                break;
            default:
                break;
        }
        // 移除第一个
        MinimizeToolsBean bean1 = minimizeToolsMap.remove(bean.type);
        minimizeToolsBeans.remove(bean1);
        dismiss();
    }

    /**
     * Rebuilds a dismissed strip from the remembered tools. It does nothing when no tools remain,
     * no root view was ever recorded, or a window still exists. The layout choice matches
     * addMinimizeTool, so a retracted strip comes back retracted.
     */
    public void recoveryPop() {
        if (minimizeToolsBeans == null || minimizeToolsBeans.isEmpty() || mRootView == null) {
            return;
        }
        if (popupWindow != null) {
            return;
        }

        initPop();


        if (minimizeToolsBeans.size() == 1) {
            doSingle();
        } else {
            if (clickType == CLICK_TYPE_CLOSE || clickType == CLICK_TYPE_OPEN) {
                doOpen();
            } else if (clickType == CLICK_TYPE_RETRACT) {
                doRetract();
            }
        }
    }

    public boolean hasSaveConnectLostMiniType(ToolsMinimizeType type) {
        if (saveReconnectStatus != null) {
            return saveReconnectStatus.contains(type);
        }
        return false;
    }

    /**
     * Appends the type of each current tool, so calling it twice stores each type twice.
     * removeReconnectStatus removes one occurrence per call.
     */
    public void saveReconnectStatus() {
        for (MinimizeToolsBean item : minimizeToolsBeans) {
            saveReconnectStatus.add(item.type);
        }
    }

    public void removeReconnectStatus(ToolsMinimizeType type) {
        if (saveReconnectStatus != null) {
            saveReconnectStatus.remove(type);
        }
    }

    /**
     * Stores the drag offset so that a rebuilt window reopens in the same place.
     */
    @Override
    public void onMove(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    @Override
    public void onClick() {

    }

    /**
     * In the retracted view any icon tap expands the strip. Otherwise the tapped tool leaves the
     * strip first, and its owning component then gets doMinimizeEvent(false), or
     * doMinimizeWeiQi(false) for wei_qi.
     */
    @Override
    public void onAdapterClick(MinimizeToolsBean minimizeToolsBean) {
        if (clickType == CLICK_TYPE_RETRACT) {
            doOpen();
        } else {
            // 点击小工具
            ToolsMinimizeType key = minimizeToolsBean.type;
            removeMinimizeTool(key);
            switch (key) {
                case synchronous_edit:
                    ToolCaseMgr.getInstance().syncEditView.doMinimizeEvent(false);
                    break;
                case small_white_board:
                    ToolCaseMgr.getInstance().mSmallWhiteBoardPopupWindow.doMinimizeEvent(false);
                    break;
                case wei_qi:
                    ToolCaseMgr.getInstance().doMinimizeWeiQi(false);
                    break;
                case group_manual:
                    ManualGroupingDetailsPopupWindow.getInstance().doMinimizeEvent(false);
                    break;
                case group_random:
                    RandomGroupingDetailsPopupWindow.getInstance().doMinimizeEvent(false);
                    break;
                case answer:
                    AnswerPopupWindow.getInstance().doMinimizeEvent(false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Moves the window to the given screen position. The -1 width and height leave the size
     * unchanged, and true forces the update. The adapter calls this on every move, so a window
     * must exist while rows receive touches.
     */
    @Override
    public void onAdapterMove(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        popupWindow.update(offsetX, offsetY, -1, -1, true);
    }
}
