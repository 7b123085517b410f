package com.alnoria.android.transitfy.data.local;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.alnoria.android.transitfy.data.model.User;

import rx.b.d;
import rx.f_2;

/**
 * Keeps one user as JSON under the preference key "user". An empty string there means no user is
 * stored.
 */
public class UserLocalDataSourceImpl implements UserLocalDataSource {
  
  private SharedPreferences preferences;
  
  private Gson gson;
  
  public UserLocalDataSourceImpl(SharedPreferences preferences, Gson gson) {
    this.preferences = preferences;
    this.gson = gson;
  }
  
  @Override
  public f_2<User> getUser() {
    return f_2.a((d<f_2<User>>) this::readUser);
  }
  
  private f_2<User> readUser() {
    // A missing key reads as "", which parseUser turns into null.
    return f_2
        .b(preferences.getString("user", ""))
        .d(this::parseUser);
  }
  
  private User parseUser(String json) {
    // Both an absent key and a cleared user land here.
    if ("".equals(json)) {
      return null;
    }
    
    return gson.fromJson(json, User.class);
  }
  
  @Override
  public f_2<User> saveUser(User user) {
    // Emits the same User that was passed in, not one read back from storage.
    return f_2.b(user).d(this::toJson).c(json -> storeUser(user, json));
  }
  
  private String toJson(User user) {
    return gson.toJson(user);
  }
  
  private f_2<User> storeUser(User user, String json) {
    // apply() writes asynchronously, so a read straight after may still see the old value.
    preferences.edit().putString("user", json).apply();
    return f_2.b(user);
  }
  
  @Override
  public f_2<User> clearUser() {
    // Emits the user that was stored before clearing, or null if none was.
    return getUser().c(this::clearStoredUser);
  }
  
  private f_2<User> clearStoredUser(User user) {
    // Writes "" rather than removing the key, which parseUser reads as no user.
    preferences.edit().putString("user", "").apply();
    return f_2.b(user);
  }
  
}
