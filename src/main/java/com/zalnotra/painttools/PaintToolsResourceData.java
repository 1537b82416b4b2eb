/*
 * Keeps the drawing-tool settings in static fields that every caller shares, and reads and writes
 * them in the "tk_save_paint" preferences file through SharePreferencesHelper. getCustomColorList
 * and getPaintSaveWidth fill selectColor, customColorList and the four width positions from that
 * file. The check, string and save methods then read those same statics, so loading should come
 * first. The get*Data builders join parallel arrays by index into PaintTypeBean lists: drawables
 * with widths for the width pickers, and default and selected drawables with a ToolsPaintType for
 * the pen and shape pickers.
 */
package com.zalnotra.painttools;

import android.content.Context;
import android.graphics.Color;

import com.talmeno.common.ToolsType;
import com.zalnotra.R;
import com.zalnotra.entity.CustomColorBean;
import com.zalnotra.utils.ColorConversionUtil;
import com.zalnotra.utils.SharePreferencesHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PaintToolsResourceData {
    public static final String SAVE_SP_PATH = "tk_save_paint";//保存的目录
    public static final String SAVE_PAINT_COLOR = "tk_paint_color";//保存使用的画笔颜色
    public static final String SAVE_PAINT_CUSTOM_COLOR_LIST = "tk_paint_custom_color_list";//自定义颜色值，用&分割的字符串

    public static final String SAVE_PEN_WIDTH = "tk_pen_width";//保存画笔粗细的值
    public static final String SAVE_FORM_WIDTH = "tk_form_width";//保存图形粗细的值
    public static final String SAVE_FONT_WIDTH = "tk_font_width";//保存文字粗细的值
    public static final String SAVE_ERASER_WIDTH = "tk_eraser_width";//保存橡皮擦粗细的值

    /**
     * A value of 0 means unset, and both loaders replace it with a random palette color. Opaque
     * black from the palette parses to 0xFF000000, not 0, so it is not mistaken for unset.
     */
    public static int selectColor;//选择 颜色值
    /**
     * Holds at most 20 entries when loaded, saved or searched. Each bean carries an int color and
     * whether that color matched selectColor at load time.
     */
    public static ArrayList<CustomColorBean> customColorList = new ArrayList<>();//自定义颜色列表
    /**
     * There are eight entries, and the code relies on that count: getDefaultRandomColor draws an
     * index from 0 to 7, and showPopColor tests indexes 0 to 7 one by one.
     */
    public static final String[] defaultColorArray = {"#000000", "#FFFFFF", "#FF0000", "#FF7500", "#FFF600", "#2EA937", "#40C3FF", "#E352FF"};


    //获取自定义颜色列表
    public static void getCustomColorList(Context context) {
        String s = SharePreferencesHelper.getString(context, SAVE_SP_PATH, SAVE_PAINT_CUSTOM_COLOR_LIST, "");
        selectColor = SharePreferencesHelper.getInt(context, SAVE_SP_PATH, SAVE_PAINT_COLOR, 0);
        // A missing key reads as 0, so on first use one of the eight palette colors is chosen at
        // random and kept only in memory until savePaintColor stores it.
        if (selectColor == 0) {
            selectColor = getDefaultRandomColor();
        }


        // An empty or absent string skips the clear below, so entries from an earlier load stay in
        // the list.
        if (s != null && !s.isEmpty()) {
            // saveCustomColorList writes text like "-65536&-16777216&", and split drops the
            // trailing empty piece, giving two colors. A piece that is not an integer makes
            // Integer.parseInt throw, leaving the list partly filled.
            String[] split = s.split("&");
            customColorList.clear();
            // Only the first 20 pieces are used, so 25 stored colors give 20 beans.
            int leng = Math.min(20, split.length);
            for (int i = 0; i < leng; i++) {
                // selectColor is resolved above before this loop, so each flag compares against
                // the final selected color, including a random fallback.
                CustomColorBean customColorBean = new CustomColorBean(Integer.parseInt(split[i]), selectColor == Integer.parseInt(split[i]));
                customColorList.add(customColorBean);
            }
        }
    }

    //获取保存的默认颜色,十六进制的颜色值
    public static String getDefaultColorString(Context context) {
        // Reads the stored value instead of selectColor. When it is unset, each call draws a new
        // random color without saving it, so two calls can return different strings.
        int color = SharePreferencesHelper.getInt(context, SAVE_SP_PATH, SAVE_PAINT_COLOR, 0);
        if (color == 0) {
            color = getDefaultRandomColor();
        }
        return getSelectColorString(color);
    }

    //取一个随机颜色
    public static int getDefaultRandomColor() {
        // nextInt(8) yields 0 to 7, one of the eight palette indexes, using a fresh Random on each
        // call.
        return Color.parseColor(defaultColorArray[new Random().nextInt(8)]);
    }

    //马克笔 图片资源
    public static int[] resourcePenTypeDefault = {
            R.drawable.tk_tools_pen_default,
            R.drawable.tk_frame_icon_yingguangbi_default,
            R.drawable.tk_frame_icon_line_default,
            R.drawable.tk_frame_icon_jiantou_default
    };
    /**
     * Read at the same index as resourcePenTypeDefault and toolsPenTypes, so all three must keep
     * the same order and length.
     */
    public static int[] resourcePenTypeSelect = {
            R.drawable.tk_tools_pen_selected,
            R.drawable.tk_frame_icon_yingguangbi_selected,
            R.drawable.tk_frame_icon_line_selected,
            R.drawable.tk_frame_icon_jiantou_selected
    };
    public static ToolsPaintType[] toolsPenTypes = {
            ToolsPaintType.fountainPen,
            ToolsPaintType.nitePen,
            ToolsPaintType.line,
            ToolsPaintType.arrows
    };

    //图形 图片资源
    public static ToolsPaintType[] toolsFormTypes = {
            ToolsPaintType.hollow_rectangle,
            ToolsPaintType.solid_rectangle,
            ToolsPaintType.hollow_circle,
            ToolsPaintType.solid_circle
    };
    /**
     * Read at the same index as resourceFormTypeSelect and toolsFormTypes, so index 1 pairs the
     * solid-rectangle icons with solid_rectangle.
     */
    public static int[] resourceFormTypeDefault = {
            R.drawable.tk_frame_icon_hollow_rectangle_default,
            R.drawable.tk_frame_icon_solie_rectangle_default,
            R.drawable.tk_frame_icon_hollow_circle_default,
            R.drawable.tk_frame_icon_solie_circle_default
    };
    public static int[] resourceFormTypeSelect = {
            R.drawable.tk_frame_icon_hollow_rectangle_selected,
            R.drawable.tk_frame_icon_solie_rectangle_selected,
            R.drawable.tk_frame_icon_hollow_circle_selected,
            R.drawable.tk_frame_icon_solie_circle_selected
    };

    //文字 图片资源
    public static int[] resourceTextWidth = {
            R.drawable.tk_img_font_1,
            R.drawable.tk_img_font_2,
            R.drawable.tk_img_font_3,
            R.drawable.tk_img_font_4
    };

    //画笔，图形 图片资源
    public static int[] resourcePenWidth = {
            R.drawable.tk_img_pen_1,
            R.drawable.tk_img_pen_2,
            R.drawable.tk_img_pen_3,
            R.drawable.tk_img_pen_4
    };

    //橡皮擦 图片资源
    public static int[] resourceEraserWidth = {
            R.drawable.tk_img_eraser_1,
            R.drawable.tk_img_eraser_2,
            R.drawable.tk_img_eraser_3,
            R.drawable.tk_img_eraser_4
    };

    //画笔，图形粗细的值，实际 equals resoucre
    public static int[] paintWidthValues = {2, 4, 8, 15};
    //文字粗细的值，实际 equals resoucre
    public static int[] paintTextWidthValues = {18, 45, 65, 85};

    /**
     * Loops over resourcePenTypeDefault.length (4) but reads resourcePenWidth and
     * paintWidthValues, so those arrays must be at least as long. Index 2 gives the tk_img_pen_3
     * drawable and width 8.
     */
    public static List<PaintTypeBean> getPenWidthData() { //画笔粗细
        List<PaintTypeBean> list = new ArrayList<>();
        for (int i = 0; i < resourcePenTypeDefault.length; i++) {
            PaintTypeBean paintTypeBean = new PaintTypeBean();
            paintTypeBean.drawableDefault = resourcePenWidth[i];
            // Width entries set the background flag true and leave drawableSelect unset, unlike
            // the type lists below.
            paintTypeBean.isBackGroundSelect = true;
            paintTypeBean.width = paintWidthValues[i];
            list.add(paintTypeBean);
        }

        return list;
    }

    /**
     * Builds the same drawables and widths as getPenWidthData, as new bean objects, so the shape
     * picker does not share beans with the pen picker.
     */
    public static List<PaintTypeBean> getFormWidthData() { //图形 粗细
        List<PaintTypeBean> list = new ArrayList<>();
        for (int i = 0; i < resourcePenWidth.length; i++) {
            PaintTypeBean paintTypeBean = new PaintTypeBean();
            paintTypeBean.drawableDefault = resourcePenWidth[i];
            paintTypeBean.isBackGroundSelect = true;
            paintTypeBean.width = paintWidthValues[i];
            list.add(paintTypeBean);
        }

        return list;
    }

    /**
     * Sizes come from paintTextWidthValues, so position 3 yields 85.
     */
    public static List<PaintTypeBean> getFontWidthData() { //文字 粗细
        List<PaintTypeBean> list = new ArrayList<>();
        for (int i = 0; i < resourceTextWidth.length; i++) {
            PaintTypeBean paintTypeBean = new PaintTypeBean();
            paintTypeBean.drawableDefault = resourceTextWidth[i];
            paintTypeBean.isBackGroundSelect = true;
            paintTypeBean.width = paintTextWidthValues[i];
            list.add(paintTypeBean);
        }

        return list;
    }

    /**
     * Each width is taken at the same index from paintTextWidthValues, so the default position 1
     * gives 45.
     */
    public static List<PaintTypeBean> getEraserWidthData() { //橡皮擦 粗细
        List<PaintTypeBean> list = new ArrayList<>();
        for (int i = 0; i < resourceEraserWidth.length; i++) {
            PaintTypeBean paintTypeBean = new PaintTypeBean();
            paintTypeBean.drawableDefault = resourceEraserWidth[i];
            paintTypeBean.isBackGroundSelect = true;
            paintTypeBean.width = paintTextWidthValues[i];
            list.add(paintTypeBean);
        }

        return list;
    }

    /**
     * Each bean joins the default and selected icon with the tool type at the same index, with the
     * background flag false. Index 3, for example, gives the arrow icons and arrows.
     */
    public static List<PaintTypeBean> getPenTypeData() {  //4 种类型
        List<PaintTypeBean> list = new ArrayList<>();
        for (int i = 0; i < resourcePenTypeDefault.length; i++) {
            PaintTypeBean paintTypeBean = new PaintTypeBean();
            paintTypeBean.drawableDefault = resourcePenTypeDefault[i];
            paintTypeBean.drawableSelect = resourcePenTypeSelect[i];
            paintTypeBean.isBackGroundSelect = false;
            paintTypeBean.toolsPaintType = toolsPenTypes[i];
            list.add(paintTypeBean);
        }

        return list;
    }

    /**
     * Follows the same pairing as getPenTypeData over the shape arrays, so index 3 gives
     * solid_circle.
     */
    public static List<PaintTypeBean> getFormTypeData() {  //4 种类型
        List<PaintTypeBean> list = new ArrayList<>();
        for (int i = 0; i < resourceFormTypeDefault.length; i++) {
            PaintTypeBean paintTypeBean = new PaintTypeBean();
            paintTypeBean.drawableDefault = resourceFormTypeDefault[i];
            paintTypeBean.drawableSelect = resourceFormTypeSelect[i];
            paintTypeBean.isBackGroundSelect = false;
            paintTypeBean.toolsPaintType = toolsFormTypes[i];
            list.add(paintTypeBean);
        }

        return list;
    }

    //保存四个粗细选择，上次停留的粗细位置
    public static int saveWidthPenPos = 1;
    /**
     * These are list positions from 0 to 3, not widths. The default 1 picks paintWidthValues[1] =
     * 4 or paintTextWidthValues[1] = 45.
     */
    public static int saveWidthFontPos = 1;
    public static int saveWidthFormPos = 1;
    public static int saveWidthEraserPos = 1;

    /**
     * Overwrites all four positions from preferences, each falling back to 1 when none was saved.
     * Stored values are used as they are, with no range check.
     */
    public static void getPaintSaveWidth(Context context) {
        saveWidthPenPos = SharePreferencesHelper.getInt(context, SAVE_SP_PATH, SAVE_PEN_WIDTH, 1);
        saveWidthFontPos = SharePreferencesHelper.getInt(context, SAVE_SP_PATH, SAVE_FONT_WIDTH, 1);
        saveWidthFormPos = SharePreferencesHelper.getInt(context, SAVE_SP_PATH, SAVE_FORM_WIDTH, 1);
        saveWidthEraserPos = SharePreferencesHelper.getInt(context, SAVE_SP_PATH, SAVE_ERASER_WIDTH, 1);
    }

    /**
     * Stores only the position for the given tool, so the caller must update the matching static
     * first. A ToolsType value outside these four cases writes nothing.
     */
    public static void savePaintWidth(Context context, ToolsType toolsType) {
        switch (toolsType) {
            case pen:
                SharePreferencesHelper.putInt(context, SAVE_SP_PATH, SAVE_PEN_WIDTH, saveWidthPenPos);
                break;
            case font:
                SharePreferencesHelper.putInt(context, SAVE_SP_PATH, SAVE_FONT_WIDTH, saveWidthFontPos);
                break;
            case form:
                SharePreferencesHelper.putInt(context, SAVE_SP_PATH, SAVE_FORM_WIDTH, saveWidthFormPos);
                break;
            case eraser:
                SharePreferencesHelper.putInt(context, SAVE_SP_PATH, SAVE_ERASER_WIDTH, saveWidthEraserPos);
                break;
        }
    }

    //默认的是否在默认颜色中
    public static boolean isDefaultCheck() {
        // True when selectColor equals one of the eight palette colors.
        return showPopColor() != -1;
    }

    //自定义是否被选中
    public static boolean isCustomCheck() {
        // Scans only the first 20 entries, the same cap used on load and save, and an empty list
        // gives false. This and isDefaultCheck can both be true when a custom color equals a
        // palette color.
        if (customColorList != null && !customColorList.isEmpty()) {
            int leng = Math.min(20, customColorList.size());
            for (int i = 0; i < leng; i++) {
                if (customColorList.get(i).getColor() == selectColor) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int getSelectColor() {
        return selectColor;
    }

    public static String getSelectColorString() {
        // Formats the current selectColor with ColorConversionUtil, and the overload below does
        // the same for any given int.
        return ColorConversionUtil.colorTo16(selectColor);
    }

    public static String getSelectColorString(int color) {
        return ColorConversionUtil.colorTo16(color);
    }


    //保存自定义颜色列表
    public static void saveCustomColorList(Context context) {
        // Each color is written as its signed decimal int followed by "&", so red 0xFFFF0000
        // becomes "-65536&". An empty list writes "", which getCustomColorList treats as nothing
        // saved.
        int leng = Math.min(20, customColorList.size());
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < leng; i++) {
            stringBuilder.append(customColorList.get(i).getColor());
            stringBuilder.append("&");
        }
        SharePreferencesHelper.putString(context, SAVE_SP_PATH, SAVE_PAINT_CUSTOM_COLOR_LIST, stringBuilder.toString());
    }

    //保存使用的颜色
    public static void savePaintColor(Context context) {
        // Stores selectColor as it is. A stored 0 reads back as unset and brings a random color on
        // the next load.
        SharePreferencesHelper.putInt(context, SAVE_SP_PATH, SAVE_PAINT_COLOR, selectColor);
    }

    //找到该颜色的索引
    public static int showPopColor() {
        // Tests the palette in order and returns the first index that matches. parseColor gives
        // fully opaque values, so the same RGB with another alpha does not match; 0xFFFF7500, for
        // example, returns 3.
        if (selectColor == Color.parseColor(defaultColorArray[0]))
            return 0;
        else if (selectColor == Color.parseColor(defaultColorArray[1]))
            return 1;
        else if (selectColor == Color.parseColor(defaultColorArray[2]))
            return 2;
        else if (selectColor == Color.parseColor(defaultColorArray[3]))
            return 3;
        else if (selectColor == Color.parseColor(defaultColorArray[4]))
            return 4;
        else if (selectColor == Color.parseColor(defaultColorArray[5]))
            return 5;
        else if (selectColor == Color.parseColor(defaultColorArray[6]))
            return 6;
        else if (selectColor == Color.parseColor(defaultColorArray[7]))
            return 7;
        // isDefaultCheck tests for this -1 to tell that no palette color is selected.
        return -1;
    }
}
