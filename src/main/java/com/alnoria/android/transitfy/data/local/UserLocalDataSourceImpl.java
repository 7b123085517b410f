/*
 * Keeps one User as Gson JSON under the SharedPreferences key "user"; an empty string there means
 * no user is stored.
 */
package com.alnoria.android.transitfy.data.local;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.alnoria.android.transitfy.data.model.User;

import rx.functions.Func0;
import rx.Observable;

public class UserLocalDataSourceImpl implements UserLocalDataSource {
  
  private SharedPreferences preferences;
  
  private Gson gson;
  
  public UserLocalDataSourceImpl(SharedPreferences preferences, Gson gson) {
    this.preferences = preferences;
    this.gson = gson;
  }
  
  @Override
  public Observable<User> getUser() {
    // defer moves the read to subscription time, so each subscriber sees the value stored at that
    // moment.
    return Observable.defer((Func0<Observable<User>>) this::readUser);
  }
  
  private Observable<User> readUser() {
    return Observable
        .just(preferences.getString("user", ""))
        .map(this::parseUser);
  }
  
  private User parseUser(String json) {
    // A missing or empty entry becomes a null User, which RxJava 1 emits as a normal item.
    if ("".equals(json)) {
      return null;
    }
    
    return gson.fromJson(json, User.class);
  }
  
  @Override
  public Observable<User> saveUser(User user) {
    return Observable.just(user).map(this::toJson).flatMap(json -> storeUser(user, json));
  }
  
  private String toJson(User user) {
    return gson.toJson(user);
  }
  
  private Observable<User> storeUser(User user, String json) {
    // apply writes to disk in the background.
    preferences.edit().putString("user", json).apply();
    return Observable.just(user);
  }
  
  @Override
  public Observable<User> clearUser() {
    // Reads first, then blanks the key and emits the previously stored user, or null if none was
    // stored.
    return getUser().flatMap(this::clearStoredUser);
  }
  
  private Observable<User> clearStoredUser(User user) {
    preferences.edit().putString("user", "").apply();
    return Observable.just(user);
  }
  
}
