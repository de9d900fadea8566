package com.welvetia.idothabit.utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;

/**
 * The habit colour palette and theme colour lookups.
 */
public class ColorUtil {
    private static final List<String> COLORS = Arrays.asList(
            "#EF5350", "#EC407A", "#AB47BC", "#7E57C2", "#5C6BC0", "#42A5F5",
            "#29B6F6", "#26C6DA", "#26A69A", "#66BB6A", "#9CCC65", "#D4E157",
            "#FFEE58", "#FFCA28", "#FFA726", "#FF7043", "#8D6E63", "#78909C");

    /**
     * The "#RRGGBB" colours the colour dialogs offer.
     */
    public static List<String> getColors() {
        return COLORS;
    }

    /**
     * The colour the current theme gives to attrRes (a colour or a colour resource).
     */
    public static int getColorBaseOnTheme(Context context, int attrRes) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attrRes, typedValue, true);
        if (typedValue.resourceId != 0) {
            return ContextCompat.getColor(context, typedValue.resourceId);
        }
        return typedValue.data;
    }
}
