package com.alnoria.android.transitfy.data.repository.sync;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.cityimport.CityImportBundle;
import com.alnoria.android.transitfy.data.city.CityLocalDataSource;
import com.alnoria.android.transitfy.data.city.CityRemoteDataSource;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Combines stored city data with fetched data. Writes only ever go to the local source.
 */
public class SyncRepository implements SyncSource {

    /**
     * Holds the local city source; cacheSource holds the remote one.
     */
    private CityLocalDataSource syncSource;
    private CityRemoteDataSource cacheSource;

    public SyncRepository(CityLocalDataSource syncSource, CityRemoteDataSource cacheSource) {
        this.syncSource = syncSource;
        this.cacheSource = cacheSource;
    }

    // Stores the fetched cities; a failed fetch counts as an empty result
    @Override
    public Observable<List<Route>> sync() {
        return cacheSource.getCities()
                .doOnNext(cities -> saveAll(cities))
                .onErrorReturn(error -> emptyOnError(error))
                .flatMap(cities -> pickSource(cities));
    }

    /**
     * An empty result is never saved, so an empty fetch leaves the stored cities untouched.
     */
    private void saveAll(List cities) {
        if (!cities.isEmpty()) {
            syncSource.saveCities(cities);
        }
    }

    /**
     * The error is dropped. A new list is made each time, so callers never share it.
     */
    private static List<Route> emptyOnError(Throwable error) {
        return new ArrayList();
    }

    /**
     * A non-empty fetch is answered with getCities; an empty one falls back to getSyncedCities.
     */
    private Observable<List<Route>> pickSource(List cities) {
        if (!cities.isEmpty()) {
            return syncSource.getCities();
        }
        return syncSource.getSyncedCities();
    }

    @Override
    public Observable<Route> getLastSync() {
        return syncSource.getDefaultCity();
    }

    // Falls back to the stored details when the fresh ones can't be loaded
    @Override
    public Observable<CityImportBundle> getDetails(String state, String city) {
        return syncSource.getCity(state, city)
                .flatMap(route -> mergeDetails(route))
                .onErrorResumeNext(error -> fallbackDetails(state, city, error));
    }

    /**
     * Loads data versions for the stored route and merges each result into that route's details.
     */
    private Observable<CityImportBundle> mergeDetails(Route route) {
        return cacheSource.getDataVersions(route).map(detail -> mergeInto(route, detail));
    }

    // Carries the locally kept state of each part over to the fresh details
    private static CityImportBundle mergeInto(Route route, CityImportBundle fresh) {
        // route.getGeometry() must not be null or this throws NullPointerException. A part present
        // on only one side keeps the fetched value, and fresh is changed in place.
        CityImportBundle existing = route.getGeometry();
        if (existing.getBusSchema() != null && fresh.getBusSchema() != null) {
            fresh.getBusSchema().setLoadedCount(existing.getBusSchema().getLoadedCount());
        }
        if (existing.getBusNetwork() != null && fresh.getBusNetwork() != null) {
            fresh.getBusNetwork().setLoadedCount(existing.getBusNetwork().getLoadedCount());
        }
        if (existing.getBikeNetwork() != null && fresh.getBikeNetwork() != null) {
            fresh.getBikeNetwork().setLoadedCount(existing.getBikeNetwork().getLoadedCount());
        }
        if (existing.getSubwayNetwork() != null && fresh.getSubwayNetwork() != null) {
            fresh.getSubwayNetwork().setLoadedCount(existing.getSubwayNetwork().getLoadedCount());
        }
        if (existing.getSubwaySchema() != null && fresh.getSubwaySchema() != null) {
            fresh.getSubwaySchema().setLoadedCount(existing.getSubwaySchema().getLoadedCount());
        }
        if (existing.getTramNetwork() != null && fresh.getTramNetwork() != null) {
            fresh.getTramNetwork().setLoadedCount(existing.getTramNetwork().getLoadedCount());
        }
        if (existing.getTramSchema() != null && fresh.getTramSchema() != null) {
            fresh.getTramSchema().setLoadedCount(existing.getTramSchema().getLoadedCount());
        }
        return fresh;
    }

    /**
     * The error is ignored; the city is read again and its stored geometry is returned.
     */
    private Observable<CityImportBundle> fallbackDetails(String state, String city, Throwable error) {
        return syncSource.getCity(state, city).map(route -> getDetail(route));
    }

    private static CityImportBundle getDetail(Route route) {
        return route.getGeometry();
    }

    @Override
    public Observable<Route> getStatus(String city, String region) {
        // Delegates to setDefaultCity, so this call writes the default city.
        return syncSource.setDefaultCity(city, region);
    }
}
