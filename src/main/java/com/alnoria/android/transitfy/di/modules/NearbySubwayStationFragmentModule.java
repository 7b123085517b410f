/*
 * Declares the dagger.android injector subcomponent for NearbySubwayStationFragment, whose builder
 * is seeded with the fragment instance before building the injector.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.NearbySubwayStationFragment;

import dagger.android.AndroidInjector;

public abstract class NearbySubwayStationFragmentModule {

    public interface NearbySubwayStationFragmentSubcomponent
            extends AndroidInjector<NearbySubwayStationFragment> {
        abstract class NearbySubwayStationFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<NearbySubwayStationFragment> {
        }
    }
}
