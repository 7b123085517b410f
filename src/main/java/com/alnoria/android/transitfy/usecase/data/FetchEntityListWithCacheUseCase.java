/*
 * Hands a caller-supplied stop list to ScheduleRepository.replaceStops for an agency and route and
 * returns that repository Observable unchanged. FetchWithCacheParams carries the three inputs.
 */
package com.alnoria.android.transitfy.usecase.data;

import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;
import com.alnoria.android.transitfy.data.sync.repository.ScheduleRepository;
import com.alnoria.android.transitfy.usecase.UseCase;

import java.util.List;

import rx.Observable;

public class FetchEntityListWithCacheUseCase extends
    UseCase<List<VehicleInfo>, FetchEntityListWithCacheUseCase.FetchWithCacheParams> {

  private ScheduleRepository repository;

  public FetchEntityListWithCacheUseCase(ScheduleRepository repository) {
    this.repository = repository;
  }

  @Override
  protected Observable<List<VehicleInfo>> buildObservable(FetchWithCacheParams params) {
    // execute calls this directly, so a null params throws NullPointerException at once.
    return repository.replaceStops(params.getAgency(), params.getRoute(), params.getStops());
  }

  public static class FetchWithCacheParams {

    private String agency;
    private String route;
    /**
     * The constructor stores the caller's list and getStops returns that same reference, so later
     * changes by the caller are visible through it.
     */
    private List<VehicleInfo> stops;

    public FetchWithCacheParams(String agency, String route, List<VehicleInfo> stops) {
      this.agency = agency;
      this.route = route;
      this.stops = stops;
    }

    public String getAgency() {
      return agency;
    }

    public String getRoute() {
      return route;
    }

    public List<VehicleInfo> getStops() {
      return stops;
    }

  }

}
