package com.alnoria.android.transitfy.data.favorites2;

import com.google.firebase.firestore.aa;
import com.google.firebase.firestore.g_2;
import com.google.firebase.firestore.s;
import com.google.firebase.firestore.t;
import com.google.firebase.firestore.v;
import com.alnoria.android.transitfy.data.local.UserLocalDataSource;
import com.alnoria.android.transitfy.data.model.User;
import com.alnoria.android.transitfy.data.dto.Trip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.f_2;
import rx.k;

/**
 * Firestore-backed store of the signed-in user's favorite subway stations.
 */
public class FavoriteStationRepository implements FavoriteStationDataSource {

    private UserLocalDataSource sessionRepository;

    private g_2 firestore;

    /**
     * Both collaborators are held for the repository's lifetime; favorites are looked up for
     * whichever user the session source yields at each call.
     */
    public FavoriteStationRepository(g_2 firestore, UserLocalDataSource sessionRepository) {
        this.firestore = firestore;
        this.sessionRepository = sessionRepository;
    }


    @Override
    public f_2<List<Trip>> getFavorites(String system, String network) {
        return f_2.a(() -> loadCurrentFavorites());
    }

    private f_2 loadCurrentFavorites() {
        return sessionRepository.getUser()
                               .c(user -> loadFavoritesFor(user));
    }

    private f_2 loadFavoritesFor(User user) {
        if (user != null) {
            return f_2.a((f_2.a_2<Object>) subscriber -> {
                queryFavorites(user, subscriber);
            });
        }
        // With no user there is nothing to query, so an empty list is emitted instead of an error.
        return f_2.b(new ArrayList<>());
    }

    /**
     * Every stored document must carry stationId, since it is converted to a string without a null
     * check. Alias and color are optional and left unset on the trip when absent.
     */
    private void queryFavorites(User user, k subscriber) {
        firestore.a("favorites")
                 .a(user.a())
                 .a("subway").a()
                 .a(new com.google.android.gms.tasks.c<t>() {
                     @Override
                     public void a(com.google.android.gms.tasks.g<t> task) {
                         if (task.b()) {
                             List<Trip> favorites = new ArrayList<>();
                             for (s document : task.d()) {
                                 Trip trip = new Trip();
                                 Map data = document.a();
                                 trip.a(data.get("stationId").toString());
                                 if (data.get("alias") != null) {
                                     trip.f(data.get("alias").toString());
                                 }
                                 if (data.get("color") != null) {
                                     trip.g(data.get("color").toString());
                                 }
                                 trip.a(true);
                                favorites.add(trip);
                             }
                             // The whole list is emitted once, then the stream completes, so
                             // subscribers get one value per query.
                             subscriber.a(favorites);
                             subscriber.a();
                         } else {
                             // A failed query is reported as an empty list.
                             subscriber.a(new ArrayList<>());
                             subscriber.a();
                         }
                     }
                 });
    }

   @Override
    public f_2<Trip> addFavorite(Trip trip) {
        return f_2.a(() -> addCurrentUserFavorite(trip));
    }

    private f_2 addCurrentUserFavorite(Trip trip) {
        return sessionRepository.getUser()
                               .c(user -> writeFavorite(trip, user));
    }

    /**
     * The value stored as stationId also keys the entry under the user's "subway" path, so adding
     * the same station again targets the same entry. Without a user nothing is written, but the
     * trip is still emitted.
     */
    private f_2 writeFavorite(Trip trip, User user) {
        if (user != null) {
            Map data = new HashMap();
            data.put("stationId", trip.a());
            data.put("alias", trip.j());
            data.put("color", trip.k());
            firestore.a("favorites")
                    .a(user.a())
                    .a("subway")
                    .a(trip.a())
                    .a(data, v.c());
        }
        return f_2.b(trip);
    }

    @Override
    public f_2<Trip> removeFavorite(Trip trip) {
        return f_2.a(() -> removeCurrentUserFavorite(trip));
    }

    private f_2 removeCurrentUserFavorite(Trip trip) {
        return sessionRepository.getUser()
                               .c(user -> deleteFavorite(trip, user));
    }

    /**
     * Uses the same path as writeFavorite, so removal only matches entries stored under the same
     * station id. The trip is emitted even when no user exists.
     */
    private f_2 deleteFavorite(Trip trip, User user) {
        if (user != null) {
            firestore.a("favorites")
                     .a(user.a())
                     .a("subway")
                     .a(trip.a())
                     .c();
        }
        return f_2.b(trip);
    }

    @Override
    public f_2<List<Trip>> addFavorites(List<Trip> favorites) {
        return f_2.a(() -> addCurrentUserFavorites(favorites));
    }

    private f_2 addCurrentUserFavorites(List favorites) {
        return sessionRepository.getUser()
                .c(user -> writeFavorites(favorites, user));
    }

    /**
     * All entries are added to one batch and submitted by a single call after the loop. An empty
     * list or missing user skips the batch entirely; the input list is emitted either way.
     */
    private f_2 writeFavorites(List<Trip> favorites, User user) {
        if (user!=null && favorites.size() > 0) {
            aa batch = firestore.c();
            for (Trip trip : favorites) {
                Map data = new HashMap();
                data.put("stationId", trip.a());
                data.put("alias", trip.j());
                data.put("color", trip.k());
                batch.a(firestore.a("favorites")
                                .a(user.a())
                                .a("subway")
                                .a(trip.a()), data, v.c());
            }
            batch.a();
        }
        return f_2.b(favorites);
    }

}
