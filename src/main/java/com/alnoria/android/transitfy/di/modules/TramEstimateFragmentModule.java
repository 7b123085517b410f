/*
 * Declares the AndroidInjector subcomponent for TramEstimateFragment; the nested builder receives
 * the fragment instance and then builds the injector.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.TramEstimateFragment;

import dagger.android.AndroidInjector;

public abstract class TramEstimateFragmentModule {

    public interface TramEstimateFragmentSubcomponent
            extends AndroidInjector<TramEstimateFragment> {
        abstract class TramEstimateFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<TramEstimateFragment> {
        }
    }
}
