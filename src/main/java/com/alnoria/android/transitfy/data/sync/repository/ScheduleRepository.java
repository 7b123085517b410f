/*
 * Contract for loading and editing a city's stops and favorite stations as rx Observables, keyed
 * by city and street.
 */
package com.alnoria.android.transitfy.data.sync.repository;

import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;

import java.util.List;

import rx.Observable;

public interface ScheduleRepository {
  Observable<List<VehicleInfo>> getStops(String city, String street);

  Observable<VehicleInfo> removeFavoriteStation(String city, String street, String plate);

  Observable<VehicleInfo> saveFavoriteStation(String city, String street, String name,
                                   String plate, String color);

  /**
   * With forHome true, CityScheduleRepository also fetches live bike and terminal counts; with
   * false, only local data is returned.
   */
  Observable<VehicleInfo> getStopWithDetails(String city, String street,
                                             String plate, boolean forHome);

  Observable<List<VehicleInfo>> replaceStops(String city, String street,
                                             List<VehicleInfo> stops);

  Observable<List<VehicleInfo>> getStopsWithDetails(String city, String street,
                                                    boolean forHome);

  /**
   * Unlike replaceStops, this takes no city or street.
   */
  Observable<List<VehicleInfo>> updateStops(List<VehicleInfo> stops);

  Observable<List<VehicleInfo>> getStopsByLine(String city, String street,
                                               String color);
}
