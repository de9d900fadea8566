/*
 * Builds the general settings screen from an XML preference resource and wires each entry to
 * behaviour. The theme and current-day dot shape lists save the choice through PreferencesHelper
 * and notify the host activity. The policy and rate entries open external pages, while the backup,
 * restore and purchase entries hand off to the activity. The skip-habit color picker stores a hex
 * string and posts a home reload event, and the biometric switch is refused when the device cannot
 * authenticate. The host activity is captured as the listener in onAttach and cleared in onDetach,
 * and the listener-driven handlers call it directly.
 */
package com.welvetia.idothabit.ui.settings.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.welvetia.idothabit.R;
import com.welvetia.idothabit.data.enums.DotCurveType;
import com.welvetia.idothabit.data.enums.ThemeType;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.event.ReloadHomeEvent;
import com.welvetia.idothabit.ui.base.BasePreferenceFragmentCompat;
import com.skydoves.colorpickerpreference.ColorPickerPreference;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class GeneralSettingsFragment extends BasePreferenceFragmentCompat {

    /**
     * Filled by GeneralSettingsFragment_MembersInjector.injectPreferencesHelper, which writes this
     * package-private field directly, and read from onCreatePreferences onward.
     */
    @Inject
    PreferencesHelper preferencesHelper;

    /**
     * Activity must implement this interface
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called after the new theme has already been saved, so the host can apply it.
         */
        void onChangeTheme();

        /**
         * Called after the new current-day dot shape has already been saved.
         */
        void onChangeCurrentDayDotShape();

        void onBackUp();

        void onRestoreBackUp();

        /**
         * Called from the remove-ads entry; the fragment does no purchase work itself.
         */
        void navigateToPurchase();
    }

    /**
     * Host activity, set in onAttach and set back to null in onDetach.
     */
    private OnFragmentInteractionListener mListener;


    /**
     * Empty public constructor, which the framework needs to recreate the fragment.
     */
    public GeneralSettingsFragment() {
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.general_preferences);
        // Keys must match those in general_preferences, since findPreference returns null
        // otherwise; each block below is then skipped.
        ListPreference themeListPreferences = findPreference("pref_theme");
        // Read once here; both the summary and the click handler below use this captured text.
        String prefThemeType = preferencesHelper.getPrefThemeType(requireContext());
        if (themeListPreferences != null) {
            themeListPreferences.setSummary(prefThemeType);
            themeListPreferences.setOnPreferenceClickListener(preference -> {
                // Preselects the entry whose text equals the theme read when the screen was built.
                setThemeListPreferenceValue(themeListPreferences, prefThemeType);
                return true;
            });
            themeListPreferences.setOnPreferenceChangeListener((preference, newValue) -> {
                // List values are display texts, so the new value serves as the summary and as the
                // key for ThemeType.getThemeByText; requireNonNull throws if no theme has that
                // text.
                themeListPreferences.setSummary((CharSequence) newValue);
                preferencesHelper.setPrefThemeType(requireContext(), Objects.requireNonNull(ThemeType.getThemeByText(String.valueOf(newValue))));
                mListener.onChangeTheme();
                // Returning true also lets the ListPreference keep the new value.
                return true;
            });
        }


        ListPreference currentDayDotListPreferences = findPreference("pref_current_day_dot_curve_type");
        DotCurveType prefCurrentDayDotCurveType = preferencesHelper.getPrefCurrentDayDotCurveType(requireContext());
        if (currentDayDotListPreferences != null) {
            // The enum's displayText is the same text the list entries use.
            currentDayDotListPreferences.setSummary(prefCurrentDayDotCurveType.displayText);
            currentDayDotListPreferences.setOnPreferenceClickListener(preference -> {
                // The stored shape is read on each click, so the list preselects the latest choice.
                setDotCurveTypeListPreferenceValue(currentDayDotListPreferences, preferencesHelper.getPrefCurrentDayDotCurveType(requireContext()));
                return true;
            });
            currentDayDotListPreferences.setOnPreferenceChangeListener((preference, newValue) -> {
                currentDayDotListPreferences.setSummary((CharSequence) newValue);
                // Same pattern as the theme list: display text to enum, saved, then the host is
                // told.
                preferencesHelper.setPrefCurrentDayDotCurveType(requireContext(), Objects.requireNonNull(DotCurveType.getDotCurveTypeByDisplayText(String.valueOf(newValue))));
                mListener.onChangeCurrentDayDotShape();
                return true;
            });
        }

        Preference privacyPreference = findPreference("privacy_policy");
        if (privacyPreference != null) {
            privacyPreference.setOnPreferenceClickListener(preference -> {
                try {
                    // Any failure to start the view intent, such as no app able to handle it, is
                    // logged and otherwise ignored.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-policy.example/privacy")));
                } catch (Exception e) {
                    Timber.e(e);
                }
                // Returning false reports the click as not consumed by this listener.
                return false;
            });
        }

        Preference rateUsPreference = findPreference("rate_us");
        if (rateUsPreference != null) {
            rateUsPreference.setOnPreferenceClickListener(preference -> {
                final String appPackageName = requireContext().getPackageName();
                try {
                    // Tries the store app's market URI first; if starting it throws, the web store
                    // page for the same package id is opened instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                return false;
            });
        }
        Preference appVersionPreference = findPreference("app_version");
        if (appVersionPreference != null) {
            // The summary is a fixed string rather than a value read from package info.
            appVersionPreference.setSummary("1.126.0");

        }
        Preference backUpPreference = findPreference("back_up");
        if (backUpPreference != null) {
            backUpPreference.setOnPreferenceClickListener(preference -> {
                // The host activity does the actual backup; restore and purchase below follow the
                // same hand-off.
                mListener.onBackUp();
                return false;
            });
        }
        Preference restoreBackUpPreference = findPreference("restore");
        if (restoreBackUpPreference != null) {
            restoreBackUpPreference.setOnPreferenceClickListener(preference -> {
                mListener.onRestoreBackUp();
                return false;
            });
        }

        Preference removeAdsPreference = findPreference("remove_ads");
        if (removeAdsPreference != null) {
            removeAdsPreference.setOnPreferenceClickListener(preference -> {
                mListener.navigateToPurchase();
                return false;
            });
        }

        ColorPickerPreference skipHabitColorPickerPreference = findPreference("skip_habit_color_picker");


        if (skipHabitColorPickerPreference != null) {
            skipHabitColorPickerPreference.setPreferenceColorListener(new ColorEnvelopeListener() {
                @Override
                public void onColorSelected(ColorEnvelope colorEnvelope, boolean fromUser) {
                    // Saves the picked color as its hex code with a leading #.
                    preferencesHelper.setPrefSkipHabitColor(("#" + colorEnvelope.getHexCode()));
                    // Posted on the default EventBus so subscribers to ReloadHomeEvent can redraw
                    // with the new skip color.
                    EventBus.getDefault().post(new ReloadHomeEvent());
                }
            });


        }
        Preference prefBiometricPreference = findPreference("pref_biometric");
        if (prefBiometricPreference != null) {
            prefBiometricPreference.setOnPreferenceChangeListener((preference, newValue) -> {
                // Only switching on is checked; switching off always reaches the accept path.
                if ((Boolean) newValue) {
                    BiometricManager biometricManager = BiometricManager.from(requireContext());
                    // Uses the same BIOMETRIC_WEAK level that SplashScreenActivity checks, so a
                    // switch accepted here can trigger the prompt at launch.
                    switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
                        case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
                        case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                        case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                            // Each error case shows a dialog, saves false and returns false so the
                            // switch stays off; any other result, including success, leaves the
                            // switch and returns true.
                            showBiometricErrorDialog(R.string.str_this_device_does_not_support_biometric);
                            preferencesHelper.setPrefBiometric(requireContext(), false);
                            return false;
                        case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                            showBiometricErrorDialog(R.string.str_no_biometric_is_enrolled_in_this_device);
                            preferencesHelper.setPrefBiometric(requireContext(), false);
                            return false;
                        case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                            showBiometricErrorDialog(R.string.str_biometric_need_update);
                            preferencesHelper.setPrefBiometric(requireContext(), false);
                            return false;
                        case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                            showBiometricErrorDialog(R.string.str_biometric_status_is_unknown);
                            preferencesHelper.setPrefBiometric(requireContext(), false);
                            return false;
                    }
                }
                return true;
            });
        }
    }

    private void showBiometricErrorDialog(int messageId) {
        // A plain error dialog whose only button closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.str_error)
                .setMessage(messageId)
                .setPositiveButton(R.string.str_ok, (dialog, which) -> dialog.dismiss());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void setThemeListPreferenceValue(ListPreference listPreference, String themeType) {
        // Selects the position of the theme text in array_themes, so the stored text must match an
        // array entry exactly for indexOf to find it.
        listPreference.setValueIndex(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.array_themes))).indexOf(themeType));
    }

    private void setDotCurveTypeListPreferenceValue(ListPreference listPreference, DotCurveType dotCurveType) {
        // Same lookup against array_dot_curve_types, matched on the curve type's displayText.
        listPreference.setValueIndex(new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.array_dot_curve_types))).indexOf(dotCurveType.displayText));
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at once if the host does not implement the listener, because the handlers above
        // call it without further checks.
        if (context instanceof OnFragmentInteractionListener)
            mListener = (OnFragmentInteractionListener) context;
        else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Dropped so the fragment holds no reference to the activity it has left.
        mListener = null;
    }

}
