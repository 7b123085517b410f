/*
 * Builds a BusDirectionViewModel from one journey leg. The leg's line name, destination and
 * duration are copied first. Then each step of the leg becomes one BusStopViewModel, in the leg's
 * order, and each journey listed on that step becomes one LineBusStopViewModel. The stops and
 * lines lists are created here, so adding to or removing from them does not change the leg's own
 * lists.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.model.journey.Journey;
import com.alnoria.android.transitfy.data.model.journey.Leg;
import com.alnoria.android.transitfy.data.model.journey.Step;
import com.alnoria.android.transitfy.ui.model.BusDirectionViewModel;
import com.alnoria.android.transitfy.ui.model.BusStopViewModel;
import com.alnoria.android.transitfy.ui.model.LineBusStopViewModel;

import java.util.ArrayList;
import java.util.List;

public class BusDirectionMapper extends Mapper<Leg, BusDirectionViewModel> {

    @Override
    public BusDirectionViewModel convert(Leg leg) {
        BusDirectionViewModel viewModel = new BusDirectionViewModel();
        viewModel.setLineName(leg.getLineName());
        viewModel.setDestination(leg.getDestination());
        viewModel.setDuration(leg.getDuration());
        List<BusStopViewModel> stops = new ArrayList<>();
        // getSteps and each step's getLines are iterated without a null check, so both must be
        // non-null; an empty steps list yields a direction with no stops.
        for (Step leg1 : leg.getSteps()) {
            BusStopViewModel busStopViewModel = new BusStopViewModel();
            // The stop id fills both code and stopId, while the stop code goes to mode.
            busStopViewModel.setCode(leg1.getStopId());
            busStopViewModel.setStopId(leg1.getStopId());
            busStopViewModel.setMode(leg1.getStopCode());
            busStopViewModel.setNumber(leg1.getStopNumber());
            busStopViewModel.setFavorite(leg1.isFavorite());
            busStopViewModel.setColor(leg1.getColor());
            // The name is the step's alias as is; unlike FavoriteBusStopMapper, there is no
            // fallback to the stop id when the alias is null.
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
        return viewModel;
    }
}
