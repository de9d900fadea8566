// Stand-in for MPAndroidChart 3.0.x (com.github.PhilJay:MPAndroidChart, served only by jitpack): what all data of
// a chart shares: how its values are written.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

public abstract class ChartData {
    private IValueFormatter valueFormatter;
    private float valueTextSize = 10f;

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    /** In sp. */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
