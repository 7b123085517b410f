/*
 * Declares the AndroidInjector subcomponent for ContainerBusLinesFragment, whose builder takes the
 * fragment instance and then builds the injector.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.ContainerBusLinesFragment;

import dagger.android.AndroidInjector;

public abstract class ContainerBusLinesFragmentModule {

    public interface ContainerBusLinesFragmentSubcomponent extends AndroidInjector<ContainerBusLinesFragment> {
        abstract class ContainerBusLinesFragmentSubcomponentBuilder extends AndroidInjector.Builder<ContainerBusLinesFragment> {
        }
    }
}
