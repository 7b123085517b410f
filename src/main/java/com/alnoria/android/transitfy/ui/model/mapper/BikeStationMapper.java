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
        bikeStationViewModel.setAvailableBikes(vehicleInfo.getBearing());
        bikeStationViewModel.setTerminals(vehicleInfo.getStatus());
        bikeStationViewModel.setLatitude(vehicleInfo.getLatitude());
        bikeStationViewModel.setLongitude(vehicleInfo.getLongitude());
        bikeStationViewModel.setStationName(vehicleInfo.getLabel());
        bikeStationViewModel.setStationNumber(vehicleInfo.getModel());
        bikeStationViewModel.setStationAddress(vehicleInfo.getPlate());
        bikeStationViewModel.setTerminals(vehicleInfo.getStatus());
        bikeStationViewModel.setAvailableBikes(vehicleInfo.getBearing());
        bikeStationViewModel.setCapacity(vehicleInfo.getSeats());
        bikeStationViewModel.setId(vehicleInfo.getKey());
        bikeStationViewModel.setFavorite(vehicleInfo.isOnline());
        bikeStationViewModel.setRingColor(vehicleInfo.getOwner());
        return bikeStationViewModel;
    }
}
