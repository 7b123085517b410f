/*
 * Static setters write collaborators straight into fields of TransitStopsPresenter: the subway
 * search, mapper and favourite store, and their tram counterparts. Each method assigns one field
 * with no checks, so a later call replaces the earlier value. The fields must be visible from this
 * package for the assignments to compile.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.interactor.merge.GetStopWithLocation;
import com.alnoria.android.transitfy.interactor.merge.GetStopsByRoute;
import com.alnoria.android.transitfy.interactor.request.ScheduleStopLoader;
import com.alnoria.android.transitfy.interactor.request.ServiceAlertsLoader;
import com.alnoria.android.transitfy.ui.model.mapper.SubwayStationMapper;
import com.alnoria.android.transitfy.ui.model.mapper.TramStationMapper;

/**
 * Holds no state of its own; all work happens on the instance passed to each setter.
 */
public final class PresenterMembersInjector {
  public static void setSubwayStationSearch(
      TransitStopsPresenter instance,
      GetStopsByRoute subwayStationSearch) {
    instance.subwayStationSearch = subwayStationSearch;
  }

  public static void setSubwayStationMapper(
      TransitStopsPresenter instance,
      SubwayStationMapper subwayStationMapper) {
    instance.subwayStationMapper = subwayStationMapper;
  }

  public static void setSubwayFavoriteStore(
      TransitStopsPresenter instance,
      GetStopWithLocation subwayFavoriteStore) {
    instance.subwayFavoriteStore = subwayFavoriteStore;
  }

  /**
   * Field names follow TransitStopsPresenter while the parameter types differ from the subway
   * ones: tramStationSearch takes a ServiceAlertsLoader and tramFavoriteStore a
   * ScheduleStopLoader.
   */
  public static void setTramStationSearch(
      TransitStopsPresenter instance,
      ServiceAlertsLoader tramStationSearch) {
    instance.tramStationSearch = tramStationSearch;
  }

  public static void setTramStationMapper(
      TransitStopsPresenter instance,
      TramStationMapper tramStationMapper) {
    instance.tramStationMapper = tramStationMapper;
  }

  public static void setTramFavoriteStore(
      TransitStopsPresenter instance,
      ScheduleStopLoader tramFavoriteStore) {
    instance.tramFavoriteStore = tramFavoriteStore;
  }
}
