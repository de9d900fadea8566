package com.welvetia.idothabit;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvetia.idothabit.ui.main.MainActivity;
import com.welvetia.idothabit.ui.main.fragment.MainFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Starts the app from its launcher activity and follows the screens it opens. */
public final class AppStart {
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private AppStart() { }

    /** Destroys the screens opened, so none stays subscribed to the (static) event bus. */
    public static void closeAll() {
        for (ActivityController<?> controller : STARTED) controller.pause().stop().destroy();
        STARTED.clear();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The launcher activity (the splash) and what it opened: the home screen. */
    public static MainActivity startApp() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch);
        MainActivity main = (MainActivity) open(shadowOf(splash).getNextStartedActivity());
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idleFor(500);
        return main;
    }

    /** Builds the activity the intent names, the way the system would start it. */
    public static Activity open(Intent intent) {
        assertNotNull("no screen was opened", intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().visible();
            STARTED.add(controller);
            Activity activity = controller.get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The controller of a screen opened here, to take it through its lifecycle. */
    public static ActivityController<?> controllerOf(Activity activity) {
        for (ActivityController<?> controller : STARTED) if (controller.get() == activity) return controller;
        throw new AssertionError("not opened here: " + activity);
    }

    /** Destroys the fragment's view and keeps the fragment, as a pager does with a page it leaves. */
    public static void destroyView(Fragment fragment) {
        fragment.getParentFragmentManager().beginTransaction().detach(fragment).commitNow();
        idle();
    }

    /** Makes the view of a fragment left by destroyView again. */
    public static void createView(Fragment fragment) {
        fragment.getParentFragmentManager().beginTransaction().attach(fragment).commitNow();
        idle();
    }

    /** The home page of the month `offset` months from now, or null when the pager holds none. */
    public static MainFragment homePage(MainActivity activity, int offset) {
        Calendar month = Calendar.getInstance();
        month.add(Calendar.MONTH, offset);
        for (Fragment fragment : activity.getSupportFragmentManager().findFragmentByTag("HomePagerFragment").getChildFragmentManager().getFragments()) {
            Calendar calendar = ((MainFragment) fragment).getMainCalendar();
            if (calendar.get(Calendar.MONTH) == month.get(Calendar.MONTH) && calendar.get(Calendar.YEAR) == month.get(Calendar.YEAR)) {
                return (MainFragment) fragment;
            }
        }
        return null;
    }

    /** The screen the activity started last, opened. */
    public static Activity follow(Activity from) {
        idle();
        return open(shadowOf(from).getNextStartedActivity());
    }
}
