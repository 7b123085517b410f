/*
 * Builds a new Label from a ScheduleEntity by copying three of its values into color, text and
 * icon, with no null checks or defaults.
 */
package com.alnoria.android.transitfy.data.mapper;

import com.alnoria.android.transitfy.data.model.realm.ScheduleEntity;
import com.alnoria.android.transitfy.data.model.journey.Label;

public class PriceMapper extends Mapper<ScheduleEntity, Label> {

  @Override
  public Label map(ScheduleEntity realm) {
    Label response = new Label();
    response.setColor(realm.b());
    response.setText(realm.a());
    response.setIcon(realm.c());
    return response;
  }
}
