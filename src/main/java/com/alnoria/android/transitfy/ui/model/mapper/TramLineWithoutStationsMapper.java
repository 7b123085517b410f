/*
 * Builds a TramLineStopModel with the line's id, name and color but an empty stations list, never
 * reading the line's stops.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.transitmodel.Line;
import com.alnoria.android.transitfy.ui.model.tram.TramLineStopModel;
import com.alnoria.android.transitfy.ui.model.tram.TramStationViewModel;

import java.util.ArrayList;

public class TramLineWithoutStationsMapper extends Mapper<Line, TramLineStopModel> {

    @Override
    public TramLineStopModel convert(Line line) {
        TramLineStopModel tramLineStopModel = new TramLineStopModel();
        tramLineStopModel.setId(line.getId());
        tramLineStopModel.setName(line.getName());
        tramLineStopModel.setColor(line.getColor());
        // An empty list rather than null, matching what TramLineMapper produces for a line whose
        // stops are null.
        tramLineStopModel.setStations(new ArrayList<TramStationViewModel>());

        return tramLineStopModel;
    }
}
