/*
 * Static helpers that open each screen of the app. Every method asks the target activity's static
 * getIntent for an Intent, passing the context and, for the details, modification, reminder and
 * specific-stat screens, a Params object, then starts that intent from the same context. Intent
 * construction stays inside each activity, so callers never assemble extras themselves. Callers
 * should pass an Activity context unless the intent from getIntent already carries
 * FLAG_ACTIVITY_NEW_TASK, which the platform requires when starting an activity from any other
 * kind of context.
 */
package com.welvetia.idothabit.navigator;

import android.content.Context;

import com.welvetia.idothabit.ui.archive.ArchiveActivity;
import com.welvetia.idothabit.ui.creation.HabitCreationActivity;
import com.welvetia.idothabit.ui.details.DetailsActivity;
import com.welvetia.idothabit.ui.main.MainActivity;
import com.welvetia.idothabit.ui.modification.HabitModificationActivity;
import com.welvetia.idothabit.ui.purchase.activity.PurchaseActivity;
import com.welvetia.idothabit.ui.reminder.ReminderActivity;
import com.welvetia.idothabit.ui.search.SearchActivity;
import com.welvetia.idothabit.ui.settings.SettingsActivity;
import com.welvetia.idothabit.ui.stat.GeneralStatActivity;
import com.welvetia.idothabit.ui.stat.SpecificStatActivity;
import com.welvetia.idothabit.ui.tag.TagActivity;

public final class Navigator {
    /**
     * Private constructor keeps other classes from creating instances; everything here is static.
     */
    private Navigator() {
    }

    public static void navigateToMainActivity(Context context) {
        context.startActivity(MainActivity.getIntent(context));
    }

    public static void navigateToHabitCreationActivity(Context context) {
        context.startActivity(HabitCreationActivity.getIntent(context));
    }

    /**
     * Params is handed straight to DetailsActivity.getIntent, which decides how it is packed into
     * the intent; the same pattern holds for the other Params-taking methods.
     */
    public static void navigateToDetailsActivity(Context context, DetailsActivity.Params params) {
        context.startActivity(DetailsActivity.getIntent(context, params));
    }

    public static void navigateToHabitModificationActivity(Context context, HabitModificationActivity.Params params) {
        context.startActivity(HabitModificationActivity.getIntent(context, params));
    }

    public static void navigateToSettingsActivity(Context context) {
        context.startActivity(SettingsActivity.getIntent(context));
    }

    public static void navigateToReminderActivity(Context context, ReminderActivity.Params params) {
        context.startActivity(ReminderActivity.getIntent(context, params));
    }

    public static void navigateToPurchaseActivity(Context context) {
        context.startActivity(PurchaseActivity.getIntent(context));
    }

    public static void navigateToSpecificStatActivity(Context context, SpecificStatActivity.Params params) {
        context.startActivity(SpecificStatActivity.getIntent(context, params));
    }

    public static void navigateToGeneralStatActivity(Context context) {
        context.startActivity(GeneralStatActivity.getIntent(context));
    }

    public static void navigateToArchiveActivity(Context context) {
        context.startActivity(ArchiveActivity.getIntent(context));
    }

    public static void navigateToSearchActivity(Context context) {
        context.startActivity(SearchActivity.getIntent(context));
    }

    public static void navigateToTagActivity(Context context) {
        context.startActivity(TagActivity.getIntent(context));
    }
}
