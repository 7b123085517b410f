package com.alnoria.android.transitfy;

import android.app.Activity;
import android.app.Application;
import android.app.Service;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;

import com.alnoria.android.transitfy.di.AppComponent;
import com.alnoria.android.transitfy.di.providers.AppModule;
import com.alnoria.android.transitfy.di.worker.HasWorkerInjector;

import dagger.android.AndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.HasServiceInjector;

import io.realm.Realm;

/**
 * Sets up the data store and the settings, then serves the injectors of the
 * activities, services and workers from the app's component, and WorkManager's configuration.
 */
public class TransitfyApp extends Application implements HasActivityInjector, HasServiceInjector, HasWorkerInjector,
        Configuration.Provider {
    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        AppModule.init(this);
        component = new AppComponent(this);
    }

    public AppComponent getComponent() {
        return component;
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return component.injector();
    }

    @Override
    public AndroidInjector<Service> serviceInjector() {
        return component.injector();
    }

    @Override
    public AndroidInjector<ListenableWorker> workerInjector() {
        return component.injector();
    }

    /**
     * WorkManager starts with this on its first use (WorkManager.getInstance(context)): the library's
     * own start-up provider is not in the manifest.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
