/*
 * Turns a ScheduleInfo record into a Step, taking stop details from its nested stop part. The
 * injected JourneyMapper converts that stop's line data into the step's line list.
 */
package com.alnoria.android.transitfy.data.mapper;

import com.alnoria.android.transitfy.data.entity.realm.transit.ScheduleInfo;
import com.alnoria.android.transitfy.data.model.journey.Journey;
import com.alnoria.android.transitfy.data.model.journey.Step;

import java.util.List;

public class ScheduleMapper extends Mapper<ScheduleInfo, Step> {

  private JourneyMapper stopMapper;

  public ScheduleMapper(JourneyMapper stopMapper) {
    this.stopMapper = stopMapper;
  }

  @Override
  public Step map(ScheduleInfo realm) {
    Step response = new Step();
    // Set first from the record itself; it is overwritten below when the nested stop part is
    // present.
    response.setStopId(realm.a());
    List<Journey> list = null;
    if (realm.d() != null) {
      response.setStopId(realm.d().c());
      response.setStopCode(realm.d().b());
      response.setStopNumber(realm.d().h());
      response.setLatitude(realm.d().d());
      response.setLongitude(realm.d().e());
      response.setAgencyId(realm.d().g().a());
      list = stopMapper.map(realm.d().f());
    }
    // Every step is marked favorite, regardless of its order.
    response.setFavorite(true);
    response.setOrder(realm.e());
    if (realm.c() != null) {
      response.setAlias(realm.c().a());
    }
    if (realm.b() != null) {
      response.setColor(realm.b());
    }
    // Lines stay null, not empty, when the record has no stop part, because the list is only built
    // inside that branch.
    response.setLines(list);
    return response;
  }
}
