/*
 * Base for the app's activities. It applies the theme name saved in preferences when the activity
 * is created and offers a helper that swaps the fragment shown in a container.
 * DaggerAppCompatActivity's onCreate performs injection, so preferencesHelper is filled by the
 * time super.onCreate returns.
 */
package com.welvetia.idothabit.ui.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.enums.ThemeType;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;

import dagger.android.support.DaggerAppCompatActivity;

import java.util.Objects;

import javax.annotation.Nullable;
import javax.inject.Inject;

public abstract class BaseActivity extends DaggerAppCompatActivity {

    private static final String TAG = "BaseActivity";

    @Inject
    PreferencesHelper preferencesHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that preferencesHelper is injected; the style applies to
        // views inflated after this call.
        setAppTheme(preferencesHelper.getPrefThemeType(this));
    }

    private void setAppTheme(final String themeName) {
        // Matches the saved name against the three ThemeType values. Objects.equals tolerates
        // null, and a null or unknown name falls back to the default style.
        if (Objects.equals(themeName, ThemeType.DEFAULT.theme))
            setTheme(R.style.AppTheme_Default);
        else if (Objects.equals(themeName, ThemeType.DARK.theme))
            setTheme(R.style.AppTheme_Dark);
        else if (Objects.equals(themeName, ThemeType.MIDNIGHT_BLUE.theme))
            setTheme(R.style.AppTheme_MidnightBlue);
        else
            setTheme(R.style.AppTheme_Default);
    }


    /**
     * Replace the fragment currently held in the given container
     *
     * @param containerViewId - Container view id
     * @param toFragment      - Destination Fragment
     * @param tag             - For managing Backstack
     * @param addToBackStack  - For managing Backstack
     */
    protected void addFragment(final int containerViewId, @NonNull final Fragment toFragment,
                               @NonNull final String tag, boolean addToBackStack) {


        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Removes whatever fragments the container currently holds before adding toFragment under
        // tag.
        fragmentTransaction.replace(containerViewId, toFragment, tag);
        if (addToBackStack)
            fragmentTransaction.addToBackStack(tag);
        // Schedules the transaction rather than running it at once, and throws if called after the
        // activity has saved its state.
        fragmentTransaction.commit();

    }

}
