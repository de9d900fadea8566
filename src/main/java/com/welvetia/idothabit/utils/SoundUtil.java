package com.welvetia.idothabit.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.welvetia.idothabit.data.prefs.PreferencesHelper;

import timber.log.Timber;

/**
 * Short feedback when a habit day is marked, each switched on or off in the settings.
 */
public class SoundUtil {
    private static final int TONE_DURATION_MILLIS = 150;
    private static final long VIBRATE_DURATION_MILLIS = 50;

    /**
     * A short system tone: a higher one when a day is marked done, a lower one otherwise.
     */
    public static void playSoundOnHabitModification(Context context, PreferencesHelper preferencesHelper, boolean positive) {
        if (!preferencesHelper.getPrefSoundOnHabitModification(context)) return;
        try {
            ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            toneGenerator.startTone(positive ? ToneGenerator.TONE_PROP_ACK : ToneGenerator.TONE_PROP_NACK, TONE_DURATION_MILLIS);
            new Handler(Looper.getMainLooper()).postDelayed(toneGenerator::release, TONE_DURATION_MILLIS * 4L);
        } catch (RuntimeException e) {
            // No audio device for tones (e.g. it is in use); the mark itself is already saved.
            Timber.w(e);
        }
    }

    public static void vibrateOnHabitModification(Context context, PreferencesHelper preferencesHelper) {
        if (!preferencesHelper.getPrefVibrateOnHabitModification(context)) return;
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_DURATION_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(VIBRATE_DURATION_MILLIS);
        }
    }
}
