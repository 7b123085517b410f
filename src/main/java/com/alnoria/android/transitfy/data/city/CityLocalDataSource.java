/*
 * Contract for the on-device city store: reading all, synced or default cities, looking one up by
 * country and city code, saving a list, and switching the default.
 */
package com.alnoria.android.transitfy.data.city;

import com.alnoria.android.transitfy.data.model.Route;

import java.util.List;

import rx.Observable;

public interface CityLocalDataSource {
	Observable<List<Route>> getCities();

	boolean saveCities(List<Route> cities);

	Observable<Route> getCity(String countryCode, String cityCode);

	Observable<List<Route>> getSyncedCities();

	Observable<Route> getDefaultCity();

	Observable<Route> setDefaultCity(String countryCode, String cityCode);
}
