/*
 * Checks resources that the app's code looks up by string, by order or by value against its enums:
 * tab labels, icon assets, default icon values and the settings screen. Everything is read through
 * a context wrapped in the default app theme, so the Material tab layouts can inflate. Tab texts
 * are compared as ordered lists, so tabs that are reordered or relabelled fail just as missing
 * ones do. Asset files are read line by line, and each icon name must resolve to both drawable
 * sizes.
 */
package com.welvetia.idothabit.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.google.android.material.tabs.TabLayout;
import com.skydoves.colorpickerpreference.ColorPickerPreference;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.enums.DotCurveType;
import com.welvetia.idothabit.data.enums.ThemeType;
import com.welvetia.idothabit.databinding.TabAllDoneSkipUndoneLayoutBinding;
import com.welvetia.idothabit.databinding.TabDotShowHideLayoutBinding;
import com.welvetia.idothabit.databinding.TabWeekMonthYearLayoutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Resource facts the code relies on without the compiler checking them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppResourcesTest {
    /**
     * TabLayout and the other Material widgets need an AppCompat-based theme to inflate, so the
     * application context is wrapped in the default app theme.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Default);

    @Test
    public void tabsCarryTheTextsTheCodeTellsThemApartBy() {
        LayoutInflater inflater = LayoutInflater.from(context);
        assertEquals(texts(R.string.str_week, R.string.str_month, R.string.str_year),
                tabTexts(TabWeekMonthYearLayoutBinding.inflate(inflater).weekMonthYearTablayout));
        assertEquals(texts(R.string.str_show, R.string.str_hide),
                tabTexts(TabDotShowHideLayoutBinding.inflate(inflater).showHideTablayout));
        assertEquals(texts(R.string.str_all, R.string.str_done, R.string.str_skip, R.string.str_undone),
                tabTexts(TabAllDoneSkipUndoneLayoutBinding.inflate(inflater).allDoneSkipUndoneTabLayout));
    }

    @Test
    public void everyListedIconHasBothDrawableSizesAndTheDefaultsAreUsable() throws Exception {
        // One icon name per line. The default icon must be one of them, so anything that falls
        // back to it also has both drawables.
        List<String> icons = asset("icon_names.txt");
        assertTrue(icons.contains(asset("default_icon_name.txt").get(0)));
        for (String icon : icons) {
            for (String size : new String[]{"_24dp", "_32dp"}) {
                // getIdentifier returns 0 for a missing drawable, and the failure message names
                // the exact resource, such as an icon name followed by _24dp.
                assertNotEquals(icon + size, 0, context.getResources()
                        .getIdentifier(icon + size, "drawable", context.getPackageName()));
            }
        }
        // parseColor throws an IllegalArgumentException for text it cannot read, which is what
        // fails this test if the default colour is malformed.
        Color.parseColor(asset("default_icon_color.txt").get(0));
    }

    @Test
    public void settingsScreenHoldsTheKeysAndChoicesTheCodeReads() {
        // Inflating with a null root builds a new PreferenceScreen from the XML on its own.
        PreferenceScreen screen = new PreferenceManager(context)
                .inflateFromResource(context, R.xml.general_preferences, null);
        ListPreference theme = screen.findPreference("pref_theme");
        // The list's entry values must equal each ThemeType's theme value, in enum order, so a
        // value saved from the list maps back to a constant.
        assertEquals(Arrays.stream(ThemeType.values()).map(t -> t.theme).collect(Collectors.toList()),
                Arrays.stream(theme.getEntryValues()).map(String::valueOf).collect(Collectors.toList()));
        ListPreference curve = screen.findPreference("pref_current_day_dot_curve_type");
        // The same holds for the dot curve type, this time compared against each constant's
        // displayText.
        assertEquals(Arrays.stream(DotCurveType.values()).map(t -> t.displayText).collect(Collectors.toList()),
                Arrays.stream(curve.getEntryValues()).map(String::valueOf).collect(Collectors.toList()));
        assertTrue(screen.findPreference("skip_habit_color_picker") instanceof ColorPickerPreference);
        for (String key : new String[]{"pref_biometric", "pref_sound_on_habit_modification",
                "pref_vibrate_on_habit_modification", "pref_break_streak_on_skip_habit",
                "pref_enable_habit_tagging", "back_up", "restore", "remove_ads", "privacy_policy",
                "rate_us", "app_version"}) {
            // The key is passed as the message, so a failure names the preference that is missing.
            assertTrue(key, screen.findPreference(key) != null);
        }
    }

    private List<String> texts(int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) texts.add(context.getString(id));
        return texts;
    }

    private static List<String> tabTexts(TabLayout tabs) {
        List<String> texts = new ArrayList<>();
        // String.valueOf turns a tab without text into "null", which then fails the comparison
        // instead of throwing.
        for (int i = 0; i < tabs.getTabCount(); i++) texts.add(String.valueOf(tabs.getTabAt(i).getText()));
        return texts;
    }

    private List<String> asset(String name) throws Exception {
        // The reader is closed once the lines are collected, and each line of the asset becomes
        // one list entry.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(name)))) {
            return reader.lines().collect(Collectors.toList());
        }
    }
}
