/*
 * Declares the AndroidInjector subcomponent for NearbyBusStopsFragment; the nested builder
 * receives the fragment instance and then builds the injector.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.NearbyBusStopsFragment;

import dagger.android.AndroidInjector;

public abstract class NearbyBusStopsFragmentModule {

    public interface NearbyBusStopsFragmentSubcomponent
            extends AndroidInjector<NearbyBusStopsFragment> {
        abstract class NearbyBusStopsFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<NearbyBusStopsFragment> {
        }
    }
}
