package com.alnoria.android.transitfy.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for a String that AppModule.provideString returns, taking no inputs of its own.
 */
public final class ConstantStringProvider implements Factory {
    /**
     * With no dependencies and no state, one shared instance is enough for every caller of
     * getInstance.
     */
    private static final ConstantStringProvider instance = new ConstantStringProvider();

    @Override
    public Object get() {
        return provideString();
    }

    public String provideString() {
        return Preconditions.checkNotNull(AppModule.provideString(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ConstantStringProvider getInstance() {
        return instance;
    }
}
