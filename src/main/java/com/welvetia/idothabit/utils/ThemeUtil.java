/*
 * Sets the status-bar icon colour to suit the chosen theme by toggling one system UI flag on the
 * activity's decor view.
 */
package com.welvetia.idothabit.utils;

import android.app.Activity;
import android.view.View;

import com.welvetia.idothabit.data.enums.ThemeType;

import java.util.Objects;

/**
 * Theme-dependent window tweaks.
 */
public class ThemeUtil {
    /**
     * Dark themes get light status-bar icons, the default theme dark ones.
     */
    public static void updateStatusBarTextColor(Activity activity, String themeType) {
        View decorView = activity.getWindow().getDecorView();
        // Starting from the current flags means only the light-status-bar bit changes and every
        // other system UI setting stays as it was.
        int flags = decorView.getSystemUiVisibility();
        // Objects.equals lets a null themeType fall through to the else branch, which gives dark
        // icons.
        if (Objects.equals(themeType, ThemeType.DARK.theme) || Objects.equals(themeType, ThemeType.MIDNIGHT_BLUE.theme)) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }
}
