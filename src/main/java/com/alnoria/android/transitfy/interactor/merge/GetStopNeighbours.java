/*
 * Use case that passes an agency ID, a stop ID and a caller-supplied list of Trip values to
 * TransitService.filterStops and emits the List of Trip it returns.
 */
package com.alnoria.android.transitfy.interactor.merge;

import com.alnoria.android.transitfy.data.dto.Trip;
import com.alnoria.android.transitfy.data.service.TransitService;
import com.alnoria.android.transitfy.usecase.UseCase;

import java.util.List;

import rx.Observable;

public class GetStopNeighbours
    extends UseCase<List<com.alnoria.android.transitfy.data.dto.Trip>, GetStopNeighbours.StopNeighboursQuery> {
  private TransitService transitRepository;

  public GetStopNeighbours(TransitService transitRepository) {
    this.transitRepository = transitRepository;
  }

  @Override protected Observable<List<com.alnoria.android.transitfy.data.dto.Trip>> buildObservable(
      StopNeighboursQuery params) {
    // The list is forwarded as is; nothing is filtered in this class.
    return transitRepository.filterStops(params.getAgencyId(), params.getStopId(),
        params.getStops());
  }

  public static class StopNeighboursQuery {
    private String agencyId, stopId;
    /**
     * Holds the caller's list reference as given; getStops returns that same reference, so
     * filterStops sees any changes the caller makes before subscribing.
     */
    private List<Trip> stops;

    public StopNeighboursQuery(String agencyId, String stopId, List<Trip> stops) {
      this.agencyId = agencyId;
      this.stopId = stopId;
      this.stops = stops;
    }

    public String getAgencyId() {
      return agencyId;
    }

    public String getStopId() {
      return stopId;
    }

    public List<Trip> getStops() {
      return stops;
    }
  }
}
