/*
 * Converts between the stored City record and the domain Route in both directions. map() reads a
 * City into a Route with its transports, a bundle of data file entries and optional service flags,
 * while toDto() rebuilds a City from a Route. Country and city display names pass through the
 * injected LocationNames both ways. Stored keys are built from origin, underscore and city code,
 * and transport keys also append the transport name.
 */
package com.alnoria.android.transitfy.data.mapper;

import com.alnoria.android.transitfy.data.location.LocationNames;
import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.model.RouteStop;
import com.alnoria.android.transitfy.data.model.ServiceFlags;
import com.alnoria.android.transitfy.data.cityimport.CityImportBundle;
import com.alnoria.android.transitfy.data.cityimport.ImportEntry;
import com.alnoria.android.transitfy.data.model.realm.City;
import com.alnoria.android.transitfy.data.model.realm.CityTransports;
import com.alnoria.android.transitfy.data.model.realm.NetworkElement;
import com.alnoria.android.transitfy.data.model.realm.RealmTransport;
import com.alnoria.android.transitfy.data.model.realm.StopInfo;

import io.realm.RealmList;

import java.util.ArrayList;

public class TransitLineMapper extends Mapper<City, Route> {

    /**
     * Resolves country and city display names from an origin code plus the raw values; both
     * conversion directions use it.
     */
    private LocationNames idGenerator;

    public TransitLineMapper(LocationNames idGenerator) {
        this.idGenerator = idGenerator;
    }

    /**
     * The nested origin part of the City is read without a null check, so it must be present; the
     * flags part is optional.
     */
    @Override
    public Route map(City realm) {
        Route response = new Route();
        response.setImageUrl(realm.c());
        // The country name is resolved from the origin code and the stored name rather than copied
        // as is.
        response.setCountryName(idGenerator.getCountryName(realm.e().a(), realm.e().b()));
        response.setOrigin(realm.e().a());
        response.setName(idGenerator.getCityName(realm.e().a(), realm.a(), realm.b()));
        response.setCode(realm.a());
        response.setDataUrl(realm.d());
        response.setActive(realm.h());
        // Transports are copied in stored order, and each keeps its own transfer flag.
        response.setTransports(new ArrayList<>());
        for (RealmTransport transport : realm.f()) {
            RouteStop stop = new RouteStop();
            stop.setName(transport.b());
            stop.setTransfer(transport.a());
            response.getTransports().add(stop);
        }
        // Each network element fills one slot of the bundle, chosen by its type string. For
        // example, a "tram" element becomes a TRAM_NETWORK entry set through setTramNetwork. A
        // later element with the same type replaces the earlier one, and types outside the seven
        // cases are ignored.
        CityImportBundle bundle = new CityImportBundle();
        for (NetworkElement db : realm.m()) {
            ImportEntry entry = new ImportEntry();
            entry.setSourceFile(db.c());
            entry.setLoadedCount(db.b());
            entry.setTotalCount(db.b());
            entry.setMinAppVersion(-1);
            switch (db.a()) {
                case "bus":
                    entry.setType(ImportEntry.FileType.BUS_NETWORK);
                    bundle.setBusNetwork(entry);
                    break;
                case "busSchemas":
                    entry.setType(ImportEntry.FileType.BUS_SCHEMA);
                    bundle.setBusSchema(entry);
                    break;
                case "tram":
                    entry.setType(ImportEntry.FileType.TRAM_NETWORK);
                    bundle.setTramNetwork(entry);
                    break;
                case "tramSchemas":
                    entry.setType(ImportEntry.FileType.TRAM_SCHEMA);
                    bundle.setTramSchema(entry);
                    break;
                case "subway":
                    entry.setType(ImportEntry.FileType.SUBWAY_NETWORK);
                    bundle.setSubwayNetwork(entry);
                    break;
                case "bike":
                    entry.setType(ImportEntry.FileType.BIKE_NETWORK);
                    bundle.setBikeNetwork(entry);
                    break;
                case "subwaySchemas":
                    entry.setType(ImportEntry.FileType.SUBWAY_SCHEMA);
                    bundle.setSubwaySchema(entry);
                    break;
            }
        }
        // The route and the bundle point at each other, so the bundle knows which city it belongs
        // to.
        bundle.setCity(response);
        response.setDataVersions(bundle);
        // When the City has no flags part, the route's flags stay unset.
        if (realm.g() != null) {
            ServiceFlags flags = new ServiceFlags();
            flags.setWifi(realm.g().d());
            flags.setBikeAllowed(realm.g().b());
            flags.setAccessible(realm.g().a());
            flags.setAirConditioned(realm.g().c());
            flags.setReducedFare(realm.g().e());
            flags.setExpress(realm.g().f());
            flags.setNightService(realm.g().g());
            flags.setWeekendService(realm.g().h());
            flags.setHolidayService(realm.g().i());
            flags.setLowFloor(realm.g().j());
            flags.setContactless(realm.g().k());
            flags.setRealtime(realm.g().l());
            response.setFlags(flags);
        }
        response.setEndLongitude(realm.l());
        response.setEndLatitude(realm.k());
        response.setLongitude(realm.j());
        response.setLatitude(realm.i());
        return response;
    }

    /**
     * Builds a new City for storage from a Route. Nested records get keys made from the route's
     * origin and code, so all records for one city share the same prefix.
     */
    public City toDto(Route db) {
        City response = new City();
        response.b(db.getCode());
        response.c(idGenerator.getCityName(db.getOrigin(), db.getCode(), db.getName()));
        response.d(db.getImageUrl());
        response.e(db.getDataUrl());
        // The key is origin, underscore, code: origin es with code mad gives es_mad, the same
        // value used as the flags key below.
        response.a(String.format("%s%s%s", db.getOrigin(), "_", db.getCode()));
        StopInfo stop = new StopInfo();
        // The country name goes through LocationNames, the same way map() reads it back.
        String destination = idGenerator.getCountryName(db.getOrigin(), db.getCountryName());
        stop.a(db.getOrigin());
        stop.b(destination);
        response.a(stop);
        response.a(db.isActive());
        // A new empty list is set first so the loop below has a list to append to.
        response.a(new RealmList<>());
        for (RouteStop stop2 : db.getTransports()) {
            RealmTransport transport = new RealmTransport();
            // The transport key extends the city key with the transport name, for example
            // es_mad_bus for a transport named bus.
            transport.a(String.format("%s%s%s%s%s", db.getOrigin(), "_", db.getCode(), "_", stop2.getName()));
            // Written as false regardless of the transfer value on the source RouteStop.
            transport.a(false);
            transport.b(stop2.getName());
            response.f().add(transport);
        }
        // A flags record is created only when the Route has flags; its key matches the city key.
        if (db.getFlags() != null) {
            CityTransports flags = new CityTransports();
            flags.a(String.format("%s%s%s", db.getOrigin(), "_", db.getCode()));
            flags.d(db.getFlags().isWifi());
            flags.b(db.getFlags().isBikeAllowed());
            flags.a(db.getFlags().isAccessible());
            flags.c(db.getFlags().isAirConditioned());
            flags.e(db.getFlags().isReducedFare());
            flags.f(db.getFlags().isExpress());
            flags.i(db.getFlags().isHolidayService());
            flags.g(db.getFlags().isNightService());
            flags.h(db.getFlags().isWeekendService());
            flags.l(db.getFlags().isRealtime());
            flags.j(db.getFlags().isLowFloor());
            flags.k(db.getFlags().isContactless());
            response.a(flags);
        }
        response.a(db.getLatitude());
        response.b(db.getLongitude());
        response.c(db.getEndLatitude());
        response.d(db.getEndLongitude());
        return response;
    }
}
