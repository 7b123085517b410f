/*
 * Loads one subway line for a search string and shows it on the attached view. loadLine takes the
 * Route from dataSource.executeNow() and sends a ScheduleQuery built from its origin, code and the
 * query to lineService. It converts the returned ScheduleInfo with lineMapper and shows the model
 * on the main thread. selectStation forwards a chosen station to the map view.
 */
package com.alnoria.android.transitfy.ui.presenter;

import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.dto.ScheduleInfo;
import com.alnoria.android.transitfy.interactor.merge.GetSchedule;
import com.alnoria.android.transitfy.domain.usecase.sync.GetStop;
import com.alnoria.android.transitfy.mvp.presenter.NealPresenter;
import com.alnoria.android.transitfy.ui.model.mapper.SubwayLineMapper;
import com.alnoria.android.transitfy.ui.model.subway.SubwayLineViewModel;
import com.alnoria.android.transitfy.ui.model.subway.SubwayStationViewModel;
import com.alnoria.android.transitfy.ui.contract.SubwayDetailContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class LineStationPresenter extends NealPresenter<SubwayDetailContract.View2> {
    private GetStop dataSource;
    private GetSchedule lineService;
    private SubwayLineMapper lineMapper;

    public LineStationPresenter(GetStop dataSource, GetSchedule lineService, SubwayLineMapper lineMapper) {
        this.dataSource = dataSource;
        this.lineService = lineService;
        this.lineMapper = lineMapper;
    }

    /**
     * No loading indicator is shown here, and none is hidden on success or error.
     */
    public void loadLine(String query) {
        checkViewAttached();
        // The mapper call sits before observeOn, so only showLine and handleError are switched to
        // the main thread.
        addSubscription(dataSource.executeNow()
                .subscribeOn(Schedulers.computation())
                .flatMap(route -> queryLines(query, route))
                .map(this::mapLine)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showLine,
                        this::handleError
                ));
    }

    private Observable<ScheduleInfo> queryLines(String query, Route route) {
        return lineService.execute(
                new GetSchedule.ScheduleQuery(
                        route.getOrigin(),
                        route.getCode(),
                        query
                )
        );
    }

    private SubwayLineViewModel mapLine(ScheduleInfo schedule) {
        return lineMapper.convert(schedule);
    }

    private void showLine(SubwayLineViewModel model) {
        getView().showSubwayLine(model);
    }

    /**
     * Errors are only logged and the view receives nothing, so a failed load sends no update to
     * the screen.
     */
    private void handleError(Throwable e) {
        getDataManager().logException(e);
    }

    public void selectStation(SubwayStationViewModel model) {
        checkViewAttached();
        getView().showSubwayStationOnMap(model);
    }
}
