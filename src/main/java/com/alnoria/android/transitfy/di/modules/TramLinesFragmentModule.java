/*
 * Declares the AndroidInjector subcomponent for TramLinesFragment; its builder takes the fragment
 * instance and then builds.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.TramLinesFragment;

import dagger.android.AndroidInjector;

public abstract class TramLinesFragmentModule {

    public interface TramLinesFragmentSubcomponent
            extends AndroidInjector<TramLinesFragment> {
        abstract class TramLinesFragmentSubcomponentBuilder
                extends AndroidInjector.Builder<TramLinesFragment> {
        }
    }
}
