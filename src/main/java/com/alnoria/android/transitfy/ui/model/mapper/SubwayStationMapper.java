/*
 * Converts a Trip into a subway station view model, copying the trip's id, position, code, name,
 * favorite flag and colors, and collecting distinct lines from its stop times. It uses the same
 * scan as the near-station mapper: every ScheduleInfo of every timetable is visited, and the first
 * entry for each line code is kept in order.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.dto.ScheduleInfo;
import com.alnoria.android.transitfy.data.dto.Timetable;
import com.alnoria.android.transitfy.data.dto.Trip;
import com.alnoria.android.transitfy.ui.model.subway.LineSubwayStationViewModel;
import com.alnoria.android.transitfy.ui.model.subway.SubwayStationViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SubwayStationMapper extends Mapper<Trip, SubwayStationViewModel> {
    @Override
    public SubwayStationViewModel convert(Trip input) {

        SubwayStationViewModel result = new SubwayStationViewModel();


        result.setId(input.getServiceKey());
        result.setLatitude(input.getLatitude());
        result.setLongitude(input.getLongitude());

        result.setCode(input.getHeadsign());
        // The direction is stored as text via String.valueOf, whereas the near-station mapper
        // passes it unchanged.
        result.setDirection(String.valueOf(input.getDirection()));
        result.setName(input.getShortName());
        // The favorite flag is set from isWheelchair().
        result.setFavorite(input.isWheelchair());
        result.setColor(input.getNote());
        result.setAccentColor(input.getNote());

        List<LineSubwayStationViewModel> lines = new ArrayList<>();

        Set<String> lineCodes = new HashSet<>();

        // Missing stop times leave the line list empty but non-null; each timetable's getStops()
        // must still be non-null.
        if (input.getStopTimes() != null) {
            for (Timetable timeTable : input.getStopTimes()) {

                for (ScheduleInfo scheduleInfo : timeTable.getStops()) {

                    if (!lineCodes.contains(scheduleInfo.getCode())){
                        lines.add(new LineSubwayStationViewModel(scheduleInfo.getCode(), scheduleInfo.getTitle(), scheduleInfo.getColor(), scheduleInfo.getRegion()));
                        lineCodes.add(scheduleInfo.getCode());

                    }

                }

            }


        }
        result.setLines(lines);

        return result;
    }
}
