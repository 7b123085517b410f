/*
 * Hosts a bottom navigation bar that swaps the tram line list and the tram schema screen inside
 * its child container. It uses the same container layout as the bus screen and sets the tram lines
 * title. Each choice reuses the child fragment registered under its class's simple name, or else
 * creates one: TramLinesFragment with a null argument, or SchemasFragment for "tram". onResume
 * reselects the current item so the container is filled each time the fragment resumes.
 */
package com.alnoria.android.transitfy.ui.fragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.activity.BaseInjectActivity;

public class ContainerTramLinesFragment extends BaseFragment {
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;

    @Override
    protected int getLayoutResId() {
        return R.layout.container_bus_lines_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((BaseInjectActivity) getActivity()).setTitleRes(R.string.title_lines_tram);
        // The container is filled only from this listener, and onResume triggers it by
        // reselecting, so it has to be registered here first.
        this.bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                String str;
                Fragment fragment;
                int itemId = menuItem.getItemId();
                if (itemId == R.id.action_lines) {
                    str = TramLinesFragment.class.getSimpleName();
                    // A fragment still known to the child manager under this tag is reused;
                    // otherwise a new one is created.
                    fragment = ContainerTramLinesFragment.this.getChildFragmentManager().findFragmentByTag(str);
                    if (fragment == null) {
                        fragment = TramLinesFragment.newInstance((String) null);
                    }
                } else if (itemId != R.id.action_schemas) {
                    fragment = null;
                    str = null;
                } else {
                    str = SchemasFragment.class.getSimpleName();
                    fragment = ContainerTramLinesFragment.this.getChildFragmentManager().findFragmentByTag(str);
                    if (fragment == null) {
                        fragment = SchemasFragment.newInstance("tram");
                    }
                }
                androidx.fragment.app.FragmentTransaction transaction = ContainerTramLinesFragment.this.getChildFragmentManager().beginTransaction();
                // The tag given here matches the lookup above, so the next selection of this item
                // can find this instance.
                transaction.replace(R.id.container, fragment, str);
                transaction.commit();
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reselecting the current item shows its fragment again.
        this.bottomNavigationView.setSelectedItemId(this.bottomNavigationView.getSelectedItemId());
    }

    public static ContainerTramLinesFragment newInstance() {
        return new ContainerTramLinesFragment();
    }
}
