package com.alnoria.android.transitfy;

import android.app.Activity;
import android.app.Application;
import android.app.Service;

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
 * activities, services and workers from the app's component.
 */
public class TransitfyApp extends Application implements HasActivityInjector, HasServiceInjector, HasWorkerInjector {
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
}
