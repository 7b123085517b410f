/*
 * Shares JourneyMapper.fill for the line-level fields, so both mappers read a stored line the same
 * way. It differs only in mapping each direction through LegMapper.map, which keeps that
 * direction's stops, where JourneyMapper leaves them empty.
 */
package com.alnoria.android.transitfy.data.mapper;

import com.alnoria.android.transitfy.data.entity.realm.transit.RawJourney;
import com.alnoria.android.transitfy.data.entity.realm.transit.RawLeg;
import com.alnoria.android.transitfy.data.model.journey.ExtendedJourney;
import com.alnoria.android.transitfy.data.model.journey.Leg;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a stored bus line to ExtendedJourney: the line's fields and every direction with its stops.
 */
public class ExtendedJourneyMapper extends Mapper<RawJourney, ExtendedJourney> {
    private final LegMapper legMapper;

    /**
     * The no-argument form creates its own LegMapper.
     */
    public ExtendedJourneyMapper() {
        this(new LegMapper());
    }

    public ExtendedJourneyMapper(LegMapper legMapper) {
        this.legMapper = legMapper;
    }

    @Override
    public ExtendedJourney map(RawJourney raw) {
        ExtendedJourney journey = new ExtendedJourney();
        JourneyMapper.fill(journey, raw);
        List<Leg> legs = new ArrayList<>();
        // A line stored without a routes list gives an empty legs list rather than null.
        if (raw.getRoutes() != null) {
            for (RawLeg route : raw.getRoutes()) {
                legs.add(legMapper.map(route));
            }
        }
        journey.setLegs(legs);
        return journey;
    }

    /**
     * Same result as map, with no extra work.
     */
    public ExtendedJourney a(RawJourney raw) {
        return map(raw);
    }
}
