/*
 * Reads and writes a user's stations and favorite stations through a Realm obtained from
 * RealmProvider. RawVehicle rows are mapped by stationListMapper and FavoriteStation rows by
 * stationMapper. List queries are scoped by a key built as userId + "_" + modelType, for example
 * "u1" and "bus" give "u1_bus". Each query method closes its realm in finally, whether it returns
 * a value or an error. Both mapper fields stay null after construction and must be set through
 * StationRepositoryInjector before subscribing; otherwise mapping throws NullPointerException, and
 * the catch turns that into an error emission.
 */
package com.alnoria.android.transitfy.data.firestore.favorites;

import com.alnoria.android.transitfy.data.mapper.RouteInfoMapper;
import com.alnoria.android.transitfy.data.mapper.VehicleMapper;
import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;
import com.alnoria.android.transitfy.data.model.realm.Label;
import com.alnoria.android.transitfy.data.model.db.station.FavoriteStation;
import com.alnoria.android.transitfy.data.model.db.station.RawVehicle;
import com.alnoria.android.transitfy.data.realm.RealmProvider;

import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.Case;
import io.realm.Realm;

import java.util.List;

import rx.Observable;

/**
 * Every public method hands Observable.defer a lambda that calls a private query. Each private query catches
 * any Exception and returns it through Observable.error(ex), so none of them throws to its caller.
 */
public class StationRepository implements FavoritesSource {

    /**
     * Supplies a Realm for each query; every query hands that same realm back to closeRealm when
     * it finishes.
     */
    private RealmProvider realmProvider;
    /**
     * Maps RawVehicle rows. It is package-private so StationRepositoryInjector can assign it, and
     * it is null until then.
     */
    VehicleMapper stationListMapper;
    /**
     * Maps FavoriteStation rows, and is also set only by StationRepositoryInjector.
     */
    RouteInfoMapper stationMapper;


    public StationRepository(RealmProvider realmProvider) {
        this.realmProvider = realmProvider;
    }


    @Override
    public Observable<List<VehicleInfo>> loadFavoriteStations(final String userId, final String modelType) {
        return Observable.defer(() -> queryStations(userId, modelType));
    }

    private Observable<List<VehicleInfo>> queryStations(String userId, String modelType) {
        Realm realm = realmProvider.getRealm();
        try {
            // The key string is passed with "stationId", and a second "stationId" is passed
            // afterwards with no sort order. Mapping happens inside try, so it runs before finally
            // closes the realm.
            RealmResults<RawVehicle> results =
                    realm.a(RawVehicle.class).c("stationId",
                            String.format("%s%s%s", userId, "_", modelType)).a("stationId").c();
            List<VehicleInfo> stations = stationListMapper.mapAll(results);
            return Observable.just(stations);
        } catch (Exception ex) {
            return Observable.error(ex);
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<List<VehicleInfo>> loadStationsWithArrivals(final String userId, final String modelType) {
        return Observable.defer(() -> queryFavorites(userId, modelType));
    }

    private Observable<List<VehicleInfo>> queryFavorites(String userId, String modelType) {
        Realm realm = realmProvider.getRealm();
        try {
            // The key is the same as in queryStations, and the result is ordered by "order" with
            // Sort.ASCENDING, the number that storeStation and saveOrder write.
            RealmResults<FavoriteStation> results =
                    realm.a(FavoriteStation.class).c("stationId",
                            String.format("%s%s%s", userId, "_", modelType)).a("order", Sort.ASCENDING).c();
            List<VehicleInfo> stations = stationMapper.mapAll(results);
            return Observable.just(stations);
        } catch (Exception ex) {
            return Observable.error(ex);
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<VehicleInfo> addFavoriteStation(String userId, String modelType, String dataId, String owner, String driver) {
        // The lambda passes dataId first, which matches storeStation's parameter order, not this
        // method's.
        return Observable.defer(() -> storeStation(dataId, userId, modelType, owner, driver));
    }

    /**
     * Looks up both the station and any existing favorite by dataId. It creates the favorite only
     * when none exists, so a repeat call updates the same record and keeps its order.
     */
    private Observable<VehicleInfo> storeStation(String dataId, String userId, String modelType, String owner, String driver) {
        Realm realm = realmProvider.getRealm();
        realm.b();
        try {
            RawVehicle station = realm.a(RawVehicle.class).a("stationId", dataId).d();
            FavoriteStation favorite = realm.a(FavoriteStation.class).a("stationId", dataId).d();
            if (favorite == null) {
                // a new favorite is placed after the existing ones
                long favoriteCount = realm.a(FavoriteStation.class).c("stationId",
                        String.format("%s%s%s", userId, "_", modelType)).b();
                favorite = realm.a(FavoriteStation.class, dataId);
                favorite.setOrder((int) favoriteCount + 1);
            }

            // A null or empty owner leaves any existing label unchanged rather than clearing it;
            // driver follows the same rule below.
            if (owner != null && !"".equals(owner)) {
                Label label = new Label();
                label.setName(owner);
                favorite.setLabel(realm.b(label));
            }

            if (driver != null && !"".equals(driver)) {
                favorite.setDriver(driver);
            }
            favorite.setStation(station);
            // The response is mapped before the realm calls that follow and before the realm is
            // closed.
            VehicleInfo response = stationMapper.map(favorite);
            realm.c();
            return Observable.just(response);
        } catch (Exception ex) {
            realm.d();
            return Observable.error(ex);
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<VehicleInfo> removeFavoriteStation(String userId, String modelType, String dataId) {
        // userId and modelType are ignored; removal is done only by dataId.
        return Observable.defer(() -> removeFavoriteById(dataId));
    }

    private Observable<VehicleInfo> removeFavoriteById(String dataId) {
        Realm realm = realmProvider.getRealm();
        realm.b();
        try {
            FavoriteStation favorite = realm.a(FavoriteStation.class).a("stationId", dataId).d();
            // When no favorite has this key, favoriteInfo stays null and Observable.just emits
            // that null item.
            VehicleInfo favoriteInfo = null;
            if (favorite != null) {
                // The result is mapped and marked not favorite before favorite.B() is called on
                // the record.
                favoriteInfo = stationMapper.map(favorite);
                favoriteInfo.setFavorite(false);
            }
            if (favorite != null)
                favorite.B();
            realm.c();
            return Observable.just(favoriteInfo);
        } catch (Exception ex) {
            realm.d();
            return Observable.error(ex);
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<List<VehicleInfo>> updateFavoriteStations(String userId, String modelType, List<VehicleInfo> favorites) {
        // userId and modelType are not used; saveOrder works only from each item's key.
        return Observable.defer(() -> saveOrder(favorites));
    }

    private Observable<List<VehicleInfo>> saveOrder(List<VehicleInfo> favorites) {
        Realm realm = realmProvider.getRealm();
        realm.b();
        try {
            // Only favorites already stored get a new order, taken from getOrder(). Unknown keys
            // are skipped but are still in the returned list.
            for (VehicleInfo favorite : favorites) {
                FavoriteStation fav = realm.a(FavoriteStation.class).a("stationId", favorite.getKey()).d();
                if (fav != null) {
                    fav.setOrder(favorite.getOrder());
                }
            }

            realm.c();
            // The caller's list is returned as given, not reloaded, so it still holds any entries
            // that were skipped.
            return Observable.just(favorites);
        } catch (Exception ex) {
            realm.d();
            return Observable.error(ex);
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<List<VehicleInfo>> loadArrivalsForStation(String userId, String modelType, String query) {
        return Observable.defer(() -> searchStationsQuery(userId, modelType, query));
    }

    private Observable<List<VehicleInfo>> searchStationsQuery(String userId, String modelType, String query) {
        Realm realm = realmProvider.getRealm();
        try {
            // This keeps rows for the user key whose stationName or stationCode is compared to
            // query with Case.INSENSITIVE.
            RealmResults<RawVehicle> results = realm.a(RawVehicle.class).c("stationId",
                    String.format("%s%s%s", userId, "_", modelType)).c().e()
                    .b("stationName", query, Case.INSENSITIVE).a().b("stationCode", query,
                            Case.INSENSITIVE).c();
            // Loads every favorite for the same user key, whether or not it matched the query.
            RealmResults<FavoriteStation> favoriteStations = realm.a(FavoriteStation.class).c("stationId",
                    String.format("%s%s%s", userId, "_", modelType)).c();
            List<VehicleInfo> response = stationListMapper.mapAll(results);
            // favorites replace the matching plain stations in the result
            for (FavoriteStation favorite : favoriteStations) {
                // A favorite whose station is absent from the search result is not added; only
                // matching entries are replaced. For example, results [A, B] and favorites [B, C]
                // give [A, favorite B].
                int index = indexOfStation(response, favorite.getKey());
                if (index != -1) {
                    response.set(index, this.stationMapper.map(favorite));
                }
            }
            return Observable.just(response);
        } catch (Exception ex) {
            return Observable.error(ex);
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<VehicleInfo> getStation(String userId, String modelType, String dataId) {
        // Only dataId is used; userId and modelType are ignored.
        return Observable.defer(() -> findStation(dataId));
    }

    private Observable<VehicleInfo> findStation(String dataId) {
        Realm realm = realmProvider.getRealm();
        try {
            RawVehicle station = realm.a(RawVehicle.class).a("stationId", dataId).d();
            // The favorite is looked up by the station's own key. If no station is found,
            // station.getKey() throws NullPointerException, and the catch turns that into an
            // error.
            FavoriteStation favorite = realm.a(FavoriteStation.class).a("stationId", station.getKey()).d();
            // A stored favorite is preferred, mapped by stationMapper; otherwise the plain station
            // is mapped by stationListMapper.
            VehicleInfo response = favorite != null ? stationMapper.map(favorite) : stationListMapper.map(station);
            return Observable.just(response);
        } catch (Exception ex) {
            return Observable.error(ex);
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<List<VehicleInfo>> saveFavoriteStations(List<VehicleInfo> favorites) {
        return Observable.defer(() -> persistStations(favorites));
    }

    /**
     * The raw List is cast to List<VehicleInfo> in the loop, so an element of another type throws
     * ClassCastException, which is returned as an error.
     */
    private Observable<List<VehicleInfo>> persistStations(List data) {
        Realm originRealm = realmProvider.getRealm();
        try {
            originRealm.b();
            for (VehicleInfo info : (List<VehicleInfo>) data) {
                RawVehicle station = originRealm.a(RawVehicle.class).a("stationId", info.getKey()).d();
                FavoriteStation favStation = originRealm.a(FavoriteStation.class)
                        .a("stationId", info.getKey()).d();
                // userId and modelType come from the key's first two "_"-separated parts, for
                // example "u1_bus" gives "u1" and "bus". A key without "_" throws
                // ArrayIndexOutOfBoundsException at index 1.
                String userId = info.getKey().split("_")[0];
                String modelType = info.getKey().split("_")[1];
                if (favStation == null) {
                    long count = originRealm.a(FavoriteStation.class).c("stationId",
                            String.format("%s%s%s", userId, "_", modelType)).b();
                    favStation = originRealm.a(FavoriteStation.class, info.getKey());
                    favStation.setOrder((int) count + 1);
                }

                // FavoriteColor becomes the label name and Alias becomes the driver; a null or
                // empty value leaves the stored one unchanged.
                if (info.getFavoriteColor() != null && !"".equals(info.getFavoriteColor())) {
                    Label owner = new Label();
                    owner.setName(info.getFavoriteColor());
                    favStation.setLabel(originRealm.b(owner));
                }

                if (info.getAlias() != null && !"".equals(info.getAlias()))
                    favStation.setDriver(info.getAlias());
                favStation.setStation(station);
            }
            originRealm.c();
            // No user key is passed here, unlike the other list queries, so the result holds
            // favorites of every key, ordered by "order".
            RealmResults<FavoriteStation> updatedFavorites = originRealm.a(FavoriteStation.class).a(
                    "order", Sort.ASCENDING).c();
            return Observable.just(stationMapper.mapAll(updatedFavorites));
        } catch (Exception ex) {
            originRealm.d();
            return Observable.error(ex);
        } finally {
            realmProvider.closeRealm(originRealm);
        }
    }

    /**
     * Linear scan that returns the first index whose key equals key, or -1. An element with a null
     * key throws NullPointerException.
     */
    private int indexOfStation(List<VehicleInfo> stations, String key) {
        for (int i = 0; i < stations.size(); i++) {
            if (stations.get(i).getKey().equals(key))
                return i;
        }
        return -1;
    }
}
