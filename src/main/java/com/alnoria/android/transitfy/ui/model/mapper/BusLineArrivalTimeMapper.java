/*
 * Converts one line's departure data at a stop into a BusLineArrivalTimeViewModel: the stop and
 * line names are copied, and each departure, in order, becomes one item.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.model.journey.BusLineArrivalTimeData;
import com.alnoria.android.transitfy.data.model.journey.Departure;
import com.alnoria.android.transitfy.ui.model.BusLineArrivalTimeItemViewModel;
import com.alnoria.android.transitfy.ui.model.BusLineArrivalTimeViewModel;

import java.util.ArrayList;
import java.util.List;

public class BusLineArrivalTimeMapper extends Mapper<BusLineArrivalTimeData, BusLineArrivalTimeViewModel> {

    @Override
    public BusLineArrivalTimeViewModel convert(BusLineArrivalTimeData data) {
        BusLineArrivalTimeViewModel viewModel = new BusLineArrivalTimeViewModel();
        // The stop name fills the route name, and the line name fills the line number field.
        viewModel.setRouteName(data.getStopName());
        viewModel.setLineNumber(data.getLineName());
        List<BusLineArrivalTimeItemViewModel> arrivalTimes = new ArrayList<>();
        // getDepartures must be non-null; an empty list gives an empty arrivals list.
        for (Departure departure : data.getDepartures()) {
            BusLineArrivalTimeItemViewModel itemViewModel = new BusLineArrivalTimeItemViewModel();
            // The departure's hour is stored as the item's seconds and its minute as the item's
            // position, both copied unchanged.
            itemViewModel.setSeconds(departure.getHour());
            itemViewModel.setLabel(departure.getLabel());
            itemViewModel.setPosition(departure.getMinute());
            arrivalTimes.add(itemViewModel);
        }
        viewModel.setArrivals(arrivalTimes);
        return viewModel;
    }
}
