/*
 * Maps a Leg to a subway route view model with only name, origin and destination. The stations are
 * set to a new empty list, so views can iterate without a null check, and the leg's stops are
 * never read.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.dto.Leg;
import com.alnoria.android.transitfy.ui.model.subway.SubwayRouteViewModel;
import com.alnoria.android.transitfy.ui.model.subway.SubwayStationViewModel;

import java.util.ArrayList;

public class SubwayRouteWithoutStationsMapper extends Mapper<Leg, SubwayRouteViewModel> {

    @Override
    public SubwayRouteViewModel convert(Leg input) {
        SubwayRouteViewModel result = new SubwayRouteViewModel();

        result.setName(input.getName());

        result.setOrigin(input.getOrigin());
        result.setDestination(input.getDestination());

        result.setStations(new ArrayList<SubwayStationViewModel>());

        return result;

    }
}
