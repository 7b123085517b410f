/*
 * Maps a Trip to a nearby subway station view model. Scalar trip fields are copied onto the
 * station first. Then every ScheduleInfo in every timetable of the trip's stop times is scanned,
 * and one line entry is kept for each distinct line code. A HashSet of codes already taken guards
 * the ArrayList, so entries keep first-seen order, and a null stop-times list yields an empty line
 * list rather than an error.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.dto.ScheduleInfo;
import com.alnoria.android.transitfy.data.dto.Timetable;
import com.alnoria.android.transitfy.data.dto.Trip;
import com.alnoria.android.transitfy.ui.model.subway.LineSubwayStationViewModel;
import com.alnoria.android.transitfy.ui.model.subway.NearSubwayStationViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NearSubwayStationMapper extends Mapper<Trip, NearSubwayStationViewModel> {
    @Override
    public NearSubwayStationViewModel convert(Trip input) {

        NearSubwayStationViewModel trip= new NearSubwayStationViewModel();

        trip.setStationKey(input.getServiceKey());
        trip.setLatitude(input.getLatitude());
        trip.setLongitude(input.getLongitude());

        trip.setCode(input.getHeadsign());
        trip.setSubtitle(input.getDirection());
        trip.setStationName(input.getShortName());
        trip.setPinned(input.isWheelchair());
        trip.setColor(input.getNote());
        // The same note value feeds both the color and the border color.
        trip.setBorderColor(input.getNote());

        List<LineSubwayStationViewModel> lineSubwayStationViewModels = new ArrayList<>();

        Set<String> lineCodes = new HashSet<>();

        if (input.getStopTimes() != null) {

            for (Timetable timeTable : input.getStopTimes()) {

                // Each timetable's getStops() must be non-null; only the outer stop-times list is
                // null-checked.
                for (ScheduleInfo scheduleInfo : timeTable.getStops()) {
                    // Duplicate codes across timetables collapse to the first one met: codes X, Y
                    // followed by Y, Z give three lines X, Y, Z. A null code also counts as one
                    // key, since HashSet accepts null.
                    if (!lineCodes.contains(scheduleInfo.getCode())){

                        lineSubwayStationViewModels.add(new LineSubwayStationViewModel(scheduleInfo.getCode(), scheduleInfo.getTitle(), scheduleInfo.getColor(), scheduleInfo.getRegion()));
                        lineCodes.add(scheduleInfo.getCode());

                    }
                }

            }

        }

        trip.setLines(lineSubwayStationViewModels);

        return trip;
    }
}
