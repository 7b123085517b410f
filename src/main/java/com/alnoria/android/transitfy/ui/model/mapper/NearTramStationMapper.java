/*
 * Builds a nearby tram station view model from a Stop, using the same field copying and city
 * deduplication as the favorite tram mapper. It differs in passing the district through unchanged
 * and in accepting a missing platform list. Line entries come from each platform's cities, and a
 * HashSet-guarded ArrayList keeps the first CityInfo seen for each city name.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.transitmodel.CityInfo;
import com.alnoria.android.transitfy.data.transitmodel.Platform;
import com.alnoria.android.transitfy.data.transitmodel.Stop;
import com.alnoria.android.transitfy.ui.model.tram.LineTramStationViewModel;
import com.alnoria.android.transitfy.ui.model.tram.NearTramStationViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NearTramStationMapper extends Mapper<Stop, NearTramStationViewModel> {
    @Override
    public NearTramStationViewModel convert(Stop input) {

        NearTramStationViewModel result = new NearTramStationViewModel();
        result.setId(input.getId());
        result.setLatitude(input.getLatitude());
        result.setLongitude(input.getLongitude());
        result.setName(input.getName());
        // The district is passed as is, not converted to text.
        result.setDistrict(input.getDistrict());
        result.setCode(input.getAddress());
        result.setAccessible(input.isAccessible());
        result.setColor(input.getPhone());
        result.setUrl(input.getUrl());

        List<LineTramStationViewModel> lines = new ArrayList<>();
        Set<String> cityNames = new HashSet<>();
        // A null platform list gives an empty, non-null line list, but a null city list inside a
        // platform still throws.
        if (input.getPlatforms() != null) {
            for (Platform platform : input.getPlatforms()) {


                for (CityInfo cityInfo : platform.getCities()) {

                    // With platforms listing cities A, B and then A, D, the result holds A, B, D
                    // in that order.
                    if(!cityNames.contains(cityInfo.getCityName())){
                        lines.add(new LineTramStationViewModel(cityInfo.getCityName(), cityInfo.getTimezone(), cityInfo.getWebsite(), cityInfo.getContactEmail()));
                        cityNames.add(cityInfo.getCityName());

                    }

                }

            }

        }
        result.setLines(lines);


        return result;


    }
}
