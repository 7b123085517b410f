/*
 * Loads one VehicleInfo for an agency, route and date. buildObservable unpacks FetchEntityParams
 * and returns repository.getStopWithDetails unchanged, so results and errors come from that
 * repository Observable.
 */
package com.alnoria.android.transitfy.usecase.data;

import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;
import com.alnoria.android.transitfy.data.sync.repository.ScheduleRepository;
import com.alnoria.android.transitfy.usecase.UseCase;

import rx.Observable;

public class FetchEntityUseCase extends
    UseCase<VehicleInfo, FetchEntityUseCase.FetchEntityParams> {

  private ScheduleRepository repository;

  public FetchEntityUseCase(ScheduleRepository repository) {
    this.repository = repository;
  }

  @Override
  protected Observable<VehicleInfo> buildObservable(FetchEntityParams params) {
    // The arguments go in the order agency, route, date, cached; the first three are Strings, so a
    // swap still compiles. A null params throws NullPointerException here.
    return repository
        .getStopWithDetails(params.getAgency(), params.getRoute(), params.getDate(),
            params.isCached());
  }

  public static class FetchEntityParams {

    private String agency;
    private String route;
    /**
     * Kept as a String and never parsed or checked here, so its format is whatever
     * ScheduleRepository expects.
     */
    private String date;
    private boolean cached;

    public FetchEntityParams(String agency, String route, String date, boolean cached) {
      this.agency = agency;
      this.route = route;
      this.date = date;
      this.cached = cached;
    }

    public String getAgency() {
      return agency;
    }

    public String getRoute() {
      return route;
    }

    public String getDate() {
      return date;
    }

    public boolean isCached() {
      return cached;
    }

  }

}
