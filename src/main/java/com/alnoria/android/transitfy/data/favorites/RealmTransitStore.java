/*
 * Reads transit records from a local Realm database and writes per-stop ScheduleInfo records,
 * returning every result as an RxJava Observable. Each public method wraps a private worker in
 * Observable.defer. The worker gets a Realm from the shared RealmProvider, queries it (most often
 * on a key built from the feed id, an underscore and a second id), maps the results through one of
 * the injected mappers, and hands the Realm back through closeRealm in finally. Four readers then
 * overlay stored ScheduleInfo records onto the mapped steps by matching stop ids through
 * indexOfStop. The writers bracket their changes between realm.b() and realm.c(). The mapper
 * fields must be assigned through TransitStoreInjector before anything subscribes.
 */
package com.alnoria.android.transitfy.data.favorites;

import com.alnoria.android.transitfy.data.mapper.ExtendedJourneyMapper;
import com.alnoria.android.transitfy.data.mapper.JourneyMapper;
import com.alnoria.android.transitfy.data.mapper.LegMapper;
import com.alnoria.android.transitfy.data.mapper.StepMapper;
import com.alnoria.android.transitfy.data.mapper.ScheduleMapper;
import com.alnoria.android.transitfy.data.mapper.PriceMapper;
import com.alnoria.android.transitfy.data.model.journey.ExtendedJourney;
import com.alnoria.android.transitfy.data.model.journey.Journey;
import com.alnoria.android.transitfy.data.model.journey.Leg;
import com.alnoria.android.transitfy.data.model.journey.Step;
import com.alnoria.android.transitfy.data.model.realm.Label;
import com.alnoria.android.transitfy.data.model.realm.ScheduleEntity;
import com.alnoria.android.transitfy.data.entity.realm.transit.BusStop;
import com.alnoria.android.transitfy.data.entity.realm.transit.RawJourney;
import com.alnoria.android.transitfy.data.entity.realm.transit.RawLeg;
import com.alnoria.android.transitfy.data.entity.realm.transit.ScheduleInfo;
import com.alnoria.android.transitfy.data.realm.RealmProvider;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import rx.Observable;

public class RealmTransitStore implements TransitDataSource {
    /**
     * Source of a Realm for each call; every worker returns it through closeRealm in its finally
     * block, on success and on failure alike.
     */
    private RealmProvider realmProvider;
    /**
     * Package-private, like the other mapper fields, so TransitStoreInjector in this package can
     * assign them after construction; they stay null until then. This one maps BusStop results
     * into steps.
     */
    StepMapper stopMapper;
    JourneyMapper routeMapper;
    /**
     * Maps stored ScheduleInfo records, one at a time with map or in bulk with mapAll; its output
     * replaces mapper-built steps wherever a stored record matches.
     */
    ScheduleMapper shapeMapper;
    /**
     * Used only for the ScheduleEntity results in queryBusSchemas.
     */
    PriceMapper schemaMapper;
    LegMapper lineMapper;
    ExtendedJourneyMapper stopDetailMapper;

    /**
     * Takes only the Realm provider; the six mappers are set afterwards, in the way
     * TransitStoreFactory.newRealmTransitStore does.
     */
    public RealmTransitStore(RealmProvider rp){
        this.realmProvider = rp;
    }

    @Override
    public Observable<List<Journey>> getRoutes(String feedId, String lineId) {
        // defer runs the query on each subscription rather than when this method is called, so
        // building the Observable touches no database.
        return Observable.defer(() -> queryLineStops(feedId, lineId));
    }

    private Observable<List<Journey>> queryLineStops(String feedId, String lineId) {
        Realm realm = realmProvider.getRealm();
        try {
            // The line key is feedId, an underscore and lineId; for example "metro" and "12" give
            // "metro_12". The results are mapped inside the try, before closeRealm runs in
            // finally.
            RealmResults<RawJourney> results = realm.a(RawJourney.class)
                    .c("lineId",
                            String.format("%s%s%s", feedId, "_", lineId)
                    )
                    .a("order")
                    .c();
            return Observable.just(routeMapper.a(results));
        } catch (Exception e) {
            // Failures from the query or the mapper are emitted as an onError signal instead of
            // being thrown to the caller.
            return Observable.error(e);
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<List<Step>> getStopsForRoute(String feedId, String routeId) {
        return Observable.defer(() -> queryStopsById(feedId, routeId));
    }

    private Observable<List<Step>> queryStopsById(String feedId, String routeId) {
        Realm realm = realmProvider.getRealm();
        try {
            // Uses the same feed-prefixed key form as the line query, with the sort on order given
            // explicitly as ascending.
            RealmResults<ScheduleInfo> results = realm.a(ScheduleInfo.class)
                    .c("stopId",
                            String.format("%s%s%s", feedId, "_", routeId)
                    )
                    .a("order", Sort.ASCENDING)
                    .c();
            return Observable.just(shapeMapper.mapAll(results));
        } catch (Exception e) {
            return Observable.error(e);
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<ExtendedJourney> getStopDetails(String feedId, String lineId, String routeId) {
        // The worker receives the arguments in a different order: its lineId parameter gets the
        // caller's routeId, and its routeId parameter gets the caller's lineId.
        return Observable.defer(() -> queryRouteWithStops(routeId, feedId, lineId));
    }

    private Observable<ExtendedJourney> queryRouteWithStops(String lineId, String feedId, String routeId) {
        Realm realm = realmProvider.getRealm();
        try {
            // The journey lookup uses the first argument without a feed prefix. The ScheduleInfo
            // query below uses the feed-prefixed third argument.
            RawJourney mr = realm.a(RawJourney.class)
                    .a("lineId",lineId)
                    .d();
            ExtendedJourney ml = stopDetailMapper.a(mr);
            RealmResults<ScheduleInfo> results = realm.a(ScheduleInfo.class)
                    .c("stopId", String.format("%s%s%s", feedId, "_", routeId))
                    .c();
            // Swap in the saved version of every stop that has stored info
            for(ScheduleInfo ms: results){
                // Each stored record is checked against every leg from ml.g(). Within a leg, only
                // the first step whose stop id equals ms.a() is replaced, and a record that
                // matches no step is ignored. The work grows as records times legs times steps.
                for(Leg leg: ml.g()){
                    int i = indexOfStop(leg.d(), ms.a());
                    if (i != -1){
                        leg.d().set(i, shapeMapper.map(ms));
                    }
                }
            }
            return Observable.just(ml);
        } catch (Exception e) {
            return Observable.error(e);
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<Leg> getTripInfo(String feedId, String lineId, String routeId) {
        // As in getStopDetails, the worker's first parameter, busId, gets the caller's routeId,
        // and its third, stopId, gets the caller's lineId.
        return Observable.defer(() -> queryRouteStop(routeId, feedId, lineId));
    }

    private Observable<Leg> queryRouteStop(String busId, String feedId, String stopId) {
        Realm realm = realmProvider.getRealm();
        try {
            // The RawLeg is looked up by the unprefixed first argument against routeId. Stored
            // records come from the feed-prefixed third argument.
            RawLeg mr = realm.a(RawLeg.class)
                    .a("routeId",busId)
                    .d();
            RealmResults<ScheduleInfo> results = realm.a(ScheduleInfo.class)
                    .c("stopId", String.format("%s%s%s", feedId, "_", stopId))
                    .c();
            Leg l = lineMapper.a(mr);
            for(ScheduleInfo ms: results){
                // This is the same overlay as in queryRouteWithStops, applied to the single leg's
                // step list.
                int i = indexOfStop(l.d(), ms.a());
                if (i != -1){
                    l.d().set(i, shapeMapper.map(ms));
                }
            }
            return Observable.just(l);
        } catch (Exception e) {
            return Observable.error(e);
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<List<com.alnoria.android.transitfy.data.model.journey.Label>> getServiceAlerts(String feedId, String mode) {
        return Observable.defer(() -> queryBusSchemas(feedId, mode));
    }

    /**
     * The return type is fully qualified because the imported Label is the realm model class, not
     * the journey one.
     */
    private Observable<List<com.alnoria.android.transitfy.data.model.journey.Label>> queryBusSchemas(String feedId, String mode) {
        Realm realm = realmProvider.getRealm();
        try {
            // The key has three parts; for example feedId "metro" and mode "day" give
            // "metro_day_BUS".
            RealmResults<ScheduleEntity> results = realm.a(ScheduleEntity.class)
                    .c("schemaId",
                            String.format("%s%s%s%s%s", feedId, "_", mode, "_", "BUS")
                    )
                    .c();
            return Observable.just(schemaMapper.mapAll(results));
        } catch (Exception e) {
            return Observable.error(e);
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<List<Step>> getStopsNear(String feedId, String lineId, double v, double v1, double v2,
                                        double v3) {
        // The bounds are passed reordered: the worker's s gets v2, e gets v, n gets v1 and w gets
        // v3.
        return Observable.defer(() -> queryStopsNear(feedId, lineId, v2, v, v1, v3));
    }

    private Observable<List<Step>> queryStopsNear(String feedId, String lineId, double s, double e, double n,
                                           double w) {
        Realm realm = realmProvider.getRealm();
        try {
            // s and e are passed with the latitude field, and n and w with the longitude field, on
            // top of the feed-prefixed stopId key.
            RealmResults<BusStop> r = realm.a(BusStop.class)
                    .c("stopId",
                            String.format("%s%s%s", feedId, "_", lineId)
                    )
                    .a("latitude", s, e)
                    .a("longitude", n, w)
                    .c();
            // Stored records are fetched under the same key without the coordinate terms. A record
            // whose stop is not among the mapped BusStop results gets -1 from indexOfStop and is
            // skipped.
            RealmResults<ScheduleInfo> results = realm.a(ScheduleInfo.class)
                    .c("stopId",
                            String.format("%s%s%s", feedId, "_", lineId)
                    )
                    .c();
            List<Step> s_ = stopMapper.a(r);
            for(ScheduleInfo ms: results){
                int i = indexOfStop(s_, ms.a());
                if (i != -1){
                    s_.set(i, shapeMapper.map(ms));
                }
            }
            return Observable.just(s_);
        } catch (Exception e_) {
            return Observable.error(e_);
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<List<Step>> getStopsForTrip(String feedId, String lineId, String query) {
        return Observable.defer(() -> querySearchStops(feedId, lineId, query));
    }

    private Observable<List<Step>> querySearchStops(String feedId, String lineId, String query) {
        Realm realm = realmProvider.getRealm();
        try {
            // The name comparison is given Case.INSENSITIVE, while the stopCode comparison gets no
            // Case argument.
            RealmResults<BusStop> r = realm.a(BusStop.class)
                    .c("stopId",
                            String.format("%s%s%s", feedId, "_", lineId)
                    )
                    .c()
                    .e()
                    .b("name", query, Case.INSENSITIVE)
                    .a()
                    .b("stopCode", query)
                    .a("stopCode").c();
            RealmResults<ScheduleInfo> results = realm.a(ScheduleInfo.class)
                    .c("stopId",
                            String.format("%s%s%s", feedId, "_", lineId)
                    )
                    .c();
            List<Step> s_ = stopMapper.a(r);
            for(ScheduleInfo ms: results){
                int i = indexOfStop(s_, ms.a());
                if (i != -1){
                    s_.set(i, shapeMapper.map(ms));
                }
            }
            return Observable.just(s_);
        } catch (Exception e_) {
            return Observable.error(e_);
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<Step> saveFavoriteStop(String feedId, String stopCode, String stopId, String label, String platform) {
        return Observable.defer(() -> writeStopDetail(stopId, feedId, stopCode, label, platform));
    }

    private Observable<Step> writeStopDetail(String stopId, String feedId, String stopCode, String label,
                                      String platform) {
        Realm realm = realmProvider.getRealm();
        // realm.b() runs before the try. From here, every path through the try ends in realm.c()
        // on success or realm.d() in the catch.
        realm.b();
        try {
            // Both lookups use the full stopId with no feed prefix. The BusStop may be null, and
            // it is still passed to mStopInfo.a below.
            BusStop mStop = realm.a(BusStop.class).a("stopId", stopId).d();
            ScheduleInfo mStopInfo = realm.a(ScheduleInfo.class).a("stopId", stopId).d();
            if (mStopInfo == null) {
                // New entries go to the end of the saved order
                long count = realm.a(ScheduleInfo.class).c("stopId", String.format("%s%s%s", feedId, "_", stopCode)).b();
                // The count key is built from stopCode, while the new record is created under
                // stopId. With three records under feedId_stopCode, count is 3 and the new record
                // gets 4; the cast applies to count before the addition.
                mStopInfo = realm.a(ScheduleInfo.class, stopId);
                mStopInfo.a((int) count + 1);
            }
            // A null or empty label or platform leaves any value already on an existing record
            // unchanged. A new Label is built and passed through realm.b each time a label is
            // given.
            if (label != null && !"".equals(label)) {
                Label mLabel = new Label();
                mLabel.a(label);
                mStopInfo.a(realm.b(mLabel));
            }
            if (platform != null && !"".equals(platform)) {
                mStopInfo.a(platform);
            }
            mStopInfo.a(mStop);
            // The step is mapped from the record as just modified, before realm.c() and while the
            // Realm is still open.
            Step s_ = shapeMapper.map(mStopInfo);
            realm.c();
            return Observable.just(s_);
        } catch (Exception e_) {
            // On any failure realm.d() runs before the error is emitted, as the counterpart of
            // realm.c() on the success path.
            realm.d();
            return Observable.error(e_);
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<Step> removeFavoriteStop(String stopId, String feedId, String stopCode) {
        // Only the caller's stopCode reaches the worker, where it serves as the stopId lookup key.
        return Observable.defer(() -> removeStop(stopCode));
    }

    private Observable<Step> removeStop(String stopId) {
        Realm realm = realmProvider.getRealm();
        realm.b();
        try {
            ScheduleInfo mStopInfo = realm.a(ScheduleInfo.class).a("stopId", stopId).d();
            // The record is mapped before mStopInfo.B() is called on it, so the returned step
            // carries the stored values. The step is then marked as not a favorite.
            Step s_ = shapeMapper.map(mStopInfo);
            if (mStopInfo != null) {
                mStopInfo.B();
            }
            s_.setFavorite(false);
            realm.c();
            return Observable.just(s_);
        } catch (Exception e_) {
            realm.d();
            return Observable.error(e_);
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<List<Step>> refreshStops(String stopId, String routeId, List<Step> stopList) {
        // Only stopList is passed on to the worker.
        return Observable.defer(() -> writeStopList(stopList));
    }

    private Observable<List<Step>> writeStopList(List<Step> stops) {
        Realm realm = realmProvider.getRealm();
        realm.b();
        try {
            // Each step's getOrder() value is written onto its stored record, and steps with no
            // stored record are skipped. The input list is returned as given, not read back from
            // the database.
            for (Step stop : stops) {
                ScheduleInfo mStopInfo = realm.a(ScheduleInfo.class).a("stopId", stop.getStopId()).d();
                if (mStopInfo != null) {
                    mStopInfo.a(stop.getOrder());
                }
            }
            realm.c();
            return Observable.just(stops);
        } catch (Exception e_) {
            realm.d();
            return Observable.error(e_);
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<List<Journey>> getRoutesForStop(String feedId, String routeId, String stopId) {
        return Observable.defer(() -> queryLineStopList(feedId, routeId, stopId));
    }

    private Observable<List<Journey>> queryLineStopList(String feedId, String routeId, String stopId) {
        Realm realm = realmProvider.getRealm();
        try {
            // The line key gets the feed prefix, but routes.stops.stopId is compared with the bare
            // stopId.
            RealmResults<RawJourney> results = realm.a(RawJourney.class)
                    .c("lineId",
                            String.format("%s%s%s", feedId, "_", routeId)
                    )
                    .a("routes.stops.stopId", stopId)
                    .a("order")
                    .c();
            return Observable.just(routeMapper.a(results));
        } catch (Exception e) {
            return Observable.error(e);
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<Step> getNearestStop(String feedId, String lineId, String stopId) {
        // The lookup uses stopId alone.
        return Observable.defer(() -> queryStopById(stopId));
    }

    private Observable<Step> queryStopById(String stopId) {
        Realm realm = realmProvider.getRealm();
        try {
            BusStop s = realm.a(BusStop.class)
                    .a("stopId", stopId)
                    .d();
            if (s != null) {
                ScheduleInfo si = realm.a(ScheduleInfo.class)
                        .a("stopId", stopId)
                        .d();
                // Prefer the saved stop info over the plain stop
                return Observable.just(si != null ? shapeMapper.map(si) : stopMapper.a(s));
            } else {
                // When no BusStop exists, the stream emits a single null item, which RxJava 1
                // allows. Subscribers therefore get null rather than an empty stream or an error.
                return Observable.just(null);
            }
        } catch (Exception e) {
            return Observable.error(e);
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    @Override
    public Observable<List<Step>> refreshStopList(List<Step> mappedStops) {
        return Observable.defer(() -> persistStops(mappedStops));
    }

    private Observable<List<Step>> persistStops(List<Step> stops) {
        Realm realm = realmProvider.getRealm();
        try {
            // Unlike the other writers, realm.b() sits inside the try here, so a failure from it
            // also reaches realm.d() in the catch.
            realm.b();
            for (Step stop : stops) {
                BusStop mStop = realm.a(BusStop.class).a("stopId", stop.getStopId()).d();
                ScheduleInfo mStopInfo = realm.a(ScheduleInfo.class).a("stopId", stop.getStopId()).d();
                // Both values come from getCodePrefix, so the count key is that prefix twice; for
                // example the prefix "m" gives "m_m".
                String feedId = stop.getCodePrefix();
                String stopCode = stop.getCodePrefix();
                // A new record gets count + 1, as in writeStopDetail.
                if (mStopInfo == null) {
                    long count = realm.a(ScheduleInfo.class).c("stopId", String.format("%s%s%s", feedId, "_", stopCode)).b();
                    mStopInfo = realm.a(ScheduleInfo.class, stop.getStopId());
                    mStopInfo.a((int) count + 1);
                }
                // The alias becomes a new Label and the color goes through mStopInfo.a. A null or
                // empty value leaves the stored one unchanged.
                if (stop.getAlias() != null && !"".equals(stop.getAlias())) {
                    Label mLabel = new Label();
                    mLabel.a(stop.getAlias());
                    mStopInfo.a(realm.b(mLabel));
                }
                if (stop.getColor() != null && !"".equals(stop.getColor())) {
                    mStopInfo.a(stop.getColor());
                }
                mStopInfo.a(mStop);
            }
            realm.c();
            // After realm.c(), every ScheduleInfo record is read back in ascending order and
            // returned, not only the ones just written, so the emitted list can differ from the
            // input.
            RealmResults<ScheduleInfo> stopList = realm.a(ScheduleInfo.class).a("order", Sort.ASCENDING).c();
            return Observable.just(shapeMapper.mapAll(stopList));
        } catch (Exception e) {
            realm.d();
            return Observable.error(e);
        } finally {
            realmProvider.closeRealm(realm);
        }
    }

    /**
     * Linear scan that returns the first index whose stop id equals stopId, or -1 when there is
     * none; for example, ids [A, B, C] with "B" give 1.
     */
    private int indexOfStop(List<Step> stops, String stopId){
        for(int i = 0; i < stops.size(); i++){
            if(stops.get(i).getStopId().equals(stopId)){
                return i;
            }
        }
        return -1;
    }
}
