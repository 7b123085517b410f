/*
 * Use case that takes a CityImportBundle and turns it into one observable of ImportEntry updates
 * run through UpdateService. buildObservable wraps loadBundle in Observable.defer, so the bundle
 * is inspected and the update observables are built only when something subscribes, and again on
 * each new subscription. loadBundle checks each of the seven bundle entries, asks UpdateService
 * for an update observable for each one that is present, incomplete and compatible, and joins
 * those with concatWith so they run one after another. Every update call receives the bundle
 * city's origin and code plus the entry itself.
 */
package com.alnoria.android.transitfy.domain.usecase.sync;

import com.alnoria.android.transitfy.data.cityimport.CityImportBundle;
import com.alnoria.android.transitfy.data.cityimport.ImportEntry;
import com.alnoria.android.transitfy.data.importer.UpdateService;
import com.alnoria.android.transitfy.usecase.UseCase;

import rx.Observable;

public class RouteLoader extends UseCase<ImportEntry, CityImportBundle> {
    /**
     * Set once in the constructor; loadBundle uses it for all seven update calls.
     */
    private UpdateService updateService;


    public RouteLoader(UpdateService updateService) {
        this.updateService = updateService;
    }

    @Override
    protected Observable<ImportEntry> buildObservable(CityImportBundle params) {
        // Without defer, loadBundle would run as soon as the observable is built, reading the
        // bundle's entries at that moment rather than at subscription.
        return Observable.defer(() -> loadBundle(params));
    }


    // Chains one update for every entry that is incomplete and compatible
    private Observable loadBundle(CityImportBundle bundle) {
        // All seven start as null; updateRoute also serves as the running chain, so after each
        // qualifying check it holds every update joined so far.
        Observable updateRoute = null, updateTrip = null, updateStops = null, updateDocument = null, updateFeed =
                null, updateAgency =
                null, updateCalendar = null;
        // The checks run in a fixed order: bus schema, bus network, bike network, subway network,
        // subway schema, tram network, tram schema. The first qualifying entry starts the chain
        // and later ones are appended with concatWith in this order. The null test comes first, so
        // isIncomplete is never called on a missing entry.
        if (bundle.getBusSchema() != null && bundle.getBusSchema().isIncomplete() && bundle.getBusSchema()
                .isCompatible()) {
            updateRoute = updateService.updateBusSchemas(bundle.getCity().getOrigin(), bundle.getCity().getCode(),
                    bundle.getBusSchema());
        }
        if (bundle.getBusNetwork() != null && bundle.getBusNetwork().isIncomplete() && bundle
                .getBusNetwork().isCompatible()) {
            updateStops = updateService.updateBusNetwork(bundle.getCity().getOrigin(), bundle.getCity().getCode(),
                    bundle.getBusNetwork());
            // Example: if the bus schema did not qualify, updateRoute is still null here, so the
            // bus network update becomes the head of the chain; if it did, the network update is
            // appended and is subscribed only after the schema update completes.
            if (updateRoute == null) {
                updateRoute = updateStops;
            } else {
                updateRoute = updateRoute.concatWith(updateStops);
            }
        }
        if (bundle.getBikeNetwork() != null && bundle.getBikeNetwork().isIncomplete() && bundle
                .getBikeNetwork().isCompatible()) {
            updateTrip = updateService.updateBikeNetwork(bundle.getCity().getOrigin(), bundle.getCity().getCode(),
                    bundle.getBikeNetwork());
            if (updateRoute == null) {
                updateRoute = updateTrip;
            } else {
                updateRoute = updateRoute.concatWith(updateTrip);
            }
        }
        if (bundle.getSubwayNetwork() != null && bundle.getSubwayNetwork().isIncomplete() && bundle
                .getSubwayNetwork().isCompatible()) {
            updateDocument = updateService.updateSubwayNetwork(bundle.getCity().getOrigin(), bundle.getCity().getCode(),
                    bundle.getSubwayNetwork());
            if (updateRoute == null) {
                updateRoute = updateDocument;
            } else {
                updateRoute = updateRoute.concatWith(updateDocument);
            }
        }
        if (bundle.getSubwaySchema() != null && bundle.getSubwaySchema().isIncomplete() && bundle
                .getSubwaySchema().isCompatible()) {
            updateFeed = updateService.updateSubwaySchemas(bundle.getCity().getOrigin(), bundle.getCity().getCode(),
                    bundle.getSubwaySchema());
            if (updateRoute == null) {
                updateRoute = updateFeed;
            } else {
                updateRoute = updateRoute.concatWith(updateFeed);
            }
        }
        if (bundle.getTramNetwork() != null && bundle.getTramNetwork().isIncomplete() && bundle
                .getTramNetwork().isCompatible()) {
            updateAgency = updateService.updateTramNetwork(bundle.getCity().getOrigin(), bundle.getCity().getCode()
                    , bundle.getTramNetwork());
            if (updateRoute == null) {
                updateRoute = updateAgency;
            } else {
                updateRoute = updateRoute.concatWith(updateAgency);
            }
        }
        if (bundle.getTramSchema() != null && bundle.getTramSchema().isIncomplete() && bundle
                .getTramSchema().isCompatible()) {
            updateCalendar = updateService.updateTramSchemas(bundle.getCity().getOrigin(), bundle.getCity().getCode(),
                    bundle.getTramSchema());
            // Example: with only the bike network and tram schema qualifying, the result is the
            // bike network update concatenated with the tram schema update; an error from the
            // first ends the chain before the second is subscribed.
            if (updateRoute == null) {
                updateRoute = updateCalendar;
            } else {
                updateRoute = updateRoute.concatWith(updateCalendar);
            }
        }
        // When no entry qualifies, Observable.empty() is returned instead of null, so callers always
        // get an observable.
        return updateRoute == null ? Observable.empty() : updateRoute;
    }
}
