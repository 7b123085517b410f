/*
 * Declares the AndroidInjector subcomponent for BusLineRouteFragment; the nested builder receives
 * the fragment instance and then builds the injector.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.BusLineRouteFragment;

import dagger.android.AndroidInjector;

public abstract class BusLineRouteFragmentModule {

    public interface BusLineRouteFragmentSubcomponent
            extends AndroidInjector<BusLineRouteFragment> {
        abstract class BusLineRouteFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<BusLineRouteFragment> {
        }
    }
}
