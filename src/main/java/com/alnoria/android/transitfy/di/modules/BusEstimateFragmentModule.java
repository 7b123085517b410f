/*
 * Declares the AndroidInjector subcomponent for BusEstimateFragment, together with a builder that
 * takes the fragment instance before building.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.BusEstimateFragment;

import dagger.android.AndroidInjector;

public abstract class BusEstimateFragmentModule {

    public interface BusEstimateFragmentSubcomponent
            extends AndroidInjector<BusEstimateFragment> {
        abstract class BusEstimateFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<BusEstimateFragment> {
        }
    }
}
