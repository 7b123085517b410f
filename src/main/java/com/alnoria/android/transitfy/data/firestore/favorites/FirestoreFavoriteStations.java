/*
 * Every operation reads the current user from UserLocalDataSource inside Observable.defer, so the
 * user is looked up again at each subscription rather than when the Observable is built. Reads
 * turn each stored document into a VehicleInfo marked as a favourite. Writes build the same
 * three-field map with toData and merge it into the document named by the station's key. The write
 * operations emit their input back as soon as the write is issued, not when Firestore finishes it.
 */
package com.alnoria.android.transitfy.data.firestore.favorites;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.WriteBatch;
import com.google.firebase.firestore.s;
import com.alnoria.android.transitfy.data.local.UserLocalDataSource;
import com.alnoria.android.transitfy.data.model.User;
import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

/**
 * Firestore store of the signed-in user's favourite bike stations, at favorites/{uid}/bike/{stationId}
 * with the alias and colour; without a user nothing is read or written.
 */
public class FirestoreFavoriteStations implements FavoritesRepository {

    private FirebaseFirestore firestore;
    private UserLocalDataSource sessionRepository;

    public FirestoreFavoriteStations(FirebaseFirestore firestore, UserLocalDataSource sessionRepository) {
        this.firestore = firestore;
        this.sessionRepository = sessionRepository;
    }

    @Override
    public Observable<List<VehicleInfo>> getFavorites(String system, String network) {
        return Observable.defer(() -> sessionRepository.getUser().flatMap(user -> loadFavoritesFor(user)));
    }

    /**
     * A null user gives one empty list without touching Firestore.
     */
    private Observable<List<VehicleInfo>> loadFavoritesFor(User user) {
        if (user != null) {
            return Observable.create(subscriber -> queryFavorites(user, subscriber));
        }
        return Observable.just(new ArrayList<>());
    }

    /**
     * A failed query is reported as an empty list.
     */
    private void queryFavorites(User user, Subscriber<? super List<VehicleInfo>> subscriber) {
        // The subscriber is completed from the completion listener, so exactly one list is emitted
        // whether the query succeeded or not, and onError is never signalled here.
        firestore.a("favorites").a(user.getId()).a("bike").a()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        List<VehicleInfo> favorites = new ArrayList<>();
                        if (task.isSuccessful()) {
                            for (s document : task.getResult()) {
                                Map<String, Object> data = document.a();
                                VehicleInfo station = new VehicleInfo();
                                // The stationId field wins. A document without it falls back to
                                // its own id, which document() also sets to the station key, so
                                // both paths give the same key.
                                station.setKey(data.get("stationId") != null
                                        ? data.get("stationId").toString() : document.getId());
                                // A missing alias or color leaves the new VehicleInfo's defaults
                                // as they are instead of setting null.
                                if (data.get("alias") != null) {
                                    station.setAlias(data.get("alias").toString());
                                }
                                if (data.get("color") != null) {
                                    station.setFavoriteColor(data.get("color").toString());
                                }
                                // Everything read from this collection is a favourite.
                                station.setFavorite(true);
                                favorites.add(station);
                            }
                        }
                        subscriber.onNext(favorites);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public Observable<VehicleInfo> addFavorite(VehicleInfo station) {
        return Observable.defer(() -> sessionRepository.getUser().map(user -> {
            if (user != null) {
                // Merge keeps other fields already in the document, but toData always puts alias
                // and color, so a null one is written as null.
                document(user, station).set(toData(station), SetOptions.merge());
            }
            return station;
        }));
    }

    @Override
    public Observable<VehicleInfo> removeFavorite(VehicleInfo station) {
        return Observable.defer(() -> sessionRepository.getUser().map(user -> {
            if (user != null) {
                document(user, station).c();
            }
            return station;
        }));
    }

    /**
     * All entries go in one batch; an empty list or no user writes nothing.
     */
    @Override
    public Observable<List<VehicleInfo>> updateFavorites(List<VehicleInfo> favorites) {
        return Observable.defer(() -> sessionRepository.getUser().map(user -> {
            if (user != null && !favorites.isEmpty()) {
                WriteBatch batch = firestore.c();
                for (VehicleInfo station : favorites) {
                    batch.set(document(user, station), toData(station), SetOptions.merge());
                }
                // The commit's Task is not observed, so the list below is emitted whatever the
                // batch's outcome.
                batch.commit();
            }
            return favorites;
        }));
    }

    /**
     * The document id is the station key, so saving the same station twice rewrites one document
     * rather than adding a second.
     */
    private DocumentReference document(User user, VehicleInfo station) {
        return firestore.a("favorites").a(user.getId()).a("bike").a(station.getKey());
    }

    /**
     * These keys must match the ones queryFavorites reads back: stationId, alias and color.
     */
    private static Map<String, Object> toData(VehicleInfo station) {
        Map<String, Object> data = new HashMap<>();
        data.put("stationId", station.getKey());
        data.put("alias", station.getAlias());
        data.put("color", station.getFavoriteColor());
        return data;
    }
}
