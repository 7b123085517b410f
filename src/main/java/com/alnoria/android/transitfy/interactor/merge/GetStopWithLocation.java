/*
 * Use case that fetches a Trip through TransitService.saveFavoriteStation using agency, stop,
 * route, date and time, then hands each emitted Trip to FavoriteStationDataSource.addFavorite and
 * emits what that returns. It mirrors GetRouteDetails, which goes through removeFavoriteStation
 * and removeFavorite instead.
 */
package com.alnoria.android.transitfy.interactor.merge;

import com.alnoria.android.transitfy.data.favorites2.FavoriteStationDataSource;
import com.alnoria.android.transitfy.data.service.TransitService;
import com.alnoria.android.transitfy.usecase.UseCase;

import rx.Observable;

public class GetStopWithLocation
    extends UseCase<com.alnoria.android.transitfy.data.dto.Trip, GetStopWithLocation.StopWithLocationQuery> {
  private TransitService transitRepository;
  /**
   * Used only after a Trip has been emitted by the TransitService call.
   */
  private FavoriteStationDataSource favoriteStore;

  public GetStopWithLocation(TransitService transitRepository,
      FavoriteStationDataSource favoriteStore) {
    this.transitRepository = transitRepository;
    this.favoriteStore = favoriteStore;
  }

  @Override
  protected Observable<com.alnoria.android.transitfy.data.dto.Trip> buildObservable(StopWithLocationQuery params) {
    // The Trip from saveFavoriteStation is handed to saveFavorite, which returns whatever
    // favoriteStore.addFavorite yields for it. date and time stay strings and are not parsed
    // here.
    return transitRepository.saveFavoriteStation(params.getAgencyId(), params.getStopId(), params.getRouteId(),
        params.getDate(), params.getTime()).flatMap(this::saveFavorite);
  }

  /**
   * Raw Observable return type, so the compiler does not check that addFavorite yields Trip values
   * matching the declared result.
   */
  private Observable saveFavorite(com.alnoria.android.transitfy.data.dto.Trip trip) {
    return favoriteStore.addFavorite(trip);
  }

  /**
   * Five strings set only by the constructor; saveFavoriteStation receives them in agency, stop,
   * route, date, time order.
   */
  public static class StopWithLocationQuery {
    private String agencyId, stopId, routeId, date, time;

    public StopWithLocationQuery(String agencyId, String stopId, String routeId, String date,
        String time) {
      this.agencyId = agencyId;
      this.stopId = stopId;
      this.routeId = routeId;
      this.date = date;
      this.time = time;
    }

    public String getAgencyId() {
      return agencyId;
    }

    public String getStopId() {
      return stopId;
    }

    public String getRouteId() {
      return routeId;
    }

    public String getDate() {
      return date;
    }

    public String getTime() {
      return time;
    }
  }
}
