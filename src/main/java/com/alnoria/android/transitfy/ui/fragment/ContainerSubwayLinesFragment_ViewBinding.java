/*
 * Binds ContainerSubwayLinesFragment's bottom navigation bar from the inflated view by id. unbind
 * clears it again, so the fragment no longer holds the bar after its view is gone.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alnoria.android.transitfy.R;

public class ContainerSubwayLinesFragment_ViewBinding implements Unbinder {
    private ContainerSubwayLinesFragment target;

    /**
     * The lookup throws, naming the field, if R.id.bottom_navigation is missing or is not a
     * BottomNavigationView.
     */
    public ContainerSubwayLinesFragment_ViewBinding(ContainerSubwayLinesFragment containerSubwayLinesFragment, View view) {
        this.target = containerSubwayLinesFragment;
        containerSubwayLinesFragment.bottomNavigationView = Utils.findRequiredViewAsType(view, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
        ContainerSubwayLinesFragment containerSubwayLinesFragment = this.target;
        // Clearing target first makes a second unbind fall through to the exception.
        if (containerSubwayLinesFragment != null) {
            this.target = null;
            containerSubwayLinesFragment.bottomNavigationView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
