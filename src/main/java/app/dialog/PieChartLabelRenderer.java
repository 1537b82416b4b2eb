package app.dialog;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import b.j.c.a.f.r;
import b.j.c.a.f.s;
import b.j.c.a.j.b.i_2;
import b.j.c.a.o.m_2;
import b.j.c.a.p.g_2;
import b.j.c.a.p.k_2;
import b.j.c.a.p.l_2;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChartLabelRenderer extends m_2 {

    public static final String TAG = "MyPieChartRenderer";
    public String measureText = "2.0%";

    public PieChartLabelRenderer(PieChart chart, b.j.c.a.c.a_2 animator,
                                 l_2 viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void f(Canvas c) {

        Rect rect = new Rect();
        // The text height of "2.0%" is the minimum vertical gap kept between stacked outside
        // labels on the same side.
        s().getTextBounds(measureText, 0, measureText.length(), rect);
        int height = rect.height();

        g_2 center = g.getCenterCircleBox();

        float r = g.getRadius();

        float rotationAngle = g.getRotationAngle();

        float[] drawAngles = g.getDrawAngles();

        float[] absoluteAngles = g.getAbsoluteAngles();

        float phaseX = b_4.h();
        float phaseY = b_4.i();

        float holeRadiusPercent = g.getHoleRadius() / 100.f;
        // By default labels sit 0.36·r inside the edge. When g.m0() holds, they sit midway through
        // the ring instead: r=100 with a 50% hole gives offset 25, so labels land at radius 75.
        float labelRadiusOffset = r / 10f * 3.6f;

        if (g.m0()) {
            labelRadiusOffset = (r - (r * holeRadiusPercent)) / 2f;
        }

        float labelRadius = r - labelRadiusOffset;

        r data = g.getData();
        List<i_2> dataSets = data.q();

        float yValueSum = data.T();

        boolean drawEntryLabels = g.l0();

        // Restored at the end, so paint or canvas changes made while drawing do not leak out.
        c.save();

        float offset = k_2.e(5f);

        // angle is not reset per data set, so drawAngles and absoluteAngles are indexed across all
        // data sets in order.
        for (int i = 0, angle = 0; i < dataSets.size(); i++) {

            i_2 dataSet = dataSets.get(i);

            final boolean drawValues = dataSet.U0();

            if (!drawValues && !drawEntryLabels)
                continue;

            s.a_2 xPosition = dataSet.g0();
            s.a_2 yPosition = dataSet.v0();

            a(dataSet);

            float lineHeight = k_2.a(f, "Q") + k_2.e(4f);

            b.j.c.a.h.l_2 formatter = dataSet.S();

            int entryCount = dataSet.d1();

            j.setColor(dataSet.Z());
            j.setStrokeWidth(k_2.e(dataSet.d0()));

            final float sliceSpace = v(dataSet);

            g_2 iconsOffset = g_2.d(dataSet.e1());
            iconsOffset.c = k_2.e(iconsOffset.c);
            iconsOffset.d = k_2.e(iconsOffset.d);

            // last label y on the left / right side, used to push overlapping labels apart
            float bottomHeight = 0;
            float topHeight = 0;
            for (int entryIndex = 0; entryIndex < entryCount; entryIndex++) {

                PieEntry entry = dataSet.W(entryIndex);

                float sliceAngle = drawAngles[angle];

                // Converts the slice gap from pixels to degrees at the label radius: 5 px at
                // radius 64 is about 4.5°.
                float sliceSpaceAngleOuter = sliceSpace / (labelRadius * 0.017453292F);

                // The slice's mid-angle: its start plus half its span, minus half the gap.
                float angle1 = (angle == 0 ? 0.f
                        : (absoluteAngles[angle - 1] * phaseX))
                        + (sliceAngle - sliceSpaceAngleOuter / 2.f) / 2.f;
                float rotatedAngle = rotationAngle + angle1 * phaseY;

                // When g.p0() holds, the value is the entry's share of the sum: 25 of 200 gives
                // 12.5.
                float value = g.p0() ?
                        (((PieEntry) entry).c() / yValueSum) * 100f :
                        ((PieEntry) entry).c();

                String formattedValue = formatter.getPieLabel(value, (PieEntry) entry);

                // 0.017453292 is π/180, converting degrees to radians.
                double rotatedRadians = rotatedAngle * 0.017453292F;
                float sliceXBase = (float) Math.cos(rotatedRadians);
                float sliceYBase = (float) Math.sin(rotatedRadians);

                boolean isXOutside = drawEntryLabels && xPosition == s.a_2.OUTSIDE_SLICE;
                boolean isYOutside = drawValues && yPosition == s.a_2.OUTSIDE_SLICE;
                boolean isXInside = drawEntryLabels && xPosition == s.a_2.INSIDE_SLICE;
                boolean isYInside = drawValues && yPosition == s.a_2.INSIDE_SLICE;

                if (isXOutside || isYOutside) {
                    float valueLineLength1 = dataSet.e0();
                    dataSet.C0();
                    float valueLinePart1Offset = dataSet.S0() / 100f;

                    float line1Radius;

                    // The line starts a fraction of the way out through the ring: r=100, a 50%
                    // hole and part1 offset 0.75 give radius 87.5.
                    if (g.m0()) {
                        float holeRadius = r * holeRadiusPercent;
                        line1Radius = (r - holeRadius)
                                * valueLinePart1Offset
                                + holeRadius;
                    } else {
                        line1Radius = r * valueLinePart1Offset;
                    }

                    if (dataSet.z0()) {
                        Math.abs(Math.sin(rotatedRadians));
                    }

                    float pt1x = line1Radius * sliceXBase + center.c;
                    float pt1y = line1Radius * sliceYBase + center.d;

                    // Line length 0.3 with labelRadius 64 puts the bend at radius 83.2.
                    float line2Radius = (valueLineLength1 + 1f) * labelRadius;
                    float pt2x = line2Radius * sliceXBase + center.c;
                    float pt2y = line2Radius * sliceYBase + center.d;

                    float pt3x;
                    float pt3y;
                    float labelX;

                    double normalizedAngle = rotatedAngle % 360.0;
                    // Mid-angles from 90° to 270° lie on the left half, so those labels go left
                    // and are right-aligned.
                    if (normalizedAngle >= 90.0 && normalizedAngle <= 270.0) {
                        pt3x = center.c - r - 5f;
                        // Pushes a label up when it would sit within height of the previous left
                        // label: previous 200, new 190, height 20 gives 180.
                        if (bottomHeight != 0 && (bottomHeight - pt2y) < height) {
                            pt3y = pt2y - (height - (bottomHeight - pt2y));
                        } else {
                            pt3y = pt2y;
                        }
                        f.setTextAlign(Paint.Align.RIGHT);

                        if (isXOutside) s().setTextAlign(Paint.Align.RIGHT);

                        // Text starts offset px beyond the end of the horizontal line segment.
                        labelX = pt3x - offset;
                        bottomHeight = pt3y;
                    } else {
                        pt3x = center.c + r + 5f;
                        // Pushes a label down on the right side: previous 100, new 110, height 20
                        // gives 120.
                        if (topHeight != 0 && (pt2y - topHeight) < height) {
                            topHeight = pt2y + (height - (pt2y - topHeight));
                        } else {
                            topHeight = pt2y;
                        }
                        f.setTextAlign(Paint.Align.LEFT);

                        if (isXOutside) s().setTextAlign(Paint.Align.LEFT);

                        labelX = pt3x + offset;
                        pt3y = topHeight;
                    }

                    // 1122867 (0x112233) marks "no line color"
                    if (dataSet.Z() != 1122867) {
                        c.drawLine(pt1x, pt1y, pt2x, pt2y, j);
                        c.drawLine(pt2x, pt2y, pt3x, pt3y, j);
                    }

                    if (isXOutside && isYOutside) {

                        e(c, formattedValue, labelX, pt3y, dataSet.t0(entryIndex));

                        // Entry labels are drawn one lineHeight below the value, and only for
                        // entryIndex below data.r().
                        if (entryIndex < data.r() && ((PieEntry) entry).l() != null) {
                            o(c, entry.l(), labelX, pt3y + lineHeight);
                        }

                    } else if (isXOutside) {

                        if (entryIndex < data.r() && ((PieEntry) entry).l() != null) {
                            o(c, entry.l(), labelX, pt3y + lineHeight / 2.f);
                        }

                    } else if (isYOutside) {
                        e(c, formattedValue, labelX, pt3y + lineHeight / 2.f, dataSet.t0(entryIndex));
                    }
                }

                if (isXInside || isYInside) {

                    float x = labelRadius * (float) sliceXBase + center.c;
                    float y = labelRadius * (float) sliceYBase + center.d;
                    f.setTextAlign(Paint.Align.CENTER);

                    if (isXInside && isYInside) {

                        e(c, formattedValue, x, y, dataSet.t0(entryIndex));

                        if (entryIndex < data.r() && ((PieEntry) entry).l() != null) {
                            o(c, entry.l(), x, y + lineHeight);
                        }

                    } else if (isXInside) {

                        if (entryIndex < data.r() && ((PieEntry) entry).l() != null) {
                            o(c, entry.l(), x, y + lineHeight / 2.f);
                        }

                    } else if (isYInside) {
                        e(c, formattedValue, x, y + lineHeight / 2.f, dataSet.t0(entryIndex));
                    }
                }

                if (((PieEntry) entry).b() != null && dataSet.A()) {
                    Drawable icon = ((PieEntry) entry).b();

                    // iconsOffset.d moves the icon outward along the slice; iconsOffset.c then
                    // shifts it vertically.
                    float x = (labelRadius + iconsOffset.d) * (float) sliceXBase + center.c;
                    float y = (labelRadius + iconsOffset.d) * (float) sliceYBase + center.d;
                    y += iconsOffset.c;

                    k_2.k(c, icon, (int) x, (int) y, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                }

                angle++;
            }
            g_2.h(iconsOffset);
        }

        g_2.h(center);
        c.restore();
    }
}
