/*
 * A fourth AndroidInjector subcomponent for LocationFragment; its builder is seeded with a
 * LocationFragment just like the other numbered variants.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.LocationFragment;

import dagger.android.AndroidInjector;

public abstract class LocationFragmentModule4 {

    public interface LocationFragmentSubcomponent4
            extends AndroidInjector<LocationFragment> {
        abstract class LocationFragmentSubcomponentBuilder4
                extends AndroidInjector.Builder<LocationFragment> {
        }
    }
}
