/*
 * Shows a single LocationFragment under a titled toolbar with an up button. The fragment's
 * transport type and stop coordinates come from the starting intent's extras "transport_type",
 * "stop_latitude" and "stop_longitude".
 */
package com.alnoria.android.transitfy.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.fragment.LocationFragment;

public class LocationActivity extends BaseAdActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.location_activity;
    }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.setHomeEnabled(true);
            this.setTitleRes(R.string.title_location);
            this.showLocationFragment();
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            // The toolbar's home button acts like Back.
            if (id == android.R.id.home) {
                onBackPressed();
                return true;
            }

            return super.onOptionsItemSelected(item);
        }

        public void showLocationFragment() {
            String nameTag = LocationFragment.class.getSimpleName();
            // A fragment already registered under this tag is reused, so the intent extras are
            // read only when a new one is built.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(nameTag);
            if (fragment == null) {
                // Missing coordinate extras default to 0, and a missing transport type arrives as
                // null.
                fragment = LocationFragment.newInstance(getIntent().getStringExtra("transport_type"),
                        getIntent().getDoubleExtra("stop_latitude", 0), getIntent().getDoubleExtra("stop_longitude",0));
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.content, fragment, nameTag);
            ft.commit();
        }
}
