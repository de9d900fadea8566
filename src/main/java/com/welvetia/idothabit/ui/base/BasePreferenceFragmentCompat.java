/*
 * Preference screen parent with injection; its empty onCreatePreferences leaves loading
 * preferences to subclasses.
 */
package com.welvetia.idothabit.ui.base;

import android.os.Bundle;

public class BasePreferenceFragmentCompat extends DaggerPreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }
}
