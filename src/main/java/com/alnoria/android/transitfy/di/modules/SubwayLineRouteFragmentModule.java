/*
 * Declares the AndroidInjector subcomponent for SubwayLineRouteFragment, whose nested builder is
 * seeded with the fragment instance before it builds the injector.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.SubwayLineRouteFragment;

import dagger.android.AndroidInjector;

public abstract class SubwayLineRouteFragmentModule {

    public interface SubwayLineRouteFragmentSubcomponent
            extends AndroidInjector<SubwayLineRouteFragment> {
        abstract class SubwayLineRouteFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<SubwayLineRouteFragment> {
        }
    }
}
