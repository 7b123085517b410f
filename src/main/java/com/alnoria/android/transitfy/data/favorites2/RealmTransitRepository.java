/*
 * Reads and writes transit data held in a local Realm database and returns each result as an
 * RxJava Observable. Every interface method wraps a private query in Observable.defer, so nothing
 * runs until subscription. Each subscription opens a Realm from realmProvider, maps the managed
 * results to plain objects through the injected mappers, and closes the Realm in finally. Several
 * station lookups merge two sources: a StationRealm entry with the same station id, mapped by
 * stationMapper, replaces the base entry where one exists. Writers run inside one transaction that
 * commits on success and is cancelled on any exception, and every failure reaches the subscriber
 * as Observable.error instead of being thrown.
 */
package com.alnoria.android.transitfy.data.favorites2;

import com.alnoria.android.transitfy.data.realm.RealmProvider;
import com.alnoria.android.transitfy.data.mapper.PriceMapper;
import com.alnoria.android.transitfy.data.entity.mapper.realm.LineListMapper;
import com.alnoria.android.transitfy.data.entity.mapper.realm.LineMapper;
import com.alnoria.android.transitfy.data.entity.mapper.realm.RouteMapper;
import com.alnoria.android.transitfy.data.entity.mapper.realm.StationMapper;
import com.alnoria.android.transitfy.data.entity.mapper.realm.StopMapper;
import com.alnoria.android.transitfy.data.model.realm.ScheduleEntity;
import com.alnoria.android.transitfy.data.entity.realm.transit.LineRealm;
import com.alnoria.android.transitfy.data.entity.realm.transit.RouteRealm;
import com.alnoria.android.transitfy.data.entity.realm.transit.StationLocationRealm;
import com.alnoria.android.transitfy.data.entity.realm.transit.StationRealm;
import com.alnoria.android.transitfy.data.model.journey.Label;
import com.alnoria.android.transitfy.data.dto.Leg;
import com.alnoria.android.transitfy.data.dto.ScheduleInfo;
import com.alnoria.android.transitfy.data.dto.Trip;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func0;

public class RealmTransitRepository implements StationRemoteDataSource {

  /**
   * Source of Realm instances; each query gets one through getRealm and hands it back through
   * closeRealm in its finally block.
   */
  private RealmProvider realmProvider;

  /**
   * Package-private so RealmTransitRepositoryInjector can assign them; they stay null until it
   * does, so the injector must run before any query.
   */
  @Inject StopMapper stopMapper;
  @Inject LineMapper lineMapper;
  @Inject LineListMapper lineListMapper;
  @Inject RouteMapper routeMapper;
  @Inject StationMapper stationMapper;
  /**
   * Declared as a PriceMapper although named schemaMapper; querySchemas uses it to turn
   * ScheduleEntity rows into journey Label objects.
   */
  @Inject PriceMapper schemaMapper;

  /**
   * Takes only the Realm source; the mappers arrive afterwards through field injection in
   * RealmTransitRepositoryFactory.get.
   */
  public RealmTransitRepository(RealmProvider realmProvider) {
    this.realmProvider = realmProvider;
  }

  //Lines

  @Override public Observable<List<ScheduleInfo>> listTrips(final String provider, final String station) {
    // defer postpones opening the Realm until subscription and runs the whole query again for each
    // new subscriber, so a resubscription reads current data rather than a cached list.
    return Observable.defer(new Func0<Observable<List<ScheduleInfo>>>() {
      @Override public Observable<List<ScheduleInfo>> call() {
        return queryLines(provider, station);
      }
    });
  }

  private Observable queryLines(String provider, String station) {
    Realm realm = realmProvider.getRealm();
    try {

      // The key handed to c is provider, an underscore and station, so provider "A" with station
      // "7" gives "A_7"; the results are sorted by the order field.
      RealmResults<LineRealm> lines = realm.where(LineRealm.class)
          .c("lineId", String.format("%s%s%s", provider, "_", station))
          .sort("order")
          .findAll();

      // Mapping must happen while the Realm is still open, because managed RealmResults cannot be
      // read after closeRealm runs in finally.
      List<ScheduleInfo> result = lineListMapper.mapAll(lines);

      return Observable.just(result);

    } catch (Exception e) {
      // Errors from the query or the mapper are emitted to the subscriber instead of escaping from
      // call.
      return Observable.error(e);
    } finally {
      // finally runs after the return value is built, so the Observable already holds the mapped
      // list when the Realm closes.
      realmProvider.closeRealm(realm);
    }
  }

  @Override public Observable<List<Trip>> listStations(final String provider, final String line) {
    return Observable.defer(new Func0<Observable<List<Trip>>>() {
      @Override public Observable<List<Trip>> call() {
        return queryStations(provider, line);
      }
    });
  }

  private Observable queryStations(String provider, String line) {
    Realm realm = realmProvider.getRealm();
    try {

      RealmResults<StationRealm> stations = realm.where(StationRealm.class)
          .c("stationId", String.format("%s%s%s", provider, "_", line))
          .sort("order", Sort.ASCENDING)
          .findAll();

      List<Trip> result = stationMapper.mapAll(stations);
      return Observable.just(result);

    } catch (Exception e) {
      return Observable.error(e);
    } finally {
      realmProvider.closeRealm(realm);
    }
  }

  @Override public Observable<Leg> getArrival(final String provider, final String line, final String route) {
    return Observable.defer(new Func0<Observable<Leg>>() {
      @Override public Observable<Leg> call() {
        // queryRoute takes the route id first, so the arguments are passed in a different order
        // from this method's parameters.
        return queryRoute(route, provider, line);
      }
    });
  }

  private Observable queryRoute(String route, String provider, String line) {
    Realm realm = realmProvider.getRealm();
    try {

      // findFirst yields null when no RouteRealm has this routeId, and that value goes to
      // routeMapper.map as it is.
      RouteRealm realmRoute = realm.where(RouteRealm.class)
          .equalTo("routeId", route)
          .findFirst();
      RealmResults<StationRealm> stations = realm.where(StationRealm.class)
          .c("stationId", String.format("%s%s%s", provider, "_", line))
          .findAll();

      Leg routeInfo = routeMapper.map(realmRoute);

      // Each StationRealm whose id is found in the route's stop list replaces the stop at that
      // position with its stationMapper form, so for stops [s1, s2, s3] with a stored entry for s2
      // only index 1 changes. The list from getStops is modified in place, so it must allow set.
      for (StationRealm station : stations) {
        int index = this.indexOfStation(routeInfo.getStops(), station.getStationId());
        if(index != -1)
          routeInfo.getStops().set(index, stationMapper.map(station));
      }

      return Observable.just(routeInfo);

    } catch (Exception e) {
      return Observable.error(e);
    } finally {
      realmProvider.closeRealm(realm);
    }
  }

  //Stations

  @Override public Observable<List<Trip>> findNearbyStations(final String provider, final String station, final double latitude, final double longitude, final double proximityH, final double proximityV) {
    return Observable.defer(new Func0<Observable<List<Trip>>>() {
      @Override public Observable<List<Trip>> call() {
        return queryStationsNear(provider, station, proximityH, latitude, longitude, proximityV);
      }
    });
  }

  private Observable queryStationsNear(String provider, String line, double latitude, double longitude, double proximityH, double proximityV) {
    Realm realm = realmProvider.getRealm();
    try {

      RealmResults<StationLocationRealm> locationContainers = realm.where(StationLocationRealm.class)
          .c("stationId", String.format("%s%s%s", provider, "_", line))
          .between("latitude", latitude, longitude)
          .between("longitude", proximityH, proximityV)
          .findAll();
      RealmResults<StationRealm> favoriteStations = realm.where(StationRealm.class)
          .c("stationId", String.format("%s%s%s", provider, "_", line))
          .findAll();


      // Rows are first mapped through stopMapper; then each StationRealm whose id appears in that
      // list replaces the matching entry. StationRealm rows with no matching location entry are
      // skipped.
      List<Trip> mappedLocations= stopMapper.mapAll(locationContainers);
      for (StationRealm station : favoriteStations) {
        int index = this.indexOfStation(mappedLocations, station.getStationId());
        if(index != -1)
          mappedLocations.set(index, stationMapper.map(station));
      }

      return Observable.just(mappedLocations);

    } catch (Exception e) {
      return Observable.error(e);
    } finally {
      realmProvider.closeRealm(realm);
    }
  }

  @Override public Observable<List<Trip>> listStationsByRoute(final String provider, final String line, final String query) {
    return Observable.defer(new Func0<Observable<List<Trip>>>() {
      @Override public Observable<List<Trip>> call() {
        return querySearchStations(provider, line, query);
      }
    });
  }

  private Observable querySearchStations(String provider, String line, String query) {
    Realm realm = realmProvider.getRealm();
    try {

      // The first query narrows by c on the provider_line key; findAll().where() then starts a
      // second query over those results that applies b on name with Case.INSENSITIVE and sorts by
      // stationCode.
      RealmResults<StationLocationRealm> locationContainers = realm.where(StationLocationRealm.class)
          .c("stationId", String.format("%s%s%s", provider, "_", line))
          .findAll()
          .where()
          .b("name", query, Case.INSENSITIVE)
          .sort("stationCode")
          .findAll();

      RealmResults<StationRealm> favoriteStations = realm.where(StationRealm.class)
          .c("stationId", String.format("%s%s%s", provider, "_", line))
          .findAll();

      // Same merge as queryStationsNear; because replacements are set at the found index, the
      // stationCode order of the search is kept.
      List<Trip> mappedLocations= stopMapper.mapAll(locationContainers);
      for (StationRealm station : favoriteStations) {
        int index = this.indexOfStation(mappedLocations, station.getStationId());
        if(index != -1)
          mappedLocations.set(index, stationMapper.map(station));
      }

      return Observable.just(mappedLocations);

    } catch (Exception e) {
      return Observable.error(e);
    } finally {
      realmProvider.closeRealm(realm);
    }
  }

  @Override public Observable<Trip> saveFavoriteStation(final String provider, final String line, final String id, final String title, final String note) {
    return Observable.defer(new Func0<Observable<Trip>>() {
      @Override public Observable<Trip> call() {
        return saveStationData(id, provider, line, title, note);
      }
    });
  }

  private Observable saveStationData(String id, String provider, String line, String title, String note) {
    Realm realm =realmProvider.getRealm();
    // All writes below share this one transaction: the new or updated StationRealm is committed as
    // a whole, or cancelTransaction in the catch discards it.
    realm.beginTransaction();
    try {

      // Both rows are looked up by the exact id; locationContainer may be null, and setStation
      // then stores that null.
      StationLocationRealm locationContainer =
          realm.where(StationLocationRealm.class).equalTo("stationId", id).findFirst();
      StationRealm favoriteStation = realm.where(StationRealm.class).equalTo("stationId", id).findFirst();
      Trip stationData;

      // A new StationRealm goes to the end of its provider_line group: the count is taken before
      // createObject, so with 3 matching rows the new one gets order 4. An existing entry keeps
      // its order.
      if(favoriteStation == null){
        long size = realm.where(StationRealm.class)
            .c("stationId", String.format("%s%s%s", provider, "_", line))
            .count();
        favoriteStation = realm.createObject(StationRealm.class, id);
        favoriteStation.setOrder((int)size + 1);
      }

      // A null or empty title or note leaves the stored label or note unchanged, so saving again
      // without them does not clear earlier values.
      if(title != null && !"".equals(title)) {
        // Fully qualified because the imported Label is the journey model type returned by
        // listRoutes; this one is the realm model object passed to realm.b.
        com.alnoria.android.transitfy.data.model.realm.Label realmLabel = new com.alnoria.android.transitfy.data.model.realm.Label();
        realmLabel.setName(title);
        favoriteStation.setLabel(realm.b(realmLabel));
      }

      if(note != null && !"".equals(note))
        favoriteStation.setNote(note);

      favoriteStation.setStation(locationContainer);
      // Mapped before commitTransaction and before the Realm closes, so the returned Trip carries
      // the values just written.
      stationData = stationMapper.map(favoriteStation);

      realm.commitTransaction();

      return Observable.just(stationData);
    } catch (Exception e) {
      realm.cancelTransaction();
      return Observable.error(e);
    } finally {
      realmProvider.closeRealm(realm);
    }
  }

  @Override public Observable<Trip> removeFavoriteStation(final String provider, final String line, final String id) {
    return Observable.defer(new Func0<Observable<Trip>>() {
      @Override public Observable<Trip> call() {
        return removeStation(id);
      }
    });
  }

  private Observable removeStation(String id) {
    Realm realm =realmProvider.getRealm();
    realm.beginTransaction();
    try {
      StationRealm favoriteStation = realm.where(StationRealm.class).equalTo("stationId", id).findFirst();
      // The Trip is mapped before B is called on the managed row, so it is built from the row as
      // it stood.
      Trip stationData = stationMapper.map(favoriteStation);

      if (favoriteStation != null)
        favoriteStation.B();

      stationData.setWheelchair(false);
      realm.commitTransaction();

      return Observable.just(stationData);
    } catch (Exception e) {
      realm.cancelTransaction();
      return Observable.error(e);
    } finally {
      realmProvider.closeRealm(realm);
    }
  }

  @Override public Observable<List<Trip>> refreshStations(final String provider, final String station, final List<Trip> set) {
    return Observable.defer(new Func0<Observable<List<Trip>>>() {
      @Override public Observable<List<Trip>> call() {
        return updateStationList(set);
      }
    });
  }

  private Observable updateStationList(List<Trip> set) {
    Realm realm =realmProvider.getRealm();
    realm.beginTransaction();
    try {
      // Writes each Trip's sequence into the order field of the StationRealm with the same id; ids
      // with no stored entry are skipped. With ids a, b, c at sequences 1, 2, 3 the stored orders
      // become 1, 2, 3, and the input list is emitted unchanged.
      for (Trip station: set) {
        StationRealm favoriteStation = realm.where(StationRealm.class)
            .equalTo("stationId", station.getStationId()).findFirst();

        if(favoriteStation != null)
          favoriteStation.setOrder(station.getSequence());
      }

      realm.commitTransaction();

      return Observable.just(set);
    } catch (Exception e) {
      realm.cancelTransaction();
      return Observable.error(e);
    } finally {
      realmProvider.closeRealm(realm);
    }
  }

  //Lines From Stations

  @Override public Observable<List<ScheduleInfo>> listTripsForStation(final String provider, final String line, final String station) {
    return Observable.defer(new Func0<Observable<List<ScheduleInfo>>>() {
      @Override public Observable<List<ScheduleInfo>> call() {
        return queryLinesByStation(provider, line, station);
      }
    });
  }

  private Observable queryLinesByStation(String provider, String line, String station) {
    Realm realm = realmProvider.getRealm();
    try {

      // Also filters on the linked path routes.stations.stationId, which matches a line when any
      // of its routes' stations has this id; the results go through lineMapper, where queryLines
      // uses lineListMapper.
      RealmResults<LineRealm> lines = realm.where(LineRealm.class)
          .c("lineId", String.format("%s%s%s", provider, "_", line))
          .equalTo("routes.stations.stationId", station)
          .sort("order")
          .findAll();

      List<ScheduleInfo> result = lineMapper.mapAll(lines);

      return Observable.just(result);

    } catch (Exception e) {
      return Observable.error(e);
    } finally {
      realmProvider.closeRealm(realm);
    }
  }

  //Info Station

  @Override public Observable<Trip> findStation(final String provider, final String line, final String station) {
    return Observable.defer(new Func0<Observable<Trip>>() {
      @Override public Observable<Trip> call() {
        return queryStationById(station);
      }
    });
  }

  private Observable queryStationById(String id) {
    Realm realm = realmProvider.getRealm();
    try {
      StationLocationRealm locationRealm = realm.where(StationLocationRealm.class)
          .equalTo("stationId", id)
          .findFirst();

      // With no location row for the id the stream emits null even if a StationRealm exists;
      // otherwise the StationRealm form wins over the stopMapper form.
      if(locationRealm != null) {
        StationRealm favoriteStation = realm.where(StationRealm.class)
            .equalTo("stationId", id).findFirst();
        Trip mappedStation = (favoriteStation != null) ? stationMapper.map(favoriteStation) : stopMapper.map(locationRealm);

        return Observable.just(mappedStation);
      }

      return Observable.just(null);

    } catch (Exception e) {
      return Observable.error(e);
    } finally {
      realmProvider.closeRealm(realm);
    }
  }

  //Import Stations

  @Override public Observable<List<Trip>> saveStations(final List<Trip> set) {
    return Observable.defer(new Func0<Observable<List<Trip>>>() {
      @Override public Observable<List<Trip>> call() {
        return saveStationList(set);
      }
    });
  }

  private Observable saveStationList(List<Trip> set) {
    Realm realm =realmProvider.getRealm();
    try {
      // The transaction opens inside try and spans the whole list, so one failing Trip cancels the
      // import of every item.
      realm.beginTransaction();
      for (Trip info : set) {

        // Each Trip supplies its own agency and route ids, so the group counted for a new entry's
        // order is built per item.
        String station = info.getStationId();
        String provider = info.getAgencyId();
        String line = info.getRouteId();

        StationLocationRealm locationContainer =
            realm.where(StationLocationRealm.class).equalTo("stationId", station).findFirst();
        StationRealm favoriteStation = realm.where(StationRealm.class).equalTo("stationId", station).findFirst();

        if(favoriteStation == null){
          long size = realm.where(StationRealm.class)
                  .c("stationId", String.format("%s%s%s", provider, "_", line))
                  .count();
          favoriteStation = realm.createObject(StationRealm.class, info.getStationId());
          favoriteStation.setOrder((int)size + 1);
        }

        // getColor supplies the label name here, as title does in saveStationData, with the same
        // null and empty rule.
        if(info.getColor() != null && !"".equals(info.getColor())) {
          com.alnoria.android.transitfy.data.model.realm.Label label = new com.alnoria.android.transitfy.data.model.realm.Label();
          label.setName(info.getColor());
          favoriteStation.setLabel(realm.b(label));
        }

        if(info.getNote() != null && !"".equals(info.getNote()))
          favoriteStation.setNote(info.getNote());

        favoriteStation.setStation(locationContainer);
      }

      realm.commitTransaction();

      // After commit the emitted list holds every StationRealm sorted by order, not only the
      // imported ones.
      RealmResults<StationRealm> stations = realm.where(StationRealm.class).sort("order", Sort.ASCENDING).findAll();
      List<Trip> favoriteList = stationMapper.mapAll(stations);

      return Observable.just(favoriteList);

    } catch (Exception e) {
      realm.cancelTransaction();
      return Observable.error(e);
    } finally {
      realmProvider.closeRealm(realm);
    }
  }

  @Override public Observable<List<Label>> listRoutes(final String provider, final String line) {
    return Observable.defer(new Func0<Observable<List<Label>>>() {
      @Override public Observable<List<Label>> call() {
        return querySchemas(provider, line);
      }
    });
  }

  private Observable querySchemas(String provider, String line) {
    Realm realm = realmProvider.getRealm();
    try {

      // The key adds a fixed SUBWAY suffix: provider "A" and line "7" give "A_7_SUBWAY".
      RealmResults<ScheduleEntity> schemas = realm.where(ScheduleEntity.class)
          .c("schemaId", String.format("%s%s%s%s%s", provider, "_", line, "_", "SUBWAY"))
          .findAll();

      List<Label> result = schemaMapper.mapAll(schemas);

      return Observable.just(result);

    } catch (Exception e) {
      return Observable.error(e);
    } finally {
      realmProvider.closeRealm(realm);
    }
  }

  @Override public Observable<ScheduleInfo> getTrip(final String line, final String provider, final String linePath) {
    return Observable.defer(new Func0<Observable<ScheduleInfo>>() {
      @Override public Observable<ScheduleInfo> call() {
        return queryLine(linePath, line, provider);
      }
    });
  }

  private Observable queryLine(String id, String line, String provider) {
    Realm realm =realmProvider.getRealm();
    try {

      // Looked up by exact lineId taken from linePath; a missing line passes null to
      // lineMapper.map.
      LineRealm realmLine = realm.where(LineRealm.class)
          .equalTo("lineId", id)
          .findFirst();

      ScheduleInfo lineInformation = lineMapper.map(realmLine);

      RealmResults<StationRealm> favoriteStations = realm.where(StationRealm.class)
              .c("stationId", String.format("%s%s%s", line, "_", provider))
              .findAll();

      // Each StationRealm is searched in every section's stop list, so a station that appears in
      // several sections is replaced in each, at its first position there.
      for (StationRealm station : favoriteStations) {
        for (Leg sequence: lineInformation.getSections()) {
          int index = this.indexOfStation(sequence.getStops(), station.getStationId());
          if(index != -1)
            sequence.getStops().set(index, stationMapper.map(station));
        }
      }

      return Observable.just(lineInformation);

    } catch (Exception e) {
      return Observable.error(e);
    } finally {
      realmProvider.closeRealm(realm);
    }
  }

  // Position of the station with the given id in the list, or -1 if it is not there
  private int indexOfStation(List<Trip> list, String argument){
    // Linear scan using equals on each element's id: the first duplicate wins, and an element with
    // a null id throws NullPointerException, which the calling query turns into Observable.error.
    for(int index=0; index<list.size(); index++)
      if(list.get(index).getStationId().equals(argument))
        return index;
    return -1;
  }

}
