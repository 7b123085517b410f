/*
 * Registers a subcomponent whose injector fills the injected members of a NotificationWorker. Its
 * Builder extends AndroidInjector.Builder, so the parent graph can build that injector for a given
 * worker instance.
 */
package com.alnoria.android.transitfy.di.worker;

import com.alnoria.android.transitfy.task.NotificationWorker;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = NotificationWorkerModule.NotificationWorkerSubcomponent.class)
public abstract class NotificationWorkerModule {

  @Subcomponent
  public interface NotificationWorkerSubcomponent extends AndroidInjector<NotificationWorker> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<NotificationWorker> {

    }

  }

}
