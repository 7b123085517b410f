package com.alnoria.android.transitfy.data.mapper;

import com.alnoria.android.transitfy.data.entity.realm.transit.RawLeg;
import com.alnoria.android.transitfy.data.model.journey.Leg;
import com.alnoria.android.transitfy.data.model.journey.Step;

import java.util.List;

/**
 * Maps a stored bus direction to Leg with its stops, in order.
 */
public class LegMapper extends Mapper<RawLeg, Leg> {
    private final StepMapper stepMapper;

    public LegMapper() {
        this(new StepMapper());
    }

    public LegMapper(StepMapper stepMapper) {
        this.stepMapper = stepMapper;
    }

    @Override
    public Leg map(RawLeg raw) {
        return toLeg(raw, stepMapper.mapAll(raw.getStops()));
    }

    public Leg a(RawLeg raw) {
        return map(raw);
    }

    /** The direction's own fields, in the Leg getters' meaning, with the given stops. */
    static Leg toLeg(RawLeg raw, List<Step> steps) {
        Leg leg = new Leg();
        leg.setLineName(raw.getRouteId());
        leg.setDestination(raw.getName());
        leg.setDuration(raw.getDescription());
        leg.setSteps(steps);
        return leg;
    }
}
