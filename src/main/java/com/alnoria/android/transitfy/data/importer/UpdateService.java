package com.alnoria.android.transitfy.data.importer;

import com.alnoria.android.transitfy.data.cityimport.ImportEntry;

import rx.Observable;

/**
 * All seven updates share one signature: app id, GTFS version id, then the entry. Each yields an
 * ImportEntry.
 */
public interface UpdateService {

    Observable<ImportEntry> updateStop(String appId, String gtfsVersionId, ImportEntry entry);
    Observable<ImportEntry> updateRoute(String appId, String gtfsVersionId, ImportEntry entry);
    Observable<ImportEntry> updateTrip(String appId, String gtfsVersionId, ImportEntry entry);
    Observable<ImportEntry> updateShape(String appId, String gtfsVersionId, ImportEntry entry);
    Observable<ImportEntry> updateAgency(String appId, String gtfsVersionId, ImportEntry entry);
    Observable<ImportEntry> updateCalendar(String appId, String gtfsVersionId, ImportEntry entry);
    Observable<ImportEntry> updateFeed(String appId, String gtfsVersionId, ImportEntry entry);

}
