/*
 * Static setters that assign each mapper field of a RealmTransitDataSource directly. They depend
 * on sharing a package with those package-private fields.
 * RealmTransitDataSourceFactory.newInstance calls all six right after construction.
 */
package com.alnoria.android.transitfy.data.repository;

import com.alnoria.android.transitfy.data.mapper.PriceMapper;
import com.alnoria.android.transitfy.data.model.mapper.tram.LineMapper;
import com.alnoria.android.transitfy.data.model.mapper.tram.RouteMapper;
import com.alnoria.android.transitfy.data.model.mapper.tram.ScheduleMapper;
import com.alnoria.android.transitfy.data.model.mapper.tram.StationMapper;
import com.alnoria.android.transitfy.data.model.mapper.tram.StopMapper;

public final class RealmTransitDataSourceInjector {
	/**
	 * Each setter overwrites the field without checks, so a later call replaces the mapper already
	 * in use.
	 */
	public static void setLineMapper(RealmTransitDataSource instance, LineMapper lineMapper) {
		instance.lineMapper = lineMapper;
	}

	public static void setRouteMapper(RealmTransitDataSource instance, RouteMapper routeMapper) {
		instance.routeMapper = routeMapper;
	}

	public static void setScheduleMapper(RealmTransitDataSource instance, ScheduleMapper scheduleMapper) {
		instance.scheduleMapper = scheduleMapper;
	}

	public static void setStationMapper(RealmTransitDataSource instance, StationMapper stationMapper) {
		instance.stationMapper = stationMapper;
	}

	public static void setStopMapper(RealmTransitDataSource instance, StopMapper stopMapper) {
		instance.stopMapper = stopMapper;
	}

	/**
	 * Takes a PriceMapper despite the timetable name; RealmTransitDataSource uses it only for
	 * schedules.
	 */
	public static void setTimetableMapper(RealmTransitDataSource instance, PriceMapper timetableMapper) {
		instance.timetableMapper = timetableMapper;
	}
}
