/*
 * Replaces the pie renderer's value drawing so that outside labels are stacked in columns beside
 * the pie. For each entry it finds the slice's middle angle. It then either centres the text at a
 * fixed radius inside the slice, or draws a two-segment leader line to a point just left or right
 * of the pie. Labels on the same side are pushed apart by at least the height of a measured sample
 * string. That spacing is tracked separately for each data set. Alignment, colour and stroke are
 * set on shared paints just before each draw, so the order of steps within an entry matters.
 */
package app.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChartLabelRenderer extends PieChartRenderer {

    public static final String TAG = "MyPieChartRenderer";
    /**
     * Its bounds, measured with the entry-label paint, give the minimum vertical gap between
     * neighbouring outside labels.
     */
    public String measureText = "2.0%";

    public PieChartLabelRenderer(PieChart chart, com.github.mikephil.charting.animation.ChartAnimator animator,
                                 ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void drawValues(Canvas c) {

        Rect rect = new Rect();
        getPaintEntryLabels().getTextBounds(measureText, 0, measureText.length(), rect);
        int height = rect.height();

        MPPointF center = mChart.getCenterCircleBox();

        float r = mChart.getRadius();

        float rotationAngle = mChart.getRotationAngle();

        float[] drawAngles = mChart.getDrawAngles();

        float[] absoluteAngles = mChart.getAbsoluteAngles();

        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        // getHoleRadius is a percentage, so 50 becomes 0.5.
        float holeRadiusPercent = mChart.getHoleRadius() / 100.f;
        // By default labels sit 0.36·r inside the edge. When mChart.isDrawHoleEnabled() holds, they sit midway through
        // the ring instead: r=100 with a 50% hole gives offset 25, so labels land at radius 75.
        float labelRadiusOffset = r / 10f * 3.6f;

        if (mChart.isDrawHoleEnabled()) {
            labelRadiusOffset = (r - (r * holeRadiusPercent)) / 2f;
        }

        // Inside labels and icons sit at this radius, and the leader line's elbow is scaled from
        // it.
        float labelRadius = r - labelRadiusOffset;

        PieData data = mChart.getData();
        List<IPieDataSet> dataSets = data.getDataSets();

        float yValueSum = data.getYValueSum();

        boolean drawEntryLabels = mChart.isDrawEntryLabelsEnabled();

        c.save();

        float offset = Utils.convertDpToPixel(5f);

        // angle is a running index into drawAngles and absoluteAngles. It advances once per entry
        // processed.
        for (int i = 0, angle = 0; i < dataSets.size(); i++) {

            IPieDataSet dataSet = dataSets.get(i);

            final boolean drawValues = dataSet.isDrawValuesEnabled();

            if (!drawValues && !drawEntryLabels)
                continue;

            PieDataSet.ValuePosition xPosition = dataSet.getXValuePosition();
            PieDataSet.ValuePosition yPosition = dataSet.getYValuePosition();

            applyValueTextStyle(dataSet);

            // The height of "Q" plus 4dp is the step used to place an entry label below its value.
            float lineHeight = Utils.calcTextHeight(mValuePaint, "Q") + Utils.convertDpToPixel(4f);

            com.github.mikephil.charting.formatter.ValueFormatter formatter = dataSet.getValueFormatter();

            int entryCount = dataSet.getEntryCount();

            mValueLinePaint.setColor(dataSet.getValueLineColor());
            mValueLinePaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getValueLineWidth()));

            final float sliceSpace = getSliceSpace(dataSet);

            // This pooled copy is converted to pixels without changing the data set's own offset.
            // It is recycled after the data set's entries.
            MPPointF iconsOffset = MPPointF.getInstance(dataSet.getIconsOffset());
            iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x);
            iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y);

            // last label y on the left / right side, used to push overlapping labels apart
            float bottomHeight = 0;
            float topHeight = 0;
            for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {

                PieEntry entry = dataSet.getEntryForIndex(entryIndex);

                float sliceAngle = drawAngles[angle];

                // Converts the slice gap in pixels to degrees at labelRadius. A 5px gap at radius
                // 100 is 5 / 1.745, about 2.9 degrees.
                float sliceSpaceAngleOuter = sliceSpace / (labelRadius * 0.017453292F);

                // The slice start is the previous absolute angle scaled by phaseX, and half the
                // gap-reduced slice is added to it. With a previous angle of 90, a 60 degree slice
                // and no gap, this gives 120.
                float angle1 = (angle == 0 ? 0.f
                        : (absoluteAngles[angle - 1] * phaseX))
                        + (sliceAngle - sliceSpaceAngleOuter / 2.f) / 2.f;
                float rotatedAngle = rotationAngle + angle1 * phaseY;

                // When mChart.isUsePercentValuesEnabled() holds, the value is the entry's share of the sum: 25 of 200 gives
                // 12.5.
                float value = mChart.isUsePercentValuesEnabled() ?
                        (entry.getY() / yValueSum) * 100f :
                        entry.getY();

                String formattedValue = formatter.getPieLabel(value, entry);

                // The cosine and sine give the unit direction from the centre. It is scaled by
                // each radius below.
                double rotatedRadians = rotatedAngle * 0.017453292F;
                float sliceXBase = (float) Math.cos(rotatedRadians);
                float sliceYBase = (float) Math.sin(rotatedRadians);

                // Entry labels follow the x position and need drawEntryLabels. Values follow the y
                // position and need drawValues.
                boolean isXOutside = drawEntryLabels && xPosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                boolean isYOutside = drawValues && yPosition == PieDataSet.ValuePosition.OUTSIDE_SLICE;
                boolean isXInside = drawEntryLabels && xPosition == PieDataSet.ValuePosition.INSIDE_SLICE;
                boolean isYInside = drawValues && yPosition == PieDataSet.ValuePosition.INSIDE_SLICE;

                if (isXOutside || isYOutside) {
                    float valueLineLength1 = dataSet.getValueLinePart1Length();
                    dataSet.getValueLinePart2Length();
                    float valueLinePart1Offset = dataSet.getValueLinePart1OffsetPercentage() / 100f;

                    float line1Radius;

                    // The leader line starts part-way across the ring. With r=100, a 50% hole and
                    // an 80% offset, the start is 50·0.8+50 = 90. Without a hole it is 100·0.8 =
                    // 80.
                    if (mChart.isDrawHoleEnabled()) {
                        float holeRadius = r * holeRadiusPercent;
                        line1Radius = (r - holeRadius)
                                * valueLinePart1Offset
                                + holeRadius;
                    } else {
                        line1Radius = r * valueLinePart1Offset;
                    }

                    if (dataSet.isValueLineVariableLength()) {
                        Math.abs(Math.sin(rotatedRadians));
                    }

                    float pt1x = line1Radius * sliceXBase + center.x;
                    float pt1y = line1Radius * sliceYBase + center.y;

                    // The elbow lies beyond labelRadius by the part-1 length. A length of 0.3 with
                    // labelRadius 64 puts it at 83.2.
                    float line2Radius = (valueLineLength1 + 1f) * labelRadius;
                    float pt2x = line2Radius * sliceXBase + center.x;
                    float pt2y = line2Radius * sliceYBase + center.y;

                    float pt3x;
                    float pt3y;
                    float labelX;

                    // Angles from 90 to 270 point left of centre, since Android's y axis grows
                    // downward. For example, 390 % 360 = 30 goes to the right-hand branch.
                    double normalizedAngle = rotatedAngle % 360.0;
                    if (normalizedAngle >= 90.0 && normalizedAngle <= 270.0) {
                        // Left-hand text ends 5px beyond the pie's edge plus offset, and is
                        // right-aligned so it grows away from the pie.
                        pt3x = center.x - r - 5f;
                        // When this elbow is within height of the previous left label, pt3y works
                        // out to exactly bottomHeight - height. With a previous label at 300 and
                        // height 20, the new label sits at 280. The first label on the side has
                        // bottomHeight 0, so it is not moved.
                        if (bottomHeight != 0 && (bottomHeight - pt2y) < height) {
                            pt3y = pt2y - (height - (bottomHeight - pt2y));
                        } else {
                            pt3y = pt2y;
                        }
                        mValuePaint.setTextAlign(Paint.Align.RIGHT);

                        if (isXOutside) getPaintEntryLabels().setTextAlign(Paint.Align.RIGHT);

                        labelX = pt3x - offset;
                        bottomHeight = pt3y;
                    } else {
                        pt3x = center.x + r + 5f;
                        // The mirror rule for the right side places a crowded label exactly height
                        // below the previous one. With a previous label at 100, pt2y at 110 and
                        // height 20, it lands at 120.
                        if (topHeight != 0 && (pt2y - topHeight) < height) {
                            topHeight = pt2y + (height - (pt2y - topHeight));
                        } else {
                            topHeight = pt2y;
                        }
                        mValuePaint.setTextAlign(Paint.Align.LEFT);

                        if (isXOutside) getPaintEntryLabels().setTextAlign(Paint.Align.LEFT);

                        labelX = pt3x + offset;
                        // The right branch writes into topHeight first and then copies it to pt3y.
                        // The left branch does the reverse.
                        pt3y = topHeight;
                    }

                    // 1122867 (0x112233) marks "no line color"
                    if (dataSet.getValueLineColor() != 1122867) {
                        c.drawLine(pt1x, pt1y, pt2x, pt2y, mValueLinePaint);
                        c.drawLine(pt2x, pt2y, pt3x, pt3y, mValueLinePaint);
                    }

                    // When both texts are outside, the value sits on the line's end and the entry
                    // label sits one lineHeight lower.
                    if (isXOutside && isYOutside) {

                        drawValue(c, formattedValue, labelX, pt3y, dataSet.getValueTextColor(entryIndex));

                        // Entry labels are drawn one lineHeight below the value, and only for
                        // entryIndex below data.getEntryCount().
                        if (entryIndex < data.getEntryCount() && entry.getLabel() != null) {
                            drawEntryLabel(c, entry.getLabel(), labelX, pt3y + lineHeight);
                        }

                    } else if (isXOutside) {

                        if (entryIndex < data.getEntryCount() && entry.getLabel() != null) {
                            // A lone label or a lone value is lowered half a line so it is centred
                            // on the line's end.
                            drawEntryLabel(c, entry.getLabel(), labelX, pt3y + lineHeight / 2.f);
                        }

                    } else if (isYOutside) {
                        drawValue(c, formattedValue, labelX, pt3y + lineHeight / 2.f, dataSet.getValueTextColor(entryIndex));
                    }
                }

                if (isXInside || isYInside) {

                    float x = labelRadius * sliceXBase + center.x;
                    float y = labelRadius * sliceYBase + center.y;
                    // Only the value paint is centred here. The entry-label paint keeps whatever
                    // alignment it was last given.
                    mValuePaint.setTextAlign(Paint.Align.CENTER);

                    if (isXInside && isYInside) {

                        drawValue(c, formattedValue, x, y, dataSet.getValueTextColor(entryIndex));

                        if (entryIndex < data.getEntryCount() && entry.getLabel() != null) {
                            drawEntryLabel(c, entry.getLabel(), x, y + lineHeight);
                        }

                    } else if (isXInside) {

                        if (entryIndex < data.getEntryCount() && entry.getLabel() != null) {
                            drawEntryLabel(c, entry.getLabel(), x, y + lineHeight / 2.f);
                        }

                    } else if (isYInside) {
                        drawValue(c, formattedValue, x, y + lineHeight / 2.f, dataSet.getValueTextColor(entryIndex));
                    }
                }

                // Icons are placed at labelRadius whether the texts are inside or outside.
                if (entry.getIcon() != null && dataSet.isDrawIconsEnabled()) {
                    Drawable icon = entry.getIcon();

                    // iconsOffset.y moves the icon outward along the slice; iconsOffset.x then
                    // shifts it vertically.
                    float x = (labelRadius + iconsOffset.y) * sliceXBase + center.x;
                    float y = (labelRadius + iconsOffset.y) * sliceYBase + center.y;
                    y += iconsOffset.x;

                    Utils.drawImage(c, icon, (int) x, (int) y, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                }

                // The index advances even when nothing was drawn for this entry, keeping it in
                // step with drawAngles.
                angle++;
            }
            MPPointF.recycleInstance(iconsOffset);
        }

        // The centre point returns to the pool, and restore pairs with the save before the loop.
        MPPointF.recycleInstance(center);
        c.restore();
    }
}
