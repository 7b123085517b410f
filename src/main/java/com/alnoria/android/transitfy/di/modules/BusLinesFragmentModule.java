/*
 * Declares the AndroidInjector subcomponent for BusLinesFragment, with a builder that is seeded
 * with the fragment before building.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.BusLinesFragment;

import dagger.android.AndroidInjector;

public abstract class BusLinesFragmentModule {

    public interface BusLinesFragmentSubcomponent
            extends AndroidInjector<BusLinesFragment> {
        abstract class BusLinesFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<BusLinesFragment> {
        }
    }
}
