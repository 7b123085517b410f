/*
 * View helpers for 200 ms alpha fades and for converting scaled pixels to pixels. The fade methods
 * do nothing on a null view.
 */
package com.alnoria.android.transitfy.analytics;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

public class AnimationUtils {
    public static void fadeOut(View view) {
        if (view != null) {
            // Starting from full alpha and VISIBLE makes the fade run from a known state even if
            // the view was hidden. Afterwards the view stays VISIBLE at alpha 0, so it still takes
            // layout space.
            view.setAlpha(1f);
            view.setVisibility(View.VISIBLE);
            view.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .setListener(null);
        }
    }

    public static void fadeIn(final View view) {
        if (view != null) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate()
                    .alpha(1f)
                    .setDuration(200)
                    .setListener(null);
        }
    }

    /**
     * Converts scaled pixels to pixels.
     *
     * @param sp  scaled pixels.
     * @param res a populated Resources object (similar to: getActivity().getResources()).
     * @return pixels.
     */
    public static float spToPx(Resources res, float sp) {
        final DisplayMetrics metrics = res.getDisplayMetrics();
        // For example, 14 sp with a scaledDensity of 2.0 gives 28 px.
        return sp * metrics.scaledDensity;
    }
}
