/*
 * Declares the AndroidInjector subcomponent for SubwayLinesFragment, with a builder that takes the
 * fragment and then builds.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.SubwayLinesFragment;

import dagger.android.AndroidInjector;

public abstract class SubwayLinesFragmentModule {

    public interface SubwayLinesFragmentSubcomponent extends AndroidInjector<SubwayLinesFragment> {
        abstract class SubwayLinesFragmentSubcomponentBuilder extends AndroidInjector.Builder<SubwayLinesFragment> {
        }
    }
}
