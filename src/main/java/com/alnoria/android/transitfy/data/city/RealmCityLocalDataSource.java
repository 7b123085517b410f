/*
 * Keeps cities in a Realm database and converts stored City records to Route objects and back
 * through TransitLineMapper. Each method takes a Realm from RealmProvider and passes it to
 * closeRealm in a finally block. Read methods are wrapped in Observable.defer, so each query runs
 * per subscription. saveCities merges incoming routes into records keyed by country and city code
 * and adds only supported transport types that are not already stored, while setDefaultCity clears
 * the current default before marking the new one.
 */
package com.alnoria.android.transitfy.data.city;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.model.RouteStop;
import com.alnoria.android.transitfy.data.mapper.TransitLineMapper;
import com.alnoria.android.transitfy.data.model.realm.City;
import com.alnoria.android.transitfy.data.model.realm.RealmTransport;
import com.alnoria.android.transitfy.data.realm.RealmProvider;

import io.realm.RealmResults;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;

public class RealmCityLocalDataSource implements CityLocalDataSource {

	private TransitLineMapper cityMapper;

	private RealmProvider realmProvider;

	public RealmCityLocalDataSource(
			RealmProvider realmProvider,
			TransitLineMapper cityMapper
	) {
		this.realmProvider = realmProvider;
		this.cityMapper = cityMapper;
	}

	@Override
	public Observable<List<Route>> getCities() {
		return Observable.defer(() -> queryCities());
	}

	/**
	 * Every stored City is mapped to a Route before closeRealm runs in the finally block.
	 */
	private Observable queryCities() {
		Realm realm = realmProvider.getRealm();
		try {
			RealmResults<City> cities = realm.a(City.class)
					.c();

			List<Route> items = new ArrayList<>();
			for (City city : cities) {
				items.add(cityMapper.map(city));
			}
			return Observable.just(items);
		} catch (Exception e) {
			return Observable.error(e);
		} finally {
			realmProvider.closeRealm(realm);
		}
	}

	@Override
	public boolean saveCities(List<Route> items) {
		Realm realm = realmProvider.getRealm();
		realm.b();

		try {
			for (Route item : items) {
				// The record key joins origin and code with an underscore, so origin "FR" and code
				// "PAR" give "FR_PAR".
				City dto = realm.a(City.class)
						.a("Id", String.format("%s%s%s", item.getOrigin(), "_", item.getCode()))
						.d();
				if (dto != null) {
					// Transport types already stored are collected so they are kept with their
					// current state and not added twice.
					Set<String> dtoTypes = new HashSet<>();
					for (RealmTransport transport : dto.getTransports()) {
						dtoTypes.add(transport.getType());
					}
					for (RouteStop type : item.getTransports()) {
						// A type is added only if it is not yet stored and is supported; with BUS
						// stored and BUS, FERRY and TRAM incoming, only TRAM is added.
						if (!dtoTypes.contains(type.getName()) && isSupportedTransport(type.getName())) {
							RealmTransport transport = new RealmTransport();
							// The transport id is built from the stored record's country and city
							// codes plus the type, for example "FR_PAR_TRAM".
							transport.setId(String.format("%s%s%s%s%s",
									dto.getCountry().getCountryCode(), "_", dto.getCityCode(), "_", type.getName()));
							transport.setType(type.getName());
							// New transports start unsynchronized, so a city whose stored
							// transports are all new ones has none marked as synchronized.
							transport.setSynchronized(false);
							dto.getTransports().add(transport);
						}
					}
					// Location, name and data URL on the existing record are overwritten from the
					// incoming route.
					dto.setDataUrl(item.getDataUrl());
					dto.setName(item.getName());
					dto.setDefaultCity(dto.isDefaultCity());
					dto.setLatitude(item.getLatitude());
					dto.setLongitude(item.getLongitude());
					dto.setZoom(item.getZoom());
					dto.setRadius(item.getRadius());
					realm.c(dto);
				} else {
					// A city with no stored record is converted in full by the mapper instead of
					// being merged.
					dto = cityMapper.toDto(item);
					realm.b(dto);
				}
			}

			realm.c();
		} catch (Exception e) {
			realm.d();
			e.printStackTrace();
			// Any exception during the merge makes the method return false after the printed
			// trace.
			return false;
		} finally {
			realmProvider.closeRealm(realm);
		}

		return true;
	}

	@Override
	public Observable<Route> getCity(String countryCode, String cityCode) {
		return Observable.defer(() -> {
			Realm realm = realmProvider.getRealm();
			Route city = null;
			try {
				// The lookup uses the same underscore key as saveCities; an unknown pair leaves
				// city null, and null is what gets emitted.
				City dto = realm.a(City.class)
						.a("Id", String.format("%s%s%s", countryCode, "_", cityCode))
						.d();
				if (dto != null) {
					city = cityMapper.map(dto);
				}
			} catch (Exception e) {
				return Observable.error(e);
			} finally {
				realmProvider.closeRealm(realm);
			}

			return Observable.just(city);
		});
	}

	@Override
	public Observable<List<Route>> getSyncedCities() {
		return Observable.defer(() -> querySyncedCities());
	}

	private Observable querySyncedCities() {
		Realm realm = realmProvider.getRealm();
		try {
			// The matched records go through the same mapping loop as queryCities, here matched on
			// the transports.isSynchronized value true.
			RealmResults<City> cities = realm.a(City.class)
					.a("transports.isSynchronized", true)
					.c();

			List<Route> items = new ArrayList<>();
			for (City city : cities) {
				items.add(cityMapper.map(city));
			}
			return Observable.just(items);
		} catch (Exception e) {
			return Observable.error(e);
		} finally {
			realmProvider.closeRealm(realm);
		}
	}

	@Override
	public Observable<Route> getDefaultCity() {
		return Observable.defer(() -> queryDefaultCity());
	}

	private Observable queryDefaultCity() {
		Realm realm = realmProvider.getRealm();

		try {
			City dto = realm.a(City.class)
					.a("defaultCity", true)
					.d();

			if (dto != null) {
				return Observable.just(cityMapper.map(dto));
			}
		} catch (Exception e) {
			return Observable.error(e);
		} finally {
			realmProvider.closeRealm(realm);
		}

		// When no record is flagged as default, the Observable emits null rather than an error.
		return Observable.just(null);
	}

	@Override
	public Observable<Route> setDefaultCity(String countryCode, String cityCode) {
		return Observable.defer(() -> switchDefaultCity(countryCode, cityCode));
	}

	/**
	 * The current default is cleared before the new city is looked up, so an unknown country or
	 * city code leaves no default at all and emits null.
	 */
	private Observable switchDefaultCity(String newCountry, String newCity) {
		Realm realm = realmProvider.getRealm();
		try {
			realm.b();

			// Reset current default city
			City city = realm.a(City.class)
					.a("defaultCity", true)
					.d();
			if (city != null) city.setDefaultCity(false);

			// Set new default city
			city = realm.a(City.class)
					.a("country.countryCode", newCountry)
					.a("cityCode", newCity)
					.d();
			if (city != null) city.setDefaultCity(true);

			realm.c();

			if (city != null) {
				return Observable.just(cityMapper.map(city));
			}
		} catch (Exception e) {
			realm.d();
			return Observable.error(e);
		} finally {
			realmProvider.closeRealm(realm);
		}

		return Observable.just(null);
	}

	/**
	 * The match is exact and case-sensitive, so "bus" is rejected, and a null type throws
	 * NullPointerException from the switch, which makes saveCities return false.
	 */
	private boolean isSupportedTransport(String type) {
		switch (type) {
			case "BIKE":
			case "BUS":
			case "TRAM":
			case "SUBWAY":
				return true;
			default:
				return false;
		}
	}
}
