/*
 * Turns a Journey into a BusLineViewModel. Each leg becomes a BusDirectionViewModel carrying the
 * leg's stops, and each stop carries one entry per journey listed on it. The assembly matches
 * BusLineDetailMapper's, except that the source is a plain Journey and legs without a steps list
 * are allowed.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.model.journey.Journey;
import com.alnoria.android.transitfy.data.model.journey.Leg;
import com.alnoria.android.transitfy.data.model.journey.Step;
import com.alnoria.android.transitfy.ui.model.BusDirectionViewModel;
import com.alnoria.android.transitfy.ui.model.BusLineViewModel;
import com.alnoria.android.transitfy.ui.model.BusStopViewModel;
import com.alnoria.android.transitfy.ui.model.LineBusStopViewModel;

import java.util.ArrayList;
import java.util.List;

public class BusLineMapper extends Mapper<Journey, BusLineViewModel> {

    @Override
    public BusLineViewModel convert(Journey step) {
        List<BusDirectionViewModel> directions = new ArrayList<>();
        // getLegs is iterated directly and must be non-null; an empty list gives a line with no
        // directions.
        for (Leg leg : step.getLegs()) {
            BusDirectionViewModel viewModel = new BusDirectionViewModel();
            viewModel.setLineName(leg.getLineName());
            viewModel.setDestination(leg.getDestination());
            viewModel.setDuration(leg.getDuration());
            List<BusStopViewModel> stops = new ArrayList<>();
            // A leg whose steps list is null still yields a direction, with an empty stops list,
            // so the directions count always equals the legs count.
            if (leg.getSteps() != null)
                for (Step leg1 : leg.getSteps()) {
                    BusStopViewModel busStopViewModel = new BusStopViewModel();
                    busStopViewModel.setCode(leg1.getStopId());
                    busStopViewModel.setStopId(leg1.getStopId());
                    busStopViewModel.setNumber(leg1.getStopNumber());
                    busStopViewModel.setMode(leg1.getStopCode());
                    busStopViewModel.setFavorite(leg1.isFavorite());
                    busStopViewModel.setColor(leg1.getColor());
                    busStopViewModel.setName(leg1.getAlias());
                    busStopViewModel.setLatitude(leg1.getLatitude());
                    busStopViewModel.setLongitude(leg1.getLongitude());
                    List<LineBusStopViewModel> lines = new ArrayList<>();
                    // Only the steps list is null-checked; each step's getLines must be non-null.
                    for (Journey journey : leg1.getLines()) {
                        LineBusStopViewModel lineBusStopViewModel = new LineBusStopViewModel(journey.getTitle(), journey.getSubtitle(), journey.getPrice(), journey.getCurrency());
                        lines.add(lineBusStopViewModel);
                    }
                    busStopViewModel.setLines(lines);

                    stops.add(busStopViewModel);
                }
            viewModel.setStops(stops);
            directions.add(viewModel);
        }

        // Created only after all directions are built, because the list is passed through the
        // constructor together with the journey's title, subtitle, date, price, currency and
        // duration.
        BusLineViewModel busLineViewModel = new BusLineViewModel(step.getTitle(), step.getSubtitle(), step.getDate(), step.getPrice(),
                step.getCurrency(),
                step.getDuration(), directions);

        return busLineViewModel;
    }
}
