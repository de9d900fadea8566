/*
 * Inflates every file in the module's layout folder once per app theme and gathers all failures
 * before asserting anything. Each layout name is mapped to its view-binding class name, and
 * binding.inflate is called through reflection when that class exists. Otherwise the layout is
 * looked up as an R.layout field and inflated with LayoutInflater. Failures are joined into one
 * message, so a single run reports every broken layout and theme pair. A minimum count of bindings
 * keeps the test from passing when the name mapping finds none.
 */
package com.welvetia.idothabit.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.welvetia.idothabit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every layout of src/main/res/layout inflates under each app theme: through its view-binding
 * class when there is one (so the ids and view types the binding casts to are checked), else
 * through LayoutInflater.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {

    /**
     * The parameterized runner builds one test instance per row, and {0} puts the theme's name
     * into the test name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> themes() {
        return Arrays.asList(new Object[][]{
                {"AppTheme.Default", R.style.AppTheme_Default},
                {"AppTheme.Dark", R.style.AppTheme_Dark},
                {"AppTheme.MidnightBlue", R.style.AppTheme_MidnightBlue}});
    }

    private final int theme;

    /**
     * The name argument exists only for the test's display name; the layout checks use only the
     * style id.
     */
    public LayoutInflationTest(String name, int theme) {
        this.theme = theme;
    }

    @Test
    public void everyLayoutInflatesThroughItsBinding() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layouts are inflated against a FrameLayout parent with attachToRoot false, so their
        // root layout attributes are resolved without the views being added to it.
        ViewGroup parent = new FrameLayout(context);
        // The path is resolved against the working directory, so the test expects to run from the
        // module folder. list returns null when the folder is missing, which the next assert
        // catches.
        String[] files = new File("src/main/res/layout").list();
        assertNotNull(files);
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String file : files) {
            String layout = file.replace(".xml", "");
            try {
                Class<?> binding = bindingClass(layout);
                if (binding == null) {
                    // Without a binding class, the layout's id is read from the static R.layout
                    // field of the same name.
                    int id = R.layout.class.getField(layout).getInt(null);
                    assertNotNull(inflater.inflate(id, parent, false));
                } else {
                    ViewBinding result = (ViewBinding) binding
                            .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, parent, false);
                    assertNotNull(result.getRoot());
                    bound++;
                }
            } catch (InvocationTargetException e) {
                // Reflection wraps exceptions thrown inside inflate, so the cause is recorded to
                // show the real inflation error.
                failures.add(layout + ": " + e.getCause());
            } catch (Exception | AssertionError e) {
                failures.add(layout + ": " + e);
            }
        }
        // Comparing the joined failures with "" makes the assertion message list every failure,
        // one per line.
        assertEquals("", String.join("\n", failures));
        // If the name mapping stopped matching, every layout would fall back to LayoutInflater and
        // the test would still pass. The minimum of 60 bindings rules that out.
        assertTrue("bindings found: " + bound, bound >= 60);
    }

    /** activity_main -> com.welvetia.idothabit.databinding.ActivityMainBinding, or null. */
    private static Class<?> bindingClass(String layout) {
        StringBuilder name = new StringBuilder("com.welvetia.idothabit.databinding.");
        // Each underscore-separated part is capitalised, for example tab_dot_show_hide_layout
        // becomes TabDotShowHideLayout. An empty part would make charAt(0) throw; that exception
        // is raised inside the caller's try and is recorded as a failure.
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return Class.forName(name.append("Binding").toString());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
