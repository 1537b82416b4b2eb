/*
 * Lets the user pick a drawing color from eight preset swatches split over two radio groups, a
 * four-column grid of saved custom colors, or a picker popup opened from the more-color row. The
 * custom colors live in a static list in PaintToolsResourceData, which this view edits, saves and
 * mirrors through the check flags shown by the adapter. Every pick path ends the same way: it
 * stores selectedColor and its hex text, reports the color to the ToolsPaintListener, sets
 * isChangeColor, and calls setBackground to move the preset highlight. setData must run after
 * construction, because it installs the listener and the more-color click handler. Until then,
 * picks update neither the listener nor selectedColor.
 */
package com.zalnotra.painttools;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talmeno.common.ToolsType;
import com.zalnotra.R;
import com.zalnotra.adapter.CustomColorAdapter;
import com.zalnotra.customcolor.CustomPickerPopupWindow;
import com.zalnotra.customcolor.OnColorPickerListener;
import com.zalnotra.entity.CustomColorBean;
import com.zalnotra.utils.ColorConversionUtil;

import java.util.ArrayList;

public class PaintColorView extends FrameLayout implements RadioGroup.OnCheckedChangeListener {
    /**
     * Re-entry guard for selected(). It is set while clearCheck runs, so the nested
     * onCheckedChanged call that clearCheck fires is ignored.
     */
    public boolean isSelect = false;
    public String selectedColorString = "#000000";
    /**
     * Set to true whenever a pick reaches the listener; within this class only cleanDefaultColor
     * sets it back to false.
     */
    public boolean isChangeColor = false;
    public boolean supportAlpha;
    public ToolsPaintPopupWindow.ToolsPaintListener listener;
    public RadioGroup rg_top;
    public RadioGroup rg_buttom;
    public RadioButton rb_black;
    public RadioButton rb_white;
    public RadioButton rb_red;
    public RadioButton rb_orange;
    public RadioButton rb_yellow;
    public RadioButton rb_green;
    public RadioButton rb_blue;
    public RadioButton rb_purple;
    public Context context;
    /**
     * Current color as an ARGB int. It starts as black, is loaded from PaintToolsResourceData in
     * initView, and is loaded again in setData.
     */
    public int selectedColor = Color.parseColor("#000000");
    /**
     * Empty view added to the window root so the picker popup has something sized and placed over
     * rootView to anchor to; it is replaced on every more-color click.
     */
    public View anchorView;
    public RecyclerView rv_custom_color;
    public CustomColorAdapter customColorAdapter;
    public LinearLayout ll_custom_color;

    public boolean showLeft;
    public LinearLayout ll_more_color;
    public View rootView;
    public View outView;

    /**
     * Looks up both radio groups and the eight preset buttons; both groups report their changes to
     * this view's onCheckedChanged.
     */
    private void initRadio(View view){
        rg_top = (RadioGroup)view.findViewById(R.id.rg_top);
        rg_buttom = (RadioGroup)view.findViewById(R.id.rg_buttom);
        rg_top.setOnCheckedChangeListener(this);
        rg_buttom.setOnCheckedChangeListener(this);
        rb_black = (RadioButton)view.findViewById(R.id.rb_black);
        rb_white = (RadioButton)view.findViewById(R.id.rb_white);
        rb_red = (RadioButton)view.findViewById(R.id.rb_red);
        rb_orange = (RadioButton)view.findViewById(R.id.rb_orange);
        rb_yellow = (RadioButton)view.findViewById(R.id.rb_yellow);
        rb_green = (RadioButton)view.findViewById(R.id.rb_green);
        rb_blue = (RadioButton)view.findViewById(R.id.rb_blue);
        rb_purple = (RadioButton)view.findViewById(R.id.rb_purple);
    }

    private void initView() {

        // Inflating with this as the root attaches the layout to this FrameLayout, so view is this
        // view itself and each lookup searches its children.
        View view = View.inflate(context, R.layout.tk_item_paint_color, this);
        ll_more_color = (LinearLayout) view.findViewById(R.id.ll_more_color);
        ll_custom_color = (LinearLayout) view.findViewById(R.id.ll_custom_color);
        rv_custom_color = (RecyclerView) view.findViewById(R.id.rv_custom_color);
        initRadio(view);

        selectedColor = PaintToolsResourceData.selectColor;
        // When called from the constructors, listener is still null because setData assigns it
        // later, so no callback fires at construction.
        if(listener != null)
            listener.selectedColor(selectedColor);
        if (customColorAdapter == null) {

            customColorAdapter = new CustomColorAdapter(context) {

                // Makes the tapped entry the only checked one; for example, tapping position 2 of
                // four leaves the flags false, false, true, false. It then reports that entry's
                // color and drops the preset highlight with setBackground(-1).
                @Override
                public void onClickItem(int position) {
                    for (int j = 0; j < PaintToolsResourceData.customColorList.size(); j++) {
                        if (position == j)
                            PaintToolsResourceData.customColorList.get(j).setCheck(true);
                        else
                            PaintToolsResourceData.customColorList.get(j).setCheck(false);
                    }
                    customColorAdapter.notifyDataSetChanged();
                    // selectedColor and its hex text change only when a listener is present;
                    // otherwise the tap only moves the check mark and clears the highlight.
                    if (listener != null) {
                        selectedColor =  PaintToolsResourceData.customColorList.get(position).getColor();
                        selectedColorString = ColorConversionUtil.colorTo16(PaintToolsResourceData.customColorList.get(position).getColor());
                        listener.selectedColor(selectedColor);
                        isChangeColor = true;
                    }
                    setBackground(-1);
                }
            };
        }
        GridLayoutManager m = new GridLayoutManager(context, 4);
        rv_custom_color.setLayoutManager(m);
        rv_custom_color.setAdapter(customColorAdapter);

        // Restores the saved preset highlight; any value other than 0 to 7 leaves all presets
        // plain.
        setBackground(PaintToolsResourceData.showPopColor());
        // When a preset is highlighted, every custom entry is unchecked so the grid does not show
        // a second selection.
        if(PaintToolsResourceData.showPopColor() != -1){
            for (int i = 0;i < PaintToolsResourceData.customColorList.size();i++){
                PaintToolsResourceData.customColorList.get(i).setCheck(false);
            }
            customColorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles a preset tap from either group. checkedId chooses both the entry of
     * PaintToolsResourceData.defaultColorArray and the setBackground index, in the order black,
     * white, red, orange, yellow, green, blue, purple, numbered 0 to 7. For example, rb_yellow
     * reads defaultColorArray[4] and highlights index 4.
     */
    private void selected(RadioGroup radioGroup,int checkedId , RadioGroup clearRadio){
        if (!isSelect) {
            isSelect = true;
            // clearCheck fires onCheckedChanged again with checkedId -1, but isSelect is true
            // during that call, so it returns at once. The group ends with nothing checked, so the
            // swatch is marked only by its background, and tapping the same swatch again fires
            // another change.
            clearRadio.clearCheck();
            isSelect = false;
            // Any preset pick unchecks every custom entry.
            for (int i=0;i<PaintToolsResourceData.customColorList.size();i++){
                PaintToolsResourceData.customColorList.get(i).setCheck(false);
            }
            customColorAdapter.notifyDataSetChanged();
            // An id that matches none of the eight buttons, such as -1, changes neither the color
            // nor the highlight.
            if (checkedId == R.id.rb_black) {
                if (listener != null) {
                    selectedColor = Color.parseColor(PaintToolsResourceData.defaultColorArray[0]);
                    selectedColorString  = PaintToolsResourceData.defaultColorArray[0];
                    listener.selectedColor(selectedColor);
                    isChangeColor = true;
                }
                setBackground(0);
            }else if (checkedId == R.id.rb_white) {
                if (listener != null) {
                    selectedColorString  = PaintToolsResourceData.defaultColorArray[1];
                    selectedColor = Color.parseColor(PaintToolsResourceData.defaultColorArray[1]);
                    listener.selectedColor(selectedColor);
                    isChangeColor = true;
                }
                setBackground(1);

            }else if (checkedId == R.id.rb_red) {
                if (listener != null) {
                    selectedColorString  = PaintToolsResourceData.defaultColorArray[2];
                    selectedColor = Color.parseColor(PaintToolsResourceData.defaultColorArray[2]);
                    listener.selectedColor(selectedColor);
                    isChangeColor = true;
                }
                setBackground(2);

            }else if (checkedId == R.id.rb_orange) {
                if (listener != null) {
                    selectedColorString  = PaintToolsResourceData.defaultColorArray[3];
                    selectedColor = Color.parseColor(PaintToolsResourceData.defaultColorArray[3]);
                    listener.selectedColor(selectedColor);
                    isChangeColor = true;
                }
                setBackground(3);

            }else if (checkedId == R.id.rb_yellow) {
                if (listener != null) {
                    selectedColorString  = PaintToolsResourceData.defaultColorArray[4];
                    selectedColor = Color.parseColor(PaintToolsResourceData.defaultColorArray[4]);
                    listener.selectedColor(selectedColor);
                    isChangeColor = true;
                }
                setBackground(4);

            }else if (checkedId == R.id.rb_green) {
                if (listener != null) {
                    selectedColorString  = PaintToolsResourceData.defaultColorArray[5];
                    selectedColor = Color.parseColor(PaintToolsResourceData.defaultColorArray[5]);
                    listener.selectedColor(selectedColor);
                    isChangeColor = true;
                }
                setBackground(5);

            }else if (checkedId == R.id.rb_blue) {
                if (listener != null) {
                    selectedColorString  = PaintToolsResourceData.defaultColorArray[6];
                    selectedColor = Color.parseColor(PaintToolsResourceData.defaultColorArray[6]);
                    listener.selectedColor(selectedColor);
                    isChangeColor = true;
                }
                setBackground(6);

            }else if (checkedId == R.id.rb_purple) {
                if (listener != null) {
                    selectedColorString  = PaintToolsResourceData.defaultColorArray[7];
                    selectedColor = Color.parseColor(PaintToolsResourceData.defaultColorArray[7]);
                    listener.selectedColor(selectedColor);
                    isChangeColor = true;
                }
                setBackground(7);
            }
        }
    }

    /**
     * Both constructors build the whole UI at once; the listener and the more-color click are
     * wired later by setData.
     */
    public PaintColorView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PaintColorView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Receives the color chosen in the picker popup. It moves that color to the front of the
     * custom list, selects it, reports it and saves the list.
     */
    public OnColorPickerListener mOnColorPickerListener = new OnColorPickerListener() {
        @Override
        public void onColorChange(CustomPickerPopupWindow dialog, int color) {

            for (int i = 0; i < PaintToolsResourceData.customColorList.size(); i++) {
                if (PaintToolsResourceData.customColorList.get(i).getColor() == color) {
                    PaintToolsResourceData.customColorList.remove(i);  // 判断是否有相同的自定义颜色，如果有就删掉
                }
            }
            // The new entry goes in at index 0 already checked, and the loop below unchecks the
            // rest. For example, with the list [red, blue] and blue picked, blue is removed, then
            // reinserted, giving [blue checked, red unchecked].
            CustomColorBean customColorBean = new CustomColorBean(color,true);
            if (PaintToolsResourceData.customColorList != null){
                PaintToolsResourceData.customColorList.add(0, customColorBean);
            }
            for (int i = 1; i < PaintToolsResourceData.customColorList.size(); i++) {
                PaintToolsResourceData.customColorList.get(i).setCheck(false);
            }
            // The custom strip is shown once the list has at least one entry; this method never
            // hides it.
            if (PaintToolsResourceData.customColorList != null && PaintToolsResourceData.customColorList.size() > 0) {
                ll_custom_color.setVisibility(View.VISIBLE);
            }
            customColorAdapter.notifyDataSetChanged();
            if (listener != null) {
                selectedColor = color;
                selectedColorString = ColorConversionUtil.colorTo16(color);
                listener.selectedColor(selectedColor);
                isChangeColor = true;
            }
            // A custom pick clears any preset highlight.
            setBackground(-1);
            PaintToolsResourceData.saveCustomColorList(context);// 保存自定义颜色值
        }
    };

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

        // Each group is routed to selected with that same group as the one to clear.
        int groupId = radioGroup.getId();
        if (groupId == R.id.rg_top) {
            selected(radioGroup,checkedId,rg_top);
        } else if (groupId == R.id.rg_buttom) {
            selected( radioGroup,checkedId,rg_buttom);
        }
    }

    /**
     * Only resets the change flag; the selected color stays as it is.
     */
    public void cleanDefaultColor() {
        isChangeColor = false;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * Builds the text from selectedColor through colorTo16 on every call instead of returning the
     * selectedColorString field.
     */
    public String getSelectedColorString() {
        return ColorConversionUtil.colorTo16(selectedColor);
    }

    /**
     * Can only show the custom strip; with a null or empty list, visibility is left as it is.
     */
    public void initCustomColor() {
        if (PaintToolsResourceData.customColorList != null && PaintToolsResourceData.customColorList.size() > 0) {
            ll_custom_color.setVisibility(View.VISIBLE);
        }
    }

    /**
     * First resets all eight presets to their default drawable, then swaps in the selected
     * drawable for number 0 to 7. Any other number, such as the -1 used for custom picks, leaves
     * no preset highlighted.
     */
    public void setBackground(int number){
        rb_black.setBackground(context.getResources().getDrawable(R.drawable.black_default));
        rb_white.setBackground(context.getResources().getDrawable(R.drawable.white_default));
        rb_red.setBackground(context.getResources().getDrawable(R.drawable.red_default));
        rb_orange.setBackground(context.getResources().getDrawable(R.drawable.orange_default));
        rb_yellow.setBackground(context.getResources().getDrawable(R.drawable.yellow_default));
        rb_green.setBackground(context.getResources().getDrawable(R.drawable.green_default));
        rb_blue.setBackground(context.getResources().getDrawable(R.drawable.blue_default));
        rb_purple.setBackground(context.getResources().getDrawable(R.drawable.purple_default));
        switch (number){
            case 0:// black
                rb_black.setBackground(context.getResources().getDrawable(R.drawable.black_selected));
                break;
            case 1:// white
                rb_white.setBackground(context.getResources().getDrawable(R.drawable.white_selected));
                break;
            case 2:
                rb_red.setBackground(context.getResources().getDrawable(R.drawable.red_selected));
                break;
            case 3:
                rb_orange.setBackground(context.getResources().getDrawable(R.drawable.orange_selected));
                break;
            case 4:
                rb_yellow.setBackground(context.getResources().getDrawable(R.drawable.yellow_selected));
                break;
            case 5:
                rb_green.setBackground(context.getResources().getDrawable(R.drawable.green_selected));
                break;
            case 6:
                rb_blue.setBackground(context.getResources().getDrawable(R.drawable.blue_selected));
                break;
            case 7:
                rb_purple.setBackground(context.getResources().getDrawable(R.drawable.purple_selected));
                break;

        }
    }

    /**
     * Stores the listener and the two views used to place the picker, reloads selectedColor from
     * PaintToolsResourceData, and installs the more-color click handler. showLeft is captured by
     * the lambda and passed on to the popup.
     */
    public void setData(View rootView, View outView, boolean showLeft, ToolsPaintPopupWindow.ToolsPaintListener listener){
        this.listener = listener;
        this.rootView = rootView;
        this.outView = outView;
        selectedColor = PaintToolsResourceData.getSelectColor();
        ll_more_color.setOnClickListener((v)->{
            // Any anchor left from an earlier click is detached from its parent first, so at most
            // one anchor sits in the root at a time.
            if(anchorView != null){
                if (anchorView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) anchorView.getParent()).removeView(anchorView);
                }
                anchorView = null;
            }
            anchorView = new View(context);
            // The anchor is added to the root of outView's window and sized to the full measured
            // width and half the measured height of rootView.
            ViewGroup vg = (ViewGroup) outView.getRootView();
            vg.addView(anchorView);
            // This cast to FrameLayout's LayoutParams works only if the root hands that type to
            // the added view.
            LayoutParams lp = (LayoutParams) anchorView.getLayoutParams();
            lp.width = rootView.getMeasuredWidth();
            lp.height = rootView.getMeasuredHeight()/2;
            anchorView.setLayoutParams(lp);
            int[] location1 = new int[2];
            // getLocationOnScreen fills in x and then y, which place the anchor's top-left corner
            // at rootView's screen position. rootView must already be measured, or the anchor gets
            // zero size.
            rootView.getLocationOnScreen(location1);
            anchorView.setX(location1[0]);
            anchorView.setY(location1[1]);
            // The picker reports its result to mOnColorPickerListener.
            CustomPickerPopupWindow.getInstance().setPopVisibility(context,anchorView,true, context.getResources().getColor(R.color.tk_colorPrimary),mOnColorPickerListener,showLeft);
            supportAlpha = !supportAlpha;
        });
    }

    /**
     * 改变自定义颜色的可见性
     */
    public void showOrHideCustomColor(boolean isShow,boolean isCustom, ToolsType toolsType) {

        // The more-color row follows isShow alone; the custom strip is shown only when isShow is
        // true and the shared list has entries.
        ll_more_color.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow && PaintToolsResourceData.customColorList != null && PaintToolsResourceData.customColorList.size() > 0) {
            ll_custom_color.setVisibility(View.VISIBLE);
        } else {
            ll_custom_color.setVisibility(View.GONE);
        }
        // For the pen tool, a stored custom check wins: the presets go plain and the custom
        // entries matching the saved color are checked. Otherwise, with isCustom true the preset
        // from showPopColor is shown; with isCustom false it is shown only when isDefaultCheck is
        // true, falling back to black, index 0.
        if (toolsType == ToolsType.pen) {
            if (isCustom){
                if (!PaintToolsResourceData.isCustomCheck()) {
                    setCustomColorListCheckFalse();
                    setBackground(PaintToolsResourceData.showPopColor());
                } else {
                    setBackground(-1);
                    setCustomColorListCheck(PaintToolsResourceData.getSelectColor());
                }
            }else {
                if (PaintToolsResourceData.isCustomCheck()) {
                    setBackground(-1);
                    setCustomColorListCheck(PaintToolsResourceData.getSelectColor());
                } else{
                    if (PaintToolsResourceData.isDefaultCheck()){
                        setBackground(PaintToolsResourceData.showPopColor());
                    }else {
                        setBackground(0);
                    }
                }
            }
        } else {
            // For any other tool, saved custom state is not restored. With isCustom, the grid is
            // unchecked and the preset falls back to black unless isDefaultCheck is true; without
            // isCustom, only the preset highlight is refreshed.
            if (isCustom){
                setCustomColorListCheckFalse();
                if (PaintToolsResourceData.isDefaultCheck()){
                    setBackground(PaintToolsResourceData.showPopColor());
                }else {
                    setBackground(0);
                }
            }else {
                setBackground(PaintToolsResourceData.showPopColor());
            }
        }
    }

    /**
     * Checks every entry whose color equals selectColor, so equal entries are all checked. Entries
     * already checked are not cleared, and a null or empty list is skipped.
     */
    private void setCustomColorListCheck(int selectColor) {
        if (PaintToolsResourceData.customColorList != null && PaintToolsResourceData.customColorList.size() > 0) {
            for (CustomColorBean bean : PaintToolsResourceData.customColorList) {
                if (bean.getColor() == selectColor) {
                    bean.setCheck(true);
                }
            }
            customColorAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Clears every check flag; with a null or empty list, the adapter refresh is skipped.
     */
    private void setCustomColorListCheckFalse() {
        if (PaintToolsResourceData.customColorList != null && PaintToolsResourceData.customColorList.size() > 0) {
            for (CustomColorBean bean : PaintToolsResourceData.customColorList) {
                bean.setCheck(false);
            }
            customColorAdapter.notifyDataSetChanged();
        }
    }
}
