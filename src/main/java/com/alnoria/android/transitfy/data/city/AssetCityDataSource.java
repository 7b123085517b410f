/*
 * Loads the city catalogue and each city's per-mode data versions by fetching text through
 * UrlReader, decoding it with ContentDecoder and parsing it as JSON. getCities defers readCities,
 * which sorts countries and the cities inside each country by default name before StopListMapper
 * turns each country into Route objects. getDataVersions defers readDataVersions, which reads the
 * city's own data URL and fills a CityImportBundle with one ImportEntry for each mode key present.
 * Any exception is printed and delivered as an Observable error instead of being thrown.
 */
package com.alnoria.android.transitfy.data.city;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.cityimport.CityImportBundle;
import com.alnoria.android.transitfy.data.cityimport.ImportEntry;
import com.alnoria.android.transitfy.data.json.CountryInfo;
import com.alnoria.android.transitfy.data.mapper.StopListMapper;
import com.alnoria.android.transitfy.data.util.ContentDecoder;
import com.alnoria.android.transitfy.data.util.UrlReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;

public class AssetCityDataSource implements CityRemoteDataSource {

	/**
	 * Used in this class to turn the decoded text into a list of CountryInfo objects.
	 */
	private Gson gson;

	/**
	 * Despite the name, this is handed to UrlReader.fetchUrl as the location of the city list, and
	 * it is fetched again on every subscription.
	 */
	private String fileName;

	private StopListMapper cityJsonMapper;

	public AssetCityDataSource(Gson gson, String fileName,
							   StopListMapper cityJsonMapper) {
		this.gson = gson;
		this.fileName = fileName;
		this.cityJsonMapper = cityJsonMapper;
	}

	@Override
	public Observable<List<Route>> getCities() {
		// defer postpones the fetch and parse until subscription, so calling getCities alone reads
		// nothing and each subscriber triggers its own fetch.
		return Observable.defer(() -> readCities());
	}

	private Observable readCities() {
		List<Route> cities = new ArrayList<>();

		try {
			String json = UrlReader.fetchUrl(this.fileName);
			// The fetched text goes through ContentDecoder before Gson parses it.
			json = ContentDecoder.decodeContent(json);

			List<CountryInfo> citiesJson = this.gson.fromJson(json, new TypeToken<List<CountryInfo>>() {
			}.getType());
			// Countries are ordered by default name with case-sensitive String.compareTo, so for
			// example "Zambia" sorts before "austria".
			Collections.sort(citiesJson, (c1, c2) ->c1.getDefaultCountryName().compareTo(c2.getDefaultCountryName()));

			for (CountryInfo country : citiesJson) {
				// Cities are sorted in place inside each country, so the mapper receives every
				// country's cities already ordered.
				Collections.sort(country.getCities(), (o1, o2) -> o1.getDefaultCityName().compareTo(o2.getDefaultCityName()));
			}

			for (CountryInfo country: citiesJson) {
				cities.addAll(
						this.cityJsonMapper.map(country)
				);
			}

		} catch (IOException e) {
			// Both catch branches print the trace and return an error Observable, so subscribers
			// see failures through onError rather than as a thrown exception.
			e.printStackTrace();
			return Observable.error(e);
		} catch (Exception e) {
			e.printStackTrace();
			return Observable.error(e);
		}

		return Observable.just(cities);
	}

	@Override
	public Observable<CityImportBundle> getDataVersions(Route city) {
		return Observable.defer(() -> readDataVersions(city));
	}

	private static Observable readDataVersions(Route city) {
		CityImportBundle dataVersions = new CityImportBundle();
		// The city is attached before parsing, so a successful bundle always names the route it
		// was built for.
		dataVersions.setCity(city);

		try {
			String json = UrlReader.fetchUrl(city.getDataUrl());
			json = ContentDecoder.decodeContent(json);

			JSONObject cityJson = new JSONObject(json);
			// getJSONObject throws if dataVersions is absent; that exception lands in the catch
			// below and becomes an error emission.
			JSONObject etadVersions = cityJson.getJSONObject("dataVersions");

			if (etadVersions != null) {
				// opt returns null for an absent key, so a mode the city lacks leaves its bundle
				// slot unset, while a key that is present but not an object makes getJSONObject
				// throw.
				if (etadVersions.opt("busSchemas") != null) {
					JSONObject busSchemas = etadVersions.getJSONObject("busSchemas");
					ImportEntry importEntry = new ImportEntry();
					importEntry.setMinAppVersion(busSchemas.getInt("minAppVersion"));
					// The number under version is stored through setTotalCount, and syncUrl
					// becomes the entry's source file.
					importEntry.setTotalCount(busSchemas.getInt("version"));
					importEntry.setSourceFile(busSchemas.getString("syncUrl"));
					dataVersions.setBusSchema(importEntry);
				}

				// Each mode block requires the same three fields; if any one is missing, the whole
				// call fails instead of that mode being skipped.
				if (etadVersions.opt("bus") != null) {
					JSONObject bus = etadVersions.getJSONObject("bus");
					ImportEntry importEntry = new ImportEntry();
					importEntry.setMinAppVersion(bus.getInt("minAppVersion"));
					importEntry.setTotalCount(bus.getInt("version"));
					importEntry.setSourceFile(bus.getString("syncUrl"));
					dataVersions.setBusNetwork(importEntry);
				}

				if (etadVersions.opt("bike") != null) {
					JSONObject bike = etadVersions.getJSONObject("bike");
					ImportEntry importEntry = new ImportEntry();
					importEntry.setMinAppVersion(bike.getInt("minAppVersion"));
					importEntry.setTotalCount(bike.getInt("version"));
					importEntry.setSourceFile(bike.getString("syncUrl"));
					dataVersions.setBikeNetwork(importEntry);
				}

				if (etadVersions.opt("subway") != null) {
					JSONObject subway = etadVersions.getJSONObject("subway");
					ImportEntry importEntry = new ImportEntry();
					importEntry.setMinAppVersion(subway.getInt("minAppVersion"));
					importEntry.setTotalCount(subway.getInt("version"));
					importEntry.setSourceFile(subway.getString("syncUrl"));
					dataVersions.setSubwayNetwork(importEntry);
				}

				if (etadVersions.opt("subwaySchemas") != null) {
					JSONObject subwaySchemas = etadVersions.getJSONObject("subwaySchemas");
					ImportEntry importEntry = new ImportEntry();
					importEntry.setMinAppVersion(subwaySchemas.getInt("minAppVersion"));
					importEntry.setTotalCount(subwaySchemas.getInt("version"));
					importEntry.setSourceFile(subwaySchemas.getString("syncUrl"));
					dataVersions.setSubwaySchema(importEntry);
				}

				if (etadVersions.opt("tram") != null) {
					JSONObject tram = etadVersions.getJSONObject("tram");
					ImportEntry importEntry = new ImportEntry();
					importEntry.setMinAppVersion(tram.getInt("minAppVersion"));
					importEntry.setTotalCount(tram.getInt("version"));
					importEntry.setSourceFile(tram.getString("syncUrl"));
					dataVersions.setTramNetwork(importEntry);
				}

				if (etadVersions.opt("tramSchemas") != null) {
					JSONObject tramSchemas = etadVersions.getJSONObject("tramSchemas");
					ImportEntry importEntry = new ImportEntry();
					importEntry.setMinAppVersion(tramSchemas.getInt("minAppVersion"));
					importEntry.setTotalCount(tramSchemas.getInt("version"));
					importEntry.setSourceFile(tramSchemas.getString("syncUrl"));
					dataVersions.setTramSchema(importEntry);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			return Observable.error(e);
		} catch (Exception e) {
			e.printStackTrace();
			return Observable.error(e);
		}

		return Observable.just(dataVersions);
	}
}
