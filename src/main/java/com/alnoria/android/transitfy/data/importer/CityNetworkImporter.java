/*
 * Downloads, decodes and parses a JSON file for one city and one transport kind, then reloads that
 * city's stored records of that kind inside one Realm transaction. Each public update method wraps
 * a private import method in an Observable. The import reports through the subscriber: either one
 * onNext with the updated ImportEntry followed by onCompleted, or a single onError carrying an
 * ImportCityElementException. Network imports also set availability flags on the city's
 * CityTransports, mark matching transports synchronized, make this city the selected one and
 * record a NetworkElement. Schema imports only reload ScheduleEntity rows and record their own
 * NetworkElement. Each import takes a Realm from the shared RealmProvider and hands it back in a
 * finally block.
 */
package com.alnoria.android.transitfy.data.importer;

import com.alnoria.android.transitfy.data.exception.ImportCityElementException;
import com.alnoria.android.transitfy.data.cityimport.ImportEntry;
import com.alnoria.android.transitfy.data.model.realm.Agency;
import com.alnoria.android.transitfy.data.model.realm.City;
import com.alnoria.android.transitfy.data.model.realm.CityTransports;
import com.alnoria.android.transitfy.data.model.realm.NetworkElement;
import com.alnoria.android.transitfy.data.model.realm.RealmTransport;
import com.alnoria.android.transitfy.data.model.realm.ScheduleEntity;
import com.alnoria.android.transitfy.data.model.db.station.FavoriteStation;
import com.alnoria.android.transitfy.data.model.db.station.RawVehicle;
import com.alnoria.android.transitfy.data.entity.realm.transit.BusStop;
import com.alnoria.android.transitfy.data.model.entity.bus.BusType;
import com.alnoria.android.transitfy.data.entity.realm.transit.RawJourney;
import com.alnoria.android.transitfy.data.entity.realm.transit.RawLeg;
import com.alnoria.android.transitfy.data.entity.realm.transit.ScheduleInfo;
import com.alnoria.android.transitfy.data.entity.realm.transit.LineRealm;
import com.alnoria.android.transitfy.data.entity.realm.transit.RouteRealm;
import com.alnoria.android.transitfy.data.model.entity.subway.StationLinkRealm;
import com.alnoria.android.transitfy.data.entity.realm.transit.StationLocationRealm;
import com.alnoria.android.transitfy.data.entity.realm.transit.StationRealm;
import com.alnoria.android.transitfy.data.model.entity.subway.SubwayType;
import com.alnoria.android.transitfy.data.realm.entity.Departure;
import com.alnoria.android.transitfy.data.realm.entity.Journey;
import com.alnoria.android.transitfy.data.realm.entity.Line;
import com.alnoria.android.transitfy.data.realm.entity.Route;
import com.alnoria.android.transitfy.data.realm.entity.Station;
import com.alnoria.android.transitfy.data.realm.entity.Stop;
import com.alnoria.android.transitfy.data.realm.RealmProvider;
import com.alnoria.android.transitfy.data.util.ContentDecoder;
import com.alnoria.android.transitfy.data.util.UrlReader;

import io.realm.Realm;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * Imports a city's bus, bike, subway and tram networks and schemas into Realm
 */

public class CityNetworkImporter implements UpdateService {
    /**
     * Source of Realm instances: each import takes one at its start and returns it through
     * closeRealm, so none is held between calls.
     */
    private RealmProvider realmProvider;

    public CityNetworkImporter(RealmProvider realmProvider) {
        this.realmProvider = realmProvider;
    }

    /**
     * Nothing runs until a subscription, and each new subscription repeats the whole download and
     * import.
     */
    @Override
    public Observable<ImportEntry> updateBusNetwork(String countryCode, String cityCode, ImportEntry entry) {
        return Observable.create(subscriber -> importBusNetwork(countryCode, cityCode, entry, subscriber));
    }

    /**
     * Runs on whatever thread subscribes, with a fixed order inside one transaction: find the
     * city, fetch and parse the file, set flags, clear and reload bus records, relink schedules,
     * mark sync and selection, record the NetworkElement, commit. Any exception on the way lands
     * in the catch. That includes a city that is not found, where the null city makes the next
     * call throw NullPointerException.
     */
    private void importBusNetwork(String countryCode, String cityCode, ImportEntry entry, Subscriber subscriber) {
        Realm realm = realmProvider.getRealm();
        // begin transaction
        realm.b();
        try {
            // Both codes come from the caller's parameters here, while the ids built further down
            // read the codes back from the stored city and its country.
            City city = realm.a(City.class).a("country.countryCode", countryCode).a("cityCode", cityCode).d();
            // The download and decode run after the transaction has been opened, and a fetch,
            // decode or JSON parse failure goes to the catch like any other error.
            String source = ContentDecoder.decodeContent(UrlReader.fetchUrl(entry.getSourceFile()));
            JSONObject json = new JSONObject(source);
            CityTransports cityTransports = city.getCityTransports();
            // A city importing its first network has no CityTransports yet. One is created with id
            // country + "_" + city, e.g. country "FR" and city "PAR" give "FR_PAR". Later imports
            // of any kind reach the same object through city.getCityTransports().
            if (cityTransports == null) {
                cityTransports = realm.a(CityTransports.class, String.format("%s%s%s", city.getCountry().getCountryCode(), "_", city.getCityCode()));
            }
            cityTransports.setBusAvailable(true);
            cityTransports.setBusStopsAvailable(true);
            cityTransports.setBusLinesAvailable(true);
            // The bus network import sets the schema flag to false whatever it held before; only
            // the three bus network flags above are set true.
            cityTransports.setBusSchemasAvailable(false);
            // Assigned even when the object already belonged to the city; for a newly created one
            // this is what attaches it.
            city.setCityTransports(cityTransports);
            // remove this city's previous bus data before importing the new one
            realm.a(Agency.class).c("agencyId", String.format("%s%s%s%sBUS", countryCode, "_", cityCode, "_")).c().c();
            realm.a(BusStop.class).c("stopId", String.format("%s%s%s", countryCode, "_", cityCode)).c().c();
            realm.a(BusType.class).c("typeId", String.format("%s%s%s", countryCode, "_", cityCode)).c().c();
            realm.a(RawJourney.class).c("lineId", String.format("%s%s%s", countryCode, "_", cityCode)).c().c();
            realm.a(RawLeg.class).c("routeId", String.format("%s%s%s", countryCode, "_", cityCode)).c().c();
            // New records come from four arrays of the parsed JSON: agencies, busStops, busTypes
            // and busLines. A missing key throws JSONException and fails the whole import.
            realm.a(Agency.class, json.getJSONArray("agencies"));
            realm.a(BusStop.class, json.getJSONArray("busStops"));
            realm.a(BusType.class, json.getJSONArray("busTypes"));
            realm.a(RawJourney.class, json.getJSONArray("busLines"));
            // relink entries to the new stops, drop those whose stop is gone
            for (ScheduleInfo schedule : realm.a(ScheduleInfo.class)
                    .c("stopId", String.format("%s%s%s", countryCode, "_", cityCode)).c()) {
                // The lookup uses the row's own full stopId rather than the city filter value, so
                // it finds the new stop carrying exactly that id.
                BusStop stop = realm.a(BusStop.class).a("stopId", schedule.getStopId()).d();
                if (stop != null) {
                    schedule.setBusStop(stop);
                } else {
                    schedule.B();
                }
            }
            // Only transports whose type equals "BUS" exactly (case-sensitive) are flagged. A
            // transport with a null type throws NullPointerException and fails the import.
            for (RealmTransport transport : city.getTransports()) {
                if (transport.getType().equals("BUS")) {
                    transport.setSynchronized(true);
                }
            }
            // Clears the selected flag on every City the loop visits and then sets it on this
            // city, so each network import also switches the chosen city to the one just imported.
            for (City c : realm.a(City.class).c()) {
                c.setSelected(false);
            }
            city.setSelected(true);
            // Looks for an existing "bus" element among this city's own network elements. Only
            // when none is found is a new one created, with id country + "_" + city + "bus", e.g.
            // "FR_PARbus" with no separator before the kind, and appended to the city's list.
            NetworkElement element = city.getNetworkElements()
                    .c().a("element", "bus").d();
            if (element == null) {
                element = realm.a(NetworkElement.class, String.format("%s%s%s%s", city.getCountry().getCountryCode(), "_", city.getCityCode(), "bus"));
                city.getNetworkElements().add(element);

            }
            // The same literal is used for the lookup, the id suffix and this field, which is what
            // lets the next bus import find this element again instead of adding a second one.
            element.setElement("bus");
            element.setSourceFile(entry.getSourceFile());
            // The element keeps the entry's source file and total count, so stored state shows
            // which file was last imported for this kind and its size.
            element.setTotalCount(entry.getTotalCount());
            // commit transaction
            realm.c();
            // The entry is marked fully loaded only after the commit call, so a run that fails
            // earlier leaves its loaded count unchanged. The same entry object is then emitted
            // once, tagged BUS_NETWORK.
            entry.setLoadedCount(entry.getTotalCount());
            entry.setType(ImportEntry.FileType.BUS_NETWORK);
            subscriber.onNext(entry);
            subscriber.onCompleted();
        } catch (Exception e) {
            // cancel transaction
            realm.d();
            // The original exception is wrapped together with the entry, so the subscriber's error
            // identifies which file failed.
            e.printStackTrace();
            subscriber.onError(new ImportCityElementException(entry, e));
        } finally {
            // Runs after success and failure alike, so each import gives back the Realm it took.
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<ImportEntry> updateBusSchemas(String countryCode, String cityCode, ImportEntry entry) {
        return Observable.create(subscriber -> importBusSchemas(countryCode, cityCode, entry, subscriber));
    }

    /**
     * Uses the same transaction, fetch and error handling as the network import, but writes only
     * ScheduleEntity rows and the "busSchemas" NetworkElement. Availability flags, transport sync
     * and city selection stay as they were.
     */
    private void importBusSchemas(String countryCode, String cityCode, ImportEntry entry, Subscriber subscriber) {
        Realm realm = realmProvider.getRealm();
        realm.b();
        try {
            City city = realm.a(City.class).a("country.countryCode", countryCode).a("cityCode", cityCode).d();
            String source = ContentDecoder.decodeContent(UrlReader.fetchUrl(entry.getSourceFile()));
            JSONObject json = new JSONObject(source);
            // Schema ids use the kind-suffixed form of agency ids, e.g. "FR_PAR_BUS". Subway and
            // tram schemas of the same city are therefore filtered separately. The new rows come
            // from the single "schemas" array.
            realm.a(ScheduleEntity.class).c("schemaId", String.format("%s%s%s%sBUS", countryCode, "_", cityCode, "_")).c().c();
            realm.a(ScheduleEntity.class, json.getJSONArray("schemas"));
            NetworkElement element = city.getNetworkElements()
                    .c().a("element", "busSchemas").d();
            if (element == null) {
                // Id example for the same city: "FR_PARbusSchemas".
                element = realm.a(NetworkElement.class, String.format("%s%s%s%s", city.getCountry().getCountryCode(), "_", city.getCityCode(), "busSchemas"));
                city.getNetworkElements().add(element);
            }
            element.setElement("busSchemas");
            element.setSourceFile(entry.getSourceFile());
            element.setTotalCount(entry.getTotalCount());
            realm.c();
            entry.setLoadedCount(entry.getTotalCount());
            // The result type is set here rather than taken from the caller's entry, so the
            // subscriber can tell a bus schema result from the other imports.
            entry.setType(ImportEntry.FileType.BUS_SCHEMA);
            subscriber.onNext(entry);
            subscriber.onCompleted();
        } catch (Exception e) {
            realm.d();
            e.printStackTrace();
            subscriber.onError(new ImportCityElementException(entry, e));
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<ImportEntry> updateBikeNetwork(String countryCode, String cityCode, ImportEntry entry) {
        return Observable.create(subscriber -> importBikeNetwork(countryCode, cityCode, entry, subscriber));
    }

    /**
     * Follows the bus network pattern with bike records: agencies filtered on "FR_PAR_BIKE" for
     * the example city, RawVehicle rows filtered on stationId, and FavoriteStation rows relinked
     * afterwards.
     */
    private void importBikeNetwork(String countryCode, String cityCode, ImportEntry entry, Subscriber subscriber) {
        Realm realm = realmProvider.getRealm();
        realm.b();
        try {
            City city = realm.a(City.class).a("country.countryCode", countryCode).a("cityCode", cityCode).d();
            String source = ContentDecoder.decodeContent(UrlReader.fetchUrl(entry.getSourceFile()));
            JSONObject json = new JSONObject(source);
            CityTransports cityTransports = city.getCityTransports();
            if (cityTransports == null) {
                cityTransports = realm.a(CityTransports.class, String.format("%s%s%s", city.getCountry().getCountryCode(), "_", city.getCityCode()));
            }
            // Only the two bike flags are set; bus, subway and tram flags on the shared
            // CityTransports keep their values.
            cityTransports.setBikeAvailable(true);
            cityTransports.setBikeStationsAvailable(true);
            city.setCityTransports(cityTransports);
            realm.a(Agency.class).c("agencyId", String.format("%s%s%s%sBIKE", countryCode, "_", cityCode, "_")).c().c();
            realm.a(RawVehicle.class).c("stationId", String.format("%s%s%s", countryCode, "_", cityCode)).c().c();
            realm.a(Agency.class, json.getJSONArray("agencies"));
            realm.a(RawVehicle.class, json.getJSONArray("bikeStations"));
            // Each FavoriteStation is matched, after the new stations are loaded, to the
            // RawVehicle with the same stationId. One with no match goes to the else branch
            // instead of being relinked.
            for (FavoriteStation schedule : realm.a(FavoriteStation.class)
                    .c("stationId", String.format("%s%s%s", countryCode, "_", cityCode)).c()) {
                RawVehicle station = realm.a(RawVehicle.class).a("stationId", schedule.getStationId()).d();
                if (station != null) {
                    schedule.setStation(station);
                } else {
                    schedule.B();
                }
            }
            for (RealmTransport transport : city.getTransports()) {
                // Matches the literal "BIKE" only, so bus, subway and tram transports keep their
                // synchronized state.
                if (transport.getType().equals("BIKE")) {
                    transport.setSynchronized(true);
                }
            }
            for (City c : realm.a(City.class).c()) {
                c.setSelected(false);
            }
            city.setSelected(true);
            NetworkElement element = city.getNetworkElements()
                    .c().a("element", "bike").d();
            if (element == null) {
                // Id example: "FR_PARbike".
                element = realm.a(NetworkElement.class, String.format("%s%s%s%s", city.getCountry().getCountryCode(), "_", city.getCityCode(), "bike"));
                city.getNetworkElements().add(element);
            }
            element.setElement("bike");
            element.setSourceFile(entry.getSourceFile());
            element.setTotalCount(entry.getTotalCount());
            realm.c();
            entry.setLoadedCount(entry.getTotalCount());
            entry.setType(ImportEntry.FileType.BIKE_NETWORK);
            subscriber.onNext(entry);
            subscriber.onCompleted();
        } catch (Exception e) {
            realm.d();
            e.printStackTrace();
            subscriber.onError(new ImportCityElementException(entry, e));
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<ImportEntry> updateSubwayNetwork(String countryCode, String cityCode, ImportEntry entry) {
        return Observable.create(subscriber -> importSubwayNetwork(countryCode, cityCode, entry, subscriber));
    }

    /**
     * Agencies are filtered on "FR_PAR_SUBWAY" for the example city. Stops, stations, types and
     * lines are then loaded from subwayStops, subwayStations, subwayTypes and subwayLines, in that
     * order.
     */
    private void importSubwayNetwork(String countryCode, String cityCode, ImportEntry entry, Subscriber subscriber) {
        Realm realm = realmProvider.getRealm();
        realm.b();
        try {
            City city = realm.a(City.class).a("country.countryCode", countryCode).a("cityCode", cityCode).d();
            String source = ContentDecoder.decodeContent(UrlReader.fetchUrl(entry.getSourceFile()));
            JSONObject json = new JSONObject(source);
            CityTransports cityTransports = city.getCityTransports();
            if (cityTransports == null) {
                cityTransports = realm.a(CityTransports.class, String.format("%s%s%s", city.getCountry().getCountryCode(), "_", city.getCityCode()));
            }
            cityTransports.setSubwayAvailable(true);
            cityTransports.setSubwayStationsAvailable(true);
            cityTransports.setSubwayLinesAvailable(true);
            city.setCityTransports(cityTransports);
            realm.a(Agency.class).c("agencyId", String.format("%s%s%s%sSUBWAY", countryCode, "_", cityCode, "_")).c().c();
            // Subway stops and stations are filtered on different fields, stopId and stationId,
            // both with the city value "FR_PAR".
            realm.a(StationLinkRealm.class).c("stopId", String.format("%s%s%s", countryCode, "_", cityCode)).c().c();
            realm.a(StationLocationRealm.class).c("stationId", String.format("%s%s%s", countryCode, "_", cityCode)).c().c();
            realm.a(SubwayType.class).c("typeId", String.format("%s%s%s", countryCode, "_", cityCode)).c().c();
            realm.a(LineRealm.class).c("lineId", String.format("%s%s%s", countryCode, "_", cityCode)).c().c();
            realm.a(RouteRealm.class).c("routeId", String.format("%s%s%s", countryCode, "_", cityCode)).c().c();
            realm.a(Agency.class, json.getJSONArray("agencies"));
            realm.a(StationLinkRealm.class, json.getJSONArray("subwayStops"));
            realm.a(StationLocationRealm.class, json.getJSONArray("subwayStations"));
            realm.a(SubwayType.class, json.getJSONArray("subwayTypes"));
            realm.a(LineRealm.class, json.getJSONArray("subwayLines"));

            // StationRealm rows are not cleared above and are reattached to the
            // StationLocationRealm with the same stationId. This has to run after the stations are
            // loaded, or the lookup would find none of the new ones.
            for (StationRealm stationRealm : realm.a(StationRealm.class)
                    .c("stationId", String.format("%s%s%s", countryCode, "_", cityCode)).c()) {
                StationLocationRealm station = realm.a(StationLocationRealm.class).a("stationId", stationRealm.getStationId()).d();
                if (station != null) {
                    stationRealm.setStation(station);
                } else {
                    stationRealm.B();
                }
            }
            for (RealmTransport transport : city.getTransports()) {
                // Matches the literal "SUBWAY" only.
                if (transport.getType().equals("SUBWAY")) {
                    transport.setSynchronized(true);
                }
            }
            for (City c : realm.a(City.class).c()) {
                c.setSelected(false);
            }
            city.setSelected(true);
            NetworkElement element = city.getNetworkElements()
                    .c().a("element", "subway").d();
            if (element == null) {
                // Id example: "FR_PARsubway".
                element = realm.a(NetworkElement.class, String.format("%s%s%s%s", city.getCountry().getCountryCode(), "_", city.getCityCode(), "subway"));
                city.getNetworkElements().add(element);
            }
            element.setElement("subway");
            element.setSourceFile(entry.getSourceFile());
            element.setTotalCount(entry.getTotalCount());
            realm.c();
            entry.setLoadedCount(entry.getTotalCount());
            entry.setType(ImportEntry.FileType.SUBWAY_NETWORK);
            subscriber.onNext(entry);
            subscriber.onCompleted();
        } catch (Exception e) {
            realm.d();
            e.printStackTrace();
            subscriber.onError(new ImportCityElementException(entry, e));
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<ImportEntry> updateSubwaySchemas(String countryCode, String cityCode, ImportEntry entry) {
        return Observable.create(subscriber -> importSubwaySchemas(countryCode, cityCode, entry, subscriber));
    }

    /**
     * Same flow as the bus schema import, with subway-suffixed schema ids such as "FR_PAR_SUBWAY"
     * and the "subwaySchemas" element, e.g. id "FR_PARsubwaySchemas".
     */
    private void importSubwaySchemas(String countryCode, String cityCode, ImportEntry entry, Subscriber subscriber) {
        Realm realm = realmProvider.getRealm();
        realm.b();
        try {
            City city = realm.a(City.class).a("country.countryCode", countryCode).a("cityCode", cityCode).d();
            String source = ContentDecoder.decodeContent(UrlReader.fetchUrl(entry.getSourceFile()));
            JSONObject json = new JSONObject(source);
            realm.a(ScheduleEntity.class).c("schemaId", String.format("%s%s%s%sSUBWAY", countryCode, "_", cityCode, "_")).c().c();
            realm.a(ScheduleEntity.class, json.getJSONArray("schemas"));
            NetworkElement element = city.getNetworkElements()
                    .c().a("element", "subwaySchemas").d();
            if (element == null) {
                element = realm.a(NetworkElement.class, String.format("%s%s%s%s", city.getCountry().getCountryCode(), "_", city.getCityCode(), "subwaySchemas"));
                city.getNetworkElements().add(element);
            }
            element.setElement("subwaySchemas");
            element.setSourceFile(entry.getSourceFile());
            element.setTotalCount(entry.getTotalCount());
            realm.c();
            entry.setLoadedCount(entry.getTotalCount());
            entry.setType(ImportEntry.FileType.SUBWAY_SCHEMA);
            subscriber.onNext(entry);
            subscriber.onCompleted();
        } catch (Exception e) {
            realm.d();
            e.printStackTrace();
            subscriber.onError(new ImportCityElementException(entry, e));
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<ImportEntry> updateTramNetwork(String countryCode, String cityCode, ImportEntry entry) {
        return Observable.create(subscriber -> importTramNetwork(countryCode, cityCode, entry, subscriber));
    }

    /**
     * Tram import loads Stop, Station, Departure and Route from tramStops, tramStations, tramTypes
     * and tramLines. Journey rows are reattached to the new Station records afterwards.
     */
    private void importTramNetwork(String countryCode, String cityCode, ImportEntry entry, Subscriber subscriber) {
        Realm realm = realmProvider.getRealm();
        realm.b();
        try {
            City city = realm.a(City.class).a("country.countryCode", countryCode).a("cityCode", cityCode).d();
            String source = ContentDecoder.decodeContent(UrlReader.fetchUrl(entry.getSourceFile()));
            JSONObject json = new JSONObject(source);
            CityTransports cityTransports = city.getCityTransports();
            if (cityTransports == null) {
                cityTransports = realm.a(CityTransports.class, String.format("%s%s%s", city.getCountry().getCountryCode(), "_", city.getCityCode()));
            }
            cityTransports.setTramAvailable(true);
            cityTransports.setTramStationsAvailable(true);
            cityTransports.setTramLinesAvailable(true);
            city.setCityTransports(cityTransports);
            realm.a(Agency.class).c("agencyId", String.format("%s%s%s%sTRAM", countryCode, "_", cityCode, "_")).c().c();
            // Each tram table is filtered by its own field, e.g. Departure by typeId and Line by
            // routeId, all with the city value "FR_PAR"; agencies use "FR_PAR_TRAM".
            realm.a(Stop.class).c("stopId", String.format("%s%s%s", countryCode, "_", cityCode)).c().c();
            realm.a(Station.class).c("stationId", String.format("%s%s%s", countryCode, "_", cityCode)).c().c();
            realm.a(Departure.class).c("typeId", String.format("%s%s%s", countryCode, "_", cityCode)).c().c();
            realm.a(Route.class).c("lineId", String.format("%s%s%s", countryCode, "_", cityCode)).c().c();
            realm.a(Line.class).c("routeId", String.format("%s%s%s", countryCode, "_", cityCode)).c().c();

            realm.a(Agency.class, json.getJSONArray("agencies"));
            realm.a(Stop.class, json.getJSONArray("tramStops"));
            realm.a(Station.class, json.getJSONArray("tramStations"));
            realm.a(Departure.class, json.getJSONArray("tramTypes"));
            realm.a(Route.class, json.getJSONArray("tramLines"));

            // Journey rows are matched by stationId only after the tram stations are loaded, for
            // the same ordering reason as in the other network imports.
            for (Journey journey : realm.a(Journey.class)
                    .c("stationId", String.format("%s%s%s", countryCode, "_", cityCode)).c()) {
                Station stationTemp = realm.a(Station.class).a("stationId", journey.getStationId()).d();
                if (stationTemp != null) {
                    journey.setStation(stationTemp);
                } else {
                    journey.B();
                }
            }
            for (RealmTransport transport : city.getTransports()) {
                // Matches the literal "TRAM" only.
                if (transport.getType().equals("TRAM")) {
                    transport.setSynchronized(true);
                }
            }
            for (City c : realm.a(City.class).c()) {
                c.setSelected(false);
            }
            city.setSelected(true);
            NetworkElement element = city.getNetworkElements()
                    .c().a("element", "tram").d();
            if (element == null) {
                // Id example: "FR_PARtram".
                element = realm.a(NetworkElement.class, String.format("%s%s%s%s", city.getCountry().getCountryCode(), "_", city.getCityCode(), "tram"));
                city.getNetworkElements().add(element);
            }
            element.setElement("tram");
            element.setSourceFile(entry.getSourceFile());
            element.setTotalCount(entry.getTotalCount());
            realm.c();
            entry.setLoadedCount(entry.getTotalCount());
            entry.setType(ImportEntry.FileType.TRAM_NETWORK);
            subscriber.onNext(entry);
            subscriber.onCompleted();
        } catch (Exception e) {
            realm.d();
            e.printStackTrace();
            subscriber.onError(new ImportCityElementException(entry, e));
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<ImportEntry> updateTramSchemas(String countryCode, String cityCode, ImportEntry entry) {
        return Observable.create(subscriber -> importTramSchemas(countryCode, cityCode, entry, subscriber));
    }

    /**
     * Same flow as the other schema imports: schema ids filtered with "FR_PAR_TRAM", element
     * "tramSchemas" with id "FR_PARtramSchemas", and the result tagged TRAM_SCHEMA.
     */
    private void importTramSchemas(String countryCode, String cityCode, ImportEntry entry, Subscriber subscriber) {
        Realm realm = realmProvider.getRealm();
        realm.b();
        try {
            City city = realm.a(City.class).a("country.countryCode", countryCode).a("cityCode", cityCode).d();
            String source = ContentDecoder.decodeContent(UrlReader.fetchUrl(entry.getSourceFile()));
            JSONObject json = new JSONObject(source);
            realm.a(ScheduleEntity.class).c("schemaId", String.format("%s%s%s%sTRAM", countryCode, "_", cityCode, "_")).c().c();
            realm.a(ScheduleEntity.class, json.getJSONArray("schemas"));
            NetworkElement element = city.getNetworkElements()
                    .c().a("element", "tramSchemas").d();
            if (element == null) {
                element = realm.a(NetworkElement.class, String.format("%s%s%s%s", city.getCountry().getCountryCode(), "_", city.getCityCode(), "tramSchemas"));
                city.getNetworkElements().add(element);
            }
            element.setElement("tramSchemas");
            element.setSourceFile(entry.getSourceFile());
            element.setTotalCount(entry.getTotalCount());
            realm.c();
            entry.setLoadedCount(entry.getTotalCount());
            entry.setType(ImportEntry.FileType.TRAM_SCHEMA);
            subscriber.onNext(entry);
            subscriber.onCompleted();
        } catch (Exception e) {
            realm.d();
            e.printStackTrace();
            subscriber.onError(new ImportCityElementException(entry, e));
        } finally {
            realmProvider.closeRealm(realm);
        }
    }
}
