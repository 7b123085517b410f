/*
 * Declares the dagger.android injector subcomponent for FavoriteTramStationFragment; its builder
 * receives the fragment instance and then builds the injector.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.FavoriteTramStationFragment;

import dagger.android.AndroidInjector;

public abstract class FavoriteTramStationFragmentModule {

    public interface FavoriteTramStationFragmentSubcomponent
            extends AndroidInjector<FavoriteTramStationFragment> {
        abstract class FavoriteTramStationFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<FavoriteTramStationFragment> {
        }
    }
}
