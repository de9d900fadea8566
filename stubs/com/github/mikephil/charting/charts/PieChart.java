// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, served only by jitpack): a plain donut:
// one ring segment per entry in its colour, a see-through ring around the hole, and each slice's value
// (as a percentage of the sum if asked) and label written on it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends Chart<PieData> {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] extraOffsets = new float[4];
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private float entryLabelTextSize = 13f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /** Room left, top, right and bottom of the pie, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    /** In percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /** In sp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    // Centre text, turning, flinging and picking slices are left out of the plain pie: it has no centre text,
    // and it stands still.
    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coefficient) {
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        PieData data = getData();
        float sum = data == null ? 0 : data.getYValueSum();
        // With no data this stub draws nothing, whereas MPAndroidChart writes its no-data text.
        if (sum <= 0) return;
        IPieDataSet set = data.getDataSet();
        float left = getPaddingLeft() + dp(extraOffsets[0]);
        float top = getPaddingTop() + dp(extraOffsets[1]);
        float right = getWidth() - getPaddingRight() - dp(extraOffsets[2]);
        float bottom = getHeight() - getPaddingBottom() - dp(extraOffsets[3]);
        float radius = Math.min(right - left, bottom - top) / 2f;
        if (radius <= 0) return;
        float cx = (left + right) / 2f;
        float cy = (top + bottom) / 2f;
        float inner = drawHole ? radius * holeRadius / 100f : 0;
        RectF outerBox = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        RectF innerBox = new RectF(cx - inner, cy - inner, cx + inner, cy + inner);
        float gap = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);

        float start = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getValue() / sum * 360f;
            float drawn = sweep >= 360f ? 360f : sweep - gap;
            if (drawn > 0) {
                Path path = new Path();
                path.arcTo(outerBox, start, drawn, true);
                if (inner > 0) path.arcTo(innerBox, start + drawn, -drawn);
                else path.lineTo(cx, cy);
                path.close();
                paint.setColor(set.getColor(i));
                canvas.drawPath(path, paint);
            }
            start += sweep;
        }
        if (drawHole) {
            float ring = radius * transparentCircleRadius / 100f;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring - inner);
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            if (ring > inner) canvas.drawCircle(cx, cy, (ring + inner) / 2f, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, inner, paint);
        }
        // This stub never draws the legend or the description, unlike MPAndroidChart, which draws
        // both by default.
        drawTexts(canvas, set, sum, cx, cy, (radius + inner) / 2f);
    }

    private void drawTexts(Canvas canvas, IPieDataSet set, float sum, float cx, float cy, float textRadius) {
        IValueFormatter formatter = getData().getValueFormatter();
        float valueSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, getData().getValueTextSize(), getResources().getDisplayMetrics());
        float labelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, entryLabelTextSize, getResources().getDisplayMetrics());
        float start = rotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = entry.getValue() / sum * 360f;
            if (sweep > 0) {
                double middle = Math.toRadians(start + sweep / 2f);
                float x = cx + (float) (textRadius * Math.cos(middle));
                float y = cy + (float) (textRadius * Math.sin(middle));
                paint.setColor(set.getValueTextColor());
                if (set.isDrawValuesEnabled()) {
                    float value = usePercentValues ? entry.getValue() / sum * 100f : entry.getValue();
                    paint.setTextSize(valueSize);
                    canvas.drawText(formatter != null ? formatter.getFormattedValue(value, entry, 0) : String.valueOf(value), x, y, paint);
                }
                if (entry.getLabel() != null) {
                    paint.setTextSize(labelSize);
                    canvas.drawText(entry.getLabel(), x, y + labelSize, paint);
                }
            }
            start += sweep;
        }
    }
}
