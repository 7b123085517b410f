package com.alnoria.android.transitfy.data.mapper;

import com.alnoria.android.transitfy.data.entity.realm.transit.RawJourney;
import com.alnoria.android.transitfy.data.entity.realm.transit.RawLeg;
import com.alnoria.android.transitfy.data.model.journey.Journey;
import com.alnoria.android.transitfy.data.model.journey.Leg;
import com.alnoria.android.transitfy.data.model.journey.Step;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps stored bus lines to Journey. The legs carry each direction's id, name and description but
 * no stops (ExtendedJourneyMapper adds them), which also keeps a stop's lines from looping back.
 */
public class JourneyMapper extends Mapper<RawJourney, Journey> {

    @Override
    public Journey map(RawJourney raw) {
        Journey journey = new Journey();
        fill(journey, raw);
        List<Leg> legs = new ArrayList<>();
        if (raw.getRoutes() != null) {
            for (RawLeg route : raw.getRoutes()) {
                legs.add(LegMapper.toLeg(route, new ArrayList<Step>()));
            }
        }
        journey.setLegs(legs);
        return journey;
    }

    /** Copies the line's own fields, in the Journey getters' meaning. */
    static void fill(Journey journey, RawJourney raw) {
        journey.setTitle(raw.getLineId());
        journey.setSubtitle(raw.getLineNumber());
        journey.setDate(raw.getName());
        journey.setPrice(raw.getColor());
        journey.setCurrency(raw.getTextColor());
        journey.setDuration(raw.getRouteType());
    }

    /** A null list maps to an empty one. */
    public List<Journey> map(List<RawJourney> raws) {
        return raws == null ? new ArrayList<Journey>() : mapAll(raws);
    }

    public List<Journey> a(List<RawJourney> raws) {
        return map(raws);
    }
}
