/*
 * Declares the AndroidInjector subcomponent for SchemasFragment, with a builder that is seeded
 * with the fragment before building.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.ui.fragment.SchemasFragment;

import dagger.android.AndroidInjector;

public abstract class SchemasFragmentModule {

    public interface SchemasFragmentSubcomponent extends AndroidInjector<SchemasFragment> {
        abstract class SchemasFragmentSubcomponentBuilder extends AndroidInjector.Builder<SchemasFragment> {
        }
    }
}
