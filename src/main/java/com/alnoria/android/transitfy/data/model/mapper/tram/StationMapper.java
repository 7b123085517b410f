package com.alnoria.android.transitfy.data.model.mapper.tram;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.realm.entity.Journey;
import com.alnoria.android.transitfy.data.transitmodel.Stop;

/**
 * Tram: a favourite station -> station DTO: its station as StopMapper maps it, with the name the
 * user gave (shown as the name when there is one) in url, the chosen colour in phone, accessible
 * = favourite and sequence = the favourite's order.
 */
public class StationMapper extends Mapper<Journey, Stop> {

    private final StopMapper stopMapper = new StopMapper();

    @Override
    public Stop map(Journey journey) {
        Stop stop = journey.getDestination() != null ? stopMapper.map(journey.getDestination()) : new Stop();
        stop.setId(journey.getTitle());
        stop.setAddress(journey.getTitle());
        String alias = journey.getOrigin() != null ? journey.getOrigin().a() : null;
        if (alias != null && !alias.isEmpty()) {
            stop.setName(alias);
        }
        stop.setUrl(alias);
        stop.setPhone(journey.getSubtitle());
        stop.setAccessible(true);
        stop.setSequence(journey.getCount());
        return stop;
    }
}
