/*
 * Use case that forwards five query values to RemoteSource.getRouteStops and emits the List of
 * RegionGroup values it returns; unlike the other interactors in this package it depends on
 * RemoteSource rather than TransitService.
 */
package com.alnoria.android.transitfy.interactor.merge;

import com.alnoria.android.transitfy.data.dto.RegionGroup;
import com.alnoria.android.transitfy.data.repository.arrival.RemoteSource;
import com.alnoria.android.transitfy.usecase.UseCase;

import java.util.List;

import rx.Observable;

public class GetServiceAlerts
    extends UseCase<List<RegionGroup>, GetServiceAlerts.AlertsQuery> {
  private RemoteSource remoteSource;

  public GetServiceAlerts(RemoteSource remoteSource) {
    this.remoteSource = remoteSource;
  }

  @Override protected Observable<List<RegionGroup>> buildObservable(AlertsQuery params) {
    // Order matters: agency, route, stop, language, then the categories list.
    return remoteSource.getRouteStops(params.getAgencyId(), params.getRouteId(), params.getStopId(),
        params.getLanguage(), params.getCategories());
  }

  public static class AlertsQuery {
    private String agencyId, routeId, stopId, language;
    /**
     * The caller's list is stored as given, not copied, so later changes the caller makes to it
     * are visible through getCategories.
     */
    private List<String> categories;

    public AlertsQuery(String agencyId, String routeId, String stopId, String language,
        List<String> categories) {
      this.agencyId = agencyId;
      this.routeId = routeId;
      this.stopId = stopId;
      this.language = language;
      this.categories = categories;
    }

    public String getAgencyId() {
      return agencyId;
    }

    public String getRouteId() {
      return routeId;
    }

    public String getStopId() {
      return stopId;
    }

    public String getLanguage() {
      return language;
    }

    /**
     * Returns the stored reference itself.
     */
    public List<String> getCategories() {
      return categories;
    }
  }
}
