/*
 * Declares the AndroidInjector subcomponent for LocationFragment, with a builder that takes the
 * fragment instance and then builds.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.LocationFragment;

import dagger.android.AndroidInjector;

public abstract class LocationFragmentModule {

    public interface LocationFragmentSubcomponent
            extends AndroidInjector<LocationFragment> {
        abstract class LocationFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<LocationFragment> {
        }
    }
}
