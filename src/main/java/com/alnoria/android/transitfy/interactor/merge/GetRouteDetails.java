/*
 * Use case that looks up a Trip through TransitService.removeFavoriteStation with a route, stop
 * and date, then passes that Trip to FavoriteStationDataSource.removeFavorite and emits what that
 * call returns.
 */
package com.alnoria.android.transitfy.interactor.merge;

import com.alnoria.android.transitfy.data.favorites2.FavoriteStationDataSource;
import com.alnoria.android.transitfy.data.dto.Trip;
import com.alnoria.android.transitfy.data.service.TransitService;
import com.alnoria.android.transitfy.usecase.UseCase;

import rx.Observable;

/**
 * Both dependencies come from the constructor; TransitService is called first and the favorite
 * store second, once per emitted Trip.
 */
public class GetRouteDetails extends UseCase<Trip, GetRouteDetails.RouteDetailsParams> {
    private TransitService transitRepository;
    /**
     * Only used after the TransitService call has emitted, through removeFavorite.
     */
    private FavoriteStationDataSource favoriteStore;

    public GetRouteDetails(TransitService transitRepository,
            FavoriteStationDataSource favoriteStore) {
        this.transitRepository = transitRepository;
        this.favoriteStore = favoriteStore;
    }

    @Override
    protected Observable<Trip> buildObservable(RouteDetailsParams params) {
        // Each Trip from removeFavoriteStation goes through removeFavorite, whose result is whatever
        // favoriteStore.removeFavorite returns for that Trip.
        return transitRepository.removeFavoriteStation(params.getRouteId(), params.getStopId(),
                params.getDate()).flatMap(this::removeFavorite);
    }

    /**
     * Returns a raw Observable, so the compiler does not check that removeFavorite emits Trip
     * values matching the declared result of buildObservable.
     */
    private Observable removeFavorite(Trip schedules) {
        return favoriteStore.removeFavorite(schedules);
    }

    /**
     * Route, stop and date strings are forwarded unparsed; their format is whatever removeFavoriteStation
     * expects.
     */
    public static class RouteDetailsParams {
        private String routeId, stopId, date;

        public RouteDetailsParams(String routeId, String stopId, String date) {
            this.routeId = routeId;
            this.stopId = stopId;
            this.date = date;
        }

        public String getRouteId() {
            return routeId;
        }

        public String getStopId() {
            return stopId;
        }

        public String getDate() {
            return date;
        }
    }
}
