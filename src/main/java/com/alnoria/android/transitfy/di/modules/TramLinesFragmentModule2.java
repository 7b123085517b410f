/*
 * A second AndroidInjector subcomponent for TramLinesFragment, next to TramLinesFragmentModule;
 * both builders take the same fragment type.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.TramLinesFragment;

import dagger.android.AndroidInjector;

public abstract class TramLinesFragmentModule2 {

    public interface TramLinesFragmentSubcomponent2 extends AndroidInjector<TramLinesFragment> {
        abstract class TramLinesFragmentSubcomponentBuilder2 extends AndroidInjector.Builder<TramLinesFragment> {
        }
    }
}
