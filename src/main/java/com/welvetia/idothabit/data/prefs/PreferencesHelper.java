/*
 * Persists app settings in two SharedPreferences stores: the private file named by PREF_NAME, held
 * in the preferences field, and the default store, which PreferenceManager fetches on each call
 * from the passed Context. Each setter writes one key and commits it with apply(), so the new
 * value is readable at once while the disk write finishes in the background. Each getter reads one
 * key and falls back to a hard-coded default when the key is absent. Some values are converted on
 * the way: enums are stored as strings, and the filtered tag ids are stored as JSON and decoded
 * with Gson. getPrefSelectedTag combines both stores, since the tagging flag in the default store
 * decides whether the saved tag is returned.
 */
package com.welvetia.idothabit.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvetia.idothabit.data.enums.DotCurveType;
import com.welvetia.idothabit.data.enums.HomeCardDotViewType;
import com.welvetia.idothabit.data.enums.ThemeType;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PreferencesHelper {

    /**
     * File name of the private store; it is public so other code can open the same file.
     */
    public static final String PREF_NAME = "PREFS";

    /**
     * Key in the default store, not the private one, so it sits beside the other default-store
     * settings.
     */
    public static final String PREF_THEME = "pref_theme";

    private static final String PREF_IS_PREMIUM = "pref_is_premium";
    private static final String PREF_FILTER_NOTES_WITH_CALENDAR = "pref_filter_notes_with_calendar";
    private static final String PREF_SHOW_AD_TRIGGER_COUNT = "pref_show_ad_trigger_count";
    private static final String PREF_SOUND_ON_HABIT_MODIFICATION = "pref_sound_on_habit_modification";
    private static final String PREF_VIBRATE_ON_HABIT_MODIFICATION = "pref_vibrate_on_habit_modification";

    private static final String PREF_ANIMATE_DATE = "pref_animate_date";
    private static final String PREF_SKIP_HABIT_COLOR = "pref_skip_habit_color";
    private static final String PREF_BREAK_STREAK_ON_SKIP_HABIT = "pref_break_streak_on_skip_habit";
    private static final String PREF_SHOW_SKIP_FEATURE_DIALOG_INFO = "pref_show_skip_feature_dialog_info";
    private static final String PREF_SHOW_DATES_ON_HOME_CARD = "pref_show_dates_on_home_card";
    private static final String PREF_HOME_CARD_DOT_VIEW_TYPE = "pref_home_card_dot_view_type";
    private static final String PREF_HOME_DOT_SIZE = "pref_home_dot_size";
    /**
     * Public key in the default store, read and written through the Context-taking pair below.
     */
    public static final String PREF_CURRENT_DAY_DOT_CURVE_TYPE = "pref_current_day_dot_curve_type";
    private static final String PREF_SHOW_DATE_ON_DOTS = "pref_show_date_on_dots";
    private static final String PREF_ENABLE_HABIT_TAGGING = "pref_enable_habit_tagging";
    private static final String PREF_BIOMETRIC = "pref_biometric";
    private static final String PREF_SELECTED_TAG = "pref_selected_tag";
    private static final String PREF_FILTERED_TAG_IDS = "pref_filtered_tag_ids";
    private static final String PREF_APP_REVIEW_COUNTER = "pref_app_review_counter";
    private static final String PREF_SHOW_SCHEDULE_EXACT_ALARM_DIALOG = "pref_show_schedule_exact_alarm_dialog";
    private static final String PREF_CONSENT_DATE_GRANTED_MILLIS = "pref_consent_date_granted_millis";

    /**
     * Private store opened once in the constructor; keys written here cannot be seen by the
     * PreferenceManager-based methods, and keys from those methods cannot be seen here.
     */
    private final SharedPreferences preferences;

    @Inject
    public PreferencesHelper(Context context) {
        // MODE_PRIVATE limits the file to this app; the same name always opens the same file.
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setPrefThemeType(Context context, ThemeType themeType) {
        // Writes to the default store, which the getter below also reads; a null themeType throws
        // a NullPointerException when its theme field is read.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(PREF_THEME, themeType.theme)
                .apply();
    }

    public String getPrefThemeType(Context context) {
        // Returns the raw stored string rather than a ThemeType; it is ThemeType.DEFAULT.theme
        // until a theme has been saved.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_THEME, ThemeType.DEFAULT.theme);
    }

    public void setPrefIsPremium(boolean value) {
        preferences.edit()
                .putBoolean(PREF_IS_PREMIUM, value)
                .apply();
    }

    public boolean getPrefIsPremium() {
        return preferences.getBoolean(PREF_IS_PREMIUM, false);
    }

    public void setPrefFilterNotesWithCalendar(boolean value) {
        preferences.edit()
                .putBoolean(PREF_FILTER_NOTES_WITH_CALENDAR, value)
                .apply();
    }

    public boolean getPrefFilterNotesWithCalendar() {
        return preferences.getBoolean(PREF_FILTER_NOTES_WITH_CALENDAR, false);
    }

    public void setPrefShowAdTriggerCount(int value) {
        preferences.edit()
                .putInt(PREF_SHOW_AD_TRIGGER_COUNT, value)
                .apply();
    }

    public int getPrefShowAdTriggerCount() {
        return preferences.getInt(PREF_SHOW_AD_TRIGGER_COUNT, 0);
    }

    /**
     * No setter for this key exists in this class; the getter returns true until some other writer
     * stores the key in the default store.
     */
    public boolean getPrefSoundOnHabitModification(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_SOUND_ON_HABIT_MODIFICATION, true);
    }

    public boolean getPrefVibrateOnHabitModification(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_VIBRATE_ON_HABIT_MODIFICATION, false);
    }

    public void setPrefAnimateDate(boolean value) {
        preferences.edit()
                .putBoolean(PREF_ANIMATE_DATE, value)
                .apply();
    }

    public boolean getPrefAnimateDate() {
        return preferences.getBoolean(PREF_ANIMATE_DATE, true);
    }

    public void setPrefSkipHabitColor(String value) {
        preferences.edit()
                .putString(PREF_SKIP_HABIT_COLOR, value)
                .apply();
    }

    public String getPrefSkipHabitColor() {
        // Falls back to this fixed colour string when no colour has been saved.
        return preferences.getString(PREF_SKIP_HABIT_COLOR, "#A3bcc4");
    }

    /**
     * Read-only here, like the sound and vibrate flags, and false until the key is set in the
     * default store.
     */
    public boolean getPrefBreakStreakOnSkipHabit(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_BREAK_STREAK_ON_SKIP_HABIT, false);
    }

    public void setPrefShowSkipFeatureDialogInfo(boolean value) {
        preferences.edit()
                .putBoolean(PREF_SHOW_SKIP_FEATURE_DIALOG_INFO, value)
                .apply();
    }

    public boolean getPrefShowSkipFeatureDialogInfo() {
        return preferences.getBoolean(PREF_SHOW_SKIP_FEATURE_DIALOG_INFO, true);
    }

    public void setPrefShowDatesOnHomeCard(boolean value) {
        preferences.edit()
                .putBoolean(PREF_SHOW_DATES_ON_HOME_CARD, value)
                .apply();
    }

    public boolean getPrefShowDatesOnHomeCard() {
        return preferences.getBoolean(PREF_SHOW_DATES_ON_HOME_CARD, false);
    }

    public void setPrefHomeDotSize(int value) {
        preferences.edit()
                .putInt(PREF_HOME_DOT_SIZE, value)
                .apply();
    }

    public int getPrefHomeDotSize() {
        // Returns 20 until a size has been saved.
        return preferences.getInt(PREF_HOME_DOT_SIZE, 20);
    }

    public void setPrefCurrentDayDotCurveType(Context context, DotCurveType dotCurveType) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString(PREF_CURRENT_DAY_DOT_CURVE_TYPE, dotCurveType.displayText)
                .apply();
    }

    public DotCurveType getPrefCurrentDayDotCurveType(Context context) {
        // The enum is stored by its displayText and mapped back through
        // getDotCurveTypeByDisplayText; with nothing saved, CURVE's text is looked up.
        return DotCurveType.getDotCurveTypeByDisplayText(
                PreferenceManager.getDefaultSharedPreferences(context)
                        .getString(PREF_CURRENT_DAY_DOT_CURVE_TYPE, DotCurveType.CURVE.displayText)
        );
    }

    public void setPrefShowDateOnDots(boolean value) {
        preferences.edit()
                .putBoolean(PREF_SHOW_DATE_ON_DOTS, value)
                .apply();
    }

    public boolean getPrefShowDateOnDots() {
        return preferences.getBoolean(PREF_SHOW_DATE_ON_DOTS, false);
    }

    public void setPrefSelectedTag(String value) {
        preferences.edit()
                .putString(PREF_SELECTED_TAG, value)
                .apply();
    }

    public String getPrefSelectedTag(Context context) {
        // When tagging is disabled this returns null whatever is stored. Turning tagging off hides
        // a saved tag without erasing it, and turning it back on restores the old selection.
        return getPrefEnableHabitTagging(context) ? preferences.getString(PREF_SELECTED_TAG, null) : null;
    }

    /**
     * Defaults to true, so tagging counts as enabled until the key is set to false in the default
     * store.
     */
    public boolean getPrefEnableHabitTagging(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_ENABLE_HABIT_TAGGING, true);
    }

    public void setPrefBiometric(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(PREF_BIOMETRIC, value)
                .apply();
    }

    public boolean getPrefBiometric(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(PREF_BIOMETRIC, false);
    }

    public void setPrefHomeCardDotViewType(HomeCardDotViewType homeCardDotViewType) {
        // Stores the constant's toString(); getHomeCardDotViewType parses it with valueOf, so the
        // stored text must equal the constant's name.
        preferences.edit()
                .putString(PREF_HOME_CARD_DOT_VIEW_TYPE, homeCardDotViewType.toString())
                .apply();
    }

    public HomeCardDotViewType getHomeCardDotViewType() {
        // valueOf throws IllegalArgumentException if the stored text is not a constant name; with
        // nothing saved, NORMAL is parsed.
        return HomeCardDotViewType.valueOf(
                preferences.getString(PREF_HOME_CARD_DOT_VIEW_TYPE, HomeCardDotViewType.NORMAL.toString())
        );
    }

    /**
     * The caller supplies JSON text, and getPrefFilteredTagIds decodes it as an array of strings.
     */
    public void setPrefFilteredTagIds(String value) {
        preferences.edit()
                .putString(PREF_FILTERED_TAG_IDS, value)
                .apply();
    }

    public List<String> getPrefFilteredTagIds() {
        final Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List<String> element type that erasure would
        // otherwise drop, so Gson builds strings.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // A missing key yields "[]", which decodes to an empty list. A stored "[\"a\",\"b\"]"
        // decodes to a list holding a and b.
        final String prefFilteredTagIdsJson = preferences.getString(PREF_FILTERED_TAG_IDS, "[]");
        // When decoding gives null, an empty ArrayList is returned in its place. Otherwise the
        // JSON is parsed a second time to produce the return value, and malformed JSON throws a
        // JsonSyntaxException.
        return gson.fromJson(prefFilteredTagIdsJson, type) == null ? new ArrayList<>() : gson.fromJson(prefFilteredTagIdsJson, type);
    }

    public void setPrefAppReviewCounter(int value) {
        preferences.edit()
                .putInt(PREF_APP_REVIEW_COUNTER, value)
                .apply();
    }

    public int getPrefAppReviewCounter() {
        // Starts at 0 when no count has been saved.
        return preferences.getInt(PREF_APP_REVIEW_COUNTER, 0);
    }

    public void setShowScheduleExactAlarmDialog(boolean value) {
        preferences.edit()
                .putBoolean(PREF_SHOW_SCHEDULE_EXACT_ALARM_DIALOG, value)
                .apply();
    }

    public boolean getShowScheduleExactAlarmDialog() {
        // Defaults to true until it is explicitly set to false.
        return preferences.getBoolean(PREF_SHOW_SCHEDULE_EXACT_ALARM_DIALOG, true);
    }

    public void setPrefConsentDateGrantedMillis(long value) {
        preferences.edit()
                .putLong(PREF_CONSENT_DATE_GRANTED_MILLIS, value)
                .apply();
    }

    public long getPrefConsentDateGrantedMillis() {
        // Returns 0 when no time has been stored.
        return preferences.getLong(PREF_CONSENT_DATE_GRANTED_MILLIS, 0);
    }

}
