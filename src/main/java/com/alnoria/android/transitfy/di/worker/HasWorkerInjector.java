/*
 * Lets WorkerInjector get the worker injector from the application context.
 */
package com.alnoria.android.transitfy.di.worker;

import androidx.work.ListenableWorker;

import dagger.android.AndroidInjector;

public interface HasWorkerInjector {

  AndroidInjector<ListenableWorker> workerInjector();

}
