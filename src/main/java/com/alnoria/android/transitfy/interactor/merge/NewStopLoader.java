package com.alnoria.android.transitfy.interactor.merge;

import com.alnoria.android.transitfy.usecase.NoParamsUseCase;
import com.alnoria.android.transitfy.data.favorites2.FavoriteStationDataSource;
import com.alnoria.android.transitfy.data.service.TransitService;
import com.alnoria.android.transitfy.data.dto.Trip;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Merges remotely resolved trips into the favorite store, skipping any trip whose service key is
 * already stored.
 */
public class NewStopLoader extends NoParamsUseCase<List<Trip>> {

    private TransitService repository;
    private FavoriteStationDataSource favoriteStore;

    public NewStopLoader(TransitService repository,
                         FavoriteStationDataSource favoriteStore) {
        this.favoriteStore = favoriteStore;
        this.repository = repository;
    }

    @Override
    protected Observable<List<Trip>> createObservable() {
        // Both filter arguments are null. Each favorites list that is emitted is resolved remotely
        // and then merged back.
        return favoriteStore.getFavorites(null, null).flatMap(this::saveLocally);
    }

    private Observable saveLocally(List cachedStops) {
        // The cached list is captured so the remote result is compared against exactly the list
        // that was read.
        return repository.resolveStops(cachedStops).flatMap((remoteStops -> excludeExisting(cachedStops, (List<Trip>) remoteStops)));
    }

    // Stores only the remote trips whose service key is not cached yet.
    private Observable excludeExisting(List cached, List<Trip> remote) {
        List<Trip> stops = new ArrayList<>();
        Trip remoteStop;
        boolean exists;
        // The nested scan costs remote.size() times cached.size() comparisons. An empty favorite store
        // means every remote trip is written. Duplicates inside the remote list are not compared
        // with each other.
        for (int i = 0; i < remote.size(); i++) {
            remoteStop = remote.get(i);
            exists = false;
            for (int j = 0; j < cached.size() && !exists; j++) {
                Trip cachedStop = (Trip) cached.get(j);
                // Cached trips must return a non-null service key, because equals is called on it.
                if (cachedStop.getServiceKey().equals(remoteStop.getServiceKey()))
                    exists = true;
            }
            if (!exists)
                stops.add(remoteStop);
        }
        return favoriteStore.addFavorites(stops);
    }
}
