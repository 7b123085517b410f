package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.model.journey.Journey;
import com.alnoria.android.transitfy.data.model.journey.Step;
import com.alnoria.android.transitfy.ui.model.FavoriteBusStopViewModel;
import com.alnoria.android.transitfy.ui.model.LineBusStopViewModel;

import java.util.ArrayList;
import java.util.List;

public class FavoriteBusStopMapper extends Mapper<Step, FavoriteBusStopViewModel> {

    @Override
    public FavoriteBusStopViewModel convert(Step step) {
        // Lines are built first because the view model takes them in its constructor;
        // getIntermediateStops must not be null.
        List<LineBusStopViewModel> lines = new ArrayList<>();
        for (Journey journey : step.getIntermediateStops()) {
            LineBusStopViewModel lineBusStopViewModel = new LineBusStopViewModel(journey.getTitle(), journey.getSubtitle(), journey.getPrice(), journey.getCurrency());
            lines.add(lineBusStopViewModel);
        }
        // The headsign is preferred and the stop id used only when the headsign is null; an empty
        // headsign is kept.
        FavoriteBusStopViewModel viewModel = new FavoriteBusStopViewModel(step.getName(),
                step.getArrivalTime(),
                step.getMode(),
                step.getHeadsign() != null ? step.getHeadsign() : step.getStopId(),
                step.getPlatform(),
                lines,
                step.getLatitude(),
                step.getLongitude()
                );
        return viewModel;
    }
}
