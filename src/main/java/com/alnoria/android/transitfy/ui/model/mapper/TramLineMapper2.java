/*
 * Builds a tram line view model from a CityInfo. The city's lines go through the injected
 * TramLineMapper, and the city name, timezone, region, website, contact email and phone are passed
 * with the resulting stop models.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.transitmodel.CityInfo;
import com.alnoria.android.transitfy.ui.model.tram.TramLineStopModel;
import com.alnoria.android.transitfy.ui.model.tram.TramLineViewModel;

import java.util.List;

public class TramLineMapper2 extends Mapper<CityInfo, TramLineViewModel> {

    private TramLineMapper lineMapper;

    public TramLineMapper2(TramLineMapper lineMapper) {
        this.lineMapper = lineMapper;
    }

    @Override
    public TramLineViewModel convert(CityInfo input) {
        // The line mapper set by the constructor is called without a null check.
        List<TramLineStopModel> tramLineStopModels = lineMapper.mapAll(input.getLines());

        return new TramLineViewModel(input.getCityName(),input.getTimezone(),
                input.getRegion(),input.getWebsite(),input.getContactEmail(),
                input.getPhone(),tramLineStopModels);
    }
}
