/*
 * Builds a TramLineViewModel from a CityInfo exactly as the TramLineMapper-based variant does. The
 * only difference is that the city's lines are converted by the injected
 * TramLineWithoutStationsMapper, and the six scalar fields are copied in the same constructor
 * order.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.transitmodel.CityInfo;
import com.alnoria.android.transitfy.ui.model.tram.TramLineStopModel;
import com.alnoria.android.transitfy.ui.model.tram.TramLineViewModel;

import java.util.List;

public class TramLinesMapper extends Mapper<CityInfo, TramLineViewModel> {

    private TramLineWithoutStationsMapper lineMapper;

    public TramLinesMapper(TramLineWithoutStationsMapper lineMapper) {
        this.lineMapper = lineMapper;
    }

    @Override
    public TramLineViewModel convert(CityInfo input) {
        // The lines list goes to mapAll without a null check, so a null list reaches the base
        // mapper as is.
        List<TramLineStopModel> tramLineStopModels = lineMapper.mapAll(input.getLines());

        return new TramLineViewModel(input.getCityName(),input.getTimezone(),
                input.getRegion(),input.getWebsite(),input.getContactEmail(),
                input.getPhone(),tramLineStopModels);
    }
}
