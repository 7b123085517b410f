/*
 * Builds a full subway line view model from a ScheduleInfo. Its sections go to the injected route
 * mapper, which in turn converts each route's stops into stations. The line's code, title,
 * subtitle, color, region and website are passed alongside the resulting routes.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.dto.ScheduleInfo;
import com.alnoria.android.transitfy.ui.model.subway.SubwayLineViewModel;
import com.alnoria.android.transitfy.ui.model.subway.SubwayRouteViewModel;

import java.util.List;

public class SubwayLineMapper extends Mapper<ScheduleInfo, SubwayLineViewModel> {

    private SubwayRouteMapper routeMapper;

    /**
     * The route mapper must be supplied non-null, because convert calls it without checking.
     */
    public SubwayLineMapper(SubwayRouteMapper routeMapper) {
        this.routeMapper = routeMapper;
    }

    @Override
    public SubwayLineViewModel convert(ScheduleInfo input) {

        List<SubwayRouteViewModel> subwayRouteViewModels = routeMapper.mapAll(input.getSections());

        return new SubwayLineViewModel(input.getCode(),input.getTitle(),
                input.getSubtitle(),input.getColor(),input.getRegion(),
                input.getWebsite(),subwayRouteViewModels);
    }
}
