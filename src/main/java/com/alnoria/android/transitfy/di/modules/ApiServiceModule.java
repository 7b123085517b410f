/*
 * Holds the static binding that turns a Retrofit into a BikeApi implementation through
 * Retrofit.create.
 */
package com.alnoria.android.transitfy.di.modules;

import com.alnoria.android.transitfy.data.remote.BikeApi;

import retrofit2.Retrofit;

public abstract class ApiServiceModule {
    static BikeApi provideApiService(Retrofit retrofit) {
        return retrofit.create(BikeApi.class);
    }
}
