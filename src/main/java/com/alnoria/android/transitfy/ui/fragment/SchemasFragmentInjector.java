/*
 * Single static setter that stores a SchemaPresenter in a SchemasFragment's package-visible
 * presenter field.
 */
package com.alnoria.android.transitfy.ui.fragment;

import com.alnoria.android.transitfy.ui.presenter.SchemaPresenter;

public final class SchemasFragmentInjector {

    public static void injectPresenter(SchemasFragment instance, SchemaPresenter presenter) {
        instance.presenter = presenter;
    }
}
