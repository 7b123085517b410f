/*
 * Converts a journey Step into a nearby bus stop view model. It copies the stop identifiers,
 * position, code, favorite flag, color and alias, and wraps each of the step's Journey lines as a
 * LineBusStopViewModel holding title, subtitle, price and currency.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.model.journey.Journey;
import com.alnoria.android.transitfy.data.model.journey.Step;
import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.ui.model.LineBusStopViewModel;
import com.alnoria.android.transitfy.ui.model.NearBusStopViewModel;

import java.util.ArrayList;
import java.util.List;

public class NearBusStopMapper extends Mapper<Step, NearBusStopViewModel> {

    @Override
    public NearBusStopViewModel convert(Step input) {

        NearBusStopViewModel result = new NearBusStopViewModel();

        // The stop id fills both the name and the stop id fields, so the two hold the same value.
        result.setName(input.getStopId());

        result.setLatitude(input.getLatitude());
        result.setLongitude(input.getLongitude());
        result.setStopId(input.getStopId());
        result.setStopNumber(input.getStopNumber());
        result.setMode(input.getStopCode());
        // The step's favorite flag is what sets the terminal field.
        result.setTerminal(input.isFavorite());
        result.setColor(input.getColor());
        result.setStopsName(input.getAlias());

        List<LineBusStopViewModel> lineBusStopViewModels = new ArrayList<>();

        // Nothing is deduplicated here, so repeated journeys give repeated lines in input order.
        // getLines() must be non-null.
        for(Journey journey:input.getLines()){

            // Each journey adds exactly one entry, so the result list always has the same size as
            // getLines().
            lineBusStopViewModels.add(new LineBusStopViewModel(journey.getTitle(),journey.getSubtitle(),journey.getPrice(),journey.getCurrency()));

        }


        result.setLines(lineBusStopViewModels);


        return result;
    }
}
