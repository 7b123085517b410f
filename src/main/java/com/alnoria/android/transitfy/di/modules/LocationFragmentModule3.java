/*
 * A third AndroidInjector subcomponent for LocationFragment, with its own builder for the same
 * fragment type as LocationFragmentModule.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.LocationFragment;

import dagger.android.AndroidInjector;

public abstract class LocationFragmentModule3 {

    public interface LocationFragmentSubcomponent3
            extends AndroidInjector<LocationFragment> {
        abstract class LocationFragmentSubcomponentBuilder3
                extends AndroidInjector.Builder<LocationFragment> {
        }
    }
}
