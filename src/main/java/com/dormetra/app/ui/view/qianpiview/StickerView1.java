/*
 * Holds sticker items in insertion order, draws them in that order, and turns single-finger
 * touches into selection, dragging and corner-handle scaling or rotation. Each add method builds a
 * StickerItem and sets its type-specific fields before calling its init with this view. It then
 * deselects the previous item, makes the new one current (doodles excepted), stores it under a
 * freshly incremented id and redraws. In onTouchEvent, ACTION_DOWN picks the hit item and sets
 * touchMode, ACTION_MOVE feeds deltas to the current item, and ACTION_UP reports quick, short taps
 * to the listener. Only ACTION_DOWN reaches the closing block that updates selection callbacks and
 * tells the paired StickerViewScrollView whether it may scroll.
 */
package com.dormetra.app.ui.view.qianpiview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dormetra.app.utils.CheckUtils;
import com.dormetra.app.utils.RectUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class StickerView1 extends View {
    /**
     * Item that receives move deltas and tap callbacks; null when a down lands on nothing.
     */
    public StickerItem currentItem;
    public Paint paint = new Paint();
    public static int TYPE_TEXT=8;//文本类型
    public static int TYPE_SHAPE=9;//形状类型

    /**
     * Pre-incremented before each put, so the first id is 1; it is never reset, so ids keep
     * growing across clearItems.
     */
    public int itemIdCounter;
    /**
     * Holds one of the MODE_ constants; set on ACTION_DOWN, reset to MODE_NONE on up or cancel,
     * and also settable through setCurrentStatus.
     */
    public int touchMode;
    /**
     * Insertion order matters: onDraw paints later items over earlier ones, and the hit loop
     * visits them in the same order, so the last matching item ends up current.
     */
    public LinkedHashMap<Integer, StickerItem> bank = new LinkedHashMap<>();

    public static int MODE_NONE=0; // 默认状态,没有操作

    public static int MODE_DRAG=1; // 拖动状态

    public static int MODE_ROTATE=2; // 旋转

    public static int MODE_SCALE=3; // 缩放状态

    /**
     * Previous touch position; each move computes its delta against it and then overwrites it, so
     * deltas are incremental rather than measured from the down point.
     */
    public float lastX;
    public float lastY;
    public Context context;
    public static int TYPE_UNKNOWN = 0; // 未知类型

    /**
     * Scratch point reused by isPointInItem so hit tests allocate nothing; its contents are
     * overwritten on every call.
     */
    public Point tempPoint = new Point(0, 0);
    /**
     * Down and up positions plus the down time let ACTION_UP tell a quick tap from a drag.
     */
    public float downX = 0;
    public float downY = 0;
    public float upX;
    public float upY = 0;
    public long downTime = 0;

    /**
     * Handed to every item's init by all the add methods.
     */
    public boolean editable = true; // 传给贴图的可编辑标志

    public static int TYPE_FRAME=2;//边框

    public static int TYPE_BACKGROUND=3;//背景

    public static int TYPE_BITMAP=5;//图片

    public static int TYPE_DOODLE=6;//草稿

    public static int STYLE_PLAIN = 9; //普通文字

    public static int STYLE_BOLD = 23;//加粗

    public static int STYLE_ITALIC = 22;//斜体

    public static int STYLE_OUTLINE = 23;//轮廓
    /**
     * When true, onTouchEvent returns false at once and no sticker can be touched.
     */
    public boolean zfLocked =false;

    /**
     * Checked before zfLocked; false makes the view ignore touches the same way.
     */
    public boolean touchEnabled =true;
    // 选中状态监听器
    public OnIsSelectedItemListener selectedListener;

    /**
     * Told to stop scrolling when a down selects a non-doodle item, and allowed to scroll again
     * when a down hits nothing.
     */
    public StickerViewScrollView scrollView;
    // 选中状态回调接口
    public interface OnIsSelectedItemListener {

        /**
         * Fires on a quick tap whose current item is TYPE_TEXT.
         */
        void onTextItemClick(StickerItem stickerItem);

        void onShapeItemClick(StickerItem stickerItem);

        void onFrameItemClick(StickerItem stickerItem);


        /**
         * Receives true after every add except doodles, false after a doodle add or a down that
         * hits nothing, and true after a down that selects a non-doodle item.
         */
        void onSelectedChanged(boolean isSelected);

    }
    public StickerView1(Context context) {
        super(context);
        init(context);
    }

    public StickerView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The paint is preset to red at alpha 100 of 255, which makes it translucent.
     */
    private void init(Context context) {
        this.context = context;
        touchMode = MODE_NONE;
        paint.setColor(Color.RED);
        paint.setAlpha(100);
    }

    /**
     * Only the map is emptied; currentItem and itemIdCounter stay as they were, so new ids
     * continue from the old count.
     */
    public void clearItems(){
        bank.clear();
        invalidate();
    }

    /**
     * Builds a TYPE_TEXT item; the text and flip flag are set before init so they are already in
     * place when init runs.
     */
    public void addAssetSticker(String assetPath,float dstWidth,float dstHeight,float x,String textContent,boolean flip) {
        StickerItem sticker = new StickerItem(getContext());

        sticker.textContent=textContent;
        sticker.flip=flip;

        sticker.init(null, this,TYPE_TEXT, assetPath,dstWidth,dstHeight,x,editable);
        if (currentItem != null) {
            currentItem.selected = false;
        }
        currentItem = sticker;
        // The increment happens before the put, so the id stored is the new counter value.
        bank.put(++itemIdCounter, sticker);
        invalidate();



        if (selectedListener!=null){
            selectedListener.onSelectedChanged(true);
        }
    }
    /**
     * Builds a TYPE_BITMAP item with STYLE_PLAIN and the given extra offsets.
     */
    public void addTextSticker(String assetPath,float dstWidth,float dstHeight,float x,float extraX,float extraY) {
        StickerItem sticker = new StickerItem(getContext());
        sticker.style=STYLE_PLAIN;
        sticker.extraX=extraX;
        sticker.extraY=extraY;

        sticker.init(null, this,TYPE_BITMAP, assetPath,dstWidth,dstHeight,x,editable);
        if (currentItem != null) {
            currentItem.selected = false;
        }
        currentItem = sticker;
        bank.put(++itemIdCounter, sticker);
        invalidate();
        if (selectedListener!=null){
            selectedListener.onSelectedChanged(true);
        }
    }


    /**
     * The tag goes to bitmapTag (together with style) only for TYPE_BITMAP, and to backgroundTag
     * only for TYPE_BACKGROUND. For any other type, both tag and style are dropped, while extraX
     * and extraY are always set.
     */
    public void addBitmapSticker(Bitmap bitmap,String assetPath,float dstWidth,int type,int style,String tag,float dstHeight,float x,float extraX,float extraY) {
        StickerItem sticker = new StickerItem(getContext());
        if(type==TYPE_BITMAP){
            sticker.style=style;
            sticker.bitmapTag=tag;
        }else if(type==TYPE_BACKGROUND){
            sticker.backgroundTag=tag;
        }
        sticker.extraX=extraX;
        sticker.extraY=extraY;
        sticker.init(bitmap, this,type, assetPath,dstWidth,dstHeight,x,editable);
        if (currentItem != null) {
            currentItem.selected = false;
        }
        currentItem = sticker;
        bank.put(++itemIdCounter, sticker);
        invalidate();
        if (selectedListener!=null){
            selectedListener.onSelectedChanged(true);
        }
    }




    /**
     * Same as addTextSticker except that the style is STYLE_BOLD.
     */
    public void addBoldText(String assetPath,float dstWidth,float dstHeight,float x,float extraX,float extraY) {
        StickerItem sticker = new StickerItem(getContext());
        sticker.style=STYLE_BOLD;

        sticker.extraX=extraX;
        sticker.extraY=extraY;
        sticker.init(null, this,TYPE_BITMAP, assetPath,dstWidth,dstHeight,x,editable);
        if (currentItem != null) {
            currentItem.selected = false;
        }
        currentItem = sticker;
        bank.put(++itemIdCounter, sticker);
        invalidate();


        if (selectedListener!=null){
            selectedListener.onSelectedChanged(true);
        }
    }


    /**
     * Builds a TYPE_FRAME item whose content comes from setData with the given flip flag.
     */
    public void addShapeSticker(String assetPath,float dstWidth,String data,boolean flip,float dstHeight,float x) {
        StickerItem sticker = new StickerItem(getContext());
        sticker.setData(data,flip);

        sticker.init(null, this,TYPE_FRAME, assetPath,dstWidth,dstHeight,x,editable);
        if (currentItem != null) {
            currentItem.selected = false;
        }
        currentItem = sticker;
        bank.put(++itemIdCounter, sticker);
        invalidate();


        if (selectedListener!=null){
            selectedListener.onSelectedChanged(true);
        }
    }


    /**
     * Builds a TYPE_UNKNOWN item carrying only the extra offsets.
     */
    public void addSimpleSticker(String assetPath,float dstWidth,float dstHeight,float x,float extraX,float extraY) {
        StickerItem sticker = new StickerItem(getContext());


        sticker.extraX=extraX;
        sticker.extraY=extraY;
        sticker.init(null, this,TYPE_UNKNOWN, assetPath,dstWidth,dstHeight,x,editable);
        if (currentItem != null) {
            currentItem.selected = false;
        }
        currentItem = sticker;
        bank.put(++itemIdCounter, sticker);
        invalidate();

        if (selectedListener!=null){
            selectedListener.onSelectedChanged(true);
        }
    }

    /**
     * Builds a TYPE_SHAPE item from shapeContent and the flip flag.
     */
    public void addDecoSticker(String assetPath,float dstWidth,String shapeContent,boolean flip,float dstHeight,float x) {
        StickerItem sticker = new StickerItem(getContext());

        sticker.shapeContent=shapeContent;
        sticker.flip=flip;

        sticker.init(null, this,TYPE_SHAPE, assetPath,dstWidth,dstHeight,x,editable);
        if (currentItem != null) {
            currentItem.selected = false;
        }
        currentItem = sticker;
        bank.put(++itemIdCounter, sticker);
        invalidate();



        if (selectedListener!=null){
            selectedListener.onSelectedChanged(true);
        }
    }

    public LinkedHashMap<Integer, StickerItem> getBank() {
        return bank;
    }
    public StickerItem getCurrentItem() {
        return currentItem;
    }


    /**
     * Same as addTextSticker except that the style is STYLE_ITALIC.
     */
    public void addItalicText(String assetPath,float dstWidth,float dstHeight,float x,float extraX,float extraY) {
        StickerItem sticker = new StickerItem(getContext());
        sticker.style=STYLE_ITALIC;

        sticker.extraX=extraX;
        sticker.extraY=extraY;
        sticker.init(null, this,TYPE_BITMAP, assetPath,dstWidth,dstHeight,x,editable);
        if (currentItem != null) {
            currentItem.selected = false;
        }
        currentItem = sticker;
        bank.put(++itemIdCounter, sticker);
        invalidate();


        if (selectedListener!=null){
            selectedListener.onSelectedChanged(true);
        }
    }


    /**
     * Builds a TYPE_DOODLE item from preset geometry and stores it unselected without making it
     * current. The previous item is deselected, but currentItem still refers to it.
     */
    public void addDoodleSticker(String assetPath,float dstWidth,String data,float dstHeight,float x,int rectWidth,int rectHeight,int centerX,int centerY,int swapW ,int swapH) {
        StickerItem sticker = new StickerItem(getContext());

        sticker.setData(data,false);
        sticker.rectWidth=rectWidth;
        sticker.rectHeight=rectHeight;
        sticker.centerX=centerX;
        sticker.centerY=centerY;
        sticker.swapW=swapW;
        sticker.swapH=swapH;
        sticker.selected=false;
        sticker.init(null, this,TYPE_DOODLE, assetPath,dstWidth,dstHeight,x,editable);
        if (currentItem != null) {
            currentItem.selected = false;
        }
        // 草稿贴图不设为当前选中项
        bank.put(++itemIdCounter, sticker);
        invalidate();



        if (selectedListener!=null){
            selectedListener.onSelectedChanged(false);
        }
    }

    /**
     * Each item draws itself onto the canvas in the map's insertion order.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // 遍历贴图对象集合并绘制
        Iterator iterator = bank.keySet().iterator();
        while (iterator.hasNext()) {
            int key = (Integer) iterator.next();
            StickerItem item = bank.get(key);
            item.draw(canvas);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // Returning false on ACTION_DOWN means Android sends no further events of that gesture to
        // this view.
        if (!touchEnabled) {
            return false;
        }

        boolean handled = false;

        if(zfLocked){
            return false;
        }

        // Seeds handled with the base View result, so a clickable view may report handled even
        // when no sticker was hit.
        handled = super.onTouchEvent(event);


        // 获得Touch手势
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();
        // Masking strips the pointer index, so secondary-finger actions such as
        // ACTION_POINTER_DOWN fall to default.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // 保存触摸点坐标
                downX = event.getX();
                downY = event.getY();
                // 记录手指按下的时间
                downTime = System.currentTimeMillis();
                // Every item is tested without a break, so when several items match, the last one
                // in insertion order becomes current.
                Iterator iterator = bank.keySet().iterator();
                while (iterator.hasNext()) {
                    int key = (Integer) iterator.next();
                    StickerItem stickerItem = bank.get(key);
                    // 位于左上角的矩形区域是否包含当前触摸点？
                    if (stickerItem.leftTopRect.contains(x, y)) {
                        // 表示当前触摸在左上角的矩形内
                        stickerItem.touchArea = 1;
                        if (currentItem != null) {
                            currentItem.selected = false;
                        }
                        currentItem = stickerItem;
                        currentItem.selected = true;

                        // Frame, shape and text items are dragged when grabbed by a corner; every
                        // other type scales or rotates instead.
                        if (stickerItem.type==TYPE_FRAME||stickerItem.type==TYPE_SHAPE||stickerItem.type==TYPE_TEXT){
                            touchMode = MODE_DRAG;
                        }else{
                            touchMode = MODE_SCALE;
                        }
                        lastX = x;
                        lastY = y;
                        handled = true;
                    }
                    // 位于右上角的矩形区域是否包含当前触摸点？
                    else if (stickerItem.rightTopRect.contains(x, y)) {
                        // 表示当前触摸在右上角的矩形内
                        stickerItem.touchArea = 4;
                        if (currentItem != null) {
                            currentItem.selected = false;
                        }
                        currentItem = stickerItem;
                        currentItem.selected = true;    if (stickerItem!=null&&stickerItem.type==TYPE_FRAME||stickerItem.type==TYPE_SHAPE||stickerItem.type==TYPE_TEXT){
                            touchMode = MODE_DRAG;
                        }else{
                            touchMode = MODE_SCALE;
                        }
                        lastX = x;
                        lastY = y;
                        handled = true;
                    }
                    // 位于右下角的矩形区域是否包含当前触摸点？
                    else if (stickerItem.rightBottomRect != null && stickerItem.rightBottomRect.contains(x, y)) {
                        // 表示当前触摸在右下角的矩形内
                        stickerItem.touchArea = 2;
                        if (currentItem != null) {
                            currentItem.selected = false;
                        }
                        currentItem = stickerItem;
                        currentItem.selected = true;   if (stickerItem!=null&&stickerItem.type==TYPE_FRAME||stickerItem.type==TYPE_SHAPE||stickerItem.type==TYPE_TEXT){
                            touchMode = MODE_DRAG;
                        }else{
                            touchMode = MODE_SCALE;
                        }
                        lastX = x;
                        lastY = y;
                        handled = true;
                    }
                    // 位于左下角的矩形区域是否包含当前触摸点？
                    else if (stickerItem.leftBottomRect != null && stickerItem.leftBottomRect.contains(x, y)) {
                        // 表示当前触摸在左下角的矩形内
                        stickerItem.touchArea = 3;
                        if (currentItem != null) {
                            currentItem.selected = false;
                        }
                        currentItem = stickerItem;
                        currentItem.selected = true;   if (stickerItem!=null&&stickerItem.type==TYPE_FRAME||stickerItem.type==TYPE_SHAPE||stickerItem.type==TYPE_TEXT){
                            touchMode = MODE_DRAG;
                        }else{
                            touchMode = MODE_SCALE;
                        }
                        lastX = x;
                        lastY = y;
                        handled = true;
                    }
                    // 当前触摸点是否在贴图区域内？
                    if (this.isPointInItem(stickerItem, x, y)) {
                        if (currentItem != null) {
                            currentItem.selected = false;
                        }
                        currentItem = stickerItem;

                        // A doodle under the finger becomes currentItem but stays unselected, and
                        // returning false gives up the rest of the gesture.
                        if(currentItem!=null&&currentItem.type==TYPE_DOODLE){
                            return false;
                        }
                        currentItem.selected = true;
                        touchMode = MODE_DRAG; // 开启拖拽模式
                        lastX = x;
                        lastY = y;
                        handled = true;
                        // The redraw is skipped when the CheckUtils device check is true.
                        if (!CheckUtils.isHuaWei()) {
                            invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 如果当前处于拖动模式
                if (touchMode == MODE_DRAG) {
                    // For example, with lastX 100 and x 112, dx is 12; lastX then becomes 112, so
                    // the next event sees only the new movement.
                    float dx = x - lastX;
                    float dy = y - lastY;
                    if (currentItem != null) {
                        if(currentItem.type!=TYPE_DOODLE){
                            currentItem.updatePos(dx, dy);
                            invalidate();
                        }
                    }
                    lastX = x;
                    lastY = y;
                }
                // 如果当前处于缩放/旋转模式
                else if (touchMode == MODE_SCALE) {
                    float dx = x - lastX;
                    float dy = y - lastY;
                    if (currentItem != null) {
                        if(currentItem.type!=TYPE_DOODLE){
                            // The previous point and the delta are passed so the item can work out
                            // rotation and scale from where the finger was and how far it moved.
                            currentItem.updateRotateAndScale(lastX, lastY, dx, dy);
                            invalidate();
                        }
                    }
                    lastX = x;
                    lastY = y;
                }
                // A move always reports handled, so later moves of the gesture keep arriving.
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:

                touchMode = MODE_NONE;
                // Since && binds tighter than ||, a frame counts only when it is clickable, while
                // shape and text items always count.
                if (currentItem!=null&&(currentItem.type==TYPE_FRAME&&currentItem.clickable||currentItem.type==TYPE_SHAPE||currentItem.type==TYPE_TEXT)){
                    int maxMove = 20; // 手指移动的最大距离
                    int maxDuration = 200; // 手指按下的最大时间
                    upX = event.getX();
                    upY = event.getY();
                    float DX = Math.abs(downX - upX);
                    float DY = Math.abs(downY - upY);
                    long moveTime = System.currentTimeMillis() - downTime;
                    // A tap must stay within 20 px on each axis and take at most 200 ms. For
                    // example, down at (50,50) and up at (60,65) after 150 ms is a tap, but an up
                    // at (50,75) gives DY 25 and is not.
                    if (DX <= maxMove && DY <= maxMove && moveTime <= maxDuration) {
                        if (selectedListener != null) {
                            if (currentItem.type==TYPE_FRAME){
                                selectedListener.onFrameItemClick(currentItem);
                            }else if(currentItem.type==TYPE_SHAPE){
                                selectedListener.onShapeItemClick(currentItem);
                            }else  if (currentItem!=null){
                                selectedListener.onTextItemClick(currentItem);
                            }
                        }

                        return false;
                    }
                }



                return false;
            default:
                return handled;
        }
        // 没有命中任何贴图时取消当前选中
        if (!handled && currentItem != null && touchMode == MODE_NONE) {
            currentItem.selected = false;
            currentItem = null;
            invalidate();

            if (selectedListener!=null){
                selectedListener.onSelectedChanged(false);
            }


            if (scrollView!=null){
                scrollView.setNeedScroll(true);
            }
        }else{

            // Blocking the scroll view's interception lets a drag on a selected non-doodle item
            // move the sticker instead of the page.
            if(currentItem!=null&&currentItem!=null&&currentItem.type!=TYPE_DOODLE){
                if (scrollView!=null){
                    scrollView.setNeedScroll(false);
                }

            }

            if (selectedListener!=null&&currentItem!=null&&currentItem.type!=TYPE_DOODLE) {
                if (currentItem!=null){
                    selectedListener.onSelectedChanged(true);
                }else{
                    selectedListener.onSelectedChanged(false);
                }

            }

        }


        return handled;

    }





    /**
     * Rotates the touch point by the negative item angle about the dstRect center, then tests it
     * against the unrotated dstRect. This amounts to testing the rotated rectangle. The int casts
     * drop fractional coordinates.
     */
    private boolean isPointInItem(StickerItem item, float x, float y) {
        tempPoint.set((int) x, (int) y);
        RectUtil.rotatePoint(tempPoint, item.dstRect.centerX(),
                item.dstRect.centerY(), -item.rotateAngle);
        if (item.dstRect.contains(tempPoint.x, tempPoint.y)) {
            return true;
        }
        return false;
    }

    /**
     * Sets touchMode directly; MODE_DRAG or MODE_SCALE makes the following moves act on
     * currentItem without a hit on ACTION_DOWN.
     */
    public void setCurrentStatus(int status){
        touchMode = status;
    }

    public void setZFStatus(boolean status){
        zfLocked = status;
    }

    public void setOnIsSelectedItemListener(OnIsSelectedItemListener listener) {
        this.selectedListener = listener;
    }

    public void setScrollView(StickerViewScrollView scrollView) {
        this.scrollView = scrollView;
    }


}
