/*
 * Binds ContainerTramLinesFragment's bottom navigation bar from the inflated view by id. unbind
 * clears it again, so the fragment stops holding the bar once its view is gone.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alnoria.android.transitfy.R;

public class ContainerTramLinesFragment_ViewBinding implements Unbinder {
    private ContainerTramLinesFragment target;

    /**
     * The lookup throws with the field named if R.id.bottom_navigation is missing or is not a
     * BottomNavigationView.
     */
    public ContainerTramLinesFragment_ViewBinding(ContainerTramLinesFragment containerTramLinesFragment, View view) {
        this.target = containerTramLinesFragment;
        containerTramLinesFragment.bottomNavigationView = Utils.findRequiredViewAsType(view, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
    }

    @Override
    public void unbind() {
        ContainerTramLinesFragment containerTramLinesFragment = this.target;
        // Nulling target first makes a repeated unbind reach the exception.
        if (containerTramLinesFragment != null) {
            this.target = null;
            containerTramLinesFragment.bottomNavigationView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
