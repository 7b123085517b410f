/*
 * Serves stop and favorite-station data for a city and street, reading and writing through a
 * FavoritesSource. When home-screen detail is asked for, it adds live bike counts from a BikeApi.
 * Most methods hand the call straight to the local source. The two detail methods combine both:
 * they load local stops first, then copy remote station status onto those VehicleInfo objects.
 * Remote failures are swallowed, so callers get the local data without live counts rather than an
 * error.
 */
package com.alnoria.android.transitfy.data.sync.repository;

import android.util.Pair;

import com.alnoria.android.transitfy.data.firestore.favorites.FavoritesSource;
import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;
import com.alnoria.android.transitfy.data.remote.BikeApi;
import com.alnoria.android.transitfy.data.remote.model.BikeStationStatus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CityScheduleRepository implements ScheduleRepository {
  private FavoritesSource localSource;
  private BikeApi remoteSource;

  public CityScheduleRepository(FavoritesSource localSource, BikeApi remoteSource) {
    this.localSource = localSource;
    this.remoteSource = remoteSource;
  }

  @Override
  public Observable<List<VehicleInfo>> getStopsWithDetails(String city, String street, boolean forHome) {
    Observable<List<VehicleInfo>> favoriteStations = localSource.loadFavoriteStations(city, street);

    // Without forHome no remote call is made, and stops keep whatever bike counts the local source
    // gave them.
    if (forHome) {
      Observable<List<BikeStationStatus>> stationStates = remoteSource.getStationStates(city, street, "1");
      stationStates = stationStates.onErrorReturn(throwable -> new ArrayList<>()); // Hide the load error

      // zip pairs the n-th favorites list with the n-th status list and ends when either source
      // completes. An empty status list from a failed request leaves every stop as loaded.
      return Observable.zip(favoriteStations, stationStates,
          (stops, states) -> mergeDetails(stops, states));
    } else {
      return favoriteStations;
    }
  }

  /**
   * Copies bike and terminal counts onto each stop whose station code equals the station id. Stops are
   * changed in place and the same list is returned. Stops with no match keep their old available bikes and
   * free terminals. The cost is stops × states, e.g. 20 × 50 = 1000 comparisons.
   */
  private static List mergeDetails(List stops, List states) {
    for (int i = 0; i < states.size(); i++) {
      BikeStationStatus status = (BikeStationStatus) states.get(i);

      for (int j = 0; j < stops.size(); j++) {
        VehicleInfo vehicle = (VehicleInfo) stops.get(j);

        // equals is called on the station code, so a stop with a null station code throws here.
        if (vehicle.getStationCode().equals(status.getStationId())) {
          vehicle.setAvailableBikes(status.getAvailableBikes());
          vehicle.setFreeTerminals(status.getAvailableTerminals());
        }
      }
    }

    return stops;
  }

  @Override
  public Observable<List<VehicleInfo>> getStops(String city, String street) {
    return localSource.loadStationsWithArrivals(city, street);
  }

  @Override
  public Observable<VehicleInfo> saveFavoriteStation(String city, String street,
                                          String name, String plate, String color) {
    // The local source receives color before plate, the reverse of this method's parameter order.
    return localSource.addFavoriteStation(city, street, name, color, plate);
  }

  @Override
  public Observable<VehicleInfo> removeFavoriteStation(String city, String street, String color) {
    return localSource.removeFavoriteStation(city, street, color);
  }

  @Override
  public Observable<List<VehicleInfo>> replaceStops(String city, String street, List<VehicleInfo> stops) {
    return localSource.updateFavoriteStations(city, street, stops);
  }

  @Override
  public Observable<List<VehicleInfo>> getStopsByLine(String city, String street, String color) {
    return localSource.loadArrivalsForStation(city, street, color);
  }

  @Override
  public Observable<VehicleInfo> getStopWithDetails(String city, String street, String station, boolean forHome) {
    Observable<VehicleInfo> source = localSource.getStation(city, street, station);

    if (forHome) {
      // The flatMap result selector keeps each stop next to its status. A failed status request
      // becomes null, which the map below checks for.
      Observable<Pair<BikeStationStatus, VehicleInfo>> sourceWithStatus = source.flatMap(vehicle -> remoteSource
          .getStationState(city, street, vehicle.getNetwork(), vehicle.getStationCode())
          .onErrorReturn(throwable -> null), // Hide the load error
          (vehicle, status) -> new Pair<>(status, vehicle));

      // This mutates and returns the same VehicleInfo; with a null status, its counts stay as
      // loaded.
      return sourceWithStatus.map(pair -> {
        if (pair.first != null) {
          pair.second.setAvailableBikes(pair.first.getAvailableBikes());
          pair.second.setFreeTerminals(pair.first.getAvailableTerminals());
        }
        return pair.second;
      });
    } else {
      return source;
    }
  }

  @Override
  public Observable<List<VehicleInfo>> updateStops(List<VehicleInfo> stops) {
    // Unlike replaceStops, this save takes no city or street.
    return localSource.saveFavoriteStations(stops);
  }
}
