package com.alnoria.android.transitfy.data.repository.sync;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.cityimport.CityImportBundle;

import java.util.List;

import rx.f_2;

/**
 * getDetails takes state then city, while getStatus takes city then region.
 */
public interface SyncSource {
    f_2<List<Route>> sync();

    f_2<CityImportBundle> getDetails(String state, String city);

    f_2<Route> getLastSync();

    f_2<Route> getStatus(String city, String region);
}
