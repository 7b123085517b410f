/*
 * Hosts a bottom navigation bar that swaps the subway line list and the subway schema screen
 * inside its child container. It uses the same container layout as the bus screen and sets the
 * subway lines title. Each choice reuses the child fragment registered under its class's simple
 * name, or else creates one: SubwayLinesFragment with a null argument, or SchemasFragment for
 * "subway". onResume reselects the current item so the container is filled on every resume.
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

public class ContainerSubwayLinesFragment extends BaseFragment {
    @BindView(R.id.bottom_navigation)
    BottomNavigationView bottomNavigationView;

    @Override
    protected int getLayoutResId() {
        return R.layout.container_bus_lines_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((BaseInjectActivity) getActivity()).setTitleRes(R.string.title_lines_subway);
        // This listener is the only place in the class that fills the container, and onResume
        // triggers it by reselecting, so it must be set before onResume runs.
        this.bottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                String str;
                Fragment fragment;
                int itemId = menuItem.getItemId();
                if (itemId == R.id.action_lines) {
                    str = SubwayLinesFragment.class.getSimpleName();
                    // A fragment still registered under this tag in the child manager is reused;
                    // otherwise a new one is made.
                    fragment = ContainerSubwayLinesFragment.this.getChildFragmentManager().findFragmentByTag(str);
                    if (fragment == null) {
                        fragment = SubwayLinesFragment.newInstance((String) null);
                    }
                } else if (itemId != R.id.action_schemas) {
                    fragment = null;
                    str = null;
                } else {
                    str = SchemasFragment.class.getSimpleName();
                    fragment = ContainerSubwayLinesFragment.this.getChildFragmentManager().findFragmentByTag(str);
                    if (fragment == null) {
                        fragment = SchemasFragment.newInstance("subway");
                    }
                }
                androidx.fragment.app.FragmentTransaction transaction = ContainerSubwayLinesFragment.this.getChildFragmentManager().beginTransaction();
                // The tag stored here is the one looked up above, so a later selection of this
                // item finds this instance.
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

    public static ContainerSubwayLinesFragment newInstance() {
        return new ContainerSubwayLinesFragment();
    }
}
