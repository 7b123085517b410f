package com.alnoria.android.transitfy.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Coordinator behavior that calls hide() or show() on the button, chosen by vertical scroll direction
 * and the button's current visibility.
 */
public class ScrollFABBehavior extends FloatingActionButton.Behavior {

    public ScrollFABBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton fab, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, fab, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Only consumed downward scroll (positive dy) on a VISIBLE button calls hide(). Only upward
        // scroll (negative dy) on a hidden (not VISIBLE) button calls show(). A zero dyConsumed does neither.
        if(dyConsumed > 0 && fab.getVisibility() == View.VISIBLE){
            fab.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton hiddenFab) {
                    // Keep the button INVISIBLE rather than GONE so it still gets scroll events.
                    hiddenFab.setVisibility(View.INVISIBLE);
                }
            });
        }else if(dyConsumed < 0 && fab.getVisibility() != View.VISIBLE){
            fab.show();
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton fab, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // onNestedScroll only receives events when this returns true. The equality test accepts
        // the vertical axis alone, so a horizontal or combined-axis value returns false.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

}
