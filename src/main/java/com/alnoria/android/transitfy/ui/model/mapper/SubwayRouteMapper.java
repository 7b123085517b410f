/*
 * Maps a Leg to a subway route view model holding the leg's name, origin and destination, plus its
 * stops converted by the injected station mapper. A null stop list is treated as no stations, so
 * callers always receive a non-null, possibly empty, station list.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.dto.Leg;
import com.alnoria.android.transitfy.ui.model.subway.SubwayRouteViewModel;
import com.alnoria.android.transitfy.ui.model.subway.SubwayStationViewModel;

import java.util.ArrayList;
import java.util.List;

public class SubwayRouteMapper extends Mapper<Leg, SubwayRouteViewModel> {


    private SubwayStationMapper stationMapper;

    public SubwayRouteMapper(SubwayStationMapper stationMapper) {
        this.stationMapper = stationMapper;
    }

    @Override
    public SubwayRouteViewModel convert(Leg input) {

        SubwayRouteViewModel result = new SubwayRouteViewModel();
        result.setName(input.getName());

        result.setOrigin(input.getOrigin());
        result.setDestination(input.getDestination());

        // A fresh list is filled with addAll rather than taking mapAll's result directly, which
        // keeps the stations non-null when the stops are missing.
        List<SubwayStationViewModel> subwayStationViewModels = new ArrayList<SubwayStationViewModel>();

        if (input.getStops() != null) {
            subwayStationViewModels.addAll(stationMapper.mapAll(input.getStops()));
        }

        result.setStations(subwayStationViewModels);

        return result;
    }
}
