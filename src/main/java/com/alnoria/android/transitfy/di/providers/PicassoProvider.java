/*
 * Factory that hands the injected Context to AppModule.providePicasso each time get is called and
 * returns the Picasso built from it.
 */
package com.alnoria.android.transitfy.di.providers;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the Picasso that AppModule.providePicasso builds from an injected Context.
 */
public final class PicassoProvider implements Factory {
    /**
     * Read again on every call rather than held as a Context, so the Context is resolved only when
     * a Picasso is requested.
     */
    private final Provider<Context> contextProvider;

    public PicassoProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return providePicasso();
    }

    public Picasso providePicasso() {
        // The Context is fetched before AppModule runs; a null Picasso throws NullPointerException
        // with this message.
        return Preconditions.checkNotNull(AppModule.providePicasso(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PicassoProvider create(Provider<Context> contextProvider) {
        return new PicassoProvider(contextProvider);
    }
}
