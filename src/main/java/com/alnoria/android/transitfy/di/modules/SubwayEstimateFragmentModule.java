/*
 * Declares the AndroidInjector subcomponent for SubwayEstimateFragment; its builder receives the
 * fragment instance and then builds the injector.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.SubwayEstimateFragment;

import dagger.android.AndroidInjector;

public abstract class SubwayEstimateFragmentModule {

    public interface SubwayEstimateFragmentSubcomponent
            extends AndroidInjector<SubwayEstimateFragment> {
        abstract class SubwayEstimateFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<SubwayEstimateFragment> {
        }
    }
}
