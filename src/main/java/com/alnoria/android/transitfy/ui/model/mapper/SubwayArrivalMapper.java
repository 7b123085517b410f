/*
 * Turns a RegionGroup into one line's arrival-time view model. The group's code and name become
 * the line code and direction. Each TransportType becomes one arrival, whose seconds come from the
 * transport's kind and whose destination comes from its label.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.dto.RegionGroup;
import com.alnoria.android.transitfy.data.dto.TransportType;
import com.alnoria.android.transitfy.ui.model.subway.SubwayArrivalViewModel;
import com.alnoria.android.transitfy.ui.model.subway.SubwayLineArrivalTimeViewModel;

import java.util.ArrayList;
import java.util.List;

public class SubwayArrivalMapper extends Mapper<RegionGroup, SubwayLineArrivalTimeViewModel> {
    @Override
    public SubwayLineArrivalTimeViewModel convert(RegionGroup input) {


        SubwayLineArrivalTimeViewModel result = new SubwayLineArrivalTimeViewModel();
        result.setLineCode(input.getCode());
        result.setDirection(input.getName());

        List<SubwayArrivalViewModel> arrivals = new ArrayList<>();

        // Produces one arrival per transport in input order, with no filtering or deduplication;
        // getTransports() must be non-null.
        for(TransportType transportType:input.getTransports()){

            SubwayArrivalViewModel subwayArrivalViewModel = new SubwayArrivalViewModel();

            subwayArrivalViewModel.setSeconds(transportType.getKind());
            subwayArrivalViewModel.setDestination(transportType.getLabel());

            arrivals.add(subwayArrivalViewModel);

        }

        result.setArrivals(arrivals);

        return result;



    }
}
