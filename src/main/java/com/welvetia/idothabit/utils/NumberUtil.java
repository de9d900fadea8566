package com.welvetia.idothabit.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Number helpers for statistics and reminder ids.
 */
public final class NumberUtil {

    private NumberUtil() {
    }

    /** A random positive number, used as a reminder's alarm request code. */
    public static int generateRandomUniqueNumber() {
        return ThreadLocalRandom.current().nextInt(1, Integer.MAX_VALUE);
    }

    /** part as a percentage of total; 0 when total is 0. */
    public static double computePercentage(int part, int total) {
        return total == 0 ? 0 : part * 100.0 / total;
    }

    /** done days as a percentage of the days, for a progress bar out of 100. */
    public static float computeAccumulatedPercentage(int done, int days) {
        return days == 0 ? 0f : done * 100f / days;
    }

    /** Rounded half up to the given number of decimal places. */
    public static double round(double value, int places) {
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).doubleValue();
    }

    /** E.g. 3.0 gives "3" and 66.70 gives "66.7". */
    public static String removeTrailingZeros(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    public static String removeTrailingZeros(float value) {
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }
}
