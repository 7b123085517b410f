/*
 * Declares seven reactive update operations, one for each transport network or schema set of bus,
 * bike, subway and tram. Each returns an rx Observable of ImportEntry.
 */
package com.alnoria.android.transitfy.data.importer;

import com.alnoria.android.transitfy.data.cityimport.ImportEntry;

import rx.Observable;

/**
 * All seven updates share one signature: country code, city code, then the entry. Each yields an
 * ImportEntry.
 */
public interface UpdateService {

    Observable<ImportEntry> updateBusNetwork(String countryCode, String cityCode, ImportEntry entry);
    Observable<ImportEntry> updateBusSchemas(String countryCode, String cityCode, ImportEntry entry);
    /**
     * Bike has only a network update: unlike bus, subway and tram, it has no matching schemas
     * method.
     */
    Observable<ImportEntry> updateBikeNetwork(String countryCode, String cityCode, ImportEntry entry);
    Observable<ImportEntry> updateSubwayNetwork(String countryCode, String cityCode, ImportEntry entry);
    Observable<ImportEntry> updateSubwaySchemas(String countryCode, String cityCode, ImportEntry entry);
    Observable<ImportEntry> updateTramNetwork(String countryCode, String cityCode, ImportEntry entry);
    Observable<ImportEntry> updateTramSchemas(String countryCode, String cityCode, ImportEntry entry);

}
