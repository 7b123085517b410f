/*
 * Builds a favorite tram station view model from a Stop. It copies the stop's identity, position
 * and descriptive fields, then collects one line entry for each distinct city name found across
 * all the stop's platforms. A HashSet of names already seen drives the deduplication, and the
 * ArrayList keeps the order in which names are first met.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.transitmodel.CityInfo;
import com.alnoria.android.transitfy.data.transitmodel.Platform;
import com.alnoria.android.transitfy.data.transitmodel.Stop;
import com.alnoria.android.transitfy.ui.model.tram.FavoriteTramStationViewModel;
import com.alnoria.android.transitfy.ui.model.tram.LineTramStationViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FavoriteTramStationMapper extends Mapper<Stop, FavoriteTramStationViewModel> {
    @Override
    public FavoriteTramStationViewModel convert(Stop input) {

        FavoriteTramStationViewModel result = new FavoriteTramStationViewModel();

        result.setId(input.getId());
        result.setLatitude(input.getLatitude());
        result.setLongitude(input.getLongitude());
        result.setName(input.getName());
        // The district is stored as text via String.valueOf, whereas the near-station mapper
        // passes it unchanged.
        result.setDistrict(String.valueOf(input.getDistrict()));
        result.setCode(input.getAddress());
        result.setAccessible(input.isAccessible());
        result.setColor(input.getPhone());
        result.setUrl(input.getUrl());

        List<LineTramStationViewModel> lines = new ArrayList<>();

        Set<String> cityNames = new HashSet<>();

        // getPlatforms() and each platform's getCities() must be non-null, or the loop throws
        // NullPointerException.
        for (Platform platform : input.getPlatforms()) {


            for (CityInfo cityInfo : platform.getCities()) {

                // Only the first CityInfo for each city name is kept; cities A, B on one platform
                // and B, C on another give lines A, B, C, and the second B's timezone, website and
                // email are ignored.
                if(!cityNames.contains(cityInfo.getCityName())){
                    lines.add(new LineTramStationViewModel(cityInfo.getCityName(), cityInfo.getTimezone(), cityInfo.getWebsite(), cityInfo.getContactEmail()));
                    cityNames.add(cityInfo.getCityName());

                }

            }

        }

        result.setLines(lines);



        return result;
    }
}
