/*
 * Builds a FavoriteSubwayStationViewModel from a Trip. It copies the trip's key, position,
 * headsign, direction, short name and flags, then collects the distinct lines found across all of
 * the trip's timetables, keyed by each schedule entry's code.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.dto.ScheduleInfo;
import com.alnoria.android.transitfy.data.dto.Timetable;
import com.alnoria.android.transitfy.data.dto.Trip;
import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.ui.model.subway.FavoriteSubwayStationViewModel;
import com.alnoria.android.transitfy.ui.model.subway.LineSubwayStationViewModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FavoriteSubwayStationMapper extends Mapper<Trip, FavoriteSubwayStationViewModel> {

    @Override
    public FavoriteSubwayStationViewModel convert(Trip trip) {
        FavoriteSubwayStationViewModel viewModel = new FavoriteSubwayStationViewModel();
        viewModel.setStationKey(trip.getServiceKey());
        viewModel.setLatitude(trip.getLatitude());
        viewModel.setLongitude(trip.getLongitude());
        viewModel.setCode(trip.getHeadsign());
        // The direction is turned into text with String.valueOf before being stored as the
        // subtitle.
        viewModel.setSubtitle(String.valueOf(trip.getDirection()));
        viewModel.setStationName(trip.getShortName());
        // Pinned comes from the trip's wheelchair flag.
        viewModel.setPinned(trip.isWheelchair());
        // The note supplies both the fill color and the border color, so the two always match.
        viewModel.setColor(trip.getNote());
        viewModel.setBorderColor(trip.getNote());

        List<LineSubwayStationViewModel> stations = new ArrayList<>();
        Set<String> titles = new HashSet<>();
        // each line is listed once, even when several timetables contain it
        for (Timetable timetable : trip.getStopTimes()) {
            // getStopTimes and each timetable's getStops are iterated without null checks and must
            // be non-null.
            for (ScheduleInfo stops : timetable.getStops()) {
                // Uniqueness is by code alone: the first entry with a given code supplies the
                // title, color and region, and later ones are skipped. For example, codes A, B, A
                // across two timetables give two lines, A then B.
                if (!titles.contains(stops.getCode())) {
                    LineSubwayStationViewModel station = new LineSubwayStationViewModel(stops.getCode(), stops.getTitle(), stops.getColor(), stops.getRegion());
                    stations.add(station);
                    titles.add(stops.getCode());
                }
            }
        }
        viewModel.setLines(stations);
        return viewModel;
    }
}
