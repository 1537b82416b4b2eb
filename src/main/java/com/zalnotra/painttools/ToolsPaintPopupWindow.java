/*
 * Builds and shows a floating, non-focusable popup where the user picks a sub-type (pen style or
 * shape), a width or text size, and a color for the whiteboard tool the caller names. The
 * constructor inflates the layout once. Each showPopPen call then reconfigures the same views for
 * the requested ToolsType through initViewWithType, replays the stored choices through
 * clickPaintType and clickPaintWidth, sends the current color as the room user property
 * "primaryColor", and anchors the popup beside the parent view. Choices reach the caller only
 * through ToolsPaintListener, so setOnToolsListener should run before showPopPen. Width positions
 * and the selected color live in static PaintToolsResourceData fields shared by every instance,
 * while the type position is kept per instance in savePaintTypePos.
 */
package com.zalnotra.painttools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.common.GlobalToolsType;
import com.talmeno.common.ToolsPenType;
import com.talmeno.common.ToolsType;
import com.talmeno.manage.RoomPubMsgToIdUtil;
import com.talmeno.manage.WhiteBoradConfig;
import com.zalnotra.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.room.RoomControler;
import com.velmeren.room.TKRoomManager;

import java.util.List;

public class ToolsPaintPopupWindow {

    public ToolsPenType type = ToolsPenType.fountainPen;
    public PopupWindow popupWindow;
    public Context mContext;
    public RecyclerView rvPaintType;
    public RecyclerView rvPaintWidth;
    public TextView tvWidthDescribe;
    public List<PaintTypeBean> paintTypeList;
    public List<PaintTypeBean> paintWidthList;
    public PaintToolsAdapter paintTypeAdapter;
    public PaintToolsAdapter paintWidthAdapter;
    public PaintColorView paintColorView;
    public RelativeLayout frame_ll;
    public View tkViewLineWidth;
    /**
     * Index into paintTypeList of the chosen pen style or shape. It is reset to 0 whenever
     * showPopPen receives a different tool type, and by cleanDate.
     */
    public int savePaintTypePos;
    public View outView;
    /**
     * Set by showPopPen to true when the popup is placed left of the anchor, then passed to
     * paintColorView.setData.
     */
    public boolean showLeft;

    public int typeColor = Color.WHITE;
    public ToolsPaintListener listener;
    /**
     * True when the latest showPopPen call changed the tool type; passed on to
     * showOrHideCustomColor.
     */
    public boolean isSwitch;
    /**
     * Tool shown last; it picks which static width slot getSaveWidthPos reads and clickPaintWidth
     * writes.
     */
    public ToolsType toolsType = ToolsType.pen;
    /**
     * Last sub-type applied; clickPaintType compares against it to report whether the type
     * changed.
     */
    public ToolsPaintType paintType = ToolsPaintType.fountainPen;

    public interface ToolsPaintListener {
        /**
         * 设置对应的图标
         *
         * @param drawableLeft 图标
         */
        public void setSelectedResource(int drawableLeft);

        public void selectedColor(int color);

        /**
         * Receives the width of the chosen PaintTypeBean, or 12 when the tool shows no width list.
         */
        public void paintWidth(int width);

        /**
         * Also fires when the popup opens, because initViewWithType replays the saved type.
         */
        public void selectedPaintType(ToolsPaintType paintType);
    }

    /**
     * Views are inflated here, but the listener is still null until setOnToolsListener is called.
     */
    public ToolsPaintPopupWindow(Context mContext, boolean isLand, boolean showLeft, int typeColor) {
        this.mContext = mContext;
        this.typeColor = typeColor;
        initView(showLeft);
    }

    private void initView(boolean showLeft) {
        //加载弹出框的布局
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View popupWindow_view = inflater.inflate(R.layout.tk_item_paint_pop, null, false);
        frame_ll = (RelativeLayout) popupWindow_view.findViewById(R.id.frame_ll);
        ViewGroup.LayoutParams layoutParams = frame_ll.getLayoutParams();
        // Fixed raw width, set before ScreenScale.scaleView runs over the whole content view.
        layoutParams.width = 206;
        frame_ll.setLayoutParams(layoutParams);

        rvPaintType = popupWindow_view.findViewById(R.id.tk_rv_paint_type);
        rvPaintType.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvPaintWidth = popupWindow_view.findViewById(R.id.tk_rv_paint_width);
        rvPaintWidth.setLayoutManager(new GridLayoutManager(mContext, 4));
        tvWidthDescribe = popupWindow_view.findViewById(R.id.tk_tv_paint_width);
        paintColorView = popupWindow_view.findViewById(R.id.tk_paint_color_view);
        tkViewLineWidth = popupWindow_view.findViewById(R.id.tk_view_line_width);
        if (paintColorView != null) {
            paintColorView.setBackground(0);
        }
        // UNSPECIFIED lets the content take its natural size; showPopPen measures again after the
        // visibilities change.
        popupWindow_view.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(mContext);
        }
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupWindow_view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Non-focusable so the popup does not take key focus; outside touches dismiss it.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        ScreenScale.scaleView(popupWindow_view, "");

        paintColorView.initCustomColor();

        // On dismiss, copies the color picked in paintColorView into the shared selectColor so the
        // next showPopPen sends it again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (paintColorView != null) {
                    PaintToolsResourceData.selectColor = paintColorView.getSelectedColor();
                }
            }
        });
    }

    /**
     * Tool types outside the four listed return 0.
     */
    private int getSaveWidthPos() {
        switch (toolsType) {
            case pen:
                return PaintToolsResourceData.saveWidthPenPos;
            case font:
                return PaintToolsResourceData.saveWidthFontPos;
            case form:
                return PaintToolsResourceData.saveWidthFormPos;
            case eraser:
                return PaintToolsResourceData.saveWidthEraserPos;
        }
        return 0;
    }

    /**
     * Nulls both lists first, so each case fills only what its tool uses; a list left null skips
     * its adapter section below. For example, eraser leaves paintTypeList null, so no type is
     * replayed.
     */
    private void initViewWithType(ToolsType type) {
        paintWidthList = null;
        paintTypeList = null;
        switch (type) {
            case pen:
                paintTypeList = PaintToolsResourceData.getPenTypeData();
                rvPaintType.setVisibility(View.VISIBLE);
                // A role-2 user with the default pen size hides the width section and leaves
                // paintWidthList null, so the end of this method sends paintWidth(12).
                if (TKRoomManager.getInstance().getMySelf().getRole() == 2 && RoomControler.paintPenSizeDefault()) {
                    tvWidthDescribe.setVisibility(View.GONE);
                    rvPaintWidth.setVisibility(View.GONE);
                } else {
                    tvWidthDescribe.setVisibility(View.VISIBLE);
                    tvWidthDescribe.setText(mContext.getString(R.string.tk_paint_thickness));
                    rvPaintWidth.setVisibility(View.VISIBLE);
                    rvPaintWidth.setBackground(mContext.getDrawable(R.drawable.bg_ed303030_4));
                    paintWidthList = PaintToolsResourceData.getPenWidthData();
                }

                paintColorView.setVisibility(View.VISIBLE);
                paintColorView.showOrHideCustomColor(true, isSwitch, type);
                tkViewLineWidth.setVisibility(View.GONE);
                break;
            case font:
                rvPaintType.setVisibility(View.GONE);
                tvWidthDescribe.setVisibility(View.VISIBLE);
                tvWidthDescribe.setText(mContext.getString(R.string.tk_text_size));

                paintWidthList = PaintToolsResourceData.getFontWidthData();

                paintColorView.setVisibility(View.VISIBLE);
                paintColorView.showOrHideCustomColor(false, isSwitch, type);
                rvPaintWidth.setVisibility(View.VISIBLE);
                rvPaintWidth.setBackground(null);
                tkViewLineWidth.setVisibility(View.VISIBLE);
                changeDefaultColor();
                break;
            case form:
                paintTypeList = PaintToolsResourceData.getFormTypeData();
                rvPaintType.setVisibility(View.VISIBLE);
                tvWidthDescribe.setVisibility(View.VISIBLE);
                tvWidthDescribe.setText(mContext.getString(R.string.tk_border_thickness));

                paintColorView.setVisibility(View.VISIBLE);
                paintWidthList = PaintToolsResourceData.getFormWidthData();
                paintColorView.showOrHideCustomColor(false, isSwitch, type);
                rvPaintWidth.setVisibility(View.VISIBLE);
                rvPaintWidth.setBackground(mContext.getDrawable(R.drawable.bg_ed303030_4));
                tkViewLineWidth.setVisibility(View.GONE);
                changeDefaultColor();
                break;
            case eraser:
                rvPaintType.setVisibility(View.GONE);
                tvWidthDescribe.setVisibility(View.GONE);

                paintColorView.setVisibility(View.GONE);
                paintWidthList = PaintToolsResourceData.getEraserWidthData();
                rvPaintWidth.setBackground(null);
                rvPaintWidth.setVisibility(View.VISIBLE);
                tkViewLineWidth.setVisibility(View.GONE);
                break;
        }

        // Each adapter is created once and reused; later tool types only swap data with
        // updateData. Its click listener is attached only at creation.
        if (paintTypeList != null) {
            if (paintTypeAdapter == null) {
                paintTypeAdapter = new PaintToolsAdapter(mContext, paintTypeList);
                rvPaintType.setAdapter(paintTypeAdapter);
                paintTypeAdapter.setCurrentPosition(savePaintTypePos);
                paintTypeAdapter.notifyDataSetChanged();
                paintTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
                    savePaintTypePos = position;
                    clickPaintType(position);
                });
            } else {
                paintTypeAdapter.setCurrentPosition(savePaintTypePos);
                paintTypeAdapter.updateData(paintTypeList);
            }

            // Replays the saved type so the listener and color view match it each time the popup
            // opens.
            clickPaintType(savePaintTypePos);
        }
        if (paintWidthList != null) {
            if (paintWidthAdapter == null) {
                paintWidthAdapter = new PaintToolsAdapter(mContext, paintWidthList);
                rvPaintWidth.setAdapter(paintWidthAdapter);
                paintWidthAdapter.setCurrentPosition(getSaveWidthPos());
                paintWidthAdapter.notifyDataSetChanged();
                // Unlike the type listener, this does not store the position itself;
                // clickPaintWidth saves it into the per-tool static slot.
                paintWidthAdapter.setOnItemClickListener((adapter, view, position) -> {
                    clickPaintWidth(position);
                });
            } else {
                paintWidthAdapter.setCurrentPosition(getSaveWidthPos());
                paintWidthAdapter.updateData(paintWidthList);
            }
            clickPaintWidth(getSaveWidthPos());
        } else if (listener != null) {
            listener.paintWidth(12);
        }
    }

    /**
     * Out-of-range positions are ignored, for example a saved index 5 against a 4-item list. The
     * fountain pen shows custom color options under the pen type; any other type hides them and
     * may reset the color. The second argument is true when the type differs from paintType.
     */
    private void clickPaintType(int position) {
        if (paintTypeList == null || paintTypeList.size() <= position) {
            return;
        }

        PaintTypeBean paintData = paintTypeList.get(position);
        if (paintData.toolsPaintType == ToolsPaintType.fountainPen) {
            paintColorView.showOrHideCustomColor(true, paintType != paintData.toolsPaintType, ToolsType.pen);
        } else {
            paintColorView.showOrHideCustomColor(false, paintType != paintData.toolsPaintType, ToolsType.defaule);
            changeDefaultColor();
        }
        // Updated only after the comparison above has used the old value.
        paintType = paintData.toolsPaintType;
        if (null != listener) {
            listener.selectedPaintType(paintData.toolsPaintType);
        }
    }

    /**
     * When isDefaultCheck is false, resets the color to the first defaultColorArray entry and
     * notifies the listener. Color.parseColor throws IllegalArgumentException if that entry cannot
     * be parsed.
     */
    private void changeDefaultColor() {
        if (!PaintToolsResourceData.isDefaultCheck()) {
            int color = Color.parseColor(PaintToolsResourceData.defaultColorArray[0]);
            PaintToolsResourceData.selectColor = color;
            if (listener != null) {
                listener.selectedColor(color);
            }
        }
    }

    /**
     * Bounds-checks the position, stores it in the static slot for the current tool so
     * getSaveWidthPos returns it next time, then forwards the width.
     */
    private void clickPaintWidth(int position) {
        if (paintWidthList == null || paintWidthList.size() <= position) {
            return;
        }

        switch (toolsType) {
            case pen:
                PaintToolsResourceData.saveWidthPenPos = position;
                break;
            case font:
                PaintToolsResourceData.saveWidthFontPos = position;
                break;
            case form:
                PaintToolsResourceData.saveWidthFormPos = position;
                break;
            case eraser:
                PaintToolsResourceData.saveWidthEraserPos = position;
                break;
        }
        PaintTypeBean paintData = paintWidthList.get(position);
        if (null != listener) {
            listener.paintWidth(paintData.width);
        }
    }

    /**
     * Resets the global pen type in WhiteBoradConfig and GlobalToolsType to fountainPen. The color
     * view is refreshed only when the pen tool is active, and neither paintType nor
     * savePaintTypePos changes.
     */
    public void setDefault() {
        WhiteBoradConfig.getsInstance().setmToolsPenType(ToolsPenType.fountainPen);
        GlobalToolsType.global_pentype = ToolsPenType.fountainPen;
        if (paintColorView != null ) {
            if (toolsType == ToolsType.pen){
                paintColorView.showOrHideCustomColor(true,isSwitch, toolsType);
            }
        }
    }

    public void setOnToolsListener(ToolsPaintListener listener) {
        this.listener = listener;
    }

    /**
     * Both savePaintTypePos and isSwitch compare against the previous toolsType, so toolsType must
     * be assigned only after them. The color is sent as a room property before the listener hears
     * of it.
     */
    public void showPopPen(View parent, int screenWidth, int x, ToolsType toolsType) {
        this.outView = parent;
        if (this.toolsType != toolsType) {
            savePaintTypePos = 0;
        }
        isSwitch = this.toolsType != toolsType;
        this.toolsType = toolsType;
        if (popupWindow != null) {
            initViewWithType(toolsType);
            int pWidth = parent.getWidth();
            int pHeight = parent.getHeight();
            // Half of the space left beside the parent. For example, screenWidth 1080 and pWidth
            // 80 give 500.
            int popupWinwidth = (screenWidth - pWidth) / 2;
            // Measured again because initViewWithType changed which sections are visible.
            popupWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED);
            int popwindowWidth = popupWindow.getContentView()
                    .getMeasuredWidth();
            int popwindowHeigth = popupWindow.getContentView()
                    .getMeasuredHeight();

            //透传画笔颜色信令
            TKRoomManager.getInstance().changeUserProperty(TKRoomManager.getInstance().getMySelf().getPeerId(), RoomPubMsgToIdUtil.getInstance().getToExauditor(), "primaryColor", PaintToolsResourceData.getSelectColorString());
            if (null != listener) {
                //画笔颜色变动
                listener.selectedColor(PaintToolsResourceData.selectColor);
            }

            // If the anchor's x is less than the popup width, the popup goes right of the anchor;
            // otherwise it goes left. With popupWinwidth 500 and pWidth 80, the right offset is
            // 500+80+20 = 600. The y offset lifts the popup by half its height plus half the
            // anchor's height, which centers it vertically on the anchor.
            if (x < popwindowWidth) {
                showLeft = false;
                popupWindow.showAsDropDown(parent,
                        popupWinwidth + pWidth + 20,
                        -(popwindowHeigth / 2 + pHeight / 2));

            } else {
                showLeft = true;
                popupWindow.showAsDropDown(parent,
                        -(popwindowWidth + popupWinwidth) - 20,
                        -(popwindowHeigth / 2 + pHeight / 2));
            }
            if (paintColorView != null) {
                // Set on every show; isChangeColor() reports this flag.
                paintColorView.isChangeColor = true;
                paintColorView.setData(frame_ll, outView, showLeft, listener);
            }
        }
    }

    /**
     * Dismissing also runs the onDismiss listener, which saves the selected color.
     */
    public void dismisspop() {
        if (popupWindow != null) popupWindow.dismiss();
    }


    /**
     * Returns null when the color view was not found in the layout.
     */
    public String getSelectedColorString() {
        if (paintColorView == null) return null;
        return paintColorView.getSelectedColorString();
    }

    public boolean isChangeColor() {
        return paintColorView != null && paintColorView.isChangeColor;
    }

    /**
     * Clears the custom color and the type index, but leaves the static width positions and
     * selectColor as they are.
     */
    public void cleanDate() {
        if (paintColorView != null) {
            paintColorView.cleanDefaultColor();
        }
        savePaintTypePos = 0;
    }
}
