/*
 * Produces the same SubwayLineViewModel shape as the full line mapper, but its route mapper leaves
 * every route's station list empty. Only the injected route mapper differs; the six scalar fields
 * are copied in the same constructor order.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.dto.ScheduleInfo;
import com.alnoria.android.transitfy.ui.model.subway.SubwayLineViewModel;
import com.alnoria.android.transitfy.ui.model.subway.SubwayRouteViewModel;

import java.util.List;

public class SubwayLineWithoutStationsMapper extends Mapper<ScheduleInfo, SubwayLineViewModel> {
    private SubwayRouteWithoutStationsMapper routeMapper;



    public SubwayLineWithoutStationsMapper(SubwayRouteWithoutStationsMapper routeMapper) {
        this.routeMapper = routeMapper;
    }

    @Override
    public SubwayLineViewModel convert(ScheduleInfo input) {
        // The sections go to mapAll without a null check, so a null list reaches the base mapper
        // as is.
        List<SubwayRouteViewModel> subwayRouteViewModels = routeMapper.mapAll(input.getSections());

        return new SubwayLineViewModel(input.getCode(),input.getTitle(),
                input.getSubtitle(),input.getColor(),input.getRegion(),
                input.getWebsite(),subwayRouteViewModels);
    }
}
