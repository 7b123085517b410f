/*
 * Loads the VehicleInfo list for an agency and route. buildObservable unpacks FetchStopsParams and
 * returns repository.getStops unchanged.
 */
package com.alnoria.android.transitfy.usecase.data;

import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;
import com.alnoria.android.transitfy.data.sync.repository.ScheduleRepository;
import com.alnoria.android.transitfy.usecase.UseCase;

import java.util.List;

import rx.Observable;

public class FetchStopsUseCase extends
    UseCase<List<VehicleInfo>, FetchStopsUseCase.FetchStopsParams> {

  private ScheduleRepository repository;

  public FetchStopsUseCase(ScheduleRepository repository) {
    this.repository = repository;
  }

  @Override
  protected Observable<List<VehicleInfo>> buildObservable(FetchStopsParams params) {
    // The agency comes first and the route second; both are Strings, so a swap still compiles. A
    // null params throws NullPointerException at once.
    return repository.getStops(params.getAgency(), params.getRoute());
  }

  public static class FetchStopsParams {

    private String agency;
    private String route;

    public FetchStopsParams(String agency, String route) {
      this.agency = agency;
      this.route = route;
    }

    public String getAgency() {
      return agency;
    }

    public String getRoute() {
      return route;
    }

  }

}
