/*
 * Builds a BusLineDetailViewModel from an ExtendedJourney. Each leg becomes one
 * BusDirectionViewModel with its stops and each stop's lines, using the same field pairing as
 * BusDirectionMapper but written inline. The journey's title, subtitle, date, price, currency and
 * duration are then passed, together with the directions, to the constructor. Directions keep the
 * order of the legs, and stops keep the order of the steps.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.model.journey.ExtendedJourney;
import com.alnoria.android.transitfy.data.model.journey.Journey;
import com.alnoria.android.transitfy.data.model.journey.Leg;
import com.alnoria.android.transitfy.data.model.journey.Step;
import com.alnoria.android.transitfy.ui.model.BusDirectionViewModel;
import com.alnoria.android.transitfy.ui.model.BusLineDetailViewModel;
import com.alnoria.android.transitfy.ui.model.BusStopViewModel;
import com.alnoria.android.transitfy.ui.model.LineBusStopViewModel;

import java.util.ArrayList;
import java.util.List;

public class BusLineDetailMapper extends Mapper<ExtendedJourney, BusLineDetailViewModel> {

    @Override
    public BusLineDetailViewModel convert(ExtendedJourney extendedJourney) {
        // Directions are gathered first because the detail view model only receives them through
        // its constructor.
        List<BusDirectionViewModel> directions = new ArrayList<>();
        for (Leg leg : extendedJourney.getLegs()) {
            BusDirectionViewModel viewModel = new BusDirectionViewModel();
            viewModel.setLineName(leg.getLineName());
            viewModel.setDestination(leg.getDestination());
            viewModel.setDuration(leg.getDuration());
            List<BusStopViewModel> stops = new ArrayList<>();

            // Unlike BusLineMapper, getSteps has no null check here, so every leg must have a
            // steps list; each step's getLines must also be non-null.
            for (Step leg1 : leg.getSteps()) {
                BusStopViewModel busStopViewModel = new BusStopViewModel();
                // The stop id goes to both code and stopId, the stop code goes to mode, and the
                // alias becomes the name with no fallback.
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

        // Built last so it can take the finished directions list; an empty legs list still yields
        // a detail whose directions list is empty.
        BusLineDetailViewModel busLineDetailViewModel = new BusLineDetailViewModel(extendedJourney.getTitle(), extendedJourney.getSubtitle(), extendedJourney.getDate(),
                extendedJourney.getPrice(),
                extendedJourney.getCurrency(),
                extendedJourney.getDuration(), directions);
        return busLineDetailViewModel;
    }
}
