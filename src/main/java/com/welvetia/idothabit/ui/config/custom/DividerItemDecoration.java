/*
 * Item decoration whose two methods share one rule: getItemOffsets reserves room above each row
 * that gets a divider (and below the last row when asked), and onDraw paints the divider into
 * exactly that room. The rule is a divider above every row except the first unless
 * showFirstDivider is set, plus one below the last row when showLastDivider is set.
 */
package com.welvetia.idothabit.ui.config.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider between the rows of a vertical list, also above the first row and below the
 * last when asked. Without a drawable it uses the theme's list divider.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final boolean showFirstDivider;
    private final boolean showLastDivider;

    public DividerItemDecoration(Context context, Drawable divider, boolean showFirstDivider, boolean showLastDivider) {
        if (divider == null) {
            // Falls back to the theme's listDivider; if the theme has none the drawable stays null
            // and both methods below do nothing.
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            divider = a.getDrawable(0);
            // The TypedArray must be recycled once the drawable is read.
            a.recycle();
        }
        this.divider = divider;
        this.showFirstDivider = showFirstDivider;
        this.showLastDivider = showLastDivider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows being removed or animated can report NO_POSITION; they get no offsets.
        if (divider == null || position == RecyclerView.NO_POSITION) return;
        if (position > 0 || showFirstDivider) outRect.top = divider.getIntrinsicHeight();
        // state.getItemCount gives the current item count during layout, so only the true last row
        // gets the bottom divider.
        if (showLastDivider && position == state.getItemCount() - 1) outRect.bottom = divider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (divider == null) return;
        // The divider spans the list's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int height = divider.getIntrinsicHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (position > 0 || showFirstDivider) {
                // The divider ends just above the child's top margin: with top 100, topMargin 4
                // and height 2 it covers 94 to 96.
                int bottom = child.getTop() - params.topMargin;
                divider.setBounds(left, bottom - height, right, bottom);
                divider.draw(canvas);
            }
            if (showLastDivider && position == state.getItemCount() - 1) {
                // Below the last row it starts right after the bottom margin and takes the height
                // that getItemOffsets reserved.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(left, top, right, top + height);
                divider.draw(canvas);
            }
        }
    }
}
