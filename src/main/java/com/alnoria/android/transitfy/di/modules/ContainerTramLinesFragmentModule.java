/*
 * Declares the AndroidInjector subcomponent for ContainerTramLinesFragment, whose builder receives
 * the fragment instance and then builds the injector.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.ContainerTramLinesFragment;

import dagger.android.AndroidInjector;

public abstract class ContainerTramLinesFragmentModule {

    public interface ContainerTramLinesFragmentSubcomponent extends AndroidInjector<ContainerTramLinesFragment> {
        abstract class ContainerTramLinesFragmentSubcomponentBuilder extends AndroidInjector.Builder<ContainerTramLinesFragment> {
        }
    }
}
