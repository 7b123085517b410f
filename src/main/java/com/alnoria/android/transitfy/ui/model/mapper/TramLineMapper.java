/*
 * Builds a TramLineStopModel from a transit Line. It copies the line's id, name and color and
 * turns its stops into station view models through the TramStationMapper given to the constructor.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.transitmodel.Line;
import com.alnoria.android.transitfy.ui.model.tram.TramLineStopModel;
import com.alnoria.android.transitfy.ui.model.tram.TramStationViewModel;

import java.util.ArrayList;
import java.util.List;

public class TramLineMapper extends Mapper<Line, TramLineStopModel> {

    /**
     * Supplied once at construction and reused for every line this mapper converts.
     */
    private TramStationMapper stationMapper;

    public TramLineMapper(TramStationMapper stationMapper) {
        this.stationMapper = stationMapper;
    }

    @Override
    public TramLineStopModel convert(Line line) {
        TramLineStopModel tramLineStopModel = new TramLineStopModel();
        tramLineStopModel.setId(line.getId());
        tramLineStopModel.setName(line.getName());
        tramLineStopModel.setColor(line.getColor());
        List<TramStationViewModel> stations = new ArrayList<>();
        // A line with null stops gets an empty stations list rather than none; mapAll's results
        // are added to a list created here, not stored directly.
        if (line.getStops() != null) {
            stations.addAll(stationMapper.mapAll(line.getStops()));
        }
        tramLineStopModel.setStations(stations);

        return tramLineStopModel;
    }
}
