/*
 * Binds ContainerBusLinesFragment's bottom navigation bar from the inflated view by id. unbind
 * clears it again, so the fragment stops holding the bar once its view is gone.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alnoria.android.transitfy.R;

public class ContainerBusLinesFragment_ViewBinding implements Unbinder {
    private ContainerBusLinesFragment target;

    /**
     * The lookup throws with the field named if R.id.bottom_navigation is missing or is not a
     * BottomNavigationView.
     */
    public ContainerBusLinesFragment_ViewBinding(ContainerBusLinesFragment containerBusLinesFragment, View view) {
        this.target = containerBusLinesFragment;
        containerBusLinesFragment.bottomNavigationView = Utils.findRequiredViewAsType(view, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
        ContainerBusLinesFragment containerBusLinesFragment = this.target;
        // Nulling target first makes a repeated unbind reach the exception.
        if (containerBusLinesFragment != null) {
            this.target = null;
            containerBusLinesFragment.bottomNavigationView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
