/*
 * Serves lines, routes, stops and schedules from a local Realm and stores favourite stops there as
 * Journey records. Every interface method defers to a private query that takes a Realm from
 * RealmProvider, maps entities inside try, turns exceptions into Observable.error and closes the
 * Realm in finally. Region-scoped queries share the key cityCode + "_" + regionCode. Stop lists
 * are overlaid with the region's Journey records through indexOfStation.
 */
package com.alnoria.android.transitfy.data.repository;

import com.alnoria.android.transitfy.data.model.realm.ScheduleEntity;
import com.alnoria.android.transitfy.data.realm.entity.Journey;
import com.alnoria.android.transitfy.data.realm.entity.Route;
import com.alnoria.android.transitfy.data.realm.entity.Station;
import com.alnoria.android.transitfy.data.mapper.PriceMapper;
import com.alnoria.android.transitfy.data.model.mapper.tram.LineMapper;
import com.alnoria.android.transitfy.data.model.mapper.tram.RouteMapper;
import com.alnoria.android.transitfy.data.model.mapper.tram.ScheduleMapper;
import com.alnoria.android.transitfy.data.model.mapper.tram.StationMapper;
import com.alnoria.android.transitfy.data.model.mapper.tram.StopMapper;
import com.alnoria.android.transitfy.data.model.journey.Label;
import com.alnoria.android.transitfy.data.transitmodel.CityInfo;
import com.alnoria.android.transitfy.data.transitmodel.Line;
import com.alnoria.android.transitfy.data.transitmodel.Stop;
import com.alnoria.android.transitfy.data.realm.RealmProvider;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import rx.Observable;

public class RealmTransitDataSource implements TransitDataSource {

	private RealmProvider realmProvider;

	/**
	 * Package-private so RealmTransitDataSourceInjector can assign them after construction; they
	 * stay null until the factory has run all six setters.
	 */
	RouteMapper routeMapper;
	StopMapper stopMapper;
	StationMapper stationMapper;
	PriceMapper timetableMapper;
	LineMapper lineMapper;
	ScheduleMapper scheduleMapper;

	public RealmTransitDataSource(RealmProvider realmProvider) {
		this.realmProvider = realmProvider;
	}

	@Override
	public Observable<List<CityInfo>> getLines(String cityCode, String regionCode) {
		return Observable.defer(() -> queryLines(cityCode, regionCode));
	}

	/**
	 * For cityCode "c1" and regionCode "r2" the key is "c1_r2". Mapping runs inside try, so model
	 * objects exist before finally closes the Realm.
	 */
	private Observable<List<CityInfo>> queryLines(String cityCode, String regionCode) {
		Realm realm = realmProvider.getRealm();
		try {
			RealmResults<Route> entities = realm
					.a(Route.class)
					.c("lineId", String.format("%s%s%s", cityCode, "_", regionCode))
					.a("order")
					.c();

			return Observable.just(routeMapper.mapAll(entities));
		} catch (Exception e) {
			return Observable.error(e);
		} finally {
			realmProvider.closeRealm(realm);
		}
	}

	@Override
	public Observable<List<Stop>> getStations(String cityCode, String regionCode) {
		return Observable.defer(() -> queryStations(cityCode, regionCode));
	}

	/**
	 * The results are Journey records, the kind saveFavoriteStation writes, sorted ascending by
	 * order and mapped with stationMapper.
	 */
	private Observable<List<Stop>> queryStations(String cityCode, String regionCode) {
		Realm realm = realmProvider.getRealm();

		try {
			RealmResults<Journey> stations = realm.a(Journey.class)
					.c("stationId", String.format("%s%s%s", cityCode,"_", regionCode))
					.a("order", Sort.ASCENDING)
					.c();

			return Observable.just(stationMapper.mapAll(stations));
		} catch (Exception e) {
			return Observable.error(e);
		} finally {
			realmProvider.closeRealm(realm);
		}
	}

	@Override
	public Observable<Line> getRoute(String cityCode, String regionCode, String routeId) {
		return Observable.defer(() -> queryRoute(routeId, cityCode, regionCode));
	}

	/**
	 * The Line entity is looked up by routeId alone, and the region key scopes only the Journey
	 * overlay. A Journey whose getTitle() equals a stop's getId() replaces that stop.
	 */
	private Observable<Line> queryRoute(String routeId, String cityCode, String regionCode) {
		Realm realm = realmProvider.getRealm();

		try {
			com.alnoria.android.transitfy.data.realm.entity.Line line = realm
					.a(com.alnoria.android.transitfy.data.realm.entity.Line.class)
					.a("routeId", routeId)
					.d();

			RealmResults<Journey> favorites = realm.a(Journey.class)
					.c("stationId", String.format("%s%s%s", cityCode,"_", regionCode))
					.c();

			Line result	= scheduleMapper.map(line);

			for (Journey station : favorites) {
				int index = indexOfStation(result.getStops(), station.getTitle());
				if (index != -1) {
					result.getStops().set(index, stationMapper.map(station));
				}
			}

			return Observable.just(result);
		} catch (Exception e) {
			return Observable.error(e);
		} finally {
			realmProvider.closeRealm(realm);
		}
	}

	@Override
	public Observable<List<Stop>> getStationsNearby(String cityCode, String regionCode, double latitude, double longitude,
			double borderLeft, double borderRight) {
		return Observable.defer(() -> queryStationsNearby(cityCode, regionCode, latitude, borderLeft, longitude,
				borderRight));
	}

	// Latitude is bounded by [borderLeft, latitude], longitude by [longitude, borderRight].
	private Observable<List<Stop>> queryStationsNearby(String cityCode, String regionCode, double latitude, double borderLeft,
												double longitude, double borderRight) {
		// Only the Station set is narrowed by the box, so a Journey outside it finds no index and
		// is not added to results.
		Realm realm = realmProvider.getRealm();

		try {
			RealmResults<Station> stations = realm.a(Station.class)
					.c("stationId", String.format("%s%s%s", cityCode,"_", regionCode))
					.a("latitude", borderLeft, latitude)
					.a("longitude", longitude, borderRight)
					.c();

			RealmResults<Journey> favorites = realm.a(Journey.class)
					.c("stationId", String.format("%s%s%s", cityCode,"_", regionCode))
					.c();

			// indexOfStation returns the first match. Example: with results [A, B, C] and a
			// Journey titled B, it returns index 1, and position 1 becomes the mapped Journey.
			List<Stop> results	= stopMapper.mapAll(stations);

			for (Journey station : favorites) {
				int index = indexOfStation(results, station.getTitle());
				if (index != -1) {
					results.set(index, stationMapper.map(station));
				}
			}

			return Observable.just(results);
		} catch (Exception e) {
			return Observable.error(e);
		} finally {
			realmProvider.closeRealm(realm);
		}
	}

	@Override
	public Observable<List<Stop>> getStationsByName(String cityCode, String regionCode, String name) {
		return Observable.defer(() -> queryStationsByName(cityCode, regionCode, name));
	}

	private Observable<List<Stop>> queryStationsByName(String cityCode, String regionCode, String name) {
		Realm realm = realmProvider.getRealm();

		try {
			RealmResults<Station> stations = realm.a(Station.class)
					.c("stationId", String.format("%s%s%s", cityCode,"_", regionCode))
					.c()
					.e()
					.b("name", name, Case.INSENSITIVE)
					.a("stationCode")
					.c();

			RealmResults<Journey> favorites = realm.a(Journey.class)
					.c("stationId", String.format("%s%s%s", cityCode,"_", regionCode))
					.c();

			List<Stop> results	= stopMapper.mapAll(stations);

			for (Journey station : favorites) {
				int index = indexOfStation(results, station.getTitle());
				if (index != -1) {
					results.set(index, stationMapper.map(station));
				}
			}

			return Observable.just(results);
		} catch (Exception e) {
			return Observable.error(e);
		} finally {
			realmProvider.closeRealm(realm);
		}
	}

	@Override
	public Observable<Stop> saveFavoriteStation(String cityCode, String regionCode, String id, String custom, String details) {
		return Observable.defer(() -> saveStationDetails(id, cityCode, regionCode, custom, details));
	}

	/**
	 * An existing Journey for id is updated, otherwise a new one is made. custom and details apply
	 * only when non-null and non-empty, so null or "" keeps the earlier origin or subtitle. The
	 * destination is always set to the Station lookup, even when it found nothing.
	 */
	private Observable<Stop> saveStationDetails(String id, String cityCode, String regionCode, String custom, String details) {
		Realm realm = realmProvider.getRealm();

		// Order kept by each write method: b() before any reads, c() only after the result is
		// mapped, and d() in catch before the error is returned.
		realm.b();

		try {
			Station stationRecord = realm.a(Station.class).a("stationId", id).d();
			Journey stationToSave = realm.a(Journey.class).a("stationId", id).d();
			if (stationToSave == null) {
				// A new favourite goes after the existing ones of the same city and region.
				long count = realm.a(Journey.class)
						.c("stationId", String.format("%s%s%s", cityCode, "_", regionCode))
						.b();

				// Example: with two Journey records already under "c1_r2", count is 2 and the new
				// record's count becomes 3.
				stationToSave = realm.a(Journey.class, id);
				stationToSave.setCount((int) count + 1);
			}

			if (custom != null && !"".equals(custom)) {
				com.alnoria.android.transitfy.data.model.realm.Label position = new com.alnoria.android.transitfy.data.model.realm.Label();
				position.setName(custom);
				stationToSave.setOrigin(realm.b(position));
			}

			if (details != null && !"".equals(details)) {
				stationToSave.setSubtitle(details);
			}

			stationToSave.setDestination(stationRecord);
			Stop result = stationMapper.map(stationToSave);

			realm.c();

			return Observable.just(result);
		} catch (Exception e) {
			realm.d();

			return Observable.error(e);
		} finally {
			realmProvider.closeRealm(realm);
		}
	}

	@Override
	public Observable<Stop> removeFavoriteStation(String cityCode, String regionCode, String id) {
		return Observable.defer(() -> unfavoriteStation(id));
	}

	/**
	 * Only id is used, so the Journey is found regardless of the city and region given to
	 * removeFavoriteStation.
	 */
	private Observable<Stop> unfavoriteStation(String id) {
		Realm realm = realmProvider.getRealm();

		realm.b();

		try {
			Journey stationToDelete = realm.a(Journey.class).a("stationId", id).d();
			// Mapped before B() is called on the record, so the returned Stop carries its data; it
			// is then flagged with setAccessible(false).
			Stop result = stationMapper.map(stationToDelete);

			if (stationToDelete != null) {
				stationToDelete.B();
			}

			result.setAccessible(false);
			realm.c();

			return Observable.just(result);
		} catch (Exception e) {
			realm.d();

			return Observable.error(e);
		} finally {
			realmProvider.closeRealm(realm);
		}
	}

	@Override
	public Observable<List<Stop>> updateStations(String cityCode, String regionCode, List<Stop> stations) {
		return Observable.defer(() -> saveStationFavorites(stations));
	}

	/**
	 * Copies each stop's getSequence() into the count of the Journey with the same id, skips stops
	 * with no Journey, and emits the input list as given. A non-Stop element throws inside try and
	 * surfaces as Observable.error.
	 */
	private Observable<List<Stop>> saveStationFavorites(List stations) {
		Realm realm = realmProvider.getRealm();

		realm.b();

		try {
			for (Object s: stations) {
				Stop station = (Stop) s;
				Journey stationToSave = realm.a(Journey.class).a("stationId", station.getId()).d();
				if (stationToSave != null) {
					stationToSave.setCount(station.getSequence());
				}
			}

			realm.c();
			return Observable.just(stations);
		} catch (Exception e) {
			realm.d();
			return Observable.error(e);
		} finally {
			realmProvider.closeRealm(realm);
		}
	}

	@Override
	public Observable<List<CityInfo>> getLinesByStation(String cityCode, String regionCode, String stationId) {
		return Observable.defer(() -> queryLinesByStation(cityCode, regionCode, stationId));
	}

	/**
	 * Unlike getLines, this uses lineMapper and adds stationId for the field path
	 * routes.stations.stationId on top of the region key.
	 */
	private Observable<List<CityInfo>> queryLinesByStation(String cityCode, String regionCode, String stationId) {
		Realm realm = realmProvider.getRealm();
		try {
			RealmResults<Route> entities = realm
					.a(Route.class)
					.c("lineId", String.format("%s%s%s", cityCode, "_", regionCode))
					.a("routes.stations.stationId", stationId)
					.a("order")
					.c();

			return Observable.just(lineMapper.mapAll(entities));
		} catch (Exception e) {
			return Observable.error(e);
		} finally {
			realmProvider.closeRealm(realm);
		}
	}

	@Override
	public Observable<Stop> getStation(String cityCode, String regionCode, String stationId) {
		return Observable.defer(() -> queryStation(stationId));
	}

	/**
	 * Lookup is by stationId only. A stored Journey takes precedence and goes through
	 * stationMapper; otherwise the Station goes through stopMapper.
	 */
	private Observable<Stop> queryStation(String stationId) {
		Realm realm = realmProvider.getRealm();
		try {
			Station station = realm.a(Station.class)
					.a("stationId", stationId)
					.d();

			if (station != null) {
				Stop result;

				Journey journey = realm.a(Journey.class)
						.a("stationId", stationId)
						.d();

				if (journey != null) {
					result = stationMapper.map(journey);
				} else {
					result = stopMapper.map(station);
				}

				return Observable.just(result);
			} else {
				// An unknown id emits a single null item, not an empty stream or an error, so
				// subscribers must handle null.
				return Observable.just((Stop) null);
			}
		} catch (Exception e) {
			return Observable.error(e);
		} finally {
			realmProvider.closeRealm(realm);
		}
	}

	@Override
	public Observable<List<Label>> getSchedules(String cityCode, String regionCode) {
		return Observable.defer(() -> querySchedules(cityCode, regionCode));
	}

	/**
	 * Schedules use a longer key with a fixed suffix: "c1" and "r2" give "c1_r2_TRAM". They are
	 * mapped by the PriceMapper held in timetableMapper.
	 */
	private Observable<List<Label>> querySchedules(String cityCode, String regionCode) {
		Realm realm = realmProvider.getRealm();
		try {
			RealmResults<ScheduleEntity> entities = realm
					.a(ScheduleEntity.class)
					.c("schemaId", String.format("%s%s%s%s%s", cityCode, "_", regionCode, "_", "TRAM"))
					.c();

			return Observable.just(timetableMapper.mapAll(entities));
		} catch (Exception e) {
			return Observable.error(e);
		} finally {
			realmProvider.closeRealm(realm);
		}
	}

	@Override
	public Observable<CityInfo> getLine(String cityCode, String regionCode, String lineId) {
		return Observable.defer(() -> queryLine(lineId, cityCode, regionCode));
	}

	/**
	 * The line is found by lineId alone. Every Journey is checked against every variant in
	 * result.getLines(), so one favourite can replace a stop in several variants.
	 */
	private Observable<CityInfo> queryLine(String lineId, String cityCode, String regionCode) {
		Realm realm = realmProvider.getRealm();
		try {
			Route line = realm
					.a(Route.class)
					.a("lineId", lineId)
					.d();

			CityInfo result = lineMapper.map(line);

			RealmResults<Journey> favorites = realm.a(Journey.class)
					.c("stationId", String.format("%s%s%s", cityCode,"_", regionCode))
					.c();

			for (Journey station: favorites) {
				for (Line variant: result.getLines()) {
					int index = indexOfStation(variant.getStops(), station.getTitle());
					if (index != -1) {
						variant.getStops().set(index, stationMapper.map(station));
					}
				}
			}

			return Observable.just(result);
		} catch (Exception e) {
			return Observable.error(e);
		} finally {
			realmProvider.closeRealm(realm);
		}
	}

	/**
	 * Linear scan that returns the first index whose getId() equals id, or -1 when nothing matches
	 * or the list is empty. Callers pass a Journey's getTitle() as id.
	 */
	private int indexOfStation(List<Stop> list, String id) {
		for (int i = 0; i < list.size(); i++) {
			Stop point = list.get(i);
			if (point.getId().equals(id)) {
				return i;
			}
		}

		return -1;
	}
}
