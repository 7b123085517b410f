/*
 * Loads the VehicleInfo list for an agency, route and direction. buildObservable unpacks
 * FetchTripsParams and returns repository.getStopsByLine unchanged.
 */
package com.alnoria.android.transitfy.usecase.data;

import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;
import com.alnoria.android.transitfy.data.sync.repository.ScheduleRepository;
import com.alnoria.android.transitfy.usecase.UseCase;

import java.util.List;

import rx.Observable;

public class FetchTripsUseCase extends
    UseCase<List<VehicleInfo>, FetchTripsUseCase.FetchTripsParams> {

  private ScheduleRepository repository;

  public FetchTripsUseCase(ScheduleRepository repository) {
    this.repository = repository;
  }

  @Override
  protected Observable<List<VehicleInfo>> buildObservable(FetchTripsParams params) {
    // The arguments go in the order agency, route, direction; all three are Strings, so a swap
    // still compiles. A null params throws NullPointerException at once.
    return repository
        .getStopsByLine(params.getAgency(), params.getRoute(), params.getDirection());
  }

  public static class FetchTripsParams {

    private String agency;
    private String route;
    /**
     * Kept as a String and not checked here, so which values are valid is up to
     * ScheduleRepository.
     */
    private String direction;

    public FetchTripsParams(String agency, String route, String direction) {
      this.agency = agency;
      this.route = route;
      this.direction = direction;
    }

    public String getAgency() {
      return agency;
    }

    public String getRoute() {
      return route;
    }

    public String getDirection() {
      return direction;
    }

  }

}
