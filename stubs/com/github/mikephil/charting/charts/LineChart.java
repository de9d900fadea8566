// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, served only by jitpack): a plain line
// chart: a left value axis from 0, labels along x, each data set as a polyline with a circle per point, and a
// tap that picks the nearest point for the listener and the marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {
    private static final int Y_STEPS = 5;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean drawBorders;
    private final RectF content = new RectF();
    private float xMin;
    private float xMax;
    private float yMax;
    private float yStep;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(dp(10));
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /** Kept for the caller to turn off; the plain chart draws values against the left axis only. */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    // The plain chart has no grid background and stands still: no dragging, scaling or zooming.
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /** Forgets a tap in progress. */
    public void resetTracking() {
        highlightValues(null);
    }

    private boolean computeBounds() {
        LineData data = getData();
        boolean any = false;
        xMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        // This stub always starts the left axis at 0, while MPAndroidChart fits the axis minimum
        // to the data unless a minimum is set.
        yMax = 0;
        for (ILineDataSet set : data == null ? java.util.Collections.<ILineDataSet>emptyList() : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMax = Math.max(yMax, e.getY());
                any = true;
            }
        }
        // Left-axis labels go up in even steps, no finer than the axis granularity; the top one ends the scale.
        yStep = Math.max(yMax, 1) / Y_STEPS;
        float granularity = axisLeft.getGranularity();
        if (granularity > 0) yStep = (float) Math.ceil(yStep / granularity) * granularity;
        yMax = (float) Math.ceil(Math.max(yMax, 1) / yStep) * yStep;
        float labelWidth = axisLeft.isEnabled() ? paint.measureText(String.valueOf(Math.round(yMax))) + dp(8) : 0;
        float labelHeight = xAxis.isEnabled() ? paint.getTextSize() + dp(6) : 0;
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float edge = dp(8);
        content.set(getPaddingLeft() + labelWidth + edge, getPaddingTop() + edge + (bottom ? 0 : labelHeight),
                getWidth() - getPaddingRight() - edge, getHeight() - getPaddingBottom() - edge - (bottom ? labelHeight : 0));
        return any && content.width() > 0 && content.height() > 0;
    }

    private float px(float x) {
        return xMax == xMin ? content.centerX() : content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float py(float y) {
        return content.bottom - y / yMax * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data or no room this stub draws nothing, whereas MPAndroidChart writes its
        // no-data text when no data is set.
        if (!computeBounds()) return;
        drawAxes(canvas);
        for (ILineDataSet set : getData().getDataSets()) {
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            for (int i = 1; i < set.getEntryCount(); i++) {
                Entry a = set.getEntryForIndex(i - 1);
                Entry b = set.getEntryForIndex(i);
                canvas.drawLine(px(a.getX()), py(a.getY()), px(b.getX()), py(b.getY()), paint);
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleRadius()), paint);
                paint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(px(e.getX()), py(e.getY()), dp(set.getCircleRadius()) / 2f, paint);
            }
        }
        if (highlightedEntry != null) {
            float x = px(highlightedEntry.getX());
            float y = py(highlightedEntry.getY());
            ILineDataSet set = getData().getDataSets().get(highlight.getDataSetIndex());
            if (set.isDrawHighlightIndicatorsEnabled()) {
                paint.setColor(Color.GRAY);
                paint.setStrokeWidth(dp(1));
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            // This stub never draws the legend or the description, unlike MPAndroidChart, which
            // draws both by default.
            drawMarker(canvas, x, y);
        }
    }

    private void drawAxes(Canvas canvas) {
        paint.setStrokeWidth(dp(1));
        if (axisLeft.isEnabled()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int k = 0; k * yStep <= yMax + yStep / 2; k++) {
                float y = k * yStep;
                paint.setColor(Color.LTGRAY);
                if (axisLeft.isDrawGridLinesEnabled()) canvas.drawLine(content.left, py(y), content.right, py(y), paint);
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(y == Math.round(y) ? String.valueOf(Math.round(y)) : String.valueOf(y), content.left - dp(4), py(y) + paint.getTextSize() / 3, paint);
            }
            paint.setColor(Color.GRAY);
            if (axisLeft.isDrawAxisLineEnabled()) canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (xAxis.isEnabled()) {
            boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float lineY = bottom ? content.bottom : content.top;
            float textY = bottom ? content.bottom + paint.getTextSize() + dp(4) : content.top - dp(4);
            float step = Math.max(1f, xAxis.getGranularity());
            float lastRight = -Float.MAX_VALUE;
            paint.setTextAlign(Paint.Align.CENTER);
            for (float x = xMin; x <= xMax; x += step) {
                paint.setColor(Color.LTGRAY);
                if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(px(x), content.top, px(x), content.bottom, paint);
                String label = xAxis.getFormattedLabel(x);
                float half = paint.measureText(label) / 2f;
                // Labels that would run into the previous one are left out.
                if (px(x) - half > lastRight + dp(2)) {
                    paint.setColor(xAxis.getTextColor());
                    canvas.drawText(label, px(x), textY, paint);
                    lastRight = px(x) + half;
                }
            }
            paint.setColor(Color.GRAY);
            if (xAxis.isDrawAxisLineEnabled()) canvas.drawLine(content.left, lineY, content.right, lineY, paint);
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawRect(content, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled() || getData() == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP && computeBounds()) {
            pickNearest(event.getX(), event.getY());
        }
        return true;
    }

    /** Picks the point nearest the tap, within 48 dp; a tap farther from every point picks nothing. */
    private void pickNearest(float tapX, float tapY) {
        Entry nearest = null;
        int nearestSet = -1;
        double best = dp(48);
        for (int s = 0; s < getData().getDataSets().size(); s++) {
            ILineDataSet set = getData().getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                double distance = Math.hypot(px(e.getX()) - tapX, py(e.getY()) - tapY);
                if (distance < best) {
                    best = distance;
                    nearest = e;
                    nearestSet = s;
                }
            }
        }
        // In this stub a second tap on the picked point picks it again, whereas MPAndroidChart's
        // touch listener clears a highlight that is tapped a second time.
        select(nearest, nearest == null ? null : new Highlight(nearest.getX(), nearest.getY(), nearestSet));
    }
}
