package com.alnoria.android.transitfy.data.entity.mapper.realm;

import com.alnoria.android.transitfy.data.dto.Leg;
import com.alnoria.android.transitfy.data.dto.ScheduleInfo;
import com.alnoria.android.transitfy.data.entity.realm.transit.LineRealm;
import com.alnoria.android.transitfy.data.entity.realm.transit.RouteRealm;
import com.alnoria.android.transitfy.data.mapper.Mapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a stored subway line for the line lists: its routes come without their stations. code is
 * the line id, title the badge number, subtitle the name, region the badge text colour.
 */
public class LineListMapper extends Mapper<LineRealm, ScheduleInfo> {

    @Override
    public ScheduleInfo map(LineRealm realm) {
        ScheduleInfo response = new ScheduleInfo();
        response.setCode(realm.getLineId());
        response.setTitle(realm.getCode());
        response.setSubtitle(realm.getName());
        response.setColor(realm.getColor());
        response.setRegion(realm.getTextColor());
        response.setWebsite(realm.getDescription());
        List<Leg> sections = new ArrayList<>();
        if (realm.getRoutes() != null) {
            for (RouteRealm route : realm.getRoutes()) {
                Leg leg = RouteMapper.toLeg(route);
                leg.setStops(new ArrayList<>());
                sections.add(leg);
            }
        }
        response.setSections(sections);
        return response;
    }
}
