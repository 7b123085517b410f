/*
 * Declares the AndroidInjector subcomponent for HomeFragment, whose builder is seeded with the
 * fragment before it builds.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.HomeFragment;

import dagger.android.AndroidInjector;

public abstract class HomeFragmentModule {

    public interface HomeFragmentSubcomponent
            extends AndroidInjector<HomeFragment> {
        abstract class HomeFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<HomeFragment> {
        }
    }
}
