/*
 * Static bindings for sign-in: a BikeApi built from Retrofit, Google sign-in options built from a
 * string resource, and a GoogleSignInClient built from the login activity and those options.
 */
package com.alnoria.android.transitfy.di.modules;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.alnoria.android.transitfy.R;
import com.alnoria.android.transitfy.data.remote.BikeApi;
import com.alnoria.android.transitfy.ui.activity.LoginActivity;

import retrofit2.Retrofit;

public abstract class AuthModule {
    static BikeApi provideApiService(Retrofit retrofit) {
        return retrofit.create(BikeApi.class);
    }

    static GoogleSignInOptions provideGoogleSignInOptions(Context context) {
        // The builder calls keep their short names as they stand; the last call in the chain
        // returns the GoogleSignInOptions value.
        return new GoogleSignInOptions.a_2(GoogleSignInOptions.f)
                .a(context.getString(R.string.default_web_client_id)) // Tutaj pobierane jest webClientId.
                .b()
                .d();
    }

    static GoogleSignInClient provideGoogleSignInClient(LoginActivity loginActivity, GoogleSignInOptions googleSignInOptions) {
        // The client is tied to the LoginActivity instance passed in, not to any application-wide
        // context.
        return GoogleSignIn.getClient(loginActivity, googleSignInOptions);
    }
}
