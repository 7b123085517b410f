package com.alnoria.android.transitfy.data.mapper;

import com.alnoria.android.transitfy.data.entity.realm.transit.BusStop;
import com.alnoria.android.transitfy.data.model.journey.Step;

import java.util.List;

/**
 * Maps stored bus stops (not favourites) to Step; the stop's name goes to the alias, where a
 * favourite carries its alias. Lists come back as ArrayLists, so callers may replace elements.
 */
public class StepMapper extends Mapper<BusStop, Step> {
    private final JourneyMapper journeyMapper;

    public StepMapper() {
        this(new JourneyMapper());
    }

    public StepMapper(JourneyMapper journeyMapper) {
        this.journeyMapper = journeyMapper;
    }

    @Override
    public Step map(BusStop stop) {
        Step step = new Step();
        step.setStopId(stop.c());
        step.setStopCode(stop.b());
        step.setStopNumber(stop.h());
        step.setAlias(stop.getName());
        step.setLatitude(stop.d());
        step.setLongitude(stop.e());
        if (stop.g() != null) {
            step.setAgencyId(stop.g().a());
        }
        step.setLines(journeyMapper.map(stop.f()));
        step.setFavorite(false);
        return step;
    }

    public Step a(BusStop stop) {
        return map(stop);
    }

    public List<Step> a(List<BusStop> stops) {
        return mapAll(stops);
    }
}
