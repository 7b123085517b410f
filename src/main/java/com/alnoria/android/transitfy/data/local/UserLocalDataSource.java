package com.alnoria.android.transitfy.data.local;

import com.alnoria.android.transitfy.data.model.User;

import rx.f_2;

/**
 * Local store for the single current user.
 */
public interface UserLocalDataSource {

  f_2<User> getUser();

  f_2<User> saveUser(User user);

  f_2<User> clearUser();

}
