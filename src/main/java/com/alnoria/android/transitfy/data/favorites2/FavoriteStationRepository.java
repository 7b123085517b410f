/*
 * Keeps favorite trips in Firestore under a path built from "favorites", the session user's id and
 * "subway", with each write or delete addressed further by trip.a(). Every public method wraps its
 * work in defer, looks the user up through UserLocalDataSource, and flatMaps that user into a read
 * or a write. With no user, reads emit an empty list and writes emit their input without touching
 * Firestore. Reads copy stationId, alias and color out of each stored entry into new Trip objects,
 * and writes store those same three fields with merge.
 */
package com.alnoria.android.transitfy.data.favorites2;

import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.s;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.alnoria.android.transitfy.data.local.UserLocalDataSource;
import com.alnoria.android.transitfy.data.model.User;
import com.alnoria.android.transitfy.data.dto.Trip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * Firestore-backed store of the signed-in user's favorite subway stations.
 */
public class FavoriteStationRepository implements FavoriteStationDataSource {

    /**
     * getUser() is called again on every subscription because each public method defers its chain,
     * so the user is never held here.
     */
    private UserLocalDataSource sessionRepository;

    private FirebaseFirestore firestore;

    public FavoriteStationRepository(FirebaseFirestore firestore, UserLocalDataSource sessionRepository) {
        this.firestore = firestore;
        this.sessionRepository = sessionRepository;
    }


    @Override
    public Observable<List<Trip>> getFavorites(String system, String network) {
        // defer runs the user lookup and the query only at subscription time, and runs them again
        // for each subscriber.
        return Observable.defer(() -> loadCurrentFavorites());
    }

    private Observable loadCurrentFavorites() {
        return sessionRepository.getUser()
                               .flatMap(user -> loadFavoritesFor(user));
    }

    /**
     * A null user yields an empty list at once; otherwise the query sits inside create, so it
     * starts only when the chain is subscribed.
     */
    private Observable loadFavoritesFor(User user) {
        if (user != null) {
            return Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
                queryFavorites(user, subscriber);
            });
        }
        return Observable.just(new ArrayList<>());
    }

    /**
     * Both branches emit one list and then complete, so the outer flatMap finishes after a single
     * result; the listener is added without an executor, so onComplete is delivered on the main
     * thread.
     */
    private void queryFavorites(User user, Subscriber subscriber) {
        firestore.a("favorites")
                 .a(user.getId())
                 .a("subway").a()
                 .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<QuerySnapshot>() {
                     @Override
                     public void onComplete(com.google.android.gms.tasks.Task<QuerySnapshot> task) {
                         if (task.isSuccessful()) {
                             // For example, an entry holding stationId "42" and alias "Home" with
                             // no color gives a trip built with a("42"), f("Home") and a(true),
                             // and g is never called for it.
                             List<Trip> favorites = new ArrayList<>();
                             for (s document : task.getResult()) {
                                 Trip trip = new Trip();
                                 Map data = document.a();
                                 // Each stored entry must carry stationId, while alias and color
                                 // are optional.
                                 trip.a(data.get("stationId").toString());
                                 // alias and color are copied only when present and non-null, so f
                                 // and g are skipped otherwise.
                                 if (data.get("alias") != null) {
                                     trip.f(data.get("alias").toString());
                                 }
                                 if (data.get("color") != null) {
                                     trip.g(data.get("color").toString());
                                 }
                                 trip.a(true);
                                favorites.add(trip);
                             }
                             subscriber.onNext(favorites);
                             subscriber.onCompleted();
                         } else {
                             // A failed query is reported as an empty list.
                             subscriber.onNext(new ArrayList<>());
                             subscriber.onCompleted();
                         }
                     }
                 });
    }

   @Override
    public Observable<Trip> addFavorite(Trip trip) {
        // Deferred like the other public methods, so nothing is written until someone subscribes.
        return Observable.defer(() -> addCurrentUserFavorite(trip));
    }

    private Observable addCurrentUserFavorite(Trip trip) {
        return sessionRepository.getUser()
                               .flatMap(user -> writeFavorite(trip, user));
    }

    /**
     * All three fields are written even when alias or color is null, so merge stores a null rather
     * than keeping an older value; the given trip is emitted as soon as the write is started, and
     * also when no user exists.
     */
    private Observable writeFavorite(Trip trip, User user) {
        if (user != null) {
            Map data = new HashMap();
            data.put("stationId", trip.a());
            data.put("alias", trip.j());
            data.put("color", trip.k());
            firestore.a("favorites")
                    .a(user.getId())
                    .a("subway")
                    .a(trip.a())
                    .set(data, SetOptions.merge());
        }
        return Observable.just(trip);
    }

    @Override
    public Observable<Trip> removeFavorite(Trip trip) {
        return Observable.defer(() -> removeCurrentUserFavorite(trip));
    }

    private Observable removeCurrentUserFavorite(Trip trip) {
        return sessionRepository.getUser()
                               .flatMap(user -> deleteFavorite(trip, user));
    }

    /**
     * Uses the same path as writeFavorite; with no user nothing is deleted, but the trip is still
     * emitted.
     */
    private Observable deleteFavorite(Trip trip, User user) {
        if (user != null) {
            firestore.a("favorites")
                     .a(user.getId())
                     .a("subway")
                     .a(trip.a())
                     .c();
        }
        return Observable.just(trip);
    }

    @Override
    public Observable<List<Trip>> addFavorites(List<Trip> favorites) {
        return Observable.defer(() -> addCurrentUserFavorites(favorites));
    }

    private Observable addCurrentUserFavorites(List favorites) {
        return sessionRepository.getUser()
                .flatMap(user -> writeFavorites(favorites, user));
    }

    /**
     * An empty list or a missing user skips the batch entirely; otherwise every trip goes into one
     * WriteBatch that is committed once, so three trips become three set operations applied
     * together.
     */
    private Observable writeFavorites(List<Trip> favorites, User user) {
        if (user!=null && favorites.size() > 0) {
            WriteBatch batch = firestore.c();
            for (Trip trip : favorites) {
                Map data = new HashMap();
                data.put("stationId", trip.a());
                data.put("alias", trip.j());
                data.put("color", trip.k());
                // Two trips with the same a() address the same entry, and the later set in the
                // batch overwrites the fields of the earlier one.
                batch.set(firestore.a("favorites")
                                .a(user.getId())
                                .a("subway")
                                .a(trip.a()), data, SetOptions.merge());
            }
            batch.commit();
        }
        // Emits the list exactly as it was passed in, whether or not anything was written.
        return Observable.just(favorites);
    }

}
