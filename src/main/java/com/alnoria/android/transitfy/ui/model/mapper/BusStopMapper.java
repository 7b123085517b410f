/*
 * Maps one stop Step to a BusStopViewModel. It copies the stop's identity, position, favorite
 * state, color and alias, then attaches one LineBusStopViewModel for each journey serving the
 * stop.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.model.journey.Journey;
import com.alnoria.android.transitfy.data.model.journey.Step;
import com.alnoria.android.transitfy.ui.model.BusStopViewModel;
import com.alnoria.android.transitfy.ui.model.LineBusStopViewModel;

import java.util.ArrayList;
import java.util.List;

public class BusStopMapper extends Mapper<Step, BusStopViewModel> {

    @Override
    public BusStopViewModel convert(Step step) {
        BusStopViewModel busStopViewModel = new BusStopViewModel();
        // The stop id is written to both code and stopId, so the two fields always match for stops
        // built here.
        busStopViewModel.setCode(step.getStopId());
        busStopViewModel.setLatitude(step.getLatitude());
        busStopViewModel.setLongitude(step.getLongitude());
        busStopViewModel.setStopId(step.getStopId());
        busStopViewModel.setNumber(step.getStopNumber());
        // The stop code is stored as the mode, and the alias is copied as the name even when null,
        // with no fallback to the stop id.
        busStopViewModel.setMode(step.getStopCode());
        busStopViewModel.setFavorite(step.isFavorite());
        busStopViewModel.setColor(step.getColor());
        busStopViewModel.setName(step.getAlias());
        List<LineBusStopViewModel> lines = new ArrayList<>();

        // getLines must not be null; each journey in it becomes one line entry, so an
        // empty list gives a stop with no lines.
        for (Journey journey : step.getLines()) {
            // Each entry keeps the journey's title, subtitle, price and currency, in the order
            // getLines returns them.
            LineBusStopViewModel lineBusStopViewModel = new LineBusStopViewModel(journey.getTitle(), journey.getSubtitle(), journey.getPrice(), journey.getCurrency());
            lines.add(lineBusStopViewModel);
        }
        busStopViewModel.setLines(lines);

        return busStopViewModel;
    }
}
