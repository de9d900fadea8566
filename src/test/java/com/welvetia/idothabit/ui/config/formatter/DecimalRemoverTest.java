/*
 * Checks that DecimalRemover formats pie chart values with the given "0.#" pattern plus a " %"
 * suffix.
 */
package com.welvetia.idothabit.ui.config.formatter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DecimalRemoverTest {
    @Test
    public void slicePercentagesDropATrailingZeroAndKeepOneDecimal() {
        // The pattern MyPieChart passes, with fixed symbols so the separator is a point.
        DecimalRemover remover = new DecimalRemover(new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US)));
        assertEquals("25 %", remover.getFormattedValue(25.0f, null, 0));
        // 100 / 3 is 33.333…, which the one optional decimal of "0.#" cuts to 33.3, while 25.0 and
        // 0 drop their zero decimal.
        assertEquals("33.3 %", remover.getFormattedValue(100f / 3, null, 0));
        assertEquals("0 %", remover.getFormattedValue(0f, null, 0));
    }
}
