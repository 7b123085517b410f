/*
 * Turns a transit Stop into a TramStationViewModel. It copies the stop's identity, position and
 * contact fields, then builds one LineTramStationViewModel for each distinct city name found
 * across the stop's platforms, in first-seen order.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.transitmodel.CityInfo;
import com.alnoria.android.transitfy.data.transitmodel.Platform;
import com.alnoria.android.transitfy.data.transitmodel.Stop;
import com.alnoria.android.transitfy.ui.model.tram.LineTramStationViewModel;
import com.alnoria.android.transitfy.ui.model.tram.TramStationViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TramStationMapper extends Mapper<Stop, TramStationViewModel> {

    @Override
    public TramStationViewModel convert(Stop stop) {
        TramStationViewModel tramStationViewModel = new TramStationViewModel();

        tramStationViewModel.setId(stop.getId());
        tramStationViewModel.setLatitude(stop.getLatitude());
        tramStationViewModel.setLongitude(stop.getLongitude());
        tramStationViewModel.setName(stop.getName());
        // The district is converted with String.valueOf before being stored as text.
        tramStationViewModel.setDistrict(String.valueOf(stop.getDistrict()));
        // The address feeds the code, the accessibility flag feeds the favorite flag, and the
        // phone feeds the color.
        tramStationViewModel.setCode(stop.getAddress());
        tramStationViewModel.setFavorite(stop.isAccessible());
        tramStationViewModel.setColor(stop.getPhone());
        tramStationViewModel.setUrl(stop.getUrl());
        List<LineTramStationViewModel> cities = new ArrayList<>();
        Set<String> names = new HashSet<>();
        // A null platform list gives an empty lines list; each platform's getCities must be
        // non-null.
        if (stop.getPlatforms() != null) {
            for (Platform platform : stop.getPlatforms()) {

                // each line is listed once, even when several platforms serve it
                for (CityInfo info : platform.getCities()) {
                    // Deduplication is by city name alone, and the first occurrence supplies the
                    // timezone, website and contact email. For example, platforms listing X, Y and
                    // then Y, Z yield X, Y, Z.
                    if (!names.contains(info.getCityName())) {
                        LineTramStationViewModel vm = new LineTramStationViewModel(info.getCityName(), info.getTimezone(), info.getWebsite(), info.getContactEmail());
                        cities.add(vm);
                        names.add(info.getCityName());
                    }
                }

            }
        }
        tramStationViewModel.setLines(cities);
        return tramStationViewModel;
    }
}
