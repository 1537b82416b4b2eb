/*
 * Static lookup tables and geometry helpers for annotations on a page: emoji and musical-mark
 * names, picker icons, drawing resources and palette colours, plus parsers that turn a stored
 * four-part rectangle string into screen coordinates. Index i of bqStr and bqResIds, and of
 * flagStr, flagResIds and drawFlagResIds, describes one item, so the arrays must keep the same
 * order and length. Every rectangle parser trims the four parts the same way and scales them by
 * screen width divided by the recorded device width; they differ only in inset or offset.
 * getRectPoint(Context, QPEntity) builds on the padded getRectByPoint and, for bitmap-drawn
 * shapes, shrinks that box to the image's aspect ratio.
 */
package com.dormetra.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;

import com.dormetra.app.R;
import com.dormetra.app.model.QPBiaoQingEntity;
import com.dormetra.app.model.QPEntity;
import com.dormetra.app.model.QPFlagEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QPUtils {
    // 图形类型
    public static final int
            type_ellipse = 0, // 椭圆
            type_wave = 1, // 音波
            type_text = 2, // 文本批注
            type_emoji = 3, // 表情
            type_fingering = 4, // 指法（原
            type_mark = 5, // 符号
            type_newFingering = 6, // 指法（改造
            type_brush = 7, // 批注
            type_audioSign=8,//音频
            type_videoSign=9,//视频
            type_huabi=10;//画笔

    // 标志类型
    public static final int
            markType_BLX = 9,// 波浪线
            markType_XYH = 22,// 小于号
            markType_DYH = 23;// 大于号

    // 画法类型(波浪线需要变成长段)
    public static final int
            draw_boliangxian = -100,// 波浪线
            draw_xiaoyuhao = -200,// 小于号
            draw_dayuhao = -300;// 大于号

    /**
     * Eighteen emoji names, index-aligned with bqResIds; getBQByName matches these exact strings,
     * numeric prefix included.
     */
    public static String[] bqStr = { "1表情—流汗", "2表情—憨笑", "3表情—愉快", "4表情—笑哭", "5表情—色", "6表情—酷", "7表情—极其痛苦", "8表情—囧", "9表情—生气",
            "10表情—惊讶", "11表情—爱心", "12表情—花", "13表情—强", "14表情—赞", "15表情—耶", "16表情—壮", "17表情—向右", "18表情—向上" };

    /**
     * Twenty-seven mark names whose index is the mark type: 9 is the wavy line and 22 and 23 line
     * up with the markType_XYH and markType_DYH constants and with the sentinel slots in
     * drawFlagResIds.
     */
    public static String[] flagStr = { "跳音", "重音", "保持音", "延长记号", "颤音", "上波音", "下波音", "连线", "换气记号", "波浪线", "升记号", "降记号", "还原记号",
            "很强", "渐强", "强", "中强", "中弱", "弱", "很弱", "强即弱", "渐弱", "渐强2", "渐弱2", "渐慢", "触前", "触后" };

    // 颜色图标
    public static int[] colorIcons = new int[] { R.mipmap.yanse1_qp, R.mipmap.yanse2_qp, R.mipmap.yanse3_qp, R.mipmap.yanse4_qp, R.mipmap.yanse5_qp, R.mipmap.yanse6_qp,
            R.mipmap.yanse7_qp, R.mipmap.yanse8_qp };

    /**
     * Eight hex colours, index-aligned with colorIcons.
     */
    public static String[] colorData = { "#FE0000", "#FFE500", "#0000FE", "#FF01FF", "#FC8502", "#04EE04", "#E3017F", "#5F1A87" };

    /**
     * Position must be 0 to 7; anything else throws ArrayIndexOutOfBoundsException.
     */
    public static String getColorData(int position) {
        return colorData[position];
    }

    /**
     * Drawing resources per mark type; slots 9, 22 and 23 hold the negative draw_* sentinels
     * instead of resource ids, so a caller must check for them before decoding a bitmap.
     */
    public static int[] drawFlagResIds = { R.mipmap.tiaoyinred, R.mipmap.zhongyinred, R.mipmap.baochiynred, R.mipmap.ycjhred, R.mipmap.chanyinred, R.mipmap.sbyred,
            R.mipmap.xbyred, R.mipmap.lianxianred, R.mipmap.huanqijihaored, draw_boliangxian, R.mipmap.shengjihaored, R.mipmap.jiangjihaored,
            R.mipmap.huanyuanjihaored, R.mipmap.henqiangred, R.mipmap.jianqiangred, R.mipmap.qiangred, R.mipmap.zhongqiangred, R.mipmap.zhongruored,
            R.mipmap.ruored, R.mipmap.henruored, R.mipmap.qiangjiruored, R.mipmap.jianruored, draw_xiaoyuhao, draw_dayuhao, R.mipmap.jianmanred,
            R.mipmap.chuqianred, R.mipmap.chuhoured };

    // 获取绘画的标记
    public static int getDrawFlagByIndex(int index) {
        // May return a negative sentinel rather than a resource id.
        return drawFlagResIds[index];
    }

    /**
     * Boxed Integer arrays are used so Arrays.asList can wrap them directly as List<Integer>.
     */
    public static Integer[] bqResIds = new Integer[] { R.mipmap.biaoqing1, R.mipmap.biaoqing2, R.mipmap.biaoqing3, R.mipmap.biaoqing4, R.mipmap.biaoqing5,
            R.mipmap.biaoqing6, R.mipmap.biaoqing7, R.mipmap.biaoqing8, R.mipmap.biaoqing9, R.mipmap.biaoqing10, R.mipmap.biaoqing11, R.mipmap.biaoqing12,
            R.mipmap.biaoqing13, R.mipmap.biaoqing14, R.mipmap.biaoqing15, R.mipmap.biaoqing16, R.mipmap.biaoqing17, R.mipmap.biaoqing20};

    public static Integer[] flagResIds = new Integer[] { R.mipmap.tiaoyin, R.mipmap.zhongyin, R.mipmap.baochiyn, R.mipmap.ycjh, R.mipmap.chanyin, R.mipmap.shangboyin,
            R.mipmap.xby, R.mipmap.lianxian, R.mipmap.huanqijihao, R.mipmap.bolangxian, R.mipmap.shengjihao, R.mipmap.jiangjihao, R.mipmap.huanyuanjihao,
            R.mipmap.henqiang, R.mipmap.jianqiang, R.mipmap.qiang, R.mipmap.zhongqiang, R.mipmap.zhongruo, R.mipmap.ruo, R.mipmap.henruo, R.mipmap.qiangjiruo,
            R.mipmap.jianruo, R.mipmap.jianqiang_xiaoyuhao, R.mipmap.jianruo_dayuhao, R.mipmap.jianman, R.mipmap.chuqian, R.mipmap.chuhou };


    /**
     * 获取正常的标记图片
     */
    public static List<Integer> getNormalFlagData() {
        // Arrays.asList is a fixed-size view backed by the shared static array; copying it into an
        // ArrayList lets callers add or remove items without touching the table.
        List<Integer> list = Arrays.asList(flagResIds);
        List<Integer> data = new ArrayList<Integer>(list);
        return data;
    }

    /*
     * 根据表情名字获取对应的图片
     * 
     * @param name 表情名字
     */
    public static int getBQByName(String name) {
        // Linear search by exact name; a null or unknown name falls through to -1.
        for (int i = 0; i < bqStr.length; i++) {
            if (bqStr[i].equals(name)) {
                return bqResIds[i];
            }
        }
        return -1;
    }

    // 根据图片资源获取表情名字
    public static String getNameByResId(int id) {
        for (int i = 0; i < bqResIds.length; i++) {
            // The Integer is unboxed here, so values are compared, not references; no match yields
            // an empty string.
            if (bqResIds[i] == id) {
                return bqStr[i];
            }
        }
        return "";
    }

    public static List<Integer> getEmojiData() {
        List<Integer> list = Arrays.asList(bqResIds);
        List<Integer> data = new ArrayList<Integer>(list);
        return data;
    }

    public static List<QPFlagEntity> getQPFlagData() {
        List<QPFlagEntity> list = new ArrayList<QPFlagEntity>();
        for (int i = 0; i < flagStr.length; i++) {
            // Builds one entity per flagStr entry, so flagResIds and drawFlagResIds must be at
            // least as long; every flag gets the constant 5, as every emoji below gets 3.
            QPFlagEntity entity = new QPFlagEntity(flagResIds[i], drawFlagResIds[i], flagStr[i], 5);
            list.add(entity);
        }
        return list;
    }

    public static List<QPBiaoQingEntity> getQPBiqoQingData() {
        List<QPBiaoQingEntity> list = new ArrayList<QPBiaoQingEntity>();
        for (int i = 0; i < bqStr.length; i++) {
            QPBiaoQingEntity entity = new QPBiaoQingEntity(bqResIds[i], bqStr[i], 3);
            list.add(entity);
        }
        return list;
    }

    /**
     * 返回左上坐标点，矩形的宽和高
     */
    public static float[] getRectPoint(Context context, QPEntity entity) {
        float[] rect = new float[4];
        // Starting box is the scaled rectangle already inset by 8dp on each side.
        RectF baseRectF = getRectByPoint(context, entity.getRect(), entity.getDeviceWidth());
        int padding = ScreenUtils.dip2px(0); // 间距
        int type = Integer.parseInt(entity.getType());
        // A mark type stored as the text "null" becomes -1, which matches none of the special mark
        // types.
        int markType = entity.getMarkType().equals("null") ? -1 : Integer.valueOf(entity.getMarkType());// 标记类型
        // Emoji and any mark other than the wavy line and the two hairpin signs are drawn as
        // bitmaps, so only they are refitted; other shapes keep the base box.
        if (type == QPUtils.type_emoji || (type == QPUtils.type_mark && markType != QPUtils.markType_BLX && markType != QPUtils.markType_DYH && markType != QPUtils.markType_XYH)) {
            Bitmap mBitmap2;
            if (type == QPUtils.type_emoji) {
                mBitmap2 = BitmapFactory.decodeResource(context.getResources(), QPUtils.getBQByName(entity.getImageName()));
            } else {
                mBitmap2 = BitmapFactory.decodeResource(context.getResources(), QPUtils.getDrawFlagByIndex(markType));
            }
            // A bitmap that fails to decode makes the whole result null, so callers must handle
            // null.
            if (mBitmap2 == null) {
                return null;
            }
            int mBitmapWidth2 = mBitmap2.getWidth(), mBitmapHeight2 = mBitmap2.getHeight();
            float width = baseRectF.width(), height = baseRectF.height(), cx = baseRectF.centerX(), cy = baseRectF.centerY();
            float widthScale = width / Float.valueOf(mBitmapWidth2);
            float heightScale = height / Float.valueOf(mBitmapHeight2);
            // Taking the smaller scale fits the whole bitmap inside the box; for a 200x100 box and
            // a 50x50 bitmap, scales are 4 and 2, so 2 gives a 100x100 box centred on the original
            // centre.
            float scale = widthScale <= heightScale ? widthScale : heightScale;
            float halfWidth = mBitmapWidth2 * scale / 2.0F;
            float halfHeight = mBitmapHeight2 * scale / 2.0F;
            baseRectF = new RectF(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight);
        }

        // Padding is dip2px(0), so the output is left, top, width and height of the final box.
        rect[0] = Float.valueOf(baseRectF.left) + padding;
        rect[1] = Float.valueOf(baseRectF.top) + padding;
        rect[2] = Float.valueOf(baseRectF.width()) - padding * 2;
        rect[3] = Float.valueOf(baseRectF.height()) - padding * 2;
        return rect;
    }

    public static RectF getRectByPoint(Context context, String strRect, String strDeviceWidth) {
        // Exactly four comma-separated parts are required; otherwise null is returned.
        String[] floatRect = strRect.split(",");
        if (floatRect.length != 4) {
            return null;
        }
        float mDeviceWidth = Float.valueOf(strDeviceWidth);
        String left = floatRect[0];
        String top = floatRect[1];
        String width = floatRect[2];
        String height = floatRect[3];
        // Scale from the recording device to this screen; for a device width of 768 on a
        // 1536-pixel screen it is 2, so a stored left of 10 becomes 20.
        float devAccuracy = ScreenUtils.getScreenWidth(context) / mDeviceWidth;
        // Drops two leading characters from left and width, one trailing character from top and
        // two from height before parsing; a part shorter than that throws
        // StringIndexOutOfBoundsException.
        left = left.substring(2, left.length());
        top = top.substring(0, top.length() - 1);
        width = width.substring(2, width.length());
        height = height.substring(0, height.length() - 2);
        float realLeft = Float.valueOf(left) * devAccuracy;
        float realTop = Float.valueOf(top) * devAccuracy;
        float realRight = realLeft + Float.valueOf(width) * devAccuracy;
        float realBottom = realTop + Float.valueOf(height) * devAccuracy;
        LogUtils.i("getRectByPoint", "left=" + realLeft + "--top=" + realTop + "--right=" + realRight + "--bottom=" + realBottom);
        // An 8dp inset on every side narrows the box by 16dp in each dimension; a box smaller than
        // that ends with left past right.
        int padding = ScreenUtils.dip2px(8); // 间距
        RectF r = new RectF(realLeft + padding, realTop + padding, realRight - padding, realBottom - padding);
        return r;
    }

    /**
     * 返回左上坐标点，矩形的宽和高
     */
    public static float[] getRectPoint(Context context, String strRect, String strDeviceWidth) {
        // Returns left, top, width and height rather than a RectF, with the position nudged but
        // the size only scaled.
        float[] rect = new float[4];
        String[] floatRect = strRect.split(",");
        if (floatRect.length != 4) {
            return null;
        }
        float mDeviceWidth = Float.valueOf(strDeviceWidth);
        String strLeft = floatRect[0];
        String strTop = floatRect[1];
        String strWidth = floatRect[2];
        String strHeight = floatRect[3];
        float devAccuracy = ScreenUtils.getScreenWidth(context) / mDeviceWidth;
        strLeft = strLeft.substring(2, strLeft.length());
        strTop = strTop.substring(0, strTop.length() - 1);
        strWidth = strWidth.substring(2, strWidth.length());
        strHeight = strHeight.substring(0, strHeight.length() - 2);
        // Tablets shift right by dp_8 and up by dp_11 from dimension resources; phones shift right
        // by 4dp and up by 6dp.
        if (ScreenUtils.isTabletDevice(context)) {
            rect[0] = Float.valueOf(strLeft) * devAccuracy + context.getResources().getDimension(R.dimen.dp_8);
            rect[1] = Float.valueOf(strTop) * devAccuracy - context.getResources().getDimension(R.dimen.dp_11);
        } else {
            rect[0] = Float.valueOf(strLeft) * devAccuracy + ScreenUtils.dip2px(4);
            rect[1] = Float.valueOf(strTop) * devAccuracy - ScreenUtils.dip2px(6);
        }

        // Width and height get no offset, so only the top-left corner moves.
        rect[2] = Float.valueOf(strWidth) * devAccuracy;
        rect[3] = Float.valueOf(strHeight) * devAccuracy;
        return rect;
    }

    /**
     * 根据手指点获取图元的位置
     */
    public static RectF getFingerRectByPoint(Context context, String strRect, String strDeviceWidth) {
        // Same parsing and scaling as getRectByPoint but with a larger, device-dependent inset.
        String[] floatRect = strRect.split(",");
        if (floatRect.length != 4) {
            return null;
        }
        float mDeviceWidth = Float.valueOf(strDeviceWidth);
        String left = floatRect[0];
        String top = floatRect[1];
        String width = floatRect[2];
        String height = floatRect[3];
        float devAccuracy = ScreenUtils.getScreenWidth(context) / mDeviceWidth;
        left = left.substring(2, left.length());
        top = top.substring(0, top.length() - 1);
        width = width.substring(2, width.length());
        height = height.substring(0, height.length() - 2);
        float realLeft = Float.valueOf(left) * devAccuracy;
        float realTop = Float.valueOf(top) * devAccuracy;
        float realRight = realLeft + Float.valueOf(width) * devAccuracy;
        float realBottom = realTop + Float.valueOf(height) * devAccuracy;
        // Shares the getRectByPoint log tag, so log lines from both methods look alike.
        LogUtils.i("getRectByPoint", "left=" + realLeft + "--top=" + realTop + "--right=" + realRight + "--bottom=" + realBottom);
        int padding = 0;
        if(ScreenUtils.isTabletDevice(context)){
            // Adding 0.5 before the int cast rounds the positive dimension to the nearest pixel.
            padding = (int) (context.getResources().getDimension(R.dimen.dp_13) + 0.5);
        } else {
            padding = ScreenUtils.dip2px(11); // 间距
        }
        RectF r = new RectF(realLeft + padding, realTop + padding, realRight - padding, realBottom - padding);
        return r;
    }

    /**
     * 根据坐标获取矩形，不留间距
     */
    public static RectF getRectByPoint(Context context, String strRect, String strDeviceWidth, int type) {
        // Same parsing and scaling, with no inset applied.
        String[] floatRect = strRect.split(",");
        if (floatRect.length != 4) {
            return null;
        }
        float mDeviceWidth = Float.valueOf(strDeviceWidth);
        String left = floatRect[0];
        String top = floatRect[1];
        String width = floatRect[2];
        String height = floatRect[3];
        float devAccuracy = ScreenUtils.getScreenWidth(context) / mDeviceWidth;
        left = left.substring(2, left.length());
        top = top.substring(0, top.length() - 1);
        width = width.substring(2, width.length());
        height = height.substring(0, height.length() - 2);
        float realLeft = Float.valueOf(left) * devAccuracy;
        float realTop = Float.valueOf(top) * devAccuracy;
        float realRight = realLeft + Float.valueOf(width) * devAccuracy;
        float realBottom = realTop + Float.valueOf(height) * devAccuracy;
        LogUtils.i("getRectByPoint", "left=" + realLeft + "--top=" + realTop + "--right=" + realRight + "--bottom=" + realBottom);
        // Zero padding makes the result exactly the scaled stored box.
        int padding = ScreenUtils.dip2px(0); // 间距
        RectF r = new RectF(realLeft + padding, realTop + padding, realRight - padding, realBottom - padding);
        return r;
    }
}
