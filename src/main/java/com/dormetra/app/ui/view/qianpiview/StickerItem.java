/*
 * Holds the state of one item placed on a canvas and draws it: a bitmap, an oval outline, a wave
 * or arrow line shape, multi-line text, or an audio or video icon. init stores position, colour
 * and size, then branches on type to build bounds, a matrix that maps the source bitmap into
 * bounds, paddedBounds (bounds grown by PADDING on every side), and handle rectangles with
 * separate touch copies. draw paints the content for the current type and, once initialized is
 * set, a rounded frame and handle icons rotated by rotation around the padded centre. move shifts
 * the matrix and every rectangle by the same delta. scale either stretches from the corner
 * opposite the dragged anchor or scales uniformly about the centre, then rebuilds paddedBounds and
 * snaps the handles back to its corners or side midpoints. The static handle icons are loaded by
 * the Context constructor, and every init path reads them, so that constructor must run once
 * before any init.
 */
package com.dormetra.app.ui.view.qianpiview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.dormetra.app.R;
import com.dormetra.app.utils.RectUtil;
import com.dormetra.app.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Internal bookkeeping object for each item managed by StickerView. Keeps track of the current
 * position, size, icon type, and perform the necessary transformations in the draw method
 **/

public class StickerItem {

    public static final float DEFAULT_SIZE = 80.0F;
    /**
     * 图片最小缩放比例
     */
    public static final float MIN_SCALE = 0.35F;
    /**
     * 图片padding
     */
    public static final int PADDING = 25;
    /**
     * 按钮的宽高
     */
    public static final int HANDLE_SIZE = 30;
    /**
     * 按钮图片
     */
    public static Bitmap ICON_TOP_LEFT;
    /**
     * Decoded from the same resource as ICON_TOP_LEFT and shared by every item. It is drawn at the
     * other three corners and at both side handles of line shapes.
     */
    public static Bitmap ICON_OTHER;
    /**
     * Values for anchor. In stretch mode scale pivots on the corner opposite the anchor, and in
     * uniform mode it picks the matching touch rectangle. The same value is also passed to
     * RectUtil.scaleRect.
     */
    public static final int ANCHOR_TOP_LEFT = 1;
    public static final int ANCHOR_TOP_RIGHT = 2;
    public static final int ANCHOR_BOTTOM_LEFT = 3;
    public static final int ANCHOR_BOTTOM_RIGHT = 4;

    /**
     * 当前拖动的控制点
     */
    public int anchor;
    public String tag;
    public String label;

    /**
     * When non-zero, setBitmap uses these as the displayed size instead of deriving one.
     * initStrokeShape and initLineSticker take bounds straight from them, so they must be set
     * before init for those types.
     */
    public float width;
    public float height;
    public int pivotX;
    public int pivotY;
    public int hitTarget;
    public int offsetX;
    public int offsetY;
    public int state;
    /**
     * Source image drawn through matrix. For audio and video icons, draw replaces it with a
     * freshly decoded resource on every call.
     */
    public Bitmap bitmap;

    /**
     * Applied only to the frame and handle icons in draw. The content, bounds and touch rectangles
     * are not rotated.
     */
    public float rotation = 0f;
    /**
     * Gates the frame and handle drawing at the end of draw. setBitmap, initTextSticker,
     * initStrokeShape and initLineSticker set it, but initSmallTextSticker and drawText do not, so
     * a TYPE_LOCKED item shows no frame.
     */
    public boolean initialized = false;
    /**
     * 描边画笔
     */
    public Paint borderPaint = new Paint();
    /**
     * Translucent red (alpha 120) built only by the Context constructor. It stays null after the
     * no-argument constructor.
     */
    public Paint redPaint;
    public Paint greenPaint = new Paint();

    /**
     * Content rectangle in view coordinates. move and scale keep it changing together with matrix,
     * and paddedBounds and all handles are derived from it.
     */
    public RectF bounds;
    /**
     * 包裹的矩形位置
     */
    public RectF paddedBounds;
    /**
     * 控制点位置, 初始在右下角
     */
    public RectF bottomRightHandle;
    /**
     * 控制点位置, 初始在右上角
     */
    public RectF topRightHandle;
    /**
     * 控制点位置, 初始在左下角
     */
    public RectF bottomLeftHandle;
    /**
     * 控制点位置, 初始在左上角
     */
    public RectF topLeftHandle;
    /**
     * 控制点位置, 初始在右边框中间位置
     */
    public RectF rightMiddleHandle;
    /**
     * 控制点位置, 初始在左边框中间位置
     */
    public RectF leftMiddleHandle;

    /**
     * 初始宽度, 用于限制最小缩放
     */
    public float baseWidth;
    /**
     * 控制点的触摸区域
     */
    public RectF bottomRightTouch;
    /**
     * The touch rectangles are separate copies of the handle rectangles, made by setHandleRects or
     * the inits. scale reads the centre of the one that matches anchor to measure the drag
     * distance.
     */
    public RectF topRightTouch;
    public RectF bottomLeftTouch;
    public RectF topLeftTouch;

    /**
     * Maps source pixels to the view: a translate to the top-left of bounds, then a scale about
     * that point. For example, a 400-pixel-wide bitmap shown 300 wide gets an x factor of 0.75.
     */
    public Matrix matrix;
    /**
     * Compared against StickerView constants to choose both the init branch and the draw branch.
     */
    public int type;
    /**
     * Read only when type is TYPE_SHAPE. init reads it to choose between a line sticker and a
     * bitmap, so it must be assigned before init.
     */
    public int iconType;
    public Rect bitmapBounds;
    /**
     * Source rectangle for every handle icon. ICON_OTHER is drawn with the ICON_TOP_LEFT
     * dimensions too.
     */
    public Rect iconBounds;
    public Context context;

    /**
     * Leaves context and redPaint null and loads no handle icons. The init methods read
     * ICON_TOP_LEFT, so a StickerItem(Context) must have been built at least once before init
     * is called on this item.
     */
    public StickerItem() {
    }

    /**
     * 画断裂的线缝
     */
    private void drawWave(Canvas canvas) {
        // Draws a sine-like wave across the vertical middle of bounds. Each period is two
        // quadratic curves: the first dips toward bounds.bottom and the second rises toward
        // bounds.top. strokePaint must already be built, which initLineSticker does.
        float width = bounds.width();
        Path path = new Path();
        path.moveTo(bounds.left, (bounds.bottom + bounds.top) / 2);
        // Only whole periods are drawn, so a leftover narrower than waveWidth stays blank. For
        // example, a width of 230 with waveWidth 40 gives 5 periods and 30 pixels undrawn.
        int count = (int) (width / waveWidth);
        for (int i = 0; i < count; i++) {
            // Period i starts at left + waveWidth*i and spans 4*waveOffset. With the defaults of
            // 40 and 10, each period ends exactly where the next one starts.
            path.quadTo(bounds.left + waveWidth * i + waveOffset, bounds.bottom, bounds.left + waveWidth * i + waveOffset * 2, (bounds.top + bounds.bottom) / 2);
            path.quadTo(bounds.left + waveWidth * i + waveOffset * 3, bounds.top, bounds.left + waveWidth * i + waveOffset * 4, (bounds.bottom + bounds.top) / 2);
        }
        canvas.drawPath(path, strokePaint);
    }

    /**
     * 画正向的箭头，指向右边
     */
    private void drawRightArrow(Canvas canvas) {
        // Open chevron: two strokes from the top-left and bottom-left corners that meet at the
        // middle of the right edge. The path is not closed.
        Path path = new Path();
        path.moveTo(bounds.left, bounds.top);
        path.lineTo(bounds.right, (bounds.top + bounds.bottom) / 2);
        path.lineTo(bounds.left, bounds.bottom);

        canvas.drawPath(path, strokePaint);

    }


    /**
     * 画反向的箭头，指向左边
     */
    private void drawLeftArrow(Canvas canvas) {
        // Mirror of drawRightArrow: the strokes start at the right corners and meet at the middle
        // of the left edge.
        Path path = new Path();
        path.moveTo(bounds.right, bounds.top);
        path.lineTo(bounds.left, (bounds.top + bounds.bottom) / 2);
        path.lineTo(bounds.right, bounds.bottom);

        canvas.drawPath(path, strokePaint);

    }

    /**
     * Rebuilds the whole text layout on every draw. It splits the text into lines, collapses
     * bounds to zero height, and feeds each line's measured rect to RectUtil.rectAddV. Then it
     * resets matrix, baseWidth, paddedBounds, all four corner handles and the touch copies from
     * the result, and paints each line.
     */
    private void drawText(Canvas canvas, String text) {
        // setText returns early on null or empty text, so the lines from the previous call are
        // drawn again.
        setText(text);
        Rect rect = new Rect();
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // Full line height from the font's top to its bottom. It is used both as the step between
        // lines and for blank lines.
        int textHeight = Math.abs(fm.top) + Math.abs(fm.bottom);
        String line;

        // Bounds height restarts at zero, so the height comes only from the lines added below.
        bounds.bottom = bounds.top;
        for (int i = 0; i < textLines.size(); i++) {
            line = textLines.get(i);
            textPaint.getTextBounds(line, 0, line.length(), rect);
            // An empty line measures zero height. Substituting textHeight keeps blank lines taking
            // up vertical space.
            if (rect.height() <= 0) {
                rect.set(0, 0, 0, textHeight);
            }
            RectUtil.rectAddV(StickerItem.this.bounds, rect, 0, textHeight);
        }
        float x = bounds.left;
        float y = bounds.top;

        // A new matrix is built each draw, so any postScale that scale() applied to a text item is
        // discarded by the next draw.
        matrix = new Matrix();
        matrix.postTranslate(this.bounds.left, this.bounds.top);
        matrix.postScale(1f, 1f, bounds.left, bounds.top);

        // baseWidth is reset to the current text width, so the MIN_SCALE limit in scale is
        // measured from the last drawn layout.
        baseWidth = bounds.width();
        paddedBounds = new RectF(bounds);
        expandBounds();
        iconBounds = new Rect(0, 0, ICON_TOP_LEFT.getWidth(), ICON_TOP_LEFT.getHeight());
        topLeftHandle = new RectF(paddedBounds.left - HANDLE_SIZE, paddedBounds.top - HANDLE_SIZE,
                paddedBounds.left + HANDLE_SIZE, paddedBounds.top + HANDLE_SIZE);

        bottomLeftHandle = new RectF(paddedBounds.left - HANDLE_SIZE, paddedBounds.bottom - HANDLE_SIZE,
                paddedBounds.left + HANDLE_SIZE, paddedBounds.bottom + HANDLE_SIZE);

        bottomRightHandle = new RectF(paddedBounds.right - HANDLE_SIZE,
                paddedBounds.bottom - HANDLE_SIZE, paddedBounds.right + HANDLE_SIZE, paddedBounds.bottom + HANDLE_SIZE);

        topRightHandle = new RectF(paddedBounds.right - HANDLE_SIZE, paddedBounds.top - HANDLE_SIZE,
                paddedBounds.right + HANDLE_SIZE, paddedBounds.top + HANDLE_SIZE);


        bottomRightTouch = new RectF(bottomRightHandle);
        topRightTouch = new RectF(topRightHandle);
        bottomLeftTouch = new RectF(bottomLeftHandle);
        topLeftTouch = new RectF(topLeftHandle);

        canvas.save();
        canvas.scale(1, 1, paddedBounds.centerX(), paddedBounds.centerY());
        // The first baseline sits at the top of bounds plus half a line plus 32 pixels. With top
        // 100 and textHeight 40, the baselines fall at 152, 192, 232 and so on.
        int offsetY = (int) (y + (textHeight >> 1) + 32);
        for (int i = 0; i < textLines.size(); i++) {
            canvas.drawText(textLines.get(i), x, offsetY, textPaint);
            offsetY += textHeight;
        }
        canvas.restore();
    }

    /**
     * Built only by initStrokeShape and initLineSticker. It is used for the oval, the wave and
     * both arrows.
     */
    public Paint strokePaint;
    /**
     * Horizontal step between wave periods in drawWave. waveOffset is a quarter of one period's
     * span.
     */
    public int waveWidth = 40;
    public int waveOffset = 10;
    /**
     * 图片的x坐标
     */
    public float posX;
    /**
     * 图片的y坐标
     */
    public float posY;

    /**
     * Text drawn for TYPE_TEXT and TYPE_LOCKED items. measureFirstCharWidth also reads its first
     * character.
     */
    public String content;
    public String text;
    /**
     * Filled by setText, one entry per line of the split text.
     */
    public List<String> textLines = new ArrayList<>(2);
    public Paint textPaint;

    /**
     * Used as the dp text size for text items and as the dp stroke width for the oval.
     * initLineSticker instead passes it to setStrokeWidth as raw pixels without dp conversion.
     */
    public float sizeDp;

    /**
     * Passed to Color.parseColor by the text and stroke inits, which throws
     * IllegalArgumentException for a string it cannot parse.
     */
    public String colorValue;
    /**
     * The x given to init. move does not change it, unlike bounds.
     */
    public float originX;

    /**
     * Written only by setContent. draw does not read it; enabled decides whether content is drawn.
     */
    public boolean visible = true;
    public String hint = "";
    public String note = "";


    /**
     * Gives a text item a fixed starting box 50 wide, one measured line plus PADDING tall, at
     * posX/posY, and builds the four corner handles. The alignment is set twice; the last call
     * leaves it LEFT.
     */
    private void initTextSticker(View box) {
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor(colorValue));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ScreenUtils.dip2px(sizeDp));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // measureTextHeight uses a default paint at the same size, not textPaint, to get the line
        // height.
        int textHeight = measureTextHeight(ScreenUtils.dip2px(sizeDp)) + PADDING;
        bounds = new RectF(posX, posY, 50 + posX, textHeight + posY);

        matrix = new Matrix();
        matrix.postTranslate(this.bounds.left, this.bounds.top);
        matrix.postScale(1f, 1f, bounds.left, bounds.top);


        baseWidth = bounds.width();
        initialized = true;
        paddedBounds = new RectF(bounds);
        expandBounds();
        iconBounds = new Rect(0, 0, ICON_TOP_LEFT.getWidth(), ICON_TOP_LEFT.getHeight());
        topLeftHandle = new RectF(paddedBounds.left - HANDLE_SIZE, paddedBounds.top - HANDLE_SIZE,
                paddedBounds.left + HANDLE_SIZE, paddedBounds.top + HANDLE_SIZE);

        bottomRightHandle = new RectF(paddedBounds.right - HANDLE_SIZE,
                paddedBounds.bottom - HANDLE_SIZE, paddedBounds.right + HANDLE_SIZE, paddedBounds.bottom + HANDLE_SIZE);

        topRightHandle = new RectF(paddedBounds.right - HANDLE_SIZE, paddedBounds.top - HANDLE_SIZE,
                paddedBounds.right + HANDLE_SIZE, paddedBounds.top + HANDLE_SIZE);

        bottomLeftHandle = new RectF(paddedBounds.left - HANDLE_SIZE, paddedBounds.bottom - HANDLE_SIZE,
                paddedBounds.left + HANDLE_SIZE, paddedBounds.bottom + HANDLE_SIZE);

        setHandleRects(topLeftHandle, topRightHandle, bottomLeftHandle, bottomRightHandle);

    }

    /**
     * Like initTextSticker but with a fixed 40 by 40 box, and without setting initialized, so draw
     * skips the frame and handles for this item.
     */
    private void initSmallTextSticker(View box) {
        textPaint = new Paint(32);
        textPaint.setColor(Color.parseColor(colorValue));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(ScreenUtils.dip2px(sizeDp));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        bounds = new RectF(posX, posY, 40 + posX, 40 + posY);

        matrix = new Matrix();
        matrix.postTranslate(this.bounds.left, this.bounds.top);
        matrix.postScale(1f, 1f, bounds.left, bounds.top);


        baseWidth = bounds.width();
        paddedBounds = new RectF(bounds);
        expandBounds();
        iconBounds = new Rect(0, 0, ICON_TOP_LEFT.getWidth(), ICON_TOP_LEFT.getHeight());
        topLeftHandle = new RectF(paddedBounds.left - HANDLE_SIZE, paddedBounds.top - HANDLE_SIZE,
                paddedBounds.left + HANDLE_SIZE, paddedBounds.top + HANDLE_SIZE);

        bottomRightHandle = new RectF(paddedBounds.right - HANDLE_SIZE,
                paddedBounds.bottom - HANDLE_SIZE, paddedBounds.right + HANDLE_SIZE, paddedBounds.bottom + HANDLE_SIZE);

        topRightHandle = new RectF(paddedBounds.right - HANDLE_SIZE, paddedBounds.top - HANDLE_SIZE,
                paddedBounds.right + HANDLE_SIZE, paddedBounds.top + HANDLE_SIZE);

        bottomLeftHandle = new RectF(paddedBounds.left - HANDLE_SIZE, paddedBounds.bottom - HANDLE_SIZE,
                paddedBounds.left + HANDLE_SIZE, paddedBounds.bottom + HANDLE_SIZE);

        setHandleRects(topLeftHandle, topRightHandle, bottomLeftHandle, bottomRightHandle);

    }

    /**
     * Builds an oval outline whose box comes from the width and height fields. Zero for either
     * gives a flat oval. The stroke width is sizeDp converted from dp.
     */
    private void initStrokeShape(View view) {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.parseColor(colorValue));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(ScreenUtils.dip2px(sizeDp));
        bounds = new RectF(posX, posY, width + posX, height + posY);

        matrix = new Matrix();
        matrix.postTranslate(this.bounds.left, this.bounds.top);
        matrix.postScale(1f, 1f, bounds.left, bounds.top);


        baseWidth = bounds.width();
        initialized = true;
        paddedBounds = new RectF(bounds);
        expandBounds();
        iconBounds = new Rect(0, 0, ICON_TOP_LEFT.getWidth(), ICON_TOP_LEFT.getHeight());
        topLeftHandle = new RectF(paddedBounds.left - HANDLE_SIZE, paddedBounds.top - HANDLE_SIZE,
                paddedBounds.left + HANDLE_SIZE, paddedBounds.top + HANDLE_SIZE);

        bottomRightHandle = new RectF(paddedBounds.right - HANDLE_SIZE,
                paddedBounds.bottom - HANDLE_SIZE, paddedBounds.right + HANDLE_SIZE, paddedBounds.bottom + HANDLE_SIZE);

        topRightHandle = new RectF(paddedBounds.right - HANDLE_SIZE, paddedBounds.top - HANDLE_SIZE,
                paddedBounds.right + HANDLE_SIZE, paddedBounds.top + HANDLE_SIZE);

        bottomLeftHandle = new RectF(paddedBounds.left - HANDLE_SIZE, paddedBounds.bottom - HANDLE_SIZE,
                paddedBounds.left + HANDLE_SIZE, paddedBounds.bottom + HANDLE_SIZE);

        setHandleRects(topLeftHandle, topRightHandle, bottomLeftHandle, bottomRightHandle);

    }


    /**
     * Line shapes (wave or arrows) get only two handles, at the midpoints of the left and right
     * padded edges. The corner handles, topRightTouch and bottomLeftTouch stay null unless set
     * elsewhere, which is why move checks each rectangle for null.
     */
    private void initLineSticker(View box) {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(Color.parseColor(colorValue));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(sizeDp);

        bounds = new RectF(posX, posY, width + posX, height + posY);

        matrix = new Matrix();
        matrix.postTranslate(this.bounds.left, this.bounds.top);
        matrix.postScale(1f, 1f, bounds.left, bounds.top);


        baseWidth = bounds.width();
        initialized = true;
        paddedBounds = new RectF(bounds);
        expandBounds();
        iconBounds = new Rect(0, 0, ICON_TOP_LEFT.getWidth(), ICON_TOP_LEFT.getHeight());

        rightMiddleHandle = new RectF(paddedBounds.right - HANDLE_SIZE,
                (paddedBounds.bottom + paddedBounds.top) / 2 - HANDLE_SIZE, paddedBounds.right + HANDLE_SIZE, (paddedBounds.bottom + paddedBounds.top) / 2 + HANDLE_SIZE);

        leftMiddleHandle = new RectF(paddedBounds.left - HANDLE_SIZE,
                (paddedBounds.bottom + paddedBounds.top) / 2 - HANDLE_SIZE, paddedBounds.left + HANDLE_SIZE, (paddedBounds.bottom + paddedBounds.top) / 2 + HANDLE_SIZE);

        // The right handle is reached through bottomRightTouch and the left through topLeftTouch,
        // so scale and any caller must use those two fields for line shapes.
        bottomRightTouch = new RectF(rightMiddleHandle);
        topLeftTouch = new RectF(leftMiddleHandle);

    }

    /**
     * Picks the audio icon for TYPE_IMAGE and the video icon otherwise, in a selected or ready
     * form depending on isSelectedFlag, then sizes it through setBitmap. context must be non-null.
     */
    private void initMediaIcon(View box) {
        if (type == StickerView.TYPE_IMAGE) {
            if (isSelectedFlag) {
                setBitmap(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.ic_qp_audio), box);
            } else {
                setBitmap(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.ic_audio_ready_qp), box);

            }


        } else {
            if (isSelectedFlag) {
                setBitmap(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.ic_qp_video), box);
            } else {
                setBitmap(BitmapFactory.decodeResource(context.getResources(),
                        R.mipmap.ic_shipin_ready_qp), box);

            }


        }

    }

    /**
     * @param ul 左上
     * @param ur 右上
     * @param bl 左下
     * @param br 右下
     */
    private void setHandleRects(RectF ul, RectF ur, RectF bl, RectF br) {
        // Copies the handle rectangles so the touch rectangles are separate objects that can be
        // offset on their own.
        bottomRightTouch = new RectF(br);
        topLeftTouch = new RectF(ul);
        topRightTouch = new RectF(ur);
        bottomLeftTouch = new RectF(bl);
    }

    public boolean isSelectedFlag = false;// 用于音频与视频图标的状态
    public String alternateText;// 视频图标的媒体地址（音频图标用hint）
    /**
     * 指法(TYPE_LOCKED)：msgIndex为组内序号，groupCount为组数，unusedY为组内位置数。
     * pivotX为谱表(staff)，pivotY为通道，hitTarget为组序号。
     */
    public int msgIndex;
    public int groupCount;
    public int unusedY;
    public boolean enabled = true;// 用于确定是否可见 与 删除


    /**
     * Sets up the frame paint and the two translucent paints. It decodes the static handle icons
     * only while they are null, so the first Context used loads them and later items reuse the
     * same bitmaps.
     */
    public StickerItem(Context context) {
        this.context = context;
        borderPaint.setColor(Color.parseColor("#B43CF1"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(ScreenUtils.dip2px(1));

        redPaint = new Paint();
        redPaint.setColor(Color.RED);
        redPaint.setAlpha(120);

        greenPaint = new Paint();
        greenPaint.setColor(Color.GREEN);
        greenPaint.setAlpha(120);

        if (ICON_TOP_LEFT == null)
            ICON_TOP_LEFT = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_rotate);

        if (ICON_OTHER == null)
            ICON_OTHER = BitmapFactory.decodeResource(context.getResources(), R.drawable.sticker_rotate);


    }

    private void initNone() {
    }

    /**
     * ascent is negative, so descent minus ascent is the full line height, rounded up to a whole
     * pixel.
     */
    public int measureTextHeight(float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);// 计算文字高度
    }

    /**
     * Measures only the first character of content at the current size, so content must hold at
     * least one character.
     */
    public int measureFirstCharWidth() {
        Paint paint = new Paint();
        paint.setTextSize(ScreenUtils.dip2px(sizeDp));
        return (int) paint.measureText(content, 0, 1);
    }

    /**
     * Stores the common settings, then runs exactly one setup path chosen by type. TYPE_OTHER and
     * any unlisted type build no bounds or matrix, so move and scale must not be called on such an
     * item.
     */
    public void init(Bitmap bitmap, View box, int type, String colorValue, float sizeDp, float x, float y, boolean enabled) {
        this.type = type;
        this.colorValue = colorValue;
        this.sizeDp = sizeDp;
        this.posX = x;
        this.posY = y;
        this.originX = x;
        this.enabled = enabled;
        if (type == StickerView.TYPE_BITMAP) {
            setBitmap(bitmap, box);
        } else if (type == StickerView.TYPE_PLAIN) {
            initStrokeShape(box);
        } else if (type == StickerView.TYPE_TEXT) {
            initTextSticker(box);
        } else if (type == StickerView.TYPE_IMAGE || type == StickerView.TYPE_STICKER) {
            initMediaIcon(box);
        } else if (type == StickerView.TYPE_LOCKED) {
            initSmallTextSticker(box);

        } else if (type == StickerView.TYPE_SHAPE) {
            // For TYPE_SHAPE, iconType picks a vector line sticker for the three line kinds and a
            // bitmap for anything else.
            if (iconType == StickerView.TYPE_ICON || iconType == StickerView.TYPE_DECAL || iconType == StickerView.TYPE_STAMP) {

                initLineSticker(box);
            } else {
                setBitmap(bitmap, box);
            }
        } else if (type == StickerView.TYPE_OTHER) {
            initNone();
        }
    }


    /**
     * Only records the values. Nothing is rebuilt until init or draw uses them.
     */
    public void setTypeAndColor(int type, String colorValue, float sizeDp) {
        this.type = type;
        this.colorValue = colorValue;
        this.sizeDp = sizeDp;
    }

    /**
     * Sizes the bitmap into bounds at posX/posY and builds the matrix, padding and four corner
     * handles. The width comes from the width field, or else the smaller of the bitmap width and
     * half the box width; the height comes from the height field, or else keeps the bitmap's
     * aspect ratio.
     */
    public void setBitmap(Bitmap bitmap, View box) {
        this.bitmap = bitmap;
        bitmapBounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        float scaleX = width;
        if (scaleX == 0) {
            // For example, with width unset, a 400 by 300 bitmap and a box 600 wide: scaleX =
            // min(400, 300) = 300. If box has not been laid out yet and reports 0, the item
            // collapses to zero size.
            scaleX = Math.min(bitmap.getWidth(), box.getWidth() >> 1);
        }
        float scaleY = height;
        if (scaleY == 0) {
            // The cast applies to scaleX before the multiply, so this is integer arithmetic and
            // the result truncates: 300*300/400 = 225, and 301*300/400 = 225 as well.
            scaleY = (int) scaleX * bitmap.getHeight() / bitmap.getWidth();
        }
        bounds = new RectF(posX, posY, scaleX + posX, scaleY + posY);

        matrix = new Matrix();
        matrix.postTranslate(this.bounds.left, this.bounds.top);
        // Continuing the example, the factors are 300/400 = 0.75 and 225/300 = 0.75, applied about
        // the top-left of bounds.
        matrix.postScale(scaleX / bitmap.getWidth(),
                scaleY / bitmap.getHeight(), bounds.left, bounds.top);


        baseWidth = bounds.width();
        initialized = true;
        paddedBounds = new RectF(bounds);
        expandBounds();

        iconBounds = new Rect(0, 0, ICON_TOP_LEFT.getWidth(), ICON_TOP_LEFT.getHeight());

        topLeftHandle = new RectF(paddedBounds.left - HANDLE_SIZE, paddedBounds.top - HANDLE_SIZE,
                paddedBounds.left + HANDLE_SIZE, paddedBounds.top + HANDLE_SIZE);

        bottomRightHandle = new RectF(paddedBounds.right - HANDLE_SIZE,
                paddedBounds.bottom - HANDLE_SIZE, paddedBounds.right + HANDLE_SIZE, paddedBounds.bottom + HANDLE_SIZE);

        topRightHandle = new RectF(paddedBounds.right - HANDLE_SIZE, paddedBounds.top - HANDLE_SIZE,
                paddedBounds.right + HANDLE_SIZE, paddedBounds.top + HANDLE_SIZE);

        bottomLeftHandle = new RectF(paddedBounds.left - HANDLE_SIZE, paddedBounds.bottom - HANDLE_SIZE,
                paddedBounds.left + HANDLE_SIZE, paddedBounds.bottom + HANDLE_SIZE);

        setHandleRects(topLeftHandle, topRightHandle, bottomLeftHandle, bottomRightHandle);

    }

    /**
     * Sets the text used by draw and the visible flag. Neither change rebuilds the layout.
     */
    public void setContent(String text, boolean enable) {
        this.content = text;
        this.visible = enable;
    }

    /**
     * Splits on newlines into textLines. Java's split drops trailing empty strings, so "a\n\n"
     * gives one line, while "a\n\nb" keeps the blank middle line.
     */
    private void setText(String text) {

        this.text = text;
        if (TextUtils.isEmpty(text)) {
            return;
        }

        textLines.clear();
        String[] splitStr = text.split("\n");

        for (String aSplitStr : splitStr) {

            textLines.add(aSplitStr);
        }
    }

    /**
     * Draws the content for the current type, then the frame and handles when initialized is set.
     * A disabled item returns before the frame is drawn, except for TYPE_LOCKED, which is drawn
     * regardless of enabled.
     */
    public void draw(Canvas canvas) {
        if (type == StickerView.TYPE_BITMAP) {
            if (!this.enabled) {
                return;
            }
            canvas.drawBitmap(bitmap, matrix, null);
        } else if (type == StickerView.TYPE_SHAPE) {
            if (!this.enabled) {
                return;
            }
            if (iconType == StickerView.TYPE_ICON) {
                drawWave(canvas);
            } else if (iconType == StickerView.TYPE_DECAL) {
                drawRightArrow(canvas);
            } else if (iconType == StickerView.TYPE_STAMP) {
                drawLeftArrow(canvas);
            } else {
                canvas.drawBitmap(bitmap, matrix, null);
            }
        } else if (type == StickerView.TYPE_PLAIN) {
            if (!this.enabled) {
                return;
            }
            canvas.drawOval(bounds, strokePaint);
        } else if (type == StickerView.TYPE_TEXT || type == StickerView.TYPE_LOCKED) {
            // Only TYPE_TEXT honours enabled here; TYPE_LOCKED text is always drawn.
            if (!this.enabled && type == StickerView.TYPE_TEXT) {
                return;
            }
            drawText(canvas, content);
        } else if (type == StickerView.TYPE_IMAGE || type == StickerView.TYPE_STICKER) {

            if (!enabled) {
                return;
            }

            // The icon is decoded again on every draw, so a change to isSelectedFlag shows without
            // reconfiguring. The matrix still comes from the icon set in init, so selected
            // and unselected icons are expected to share dimensions.
            if (type == StickerView.TYPE_IMAGE) {
                if (isSelectedFlag) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.ic_qp_audio);

                } else {
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.ic_audio_ready_qp);

                }
            } else {

                if (isSelectedFlag) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.ic_qp_video);

                } else {
                    bitmap = BitmapFactory.decodeResource(context.getResources(),
                            R.mipmap.ic_shipin_ready_qp);

                }
            }

            canvas.drawBitmap(bitmap, matrix, null);
        }

        // The frame and handles are drawn rotated about the padded centre, and restore keeps that
        // rotation from affecting later drawing.
        if (initialized) {
            canvas.save();
            canvas.rotate(rotation, paddedBounds.centerX(), paddedBounds.centerY());
            canvas.drawRoundRect(paddedBounds, 10, 10, borderPaint);

            // Line shapes show only the two side handles. Every other initialized item shows all
            // four corner handles.
            if (type == StickerView.TYPE_SHAPE && (iconType == StickerView.TYPE_STAMP || (iconType == StickerView.TYPE_DECAL | iconType == StickerView.TYPE_ICON))) {
                canvas.drawBitmap(ICON_OTHER, iconBounds, leftMiddleHandle, null);
                canvas.drawBitmap(ICON_OTHER, iconBounds, rightMiddleHandle, null);

            } else {
                canvas.drawBitmap(ICON_TOP_LEFT, iconBounds, topLeftHandle, null);
                canvas.drawBitmap(ICON_OTHER, iconBounds, bottomRightHandle, null);
                canvas.drawBitmap(ICON_OTHER, iconBounds, bottomLeftHandle, null);
                canvas.drawBitmap(ICON_OTHER, iconBounds, topRightHandle, null);
            }
            canvas.restore();
        }

    }


    /**
     * Shifts the matrix and every rectangle by the same delta so content, frame and touch areas
     * stay aligned. The null checks skip the handles that this item's kind never built.
     */
    public void move(float xDiff, float yDiff) {
        matrix.postTranslate(xDiff, yDiff);
        bounds.offset(xDiff, yDiff);
        paddedBounds.offset(xDiff, yDiff);
        if (this.topLeftHandle != null) {
            this.topLeftHandle.offset(xDiff, yDiff);
        }
        if (this.bottomRightHandle != null) {
            this.bottomRightHandle.offset(xDiff, yDiff);
        }
        if (this.bottomLeftHandle != null) {
            this.bottomLeftHandle.offset(xDiff, yDiff);
        }
        if (this.topRightHandle != null) {
            this.topRightHandle.offset(xDiff, yDiff);
        }
        if (this.leftMiddleHandle != null) {
            this.leftMiddleHandle.offset(xDiff, yDiff);
        }
        if (this.rightMiddleHandle != null) {
            this.rightMiddleHandle.offset(xDiff, yDiff);
        }
        if (this.bottomRightTouch != null) {
            bottomRightTouch.offset(xDiff, yDiff);
        }

        if (this.bottomLeftTouch != null) {
            bottomLeftTouch.offset(xDiff, yDiff);
        }

        if (this.topRightTouch != null) {
            topRightTouch.offset(xDiff, yDiff);
        }

        if (this.topLeftTouch != null) {
            topLeftTouch.offset(xDiff, yDiff);
        }
    }

    /**
     * x and y are the drag deltas, and beginScaleX and beginScaleY are the base lengths they are
     * compared against. Ovals and line shapes stretch from the corner opposite the anchor;
     * everything else scales uniformly about the centre, with a lower limit. Afterwards the
     * padding and the handles are rebuilt from the new bounds.
     */
    public void scale(float beginScaleX, float beginScaleY, float x, float y) {

        if (this.type == StickerView.TYPE_PLAIN || this.type == StickerView.TYPE_SHAPE && (iconType == StickerView.TYPE_STAMP || (iconType == StickerView.TYPE_DECAL | iconType == StickerView.TYPE_ICON))) {
            // 按拖动的控制点, 以对角为基准拉伸
            float sx = (beginScaleX + x) / beginScaleX;
            // Line shapes stretch only horizontally. For example, beginScaleX 100 with x 20 gives
            // sx = 1.2 and sy = 1.
            float sy = this.type == StickerView.TYPE_PLAIN ? (beginScaleY + y) / beginScaleY : 1f;
            if (this.anchor == ANCHOR_BOTTOM_RIGHT) {
                matrix.postScale(sx, sy, bounds.left, bounds.top);

            } else if (this.anchor == ANCHOR_TOP_RIGHT) {
                matrix.postScale(sx, sy, bounds.left, bounds.bottom);
            } else if (this.anchor == ANCHOR_BOTTOM_LEFT) {
                matrix.postScale(sx, sy, bounds.right, bounds.top);
            } else if (this.anchor == ANCHOR_TOP_LEFT) {
                matrix.postScale(sx, sy, bounds.right, bounds.bottom);
            }
            // bounds is updated through RectUtil.scaleRect with the same factors and anchor. The
            // stretch path applies no MIN_SCALE check.
            RectUtil.scaleRect(bounds, sx, sy, this.anchor);
        } else {
            // 按控制点到中心点距离的变化等比缩放
            float centerX = bounds.centerX();
            float centerY = bounds.centerY();
            float touchX;
            float touchY;
            // Any anchor other than the three listed above, including 0, measures from the
            // top-left touch rectangle.
            if (this.anchor == ANCHOR_BOTTOM_RIGHT) {
                touchX = bottomRightTouch.centerX();
                touchY = bottomRightTouch.centerY();
            } else if (this.anchor == ANCHOR_TOP_RIGHT) {
                touchX = topRightTouch.centerX();
                touchY = topRightTouch.centerY();
            } else if (this.anchor == ANCHOR_BOTTOM_LEFT) {
                touchX = bottomLeftTouch.centerX();
                touchY = bottomLeftTouch.centerY();
            } else {
                touchX = topLeftTouch.centerX();
                touchY = topLeftTouch.centerY();
            }
            float diffX0 = touchX - centerX;
            float diffY0 = touchY - centerY;
            float diffX1 = x + touchX - centerX;
            float diffY1 = y + touchY - centerY;
            float oldDistance = (float) Math.sqrt(diffX0 * diffX0 + diffY0 * diffY0);
            // The factor is the new distance from the centre over the old one. A touch point 30,
            // 40 from the centre (distance 50) dragged by 6, 8 ends at 36, 48 (distance 60),
            // giving a factor of 1.2.
            float scale = (float) Math.sqrt(diffX1 * diffX1 + diffY1 * diffY1) / oldDistance;
            // Drops the whole step when the result would be narrower than MIN_SCALE times
            // baseWidth. With baseWidth 200, any width below 70 is refused and nothing changes.
            if (bounds.width() * scale / baseWidth < MIN_SCALE) {
                return;
            }
            matrix.postScale(scale, scale, bounds.centerX(), bounds.centerY());
            RectUtil.scaleRect(bounds, scale);
        }
        // paddedBounds is rebuilt from the scaled bounds rather than scaled itself, so the padding
        // stays a fixed PADDING on each side.
        paddedBounds.set(bounds);
        expandBounds();

        // offsetTo keeps each handle 2*HANDLE_SIZE square and places its left edge HANDLE_SIZE
        // before the padded edge, so each handle stays centred on the edge point it tracks.
        if (this.type == StickerView.TYPE_SHAPE && (iconType == StickerView.TYPE_STAMP || (iconType == StickerView.TYPE_DECAL | iconType == StickerView.TYPE_ICON))) {

            rightMiddleHandle.offsetTo(paddedBounds.right - HANDLE_SIZE,
                    (paddedBounds.bottom + paddedBounds.top) / 2 - HANDLE_SIZE);

            leftMiddleHandle.offsetTo(paddedBounds.left - HANDLE_SIZE,
                    (paddedBounds.bottom + paddedBounds.top) / 2 - HANDLE_SIZE);
            bottomRightTouch.offsetTo(paddedBounds.right - HANDLE_SIZE, (paddedBounds.bottom + paddedBounds.top) / 2 - HANDLE_SIZE);
            topLeftTouch.offsetTo(paddedBounds.left - HANDLE_SIZE, (paddedBounds.bottom + paddedBounds.top) / 2 - HANDLE_SIZE);
            return;
        }
        bottomRightHandle.offsetTo(paddedBounds.right - HANDLE_SIZE,
                paddedBounds.bottom - HANDLE_SIZE);

        topRightHandle.offsetTo(paddedBounds.right - HANDLE_SIZE, paddedBounds.top - HANDLE_SIZE);
        bottomLeftHandle.offsetTo(paddedBounds.left - HANDLE_SIZE, paddedBounds.bottom - HANDLE_SIZE);
        topLeftHandle.offsetTo(paddedBounds.left - HANDLE_SIZE, paddedBounds.top - HANDLE_SIZE);

        bottomRightTouch.offsetTo(paddedBounds.right - HANDLE_SIZE, paddedBounds.bottom - HANDLE_SIZE);
        bottomLeftTouch.offsetTo(paddedBounds.left - HANDLE_SIZE, paddedBounds.bottom - HANDLE_SIZE);
        topRightTouch.offsetTo(paddedBounds.right - HANDLE_SIZE, paddedBounds.top - HANDLE_SIZE);
        topLeftTouch.offsetTo(paddedBounds.left - HANDLE_SIZE, paddedBounds.top - HANDLE_SIZE);


    }

    /**
     * Grows paddedBounds by PADDING on each side, for example 100 by 50 to 150 by 100. Every
     * caller first copies bounds into it, because a second call without that copy would add the
     * padding again.
     */
    private void expandBounds() {
        paddedBounds.left -= PADDING;
        paddedBounds.right += PADDING;
        paddedBounds.top -= PADDING;
        paddedBounds.bottom += PADDING;
    }

}
