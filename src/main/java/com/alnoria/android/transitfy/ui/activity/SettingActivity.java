/*
 * Hosts the settings screen. It turns on the up arrow, sets the title, and places a
 * SettingsFragment in R.id.content, using the fragment's simple class name as its tag.
 */
package com.alnoria.android.transitfy.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.ui.fragment.SettingsFragment;

public class SettingActivity extends BaseAdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHomeEnabled(true);
        setTitleRes(R.string.activity_setting_title);

        String tag = SettingsFragment.class.getSimpleName();
        // A fragment already found under the tag, such as one restored after recreation, is reused
        // instead of adding a second instance. replace then shows that one instance in the
        // container.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if(fragment == null){
            fragment = SettingsFragment.newInstance();
        }

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, fragment, tag)
                .commit();

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.settings_activity;
    }
}
