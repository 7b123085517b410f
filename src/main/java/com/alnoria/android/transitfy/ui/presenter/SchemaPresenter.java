/*
 * Lists the schema labels for one stop type of the current route, and downloads a chosen schema
 * file. loadSchemas gets the Route from GetStop and picks a use case by stop type. It maps the
 * emitted Label objects to SchemaViewModel entries and shows them. downloadSchema saves a file
 * through FileDownloadUseCase under destinationFile. It relies on schemaPath, which fetchSchemas
 * sets during a load. So a download needs an earlier loadSchemas call that reached fetchSchemas,
 * or the path passed is null. Loading uses showLoading and hideLoading, while downloading uses a
 * separate loading-schema dialog.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.model.journey.Label;
import com.alnoria.android.transitfy.usecase.FileDownloadUseCase;
import com.alnoria.android.transitfy.usecase2.RouteLinesUseCase;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.interactor.merge.GetStopArrivals;
import com.alnoria.android.transitfy.interactor.request.ArrivalLoader;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.model.SchemaViewModel;
import com.alnoria.android.transitfy.ui.contract.SchemaContract;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class SchemaPresenter extends NealPresenter<SchemaContract.View2> {

    private GetStop getStop;
    private RouteLinesUseCase routeLinesUseCase;
    private FileDownloadUseCase fileDownloadUseCase;
    /**
     * Fixed at construction, this is passed unchanged as the first FileParams argument for every
     * download.
     */
    private File destinationFile;
    private GetStopArrivals getStopArrivals;
    private ArrivalLoader arrivalLoader;
    /**
     * This is written in fetchSchemas on the computation scheduler and read in downloadSchema on
     * the calling thread. Each load overwrites it with the route and stop type of the latest load.
     */
    private String schemaPath;

    public SchemaPresenter(GetStop getStop, RouteLinesUseCase routeLinesUseCase,
                           GetStopArrivals getStopArrivals, ArrivalLoader arrivalLoader,
                           FileDownloadUseCase downloadUseCase, File file) {
        this.getStop = getStop;
        this.routeLinesUseCase = routeLinesUseCase;
        this.fileDownloadUseCase = downloadUseCase;
        this.destinationFile = file;
        this.getStopArrivals = getStopArrivals;
        this.arrivalLoader = arrivalLoader;
    }

    /**
     * The scheduling follows the nearby presenters: the lookup, the selection and the mapping run
     * on computation, and only the callbacks run on the main thread. Any failure, including one
     * thrown inside flatMap or map, reaches showLoadError.
     */
    public void loadSchemas(String stopType) {
        checkViewAttached();
        getView().showLoading();
        addSubscription(getStop.executeNow()
                .subscribeOn(Schedulers.computation())
                .flatMap(route -> fetchSchemas(stopType, route))
                .map(labels -> mapToViewModels(labels))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(schemas -> showSchemas(schemas),
                        error -> showLoadError(error)));
    }

    /**
     * The path is built before the switch, so it is set even for unknown types. For example,
     * origin "o", code "c" and type "Bus" give "o/c/bus/schemas/". Matching is case-insensitive,
     * so "Bus" selects routeLinesUseCase. Any type other than subway, tram or bus emits an empty
     * list, and the view shows no schemas rather than an error.
     */
    private Observable<? extends List> fetchSchemas(String stopType, Route route) {
        schemaPath = String.format("%s/%s/%s/schemas/",
                route.getOrigin(), route.getCode(), stopType.toLowerCase());
        switch (stopType.toLowerCase()) {
            case "subway":
                return getStopArrivals.execute(new GetStopArrivals.ArrivalsQuery(route.getOrigin(),
                        route.getCode()));
            case "tram":
                return arrivalLoader.execute(new ArrivalLoader.Params(route.getOrigin(),
                        route.getCode()));
            case "bus":
                return routeLinesUseCase.execute(new RouteLinesUseCase.Params(route.getOrigin(),
                        route.getCode()));
            default:
                return Observable.just(new ArrayList());
        }
    }

    /**
     * Every element is cast to Label. An element of another type throws ClassCastException inside
     * map, and the load ends in showLoadError. Only color, text and icon are copied into each
     * SchemaViewModel. An empty input gives an empty list.
     */
    private static List mapToViewModels(List labels) {
        SchemaViewModel viewModel;
        List<SchemaViewModel> viewModels = new ArrayList<>();
        for (Object label : labels) {
            viewModel = new SchemaViewModel(((Label) label).getColor(),
                    ((Label) label).getText(), ((Label) label).getIcon());
            viewModels.add(viewModel);
        }
        return viewModels;
    }

    private void showSchemas(List schemas) {
        getView().hideLoading();
        getView().showSchemas(schemas);
    }

    private void showLoadError(Throwable throwable) {
        getDataManager().logException(throwable);
        getView().hideLoading();
        getView().showSchemaError();
    }


    /**
     * The file name is everything after the last '/' in the URL, so "a/b/map.pdf" gives "map.pdf".
     * A URL with no '/' gives lastIndexOf -1 + 1 = 0, so the whole string is used. A URL ending in
     * '/' gives an empty name.
     */
    public void downloadSchema(SchemaViewModel viewModel) {
        checkViewAttached();
        getView().showLoadingSchemaDialog();
        String fileUrl = viewModel.getUrl();
        String fileName = fileUrl.substring(fileUrl.lastIndexOf('/') + 1, fileUrl.length());
        addSubscription(fileDownloadUseCase.execute(new FileDownloadUseCase
                .FileParams(destinationFile, schemaPath, fileName, viewModel.getUrl()))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> showSchemaFile(file),
                        error -> showSchemaError(viewModel, error)));

    }

    private void showSchemaFile(File file) {
        getView().hideLoadingSchemaDialog();
        getView().showSchemaFile(file);
    }

    /**
     * The failed model is passed back so the view can say which schema could not be downloaded.
     * The dialog is closed first, as it is on success.
     */
    private void showSchemaError(SchemaViewModel viewModel, Throwable throwable) {
        getDataManager().logException(throwable);
        getView().hideLoadingSchemaDialog();
        getView().showSchemaDownloadError(viewModel);
    }
}
