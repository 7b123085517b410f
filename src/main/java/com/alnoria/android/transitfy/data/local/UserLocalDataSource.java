/*
 * Contract for reading, saving and clearing the one stored User, each returned as an Observable.
 */
package com.alnoria.android.transitfy.data.local;

import com.alnoria.android.transitfy.data.model.User;

import rx.Observable;

public interface UserLocalDataSource {

  Observable<User> getUser();

  Observable<User> saveUser(User user);

  Observable<User> clearUser();

}
