/*
 * Converts a LineSchedule into a tram line's arrival-time view model. The route id and name are
 * copied, and each ScheduleEntry becomes one TramArrivalViewModel carrying its id and label. The
 * arrivals keep the entries' order and count, with no filtering or deduplication.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.transitmodel.LineSchedule;
import com.alnoria.android.transitfy.data.transitmodel.ScheduleEntry;
import com.alnoria.android.transitfy.ui.model.tram.TramArrivalViewModel;
import com.alnoria.android.transitfy.ui.model.tram.TramLineArrivalTimeViewModel;

import java.util.ArrayList;
import java.util.List;

public class TramLineArrivalsMapper extends Mapper<LineSchedule, TramLineArrivalTimeViewModel> {
    @Override
    public TramLineArrivalTimeViewModel convert(LineSchedule input) {

        TramLineArrivalTimeViewModel result = new TramLineArrivalTimeViewModel();

        result.setRouteId(input.getRouteId());
        result.setRouteName(input.getRouteName());


        List<TramArrivalViewModel> tramArrivalViewModels = new ArrayList<>();

        // getEntries() is not null-checked, so a null list throws NullPointerException here; an
        // empty list gives an empty arrivals list.
        for (ScheduleEntry scheduleEntry : input.getEntries() ) {

            TramArrivalViewModel tramArrivalViewModel = new TramArrivalViewModel();

            tramArrivalViewModel.setId(scheduleEntry.getId());
            tramArrivalViewModel.setLabel(scheduleEntry.getLabel());

            tramArrivalViewModels.add(tramArrivalViewModel);

        }

        result.setArrivals(tramArrivalViewModels);


        return result;
    }
}
