// Stand-in for com.github.vipulasri:timelineview, which no registry here serves: a vertical timeline cell with a
// tinted marker in the middle and a line above and/or below it, by the row's place in the list.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a marker at the centre of the cell and grey lines above and below it, chosen by the row's
 * place in the list. The marker size and the line colour and width are fixed here, and the XML
 * attributes go only to View; the library reads these from its styled attributes.
 */
public class TimelineView extends View {
    private static final int MIDDLE = 0;
    private static final int FIRST = 1;
    private static final int LAST = 2;
    private static final int ONLY_ONE = 3;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int markerSize;
    private Drawable marker;
    private int markerColor = Color.GRAY;
    private boolean lineAbove = true;
    private boolean lineBelow = true;

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        markerSize = (int) (24 * density);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2 * density);
    }

    /** The row's place: the first row has no line above its marker, the last none below, a lone row neither. */
    public static int getTimeLineViewType(int position, int totalSize) {
        if (totalSize == 1) return ONLY_ONE;
        if (position == 0) return FIRST;
        if (position == totalSize - 1) return LAST;
        return MIDDLE;
    }

    public void initLine(int viewType) {
        lineAbove = viewType == MIDDLE || viewType == LAST;
        lineBelow = viewType == MIDDLE || viewType == FIRST;
        invalidate();
    }

    public void setMarker(Drawable marker) {
        this.marker = marker == null ? null : marker.mutate();
        applyMarkerColor();
    }

    public void setMarkerColor(int color) {
        markerColor = color;
        applyMarkerColor();
    }

    private void applyMarkerColor() {
        if (marker != null) marker.setTint(markerColor);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(markerSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(markerSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        int half = Math.min(markerSize, Math.min(getWidth(), getHeight())) / 2;
        if (lineAbove) canvas.drawLine(cx, 0, cx, cy - half, linePaint);
        if (lineBelow) canvas.drawLine(cx, cy + half, cx, getHeight(), linePaint);
        if (marker != null) {
            marker.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            marker.draw(canvas);
        }
    }
}
