/*
 * Stateless factory that returns the WorkManager given by AppModule.provideWorkManager, through
 * one shared instance.
 */
package com.alnoria.android.transitfy.di.providers;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WorkManagerProvider implements Factory {
    private static final WorkManagerProvider instance = new WorkManagerProvider();

    @Override
    public Object get() {
        return provideWorkManager();
    }

    public WorkManager provideWorkManager() {
        // No Context is passed in here, so AppModule has to obtain the WorkManager itself; a null
        // result throws NullPointerException.
        return Preconditions.checkNotNull(AppModule.provideWorkManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WorkManagerProvider getInstance() {
        return instance;
    }
}
