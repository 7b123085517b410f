package com.alnoria.android.transitfy.data.importer;

import com.alnoria.android.transitfy.data.cityimport.ImportEntry;

import rx.f_2;

/**
 * All seven updates share one signature: app id, GTFS version id, then the entry. Each yields an
 * ImportEntry.
 */
public interface UpdateService {

    f_2<ImportEntry> updateStop(String appId, String gtfsVersionId, ImportEntry entry);
    f_2<ImportEntry> updateRoute(String appId, String gtfsVersionId, ImportEntry entry);
    f_2<ImportEntry> updateTrip(String appId, String gtfsVersionId, ImportEntry entry);
    f_2<ImportEntry> updateShape(String appId, String gtfsVersionId, ImportEntry entry);
    f_2<ImportEntry> updateAgency(String appId, String gtfsVersionId, ImportEntry entry);
    f_2<ImportEntry> updateCalendar(String appId, String gtfsVersionId, ImportEntry entry);
    f_2<ImportEntry> updateFeed(String appId, String gtfsVersionId, ImportEntry entry);

}
