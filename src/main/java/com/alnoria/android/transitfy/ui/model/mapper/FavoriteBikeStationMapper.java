package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;
import com.alnoria.android.transitfy.ui.model.FavoriteBikeStationViewModel;

public class FavoriteBikeStationMapper extends Mapper<VehicleInfo, FavoriteBikeStationViewModel> {

    @Override
    public FavoriteBikeStationViewModel convert(VehicleInfo vehicleInfo) {
        // The alias is preferred and the label used only when the alias is null; an empty alias
        // string is still used.
        FavoriteBikeStationViewModel viewModel = new FavoriteBikeStationViewModel(vehicleInfo.getKey(),
                vehicleInfo.getStationNumber(),
                vehicleInfo.getAlias() != null ? vehicleInfo.getAlias() : vehicleInfo.getLabel(),
                vehicleInfo.getStationCode(),
                vehicleInfo.getFavoriteColor(),
                vehicleInfo.getTerminals(),
                vehicleInfo.getLatitude(),
                vehicleInfo.getLongitude()
                );
        return viewModel;
    }
}
