/*
 * Declares the dagger.android injector subcomponent for FavoriteSubwayStationFragment; the nested
 * builder is seeded with the fragment instance before building the injector.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.FavoriteSubwayStationFragment;

import dagger.android.AndroidInjector;

public abstract class FavoriteSubwayStationFragmentModule {

    public interface FavoriteSubwayStationFragmentSubcomponent
            extends AndroidInjector<FavoriteSubwayStationFragment> {
        abstract class FavoriteSubwayStationFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<FavoriteSubwayStationFragment> {
        }
    }
}
