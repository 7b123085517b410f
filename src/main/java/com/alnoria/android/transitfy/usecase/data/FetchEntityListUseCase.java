/*
 * Loads a list of VehicleInfo for an agency and route. buildObservable unpacks
 * FetchEntityListParams and returns repository.getStopsWithDetails as it is, so emissions and
 * errors are whatever that repository Observable produces.
 */
package com.alnoria.android.transitfy.usecase.data;

import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;
import com.alnoria.android.transitfy.data.sync.repository.ScheduleRepository;
import com.alnoria.android.transitfy.usecase.UseCase;

import java.util.List;

import rx.Observable;

public class FetchEntityListUseCase extends
    UseCase<List<VehicleInfo>, FetchEntityListUseCase.FetchEntityListParams> {

  private ScheduleRepository repository;

  public FetchEntityListUseCase(ScheduleRepository repository) {
    this.repository = repository;
  }

  @Override
  protected Observable<List<VehicleInfo>> buildObservable(FetchEntityListParams params) {
    // execute calls this directly, so a null params throws NullPointerException as soon as execute
    // runs, before any Observable exists.
    return repository.getStopsWithDetails(params.getAgency(), params.getRoute(), params.isActive());
  }

  public static class FetchEntityListParams {

    private String agency;
    private String route;
    /**
     * Passed as the third argument; what it changes is decided inside ScheduleRepository.
     */
    private boolean active;

    public FetchEntityListParams(String agency, String route, boolean active) {
      this.agency = agency;
      this.route = route;
      this.active = active;
    }

    public String getAgency() {
      return agency;
    }

    public String getRoute() {
      return route;
    }

    public boolean isActive() {
      return active;
    }

  }

}
