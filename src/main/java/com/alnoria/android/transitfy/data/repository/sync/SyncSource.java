package com.alnoria.android.transitfy.data.repository.sync;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.cityimport.CityImportBundle;

import java.util.List;

import rx.Observable;

/**
 * Both city lookups take the country code, then the city code.
 */
public interface SyncSource {
    Observable<List<Route>> sync();

    Observable<CityImportBundle> getDataVersions(String countryCode, String cityCode);

    Observable<Route> getDefaultCity();

    Observable<Route> setDefaultCity(String countryCode, String cityCode);
}
