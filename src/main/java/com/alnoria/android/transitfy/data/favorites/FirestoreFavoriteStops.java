/*
 * Stores and reads a user's favorite stops in Firestore under a path built from "favorites", the
 * user's id and "bus", with one entry per stop id. Each public method wraps its work in
 * Observable.defer, so the current user is looked up only when a subscriber arrives. flatMap then
 * passes that user to the matching per-user method. When the user is null, reads yield an empty
 * list and writes are skipped, but the input is still emitted.
 */
package com.alnoria.android.transitfy.data.favorites;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.firestore.s;
import com.alnoria.android.transitfy.data.local.UserLocalDataSource;
import com.alnoria.android.transitfy.data.model.User;
import com.alnoria.android.transitfy.data.model.journey.Step;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class FirestoreFavoriteStops  implements FavoriteStopsRepository {

    private FirebaseFirestore firestore;
    private UserLocalDataSource authSource;

    public FirestoreFavoriteStops(FirebaseFirestore firestore, UserLocalDataSource authSource) {
        this.firestore = firestore;
        this.authSource = authSource;
    }

    @Override
    public Observable<List<Step>> getFavorites(String feed, String language) {
        // Deferring re-runs the user lookup on every subscription, so a user who signs in after
        // this call is still seen.
        return Observable.defer(() -> getFavoritesForCurrentUser());
    }

    private Observable<List<Step>> getFavoritesForCurrentUser() {
        return authSource.getUser().flatMap((user -> getFavoritesForUser(user)));
    }

    private Observable<List<Step>> getFavoritesForUser(User user) {
        if (user != null) {
            // The completion listener in loadFavorites drives this subscriber, and each branch of
            // that listener sends one list and then completes.
            return Observable.create(f ->
                    {
                        loadFavorites(user, f);
                    }
            );
        }
        return Observable.just(new ArrayList<>());
    }

    // Emits the user's favorite bus stops, or an empty list if the query fails.
    private void loadFavorites(User u, Subscriber<? super List<Step>> f) {
        // The query runs asynchronously, so results reach the completion listener instead of being
        // returned here.
        firestore.a("favorites")
                .a(u.getId()).a("bus").a().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            List<Step> favorites = new ArrayList<>();
                            for (s document : task.getResult()) {
                                Step stop = new Step();
                                Map<String, Object> data = document.a();

                                // stopId is read unconditionally, while alias and color are copied
                                // only when present and are otherwise left unset.
                                stop.setStopId(data.get("stopId").toString());

                                if (data.get("alias") != null){
                                    stop.setAlias(data.get("alias").toString());
                                }

                                if (data.get("color") != null){
                                    stop.setColor(data.get("color").toString());
                                }

                                // Every entry loaded from this path is a favorite, so the flag is
                                // set directly rather than read from the stored data.
                                stop.setFavorite(true);
                                favorites.add(stop);

                            }
                            f.onNext(favorites);
                            f.onCompleted();
                        } else {
                            f.onNext(new ArrayList<>());
                            f.onCompleted();
                        }
                    }
                });
    }

    @Override
    public Observable<Step> saveFavorite(Step stop) {
        return Observable.defer(() -> saveFavoriteForCurrentUser(stop));
    }

    private Observable<Step> saveFavoriteForCurrentUser(Step stop) {
        return authSource.getUser().flatMap((user -> saveFavoriteForUser(stop, user)));
    }

    /**
     * Writes the stop's id, alias and color to the entry keyed by its stop id with merge options,
     * so saving the same stop again updates that one entry instead of adding another. The stop is
     * emitted at once, whatever the write's outcome.
     */
    private Observable<Step> saveFavoriteForUser(Step stop, User user) {
        if (user != null){
            Map<String, Object> data = new HashMap<>();
            data.put("stopId", stop.getStopId());
            data.put("alias", stop.getAlias());
            data.put("color", stop.getColor());
            firestore.a("favorites").a(user.getId()).a("bus").a(stop.getStopId()).set(data, SetOptions.merge());
        }
        return Observable.just(stop);
    }

    @Override
    public Observable<Step> removeFavorite(Step stop) {
        return Observable.defer(() -> removeFavoriteForCurrentUser(stop));
    }

    private Observable<Step> removeFavoriteForCurrentUser(Step stop) {
        return authSource.getUser().flatMap((user -> removeFavoriteForUser(stop, user)));
    }

    /**
     * Acts on the same stop-id-keyed path that saveFavoriteForUser writes and emits the stop
     * immediately. Nothing is done for a null user.
     */
    private Observable<Step> removeFavoriteForUser(Step stop, User user) {
        if (user != null){
            firestore.a("favorites").a(user.getId()).a("bus").a(stop.getStopId()).c();
        }
        return Observable.just(stop);
    }


    @Override
    public Observable<List<Step>> saveFavorites(List<Step> stops) {
        return Observable.defer(() -> saveFavoritesForCurrentUser(stops));
    }

    private Observable<List<Step>> saveFavoritesForCurrentUser(List<Step> stops) {
        return authSource.getUser().flatMap((user -> saveFavoritesForUser(stops, user)));
    }

    /**
     * Collects one merged set per stop into a single WriteBatch and commits them together, so all
     * the stops are written as one atomic unit. An empty list or a null user skips the batch, and
     * the input list is emitted unchanged either way.
     */
    private Observable<List<Step>> saveFavoritesForUser(List<Step> stops, User user) {
        if (user != null) {
            if (stops.size() > 0){
                WriteBatch batch = firestore.c();
                for(Step stop : stops) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("stopId", stop.getStopId());
                    data.put("alias", stop.getAlias());
                    data.put("color", stop.getColor());
                    batch.set(firestore.a("favorites").a(user.getId()).a("bus").a(stop.getStopId()),
                            data, SetOptions.merge());
                }
                batch.commit();
            }
        }
        return Observable.just(stops);
    }
}
