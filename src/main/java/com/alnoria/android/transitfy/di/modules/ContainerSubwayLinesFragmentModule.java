/*
 * Declares the AndroidInjector subcomponent for ContainerSubwayLinesFragment; the nested builder
 * is seeded with the fragment instance before it builds the injector.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.ContainerSubwayLinesFragment;

import dagger.android.AndroidInjector;

public abstract class ContainerSubwayLinesFragmentModule {

    public interface ContainerSubwayLinesFragmentSubcomponent extends AndroidInjector<ContainerSubwayLinesFragment> {
        abstract class ContainerSubwayLinesFragmentSubcomponentBuilder extends AndroidInjector.Builder<ContainerSubwayLinesFragment> {
        }
    }
}
