/*
 * Registers a subcomponent whose injector fills the injected members of an UpdaterDataWorker. Its
 * Builder extends AndroidInjector.Builder, so the parent graph can build that injector for a given
 * worker instance.
 */
package com.alnoria.android.transitfy.di.worker;

import com.alnoria.android.transitfy.task.UpdaterDataWorker;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = UpdaterDataWorkerModule.UpdaterDataWorkerSubcomponent.class)
public abstract class UpdaterDataWorkerModule {

  @Subcomponent
  public interface UpdaterDataWorkerSubcomponent extends AndroidInjector<UpdaterDataWorker> {

    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<UpdaterDataWorker> {

    }
  }
}
