/*
 * Read and write contract for transit data scoped by city and region codes, with each result
 * delivered as an Observable. RealmTransitDataSource implements it against a local Realm.
 */
package com.alnoria.android.transitfy.data.repository;

import com.alnoria.android.transitfy.data.model.journey.Label;
import com.alnoria.android.transitfy.data.transitmodel.CityInfo;
import com.alnoria.android.transitfy.data.transitmodel.Line;
import com.alnoria.android.transitfy.data.transitmodel.Stop;

import java.util.List;

import rx.Observable;

public interface TransitDataSource {
	Observable<Line> getRoute(String cityCode, String regionCode, String lineCode);
	Observable<List<Stop>> getStations(String cityCode, String regionCode);
	Observable<List<Stop>> getStationsByName(String cityCode, String regionCode, String stationName);
	/**
	 * Arguments arrive as latitude, longitude, borderLeft, borderRight. RealmTransitDataSource
	 * reorders them for its private query, so keep both orders in step when editing.
	 */
	Observable<List<Stop>> getStationsNearby(String cityCode, String regionCode, double latitude, double longitude, double borderLeft, double borderRight);
	Observable<List<CityInfo>> getLines(String cityName, String regionName);
	Observable<List<CityInfo>> getLinesByStation(String cityName, String regionName, String stationId);
	Observable<List<Label>> getSchedules(String cityName, String regionName);
	Observable<CityInfo> getLine(String cityCode, String regionCode, String lineId);
	/**
	 * name and alias become the implementation's custom and details, which are applied only when
	 * non-null and non-empty.
	 */
	Observable<Stop> saveFavoriteStation(String cityCode, String regionCode, String stationId, String name, String alias);
	Observable<Stop> removeFavoriteStation(String cityCode, String regionCode, String stationId);
	Observable<List<Stop>> updateStations(String cityCode, String regionCode, List<Stop> stations);
	Observable<Stop> getStation(String cityCode, String regionCode, String stationId);
}
