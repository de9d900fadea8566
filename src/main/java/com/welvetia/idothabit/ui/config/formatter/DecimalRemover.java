package com.welvetia.idothabit.ui.config.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.text.DecimalFormat;

/**
 * Writes a pie slice's percentage with the given format followed by " %", so with "0.#" a whole
 * number loses its ".0": 25.0 reads "25 %" and 33.33 reads "33.3 %".
 */
public class DecimalRemover implements IValueFormatter {
    private final DecimalFormat format;

    public DecimalRemover(DecimalFormat format) {
        this.format = format;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        return format.format(value) + " %";
    }
}
