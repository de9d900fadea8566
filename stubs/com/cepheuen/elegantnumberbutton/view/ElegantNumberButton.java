// Stand-in for the ElegantNumberButton library (com.cepheuen.elegantnumberbutton), which no registry here serves:
// a "-  number  +" stepper that tells its listener each change the user makes.
package com.cepheuen.elegantnumberbutton.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ElegantNumberButton extends LinearLayout {
    public interface OnValueChangeListener {
        void onValueChange(ElegantNumberButton view, int oldValue, int newValue);
    }

    private final TextView numberView;
    // The layout may bound the range with integer attributes initialNumber / finalNumber.
    private int min = 1;
    private int max = Integer.MAX_VALUE;
    private int number;
    private OnValueChangeListener listener;

    public ElegantNumberButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Only initialNumber and finalNumber are read here, matched by attribute name in any
        // namespace. This stub ignores every other layout attribute, including the library's
        // colour and text-size attributes.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("initialNumber".equals(attrs.getAttributeName(i))) min = attrs.getAttributeIntValue(i, min);
            if ("finalNumber".equals(attrs.getAttributeName(i))) max = attrs.getAttributeIntValue(i, max);
        }
        addView(stepButton("\u2212", -1));
        numberView = new TextView(context);
        numberView.setGravity(Gravity.CENTER);
        addView(numberView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(stepButton("+", 1));
        show(min);
    }

    private TextView stepButton(String label, int step) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        button.setOnClickListener(v -> {
            int oldValue = number;
            show((long) number + step);
            if (number != oldValue && listener != null) listener.onValueChange(this, oldValue, number);
        });
        return button;
    }

    private void show(long value) {
        number = (int) Math.max(min, Math.min(max, value));
        numberView.setText(String.valueOf(number));
    }

    public void setNumber(String number) {
        show(Integer.parseInt(number));
    }

    public String getNumber() {
        return String.valueOf(number);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }
}
