/*
 * Declares the AndroidInjector subcomponent for NearbyTramStationFragment; the nested builder
 * takes the fragment instance and then builds the injector.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.NearbyTramStationFragment;

import dagger.android.AndroidInjector;

public abstract class NearbyTramStationFragmentModule {

    public interface NearbyTramStationFragmentSubcomponent
            extends AndroidInjector<NearbyTramStationFragment> {
        abstract class NearbyTramStationFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<NearbyTramStationFragment> {
        }
    }
}
