/*
 * Runs as a JUnit test under Robolectric to boot the app from its launcher intent, then launches
 * each activity the current one started until one starts none. An optional screen system property
 * names one more activity to open, either by full class name or by a simple name looked up among
 * the manifest's activities. The last activity's visible texts are printed to standard output and
 * its decor view is drawn into a PNG under target.
 */
package com.welvetia.idothabit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: starts the app as Android would, with Robolectric as its host. It launches the
 * manifest's launcher activity with the real application, follows the activities it starts, then (with
 * -Dscreen=ActivityName) opens that screen, prints the visible texts and writes target/screen-NAME.png.
 */
@RunWith(RunApp.Runner.class)
public class RunApp {

    /** Native graphics (real pixels in the screenshot) where Robolectric ships them: x86_64. */
    public static class Runner extends RobolectricTestRunner {
        static {
            // This static block runs once when the runner class loads, ahead of its constructor;
            // NATIVE graphics mode is requested only on x86_64 hosts, and other hosts keep
            // Robolectric's default mode.
            String arch = System.getProperty("os.arch");
            if ("amd64".equals(arch) || "x86_64".equals(arch)) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // The loop ends at the first activity that started nothing, or one whose intent has no
        // component (an implicit intent), because launch needs a class name to build from.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null; ) {
            activity = launch(next);
        }
        String screen = System.getProperty("screen", "");
        if (!screen.isEmpty()) {
            // A name containing a dot is used as a full class name; otherwise, for example,
            // screen=MainActivity makes findActivity return the manifest entry ending in
            // .MainActivity.
            String name = screen.contains(".") ? screen : findActivity(context, screen);
            activity = launch(new Intent().setClassName(context, name));
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printTexts(root);
        // Math.max keeps the bitmap at least 1x1, since createBitmap rejects a zero width or
        // height, as a root that was never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        File png = new File("target/screen-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, and visible attaches its
        // window; idling the main looper afterwards runs the tasks posted during startup.
        Activity activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String findActivity(Context context, String simpleName) throws Exception {
        for (android.content.pm.ActivityInfo info : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_ACTIVITIES).activities) {
            // Matching on the dot-prefixed suffix keeps MainActivity from also matching a name
            // such as OtherMainActivity; the first match in manifest order wins.
            if (info.name.endsWith("." + simpleName)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("no activity named " + simpleName + " in the manifest");
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped together with its whole subtree, so hidden texts
        // are never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Children are visited in index order, so texts come out depth-first.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
