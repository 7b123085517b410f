/*
 * A second AndroidInjector subcomponent for BusLinesFragment, alongside BusLinesFragmentModule;
 * both builders take the same fragment type.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.BusLinesFragment;

import dagger.android.AndroidInjector;

public abstract class BusLinesFragmentModule2 {

    public interface BusLinesFragmentSubcomponent2 extends AndroidInjector<BusLinesFragment> {
        abstract class BusLinesFragmentSubcomponentBuilder2 extends AndroidInjector.Builder<BusLinesFragment> {
        }
    }
}
