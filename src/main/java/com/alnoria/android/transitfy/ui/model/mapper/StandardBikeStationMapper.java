/*
 * Converts a VehicleInfo into a standard bike station view model with a single constructor call,
 * passing key, station number, label, station code, terminals, favorite flag and favorite color in
 * that order.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;
import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.ui.model.StandardBikeStationViewModel;

public class StandardBikeStationMapper extends Mapper<VehicleInfo, StandardBikeStationViewModel> {

    @Override
    public StandardBikeStationViewModel convert(VehicleInfo input) {
        return new StandardBikeStationViewModel(input.getKey(),input.getStationNumber(),
                input.getLabel(),input.getStationCode(),input.getTerminals(),input.isFavorite(),
                input.getFavoriteColor());
    }
}
