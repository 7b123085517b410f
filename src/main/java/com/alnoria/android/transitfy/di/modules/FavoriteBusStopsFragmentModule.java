/*
 * Declares the AndroidInjector subcomponent for FavoriteBusStopsFragment, with a builder that
 * takes the fragment instance and then builds the injector.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.FavoriteBusStopsFragment;

import dagger.android.AndroidInjector;

public abstract class FavoriteBusStopsFragmentModule {

    public interface FavoriteBusStopsFragmentSubcomponent
            extends AndroidInjector<FavoriteBusStopsFragment> {
        abstract class FavoriteBusStopsFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<FavoriteBusStopsFragment> {
        }
    }
}
