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
        // getLines must not be null.
        List<LineBusStopViewModel> lines = new ArrayList<>();
        for (Journey journey : step.getLines()) {
            LineBusStopViewModel lineBusStopViewModel = new LineBusStopViewModel(journey.getTitle(), journey.getSubtitle(), journey.getPrice(), journey.getCurrency());
            lines.add(lineBusStopViewModel);
        }
        // The alias is preferred and the stop id used only when the alias is null; an empty
        // alias is kept.
        FavoriteBusStopViewModel viewModel = new FavoriteBusStopViewModel(step.getStopId(),
                step.getStopNumber(),
                step.getStopCode(),
                step.getAlias() != null ? step.getAlias() : step.getStopId(),
                step.getColor(),
                lines,
                step.getLatitude(),
                step.getLongitude()
                );
        return viewModel;
    }
}
