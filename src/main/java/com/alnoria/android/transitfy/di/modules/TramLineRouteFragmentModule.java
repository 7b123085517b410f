/*
 * Declares the AndroidInjector subcomponent for TramLineRouteFragment, whose builder is seeded
 * with the fragment instance before building the injector.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.TramLineRouteFragment;

import dagger.android.AndroidInjector;

public abstract class TramLineRouteFragmentModule {

    public interface TramLineRouteFragmentSubcomponent
            extends AndroidInjector<TramLineRouteFragment> {
        abstract class TramLineRouteFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<TramLineRouteFragment> {
        }
    }
}
