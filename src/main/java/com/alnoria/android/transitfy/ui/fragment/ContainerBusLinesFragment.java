/*
 * Hosts a bottom navigation bar that swaps the bus line list and the bus schema screen inside its
 * child container, and sets the activity title for bus lines. Each choice reuses the child
 * fragment registered under its class's simple name, or else creates one: BusLinesFragment with no
 * stop id, or SchemasFragment for "bus". onResume reselects the current item so that the container
 * is filled whenever the fragment resumes.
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

public class ContainerBusLinesFragment extends BaseFragment {
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;

    @Override
    protected int getLayoutResId() {
        return R.layout.container_bus_lines_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((BaseInjectActivity) getActivity()).setTitleRes(R.string.title_lines_bus);
        // The container is filled only from this listener, which onResume triggers by reselecting,
        // so it has to be registered here before onResume runs.
        this.bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                String str;
                Fragment fragment;
                int itemId = menuItem.getItemId();
                if (itemId == R.id.action_lines) {
                    str = BusLinesFragment.class.getSimpleName();
                    // A fragment still known to the child manager under this tag is reused;
                    // otherwise a fresh one is created.
                    fragment = ContainerBusLinesFragment.this.getChildFragmentManager().findFragmentByTag(str);
                    if (fragment == null) {
                        fragment = BusLinesFragment.newInstance(null);
                    }
                } else if (itemId != R.id.action_schemas) {
                    fragment = null;
                    str = null;
                } else {
                    str = SchemasFragment.class.getSimpleName();
                    fragment = ContainerBusLinesFragment.this.getChildFragmentManager().findFragmentByTag(str);
                    if (fragment == null) {
                        fragment = SchemasFragment.newInstance("bus");
                    }
                }
                androidx.fragment.app.FragmentTransaction transaction = ContainerBusLinesFragment.this.getChildFragmentManager().beginTransaction();
                // The tag given here is the one looked up above, so the next selection of this
                // item can find this instance.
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

    public static ContainerBusLinesFragment newInstance() {
        return new ContainerBusLinesFragment();
    }
}
