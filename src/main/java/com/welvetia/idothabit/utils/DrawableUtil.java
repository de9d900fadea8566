package com.welvetia.idothabit.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Looks drawables up by resource name, for icon names stored as text.
 */
public class DrawableUtil {
    /**
     * The drawable named name, or null when there is none.
     */
    public static Drawable getDrawableByName(String name, Context context) {
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id == 0) return null;
        return ContextCompat.getDrawable(context, id);
    }
}
