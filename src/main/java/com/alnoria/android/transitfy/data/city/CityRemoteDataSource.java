/*
 * Contract for the remote city source: the full city list and, for a single city, the bundle of
 * importable data versions.
 */
package com.alnoria.android.transitfy.data.city;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.cityimport.CityImportBundle;

import java.util.List;

import rx.Observable;

public interface CityRemoteDataSource {
	Observable<List<Route>> getCities();

	Observable<CityImportBundle> getDataVersions(Route city);
}
