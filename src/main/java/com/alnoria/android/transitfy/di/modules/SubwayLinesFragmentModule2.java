/*
 * A second AndroidInjector subcomponent for SubwayLinesFragment, alongside
 * SubwayLinesFragmentModule; both builders take the same fragment type.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.SubwayLinesFragment;

import dagger.android.AndroidInjector;

public abstract class SubwayLinesFragmentModule2 {

    public interface SubwayLinesFragmentSubcomponent2 extends AndroidInjector<SubwayLinesFragment> {
        abstract class SubwayLinesFragmentSubcomponentBuilder2 extends AndroidInjector.Builder<SubwayLinesFragment> {
        }
    }
}
