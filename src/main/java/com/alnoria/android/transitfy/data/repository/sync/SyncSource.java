package com.alnoria.android.transitfy.data.repository.sync;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.cityimport.CityImportBundle;

import java.util.List;

import rx.Observable;

/**
 * getDetails takes state then city, while getStatus takes city then region.
 */
public interface SyncSource {
    Observable<List<Route>> sync();

    Observable<CityImportBundle> getDetails(String state, String city);

    Observable<Route> getLastSync();

    Observable<Route> getStatus(String city, String region);
}
