/*
 * Builds the shared objects that the providers hand out: the cache directory, the city catalogue
 * address, an HTTP client builder with fixed timeouts, a Retrofit instance that reads JSON with
 * Gson and returns RxJava calls, Picasso and WorkManager. init must run before any address is
 * built.
 */
package com.alnoria.android.transitfy.di.providers;

import android.content.Context;

import androidx.work.WorkManager;

import com.alnoria.android.transitfy.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app-wide objects behind the providers of this package. The server address is the setting
 * server_url; the system property transitfy.server, when set, takes its place.
 */
public final class AppModule {
    private static String serverUrl;

    private AppModule() {
    }

    /**
     * Without this call, and with the system property unset, serverUrl stays null and has no
     * server to build addresses from.
     */
    public static void init(Context context) {
        serverUrl = context.getString(R.string.server_url);
    }

    static String serverUrl() {
        return System.getProperty("transitfy.server", serverUrl);
    }

    static File provideCacheDir(Context context) {
        return context.getCacheDir();
    }

    /**
     * The address of the city catalogue.
     */
    static String provideString() {
        return serverUrl() + "cities";
    }

    /**
     * Returns the builder rather than a client, so callers can add to it before provideRetrofit
     * builds it; connecting gives up after 15 seconds and reading after 30.
     */
    static OkHttpClient.Builder provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
    }

    static Retrofit provideRetrofit(OkHttpClient.Builder builder) {
        return new Retrofit.Builder()
                .baseUrl(serverUrl())
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    static Picasso providePicasso(Context context) {
        return Picasso.with(context);
    }

    static WorkManager provideWorkManager() {
        return WorkManager.getInstance();
    }
}
