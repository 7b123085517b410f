package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;
import com.alnoria.android.transitfy.ui.model.BikeStationViewModel;

/**
 * Copies each VehicleInfo field one to one into a fresh BikeStationViewModel; nothing is derived,
 * converted or defaulted, so nulls from the source pass through unchanged.
 */
public class BikeStationMapper extends Mapper<VehicleInfo, BikeStationViewModel> {

    @Override
    public BikeStationViewModel convert(VehicleInfo vehicleInfo) {
        BikeStationViewModel bikeStationViewModel = new BikeStationViewModel();
        bikeStationViewModel.setBearing(vehicleInfo.getBearing());
        bikeStationViewModel.setStatus(vehicleInfo.getStatus());
        bikeStationViewModel.setLatitude(vehicleInfo.getLatitude());
        bikeStationViewModel.setLongitude(vehicleInfo.getLongitude());
        bikeStationViewModel.setLabel(vehicleInfo.getLabel());
        bikeStationViewModel.setModel(vehicleInfo.getModel());
        bikeStationViewModel.setPlate(vehicleInfo.getPlate());
        bikeStationViewModel.setStatus(vehicleInfo.getStatus());
        bikeStationViewModel.setBearing(vehicleInfo.getBearing());
        bikeStationViewModel.setSeats(vehicleInfo.getSeats());
        bikeStationViewModel.setKey(vehicleInfo.getKey());
        bikeStationViewModel.setOnline(vehicleInfo.isOnline());
        bikeStationViewModel.setOwner(vehicleInfo.getOwner());
        return bikeStationViewModel;
    }
}
