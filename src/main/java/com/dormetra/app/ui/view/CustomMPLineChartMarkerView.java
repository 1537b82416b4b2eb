/*
 * Draws an MPAndroidChart marker as a bitmap centred on the highlighted point with the inflated
 * marker layout drawn over it. The constructor inflates the layout, finds its text view, decodes
 * the bitmap once and caches its size. draw falls back to MarkerView's default drawing when no
 * chart view is attached.
 */
package com.dormetra.app.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.dormetra.app.R;

/**
 * CutomMarkerView
 *
 */
public class CustomMPLineChartMarkerView extends MarkerView {

    public final TextView contentView;

    public final float offsetY;
    public final float offsetX;
    public Bitmap markerBitmap;
    public final int backgroundColor = 0xFFFD9138;
    public final int smallPadding;
    public final int largePadding;
    public int bitmapWidth, bitmapHeight;

    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     */
    public CustomMPLineChartMarkerView(Context mContext) {
        super(mContext, R.layout.layout_for_custom_marker_view);
        smallPadding = dpToPx(5);
        largePadding = dpToPx(10);

        offsetX = dpToPx(2);
        offsetY = dpToPx(2);

        contentView = (TextView) findViewById(R.id.tvContent);

        // Decoded once here and reused on every draw, rather than decoded per frame.
        markerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_quan);
        bitmapWidth = markerBitmap.getWidth();
        bitmapHeight = markerBitmap.getHeight();
    }

    /**
     * applyDimension scales by density and the cast truncates: at density 2.75, 5dp is 13.75,
     * which becomes 13.
     */
    private int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * 每次 MarkerView 重绘的时候回调
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // use e.getData() to access custom data and update UI
        super.refreshContent(e, highlight);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        if (getChartView() == null) {
            super.draw(canvas, posX, posY);
            return;
        }

        // Restoring to this save count undoes the translate, so the chart's later drawing is not
        // shifted.
        int saveId = canvas.save();
        // translate to the correct position and draw
        canvas.translate(posX, posY);

        // Negative half sizes centre the bitmap: a 40x40 bitmap spans -20 to 20 around the point.
        canvas.drawBitmap(markerBitmap, (float) -bitmapWidth / 2, (float) -bitmapHeight / 2, null);
        // Draws the marker layout itself at the translated origin; no offset is added, so its
        // top-left corner sits on the point.
        draw(canvas);
        canvas.restoreToCount(saveId);
    }

}
