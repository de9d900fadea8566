/*
 * Drives each settings action through Robolectric, starting from the home screen. openSettings
 * picks Settings from the overflow popup. click and choose press a preference of the fragment
 * tagged GeneralSettingsFragment and return or work its dialog. Results are read back from
 * PreferencesHelper, from the default shared preferences and from today's dot on the first home
 * card. Restarts are replayed: restartIntent takes the ProcessPhoenix intent the activity started,
 * and restart opens its first packed intent and follows it to MainActivity. Backup and restore use
 * in-memory streams registered on the shadow content resolver before the picked document is
 * delivered as an activity result.
 */
package com.welvetia.idothabit.ui.settings;

import static com.welvetia.idothabit.AppStart.follow;
import static com.welvetia.idothabit.AppStart.homePage;
import static com.welvetia.idothabit.AppStart.idle;
import static com.welvetia.idothabit.AppStart.idleFor;
import static com.welvetia.idothabit.AppStart.open;
import static com.welvetia.idothabit.AppStart.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.RealmTestBase;
import com.welvetia.idothabit.data.enums.DotCurveType;
import com.welvetia.idothabit.data.enums.HabitStatusType;
import com.welvetia.idothabit.data.models.vm.HabitContainerViewModel;
import com.welvetia.idothabit.data.models.vm.HabitViewModel;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.ui.main.MainActivity;
import com.welvetia.idothabit.ui.main.adapter.MainAdapter;
import com.welvetia.idothabit.ui.splash.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The settings jobs, each from the app's start: home -> popup Settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends RealmTestBase {

    /**
     * Built on the test application; some getters take app as an argument and some do not, and
     * both kinds are used.
     */
    private final PreferencesHelper preferencesHelper = new PreferencesHelper(app);

    // region helpers
    private static SettingsActivity openSettings(MainActivity main) {
        // Selecting menu_more shows a PopupMenu; its Settings item is clicked through the listener
        // ShadowPopupMenu kept, and follow returns the activity main started.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_more));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_settings));
        return (SettingsActivity) follow(main);
    }

    private static Preference preference(SettingsActivity settings, String key) {
        // The general settings are a PreferenceFragmentCompat added under this tag; an unknown key
        // yields null from findPreference, and click then throws.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentByTag("GeneralSettingsFragment");
        return fragment.findPreference(key);
    }

    private static AlertDialog click(SettingsActivity settings, String key) {
        preference(settings, key).performClick();
        idle();
        // Returns the latest dialog if it is an AlertDialog, else null; a dialog shown earlier in
        // the test stays the latest when a click shows none, so callers rely on the result only
        // where their click opens a dialog.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    /** Picks an entry of a list preference's dialog. */
    private static void choose(SettingsActivity settings, String key, int index) {
        AlertDialog dialog = click(settings, key);
        // The index serves as both position and row id; the list dialog saves the picked entry,
        // which callers read back from preferences.
        dialog.getListView().performItemClick(null, index, index);
        idle();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    private static View todayDot(MainActivity main) {
        // Lays the home list out at 1080 by 4000 pixels so its first card is bound, then takes
        // that card's dot for today; dots are indexed from zero, so on the 15th it is child 14.
        RecyclerView cards = (RecyclerView) homePage(main, 0).getView();
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 4000);
        ViewGroup dots = cards.getChildAt(0).findViewById(R.id.dots_layout);
        return dots.getChildAt(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1).findViewById(R.id.dot);
    }

    /** ProcessPhoenix's restart (its kill is never run): the intents it would start afresh. */
    private static Intent restartIntent(Activity activity) {
        // ProcessPhoenix starts its own activity with the intents to launch afterwards under
        // phoenix_restart_intents, and the first of them must open the splash screen.
        Intent rebirth = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), rebirth.getComponent().getClassName());
        ArrayList<Intent> intents = rebirth.getParcelableArrayListExtra("phoenix_restart_intents");
        assertEquals(SplashScreenActivity.class.getName(), intents.get(0).getComponent().getClassName());
        return intents.get(0);
    }

    private static MainActivity restart(Intent launch) {
        // Opening the launch intent runs the splash screen, which starts MainActivity; follow
        // returns that activity.
        return (MainActivity) follow(open(launch));
    }
    // endregion

    @Test
    public void themeIsSavedAndTheAppRestartsIntoIt() {
        SettingsActivity settings = openSettings(startApp());
        // Entry 1 of the theme list stores "Dark", and the preference summary shows the stored
        // value.
        choose(settings, "pref_theme", 1);
        assertEquals("Dark", preferencesHelper.getPrefThemeType(app));
        assertEquals("Dark", preference(settings, "pref_theme").getSummary().toString());

        // Advances the looper 600 ms so the restart that follows the theme choice has started
        // ProcessPhoenix before restartIntent looks for it.
        idleFor(600);
        MainActivity main = restart(restartIntent(settings));
        // The saved theme applies both to the restarted home screen and to settings opened from
        // it.
        assertEquals(R.style.AppTheme_Dark, main.getThemeResId());
        assertEquals(R.style.AppTheme_Dark, openSettings(main).getThemeResId());
    }

    @Test
    public void dotShapeAndSkipColourReachTheHomeCards() {
        // A SKIP record for today gives today's dot the skip colour, which is read before any
        // setting changes.
        record(habit("Run", 0), Calendar.getInstance(), HabitStatusType.SKIP);
        MainActivity main = startApp();
        int skipColour = ((GradientDrawable) todayDot(main).getBackground()).getColor().getDefaultColor();
        SettingsActivity settings = openSettings(main);

        choose(settings, "pref_current_day_dot_curve_type", 1);
        assertEquals(DotCurveType.CIRCLE, preferencesHelper.getPrefCurrentDayDotCurveType(app));
        // Reopening the shape dialog and pressing its negative button must leave CIRCLE stored.
        click(settings, "pref_current_day_dot_curve_type").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(DotCurveType.CIRCLE, preferencesHelper.getPrefCurrentDayDotCurveType(app));
        // The circle uses a 16 dp corner radius converted by display density, e.g. 32 px at
        // density 2, within 1 px; the home screen that is already open shows it without a restart.
        assertEquals(16 * main.getResources().getDisplayMetrics().density,
                ((GradientDrawable) todayDot(main).getBackground()).getCornerRadius(), 1);

        AlertDialog picker = click(settings, "skip_habit_color_picker");
        // Confirming the picker without choosing saves its preselected colour, which must differ
        // from the old skip colour and must then fill today's dot.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        int chosen = android.graphics.Color.parseColor(preferencesHelper.getPrefSkipHabitColor());
        assertNotEquals(skipColour, chosen);
        assertEquals(chosen, ((GradientDrawable) todayDot(main).getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void switchesAreReadWhereTheCodeReadsThem() {
        // A selected tag is stored first so the test can see it cleared after the tagging switch
        // flips.
        preferencesHelper.setPrefSelectedTag("sport");
        SettingsActivity settings = openSettings(startApp());
        // Sound starts on; each click below flips one switch, and the loop checks that the switch
        // and the stored boolean agree for every key.
        assertTrue(preferencesHelper.getPrefSoundOnHabitModification(app));
        for (String key : new String[]{"pref_sound_on_habit_modification", "pref_vibrate_on_habit_modification",
                "pref_break_streak_on_skip_habit", "pref_enable_habit_tagging"}) {
            click(settings, key);
            assertEquals(key, !((TwoStatePreference) preference(settings, key)).isChecked(),
                    !androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).getBoolean(key, false));
        }
        // After one flip each, sound reads off and vibrate and break-streak read on, and the tag
        // stored before is gone.
        assertFalse(preferencesHelper.getPrefSoundOnHabitModification(app));
        assertTrue(preferencesHelper.getPrefVibrateOnHabitModification(app));
        assertTrue(preferencesHelper.getPrefBreakStreakOnSkipHabit(app));
        assertNull(preferencesHelper.getPrefSelectedTag(app));
    }

    @Test
    public void biometricLockIsRefusedWhereTheDeviceCannotAndAsksAtStartWhereItCan() {
        // The BiometricManager shadow controls what the device reports about authenticating.
        ShadowBiometricManager device = org.robolectric.shadow.api.Shadow.extract(app.getSystemService(android.hardware.biometrics.BiometricManager.class));
        device.setCanAuthenticate(false);
        SettingsActivity settings = openSettings(startApp());
        // When the device cannot authenticate, the click shows an error with the unsupported
        // message, and both the switch and the stored value stay off.
        AlertDialog error = click(settings, "pref_biometric");
        assertEquals(app.getString(R.string.str_this_device_does_not_support_biometric), text(error, android.R.id.message));
        assertFalse(((TwoStatePreference) preference(settings, "pref_biometric")).isChecked());
        assertFalse(preferencesHelper.getPrefBiometric(app));

        device.setCanAuthenticate(true);
        // Once the device can authenticate, the same click stores the lock as on.
        click(settings, "pref_biometric");
        assertTrue(preferencesHelper.getPrefBiometric(app));

        while (shadowOf(app).getNextStartedActivity() != null) ;
        // Earlier started intents are drained first so the checks see only what the splash
        // started; with the lock on, the splash stays open and shows a biometric prompt instead of
        // starting MainActivity, and it starts MainActivity only after authentication succeeds.
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNotNull(ShadowBiometricPrompt.getCurrentPrompt());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyRateAndVersionEntries() {
        SettingsActivity settings = openSettings(startApp());
        // Each entry starts an activity that Robolectric records: privacy opens a VIEW intent,
        // rate_us a market details link for the package, and the version entry's summary holds the
        // version name.
        click(settings, "privacy_policy");
        Intent privacy = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://app-policy.example/privacy", privacy.getDataString());
        click(settings, "rate_us");
        assertEquals("market://details?id=com.welvetia.idothabit", shadowOf(settings).getNextStartedActivity().getDataString());
        assertEquals("1.126.0", preference(settings, "app_version").getSummary().toString());
    }

    @Test
    public void backUpIsWrittenToThePickedDocumentAndRestoredAfterARestart() {
        HabitViewModel run = habit("Run", 0);
        record(run, Calendar.getInstance(), HabitStatusType.DONE);
        SettingsActivity settings = openSettings(startApp());

        // back_up asks for a new document whose suggested title must match the backup name pattern
        // ending in .realm.
        click(settings, "back_up");
        Intent create = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        assertTrue(create.getStringExtra(Intent.EXTRA_TITLE),
                create.getStringExtra(Intent.EXTRA_TITLE).matches("idot-habit-backup_\\d\\d-\\w+-\\d{4}_\\d\\d-\\d\\d-\\d\\d\\.realm"));
        Uri document = Uri.parse("content://documents/backup.realm");
        ByteArrayOutputStream backUp = new ByteArrayOutputStream();
        // The output stream must be registered before the result is delivered, so the backup is
        // written into memory and its byte count shows that something was written.
        shadowOf(app.getContentResolver()).registerOutputStream(document, backUp);
        shadowOf(settings).receiveResult(create, Activity.RESULT_OK, new Intent().setData(document));
        assertEquals(app.getString(R.string.str_back_up_successfully_created), ShadowToast.getTextOfLatestToast());
        assertTrue(backUp.size() > 0);

        // Deleting Run and adding Walk makes the live data differ from the backup, so the cards
        // after the restart show whether the restore replaced them.
        habitRepository.deleteHabitById(run.getId()).blockingAwait();
        habit("Walk", 0);

        click(settings, "restore");
        Intent pick = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // The same bytes come back as the picked document's input stream.
        shadowOf(app.getContentResolver()).registerInputStream(document, new ByteArrayInputStream(backUp.toByteArray()));
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(document));
        idle();
        AlertDialog restored = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.str_backup_restored), text(restored, R.id.alertTitle));
        // Confirming the "backup restored" dialog triggers the ProcessPhoenix restart that
        // restartIntent reads.
        restored.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        MainActivity main = restart(restartIntent(settings));
        // Lays out the home list once before its adapter's habits are read.
        todayDot(main);
        List<String> titles = new ArrayList<>();
        for (HabitContainerViewModel card : cardsOf(main)) titles.add(card.getHabitViewModel().getTitle());
        // Only Run is listed, so Walk is gone, and today's dot has the asserted colour of the
        // restored DONE record.
        assertEquals(java.util.Collections.singletonList("Run"), titles);
        assertEquals(0xFFFF7043, ((GradientDrawable) todayDot(main).getBackground()).getColor().getDefaultColor());
    }

    private static List<HabitContainerViewModel> cardsOf(MainActivity main) {
        // Reads the MainAdapter's habit list on home page 0.
        return ((MainAdapter) ((RecyclerView) homePage(main, 0).getView()).getAdapter()).getHabits();
    }

    @Test
    public void aFailingBackUpStreamReportsTheErrorAndCrashlyticsGetsIt() {
        SettingsActivity settings = openSettings(startApp());
        click(settings, "back_up");
        Intent create = shadowOf(settings).getNextStartedActivity();
        Uri document = Uri.parse("content://documents/full.realm");
        // Every write throws an IOException with a disk-full message, so the backup fails at its
        // first byte.
        shadowOf(app.getContentResolver()).registerOutputStream(document, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("No space left on device");
            }
        });
        shadowOf(settings).receiveResult(create, Activity.RESULT_OK, new Intent().setData(document));
        idle();
        // The error dialog's title is the error string and its message is the exception's own
        // text.
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals(app.getString(R.string.str_error), text(error, R.id.alertTitle));
        assertEquals("No space left on device", text(error, android.R.id.message));
        // logged with Timber.e, which the application hands to Crashlytics
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").stream()
                .anyMatch(log -> log.throwable != null && "No space left on device".equals(log.throwable.getMessage())));
    }
}
