/*
 * Timber tree that forwards warnings, errors and assertions to Crashlytics as non-fatal reports,
 * dropping verbose, debug and info messages.
 */
package com.welvetia.idothabit.timber;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public class TimberCrashlyticsTree extends Timber.Tree {
    private static final String CRASHLYTICS_KEY_PRIORITY = "priority";
    private static final String CRASHLYTICS_KEY_TAG = "tag";
    private static final String CRASHLYTICS_KEY_MESSAGE = "message";

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (!(priority == Log.INFO || priority == Log.DEBUG || priority == Log.VERBOSE)) {
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();

            // Keys are overwritten on each call, so a report carries the most recently logged
            // priority, tag and message.
            firebaseCrashlytics.setCustomKey(CRASHLYTICS_KEY_PRIORITY, priority);
            firebaseCrashlytics.setCustomKey(CRASHLYTICS_KEY_TAG, tag);
            firebaseCrashlytics.setCustomKey(CRASHLYTICS_KEY_MESSAGE, message);

            // With no throwable, the message is wrapped in a new Exception so the entry is still
            // recorded.
            if (t == null) {
                firebaseCrashlytics.recordException(new Exception(message));
            } else {
                firebaseCrashlytics.recordException(t);
            }
        }
    }
}
