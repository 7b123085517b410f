/*
 * Declares the dagger.android injector subcomponent for FavoriteBikeStationFragment; the nested
 * builder is seeded with the fragment instance before it builds the injector.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.FavoriteBikeStationFragment;

import dagger.android.AndroidInjector;

public abstract class FavoriteBikeStationFragmentModule {

    public interface FavoriteBikeStationFragmentSubcomponent
            extends AndroidInjector<FavoriteBikeStationFragment> {
        abstract class FavoriteBikeStationFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<FavoriteBikeStationFragment> {
        }
    }
}
