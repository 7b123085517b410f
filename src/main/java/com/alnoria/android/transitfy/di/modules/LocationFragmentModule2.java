/*
 * A second AndroidInjector subcomponent for LocationFragment, next to LocationFragmentModule; its
 * builder takes the same fragment type.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.LocationFragment;

import dagger.android.AndroidInjector;

public abstract class LocationFragmentModule2 {

    public interface LocationFragmentSubcomponent2
            extends AndroidInjector<LocationFragment> {
        abstract class LocationFragmentSubcomponentBuilder2
                extends AndroidInjector.Builder<LocationFragment> {
        }
    }
}
