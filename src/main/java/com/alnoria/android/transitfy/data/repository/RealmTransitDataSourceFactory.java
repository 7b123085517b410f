/*
 * Builds RealmTransitDataSource instances in two stages: the RealmProvider goes through the
 * constructor, then the six mappers are assigned through RealmTransitDataSourceInjector's static
 * setters. Each get() or newInstance() call pulls values from all seven providers and returns a
 * new, fully wired source. create is a static shortcut for the constructor.
 */
package com.alnoria.android.transitfy.data.repository;

import com.alnoria.android.transitfy.data.mapper.PriceMapper;
import com.alnoria.android.transitfy.data.model.mapper.tram.LineMapper;
import com.alnoria.android.transitfy.data.model.mapper.tram.RouteMapper;
import com.alnoria.android.transitfy.data.model.mapper.tram.ScheduleMapper;
import com.alnoria.android.transitfy.data.model.mapper.tram.StationMapper;
import com.alnoria.android.transitfy.data.model.mapper.tram.StopMapper;
import com.alnoria.android.transitfy.data.realm.RealmProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealmTransitDataSourceFactory implements Factory {
	private final Provider<RealmProvider> realmProvider;
	private final Provider<LineMapper> lineMapperProvider;
	private final Provider<RouteMapper> routeMapperProvider;
	private final Provider<ScheduleMapper> scheduleMapperProvider;
	private final Provider<StationMapper> stationMapperProvider;
	private final Provider<StopMapper> stopMapperProvider;
	/**
	 * The constructor receives this as timetableMapperProvider. newInstance hands it to
	 * setTimetableMapper, which fills the timetableMapper field that getSchedules maps with.
	 */
	private final Provider<PriceMapper> scheduleEntityMapperProvider;

	public RealmTransitDataSourceFactory(
			Provider<RealmProvider> realmProvider,
			Provider<LineMapper> lineMapperProvider,
			Provider<RouteMapper> routeMapperProvider,
			Provider<ScheduleMapper> scheduleMapperProvider,
			Provider<StationMapper> stationMapperProvider,
			Provider<StopMapper> stopMapperProvider,
			Provider<PriceMapper> timetableMapperProvider) {
		this.realmProvider = realmProvider;
		this.lineMapperProvider = lineMapperProvider;
		this.routeMapperProvider = routeMapperProvider;
		this.scheduleMapperProvider = scheduleMapperProvider;
		this.stationMapperProvider = stationMapperProvider;
		this.stopMapperProvider = stopMapperProvider;
		this.scheduleEntityMapperProvider = timetableMapperProvider;
	}

	/**
	 * Factory is used as a raw type, so this returns Object; it is the same fully wired instance
	 * that newInstance returns.
	 */
	@Override
	public Object get() {
		return newInstance();
	}

	public RealmTransitDataSource newInstance() {
		// Every setter must run before the instance is returned, because the query methods read
		// these mapper fields directly and would otherwise find null.
		RealmTransitDataSource result = new RealmTransitDataSource(realmProvider.get());
		// lineMapper and routeMapper are separate: getLines maps with routeMapper, while
		// getLinesByStation and getLine use lineMapper.
		RealmTransitDataSourceInjector.setLineMapper(result, lineMapperProvider.get());
		RealmTransitDataSourceInjector.setRouteMapper(result, routeMapperProvider.get());
		RealmTransitDataSourceInjector.setScheduleMapper(result, scheduleMapperProvider.get());
		RealmTransitDataSourceInjector.setStationMapper(result, stationMapperProvider.get());
		RealmTransitDataSourceInjector.setStopMapper(result, stopMapperProvider.get());
		RealmTransitDataSourceInjector.setTimetableMapper(result, scheduleEntityMapperProvider.get());
		return result;
	}

	public static RealmTransitDataSourceFactory create(Provider<RealmProvider> realmProvider,
	                                                   Provider<LineMapper> lineMapperProvider,
	                                                   Provider<RouteMapper> routeMapperProvider,
	                                                   Provider<ScheduleMapper> scheduleMapperProvider,
	                                                   Provider<StationMapper> stationMapperProvider,
	                                                   Provider<StopMapper> stopMapperProvider,
	                                                   Provider<PriceMapper> scheduleEntityMapperProvider) {
		return new RealmTransitDataSourceFactory(realmProvider,lineMapperProvider,
				routeMapperProvider,scheduleMapperProvider, stationMapperProvider,stopMapperProvider,
				scheduleEntityMapperProvider);
	}
}
