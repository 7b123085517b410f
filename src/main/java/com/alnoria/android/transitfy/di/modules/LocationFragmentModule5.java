/*
 * A fifth AndroidInjector subcomponent for LocationFragment, whose builder takes the same fragment
 * type as the other LocationFragment modules.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.LocationFragment;

import dagger.android.AndroidInjector;

public abstract class LocationFragmentModule5 {

    public interface LocationFragmentSubcomponent5
            extends AndroidInjector<LocationFragment> {
        abstract class LocationFragmentSubcomponentBuilder5
                extends AndroidInjector.Builder<LocationFragment> {
        }
    }
}
