/*
 * Use case that turns a CityQuery into SyncSource.getDataVersions(city, district) and emits the
 * resulting CityImportBundle, which RouteLoader in this package takes as its parameter to run the
 * per-entry updates.
 */
package com.alnoria.android.transitfy.domain.usecase.sync;

import com.alnoria.android.transitfy.data.cityimport.CityImportBundle;
import com.alnoria.android.transitfy.data.repository.sync.SyncSource;
import com.alnoria.android.transitfy.usecase.UseCase;

import rx.Observable;

public class GetStopsByCity extends UseCase<CityImportBundle, GetStopsByCity.CityQuery> {
  private SyncSource repository;

  public GetStopsByCity(SyncSource repository) {
    this.repository = repository;
  }

  /**
   * City goes first and district second; both are strings, so a swapped pair would still compile.
   */
  @Override protected Observable<CityImportBundle> buildObservable(CityQuery params) {
    return repository.getDataVersions(params.getCity(), params.getDistrict());
  }

  /**
   * Values reach getDataVersions exactly as given; null or empty strings are not checked here.
   */
  public static class CityQuery {
    private String city, district;

    public CityQuery(String city, String district) {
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
