/*
 * Use case that takes a CityLookup, passes its city and district strings in that order to
 * SyncSource.setDefaultCity, and emits the Route that call yields.
 */
package com.alnoria.android.transitfy.domain.usecase.sync;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.repository.sync.SyncSource;
import com.alnoria.android.transitfy.usecase.UseCase;

import rx.Observable;

/**
 * Makes one city the default through SyncSource.setDefaultCity and returns it, where GetStopsByCity
 * returns a whole bundle.
 */
public class GetStopByCity extends UseCase<Route, GetStopByCity.CityLookup> {
  private SyncSource repository;

  public GetStopByCity(SyncSource repository) {
    this.repository = repository;
  }

  @Override protected Observable<Route> buildObservable(CityLookup params) {
    return repository.setDefaultCity(params.getCity(), params.getDistrict());
  }

  /**
   * Built once per call; both fields are set only by the constructor and never checked, so null or
   * empty values reach setDefaultCity as given.
   */
  public static class CityLookup {
    private String city, district;

    public CityLookup(String city, String district) {
      this.city = city;
      this.district = district;
    }

    public String getCity() {
      return city;
    }

    public String getDistrict() {
      return district;
    }
  }
}
