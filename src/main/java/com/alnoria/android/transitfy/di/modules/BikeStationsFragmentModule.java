/*
 * Declares the AndroidInjector subcomponent for BikeStationsFragment; its builder is seeded with
 * the fragment instance and then builds the injector.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.BikeStationsFragment;

import dagger.android.AndroidInjector;

public abstract class BikeStationsFragmentModule {

    public interface BikeStationsFragmentSubcomponent
            extends AndroidInjector<BikeStationsFragment> {
        abstract class BikeStationsFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<BikeStationsFragment> {
        }
    }
}
