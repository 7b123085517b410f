/*
 * Declares the dagger.android injector subcomponent for BikeStationDetailFragment, whose builder
 * is seeded with the fragment before it builds the injector.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.BikeStationDetailFragment;

import dagger.android.AndroidInjector;

public abstract class BikeStationDetailFragmentModule {

    public interface BikeStationDetailFragmentSubcomponent
            extends AndroidInjector<BikeStationDetailFragment> {
        abstract class BikeStationDetailFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<BikeStationDetailFragment> {
        }
    }
}
