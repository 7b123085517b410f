package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;
import com.alnoria.android.transitfy.ui.model.FavoriteBikeStationViewModel;

public class FavoriteBikeStationMapper extends Mapper<VehicleInfo, FavoriteBikeStationViewModel> {

    @Override
    public FavoriteBikeStationViewModel convert(VehicleInfo vehicleInfo) {
        // The driver is preferred and the label used only when the driver is null; an empty driver
        // string is still used.
        FavoriteBikeStationViewModel viewModel = new FavoriteBikeStationViewModel(vehicleInfo.getKey(),
                vehicleInfo.getModel(),
                vehicleInfo.getDriver() != null ? vehicleInfo.getDriver() : vehicleInfo.getLabel(),
                vehicleInfo.getPlate(),
                vehicleInfo.getOwner(),
                vehicleInfo.getSeats(),
                vehicleInfo.getLatitude(),
                vehicleInfo.getLongitude()
                );
        return viewModel;
    }
}
