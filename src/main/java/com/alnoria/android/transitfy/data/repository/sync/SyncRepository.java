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
     * The local city source and the remote one.
     */
    private CityLocalDataSource localSource;
    private CityRemoteDataSource remoteSource;

    public SyncRepository(CityLocalDataSource localSource, CityRemoteDataSource remoteSource) {
        this.localSource = localSource;
        this.remoteSource = remoteSource;
    }

    // Stores the fetched cities; a failed fetch counts as an empty result
    @Override
    public Observable<List<Route>> sync() {
        return remoteSource.getCities()
                .doOnNext(cities -> saveAll(cities))
                .onErrorReturn(error -> emptyOnError(error))
                .flatMap(cities -> pickSource(cities));
    }

    /**
     * An empty result is never saved, so an empty fetch leaves the stored cities untouched.
     */
    private void saveAll(List cities) {
        if (!cities.isEmpty()) {
            localSource.saveCities(cities);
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
            return localSource.getCities();
        }
        return localSource.getSyncedCities();
    }

    @Override
    public Observable<Route> getDefaultCity() {
        return localSource.getDefaultCity();
    }

    // Falls back to the stored details when the fresh ones can't be loaded
    @Override
    public Observable<CityImportBundle> getDataVersions(String countryCode, String cityCode) {
        return localSource.getCity(countryCode, cityCode)
                .flatMap(route -> mergeDetails(route))
                .onErrorResumeNext(error -> fallbackDetails(countryCode, cityCode, error));
    }

    /**
     * Loads data versions for the stored route and merges each result into that route's details.
     */
    private Observable<CityImportBundle> mergeDetails(Route route) {
        return remoteSource.getDataVersions(route).map(detail -> mergeInto(route, detail));
    }

    // Carries the locally kept state of each part over to the fresh details
    private static CityImportBundle mergeInto(Route route, CityImportBundle fresh) {
        // route.getDataVersions() must not be null or this throws NullPointerException. A part present
        // on only one side keeps the fetched value, and fresh is changed in place.
        CityImportBundle existing = route.getDataVersions();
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
     * The error is ignored; the city is read again and its stored data versions is returned.
     */
    private Observable<CityImportBundle> fallbackDetails(String state, String city, Throwable error) {
        return localSource.getCity(state, city).map(route -> getDetail(route));
    }

    private static CityImportBundle getDetail(Route route) {
        return route.getDataVersions();
    }

    @Override
    public Observable<Route> setDefaultCity(String countryCode, String cityCode) {
        return localSource.setDefaultCity(countryCode, cityCode);
    }
}
