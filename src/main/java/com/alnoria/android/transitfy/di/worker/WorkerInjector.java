/*
 * Injects a WorkManager worker through the injector exposed by its application context.
 */
package com.alnoria.android.transitfy.di.worker;

import android.content.Context;

import androidx.work.ListenableWorker;

import dagger.android.AndroidInjector;

public class WorkerInjector {

  public static void inject(ListenableWorker worker) {
    Context application = worker.getApplicationContext();
    // When the application does not implement HasWorkerInjector, this fails fast with a
    // RuntimeException naming both classes, instead of a ClassCastException at the cast below.
    if (!(application instanceof HasWorkerInjector)) {
      throw new RuntimeException(String.format("%s does not implement %s",
          application.getClass().getCanonicalName(), HasWorkerInjector.class.getCanonicalName()));
    }

    AndroidInjector<ListenableWorker> injector =
        ((HasWorkerInjector) application).workerInjector();
    injector.inject(worker);
  }

}
