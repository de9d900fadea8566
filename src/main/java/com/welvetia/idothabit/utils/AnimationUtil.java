/*
 * Plays a half-second scale-up from 80% to full size, pivoting on the view's centre and ending in
 * a bounce.
 */
package com.welvetia.idothabit.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;

/**
 * Small view animations.
 */
public class AnimationUtil {
    private static final long BOUNCE_DURATION_MILLIS = 500;

    /**
     * Grows the view from 80% back to full size, bouncing at the end.
     */
    public static void addBounceAnimation(Context context, View view) {
        // Pivot values of 0.5 relative to the view itself put the pivot at its centre, so the view
        // grows evenly on all sides instead of from its top-left corner.
        ScaleAnimation animation = new ScaleAnimation(0.8f, 1f, 0.8f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(BOUNCE_DURATION_MILLIS);
        // The bounce interpolator lets the scale reach full size and rebound a few times before
        // settling.
        animation.setInterpolator(new BounceInterpolator());
        view.startAnimation(animation);
    }
}
