// Stand-in for the maker's own round text view library, which is not part of these sources: a text view on a
// filled background whose colour and corner radius the app sets (dots, colour swatches, chart legends).
package com.welvetia.roundtextview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class RoundTextView extends AppCompatTextView {
    private final GradientDrawable shape;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A shape or a plain colour given as android:background in the layout is the starting look.
        if (getBackground() instanceof GradientDrawable) {
            shape = (GradientDrawable) getBackground().mutate();
        } else {
            shape = new GradientDrawable();
            shape.setColor(getBackground() instanceof ColorDrawable ? ((ColorDrawable) getBackground()).getColor() : Color.TRANSPARENT);
        }
        setBackground(shape);
    }

    public void setBgColor(int color) {
        shape.setColor(color);
    }

    public void setCorner(int px) {
        shape.setCornerRadius(px);
    }
}
