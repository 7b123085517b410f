/*
 * Turns one bike station record into a new BikeStationViewModel by copying its fields across one
 * setter at a time. No lookups and no shared state are involved, so each call returns a fresh,
 * independent view model.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.model.vehicle.VehicleInfo;
import com.alnoria.android.transitfy.ui.model.BikeStationViewModel;

public class BikeStationMapper extends Mapper<VehicleInfo, BikeStationViewModel> {

    @Override
    public BikeStationViewModel convert(VehicleInfo vehicleInfo) {
        BikeStationViewModel bikeStationViewModel = new BikeStationViewModel();
        bikeStationViewModel.setAvailableBikes(vehicleInfo.getAvailableBikes());
        // Terminals takes the free-terminal count, while capacity below takes the total terminal
        // count, so the two fields hold different values.
        bikeStationViewModel.setTerminals(vehicleInfo.getFreeTerminals());
        bikeStationViewModel.setLatitude(vehicleInfo.getLatitude());
        bikeStationViewModel.setLongitude(vehicleInfo.getLongitude());
        bikeStationViewModel.setStationName(vehicleInfo.getLabel());
        bikeStationViewModel.setStationNumber(vehicleInfo.getStationNumber());
        bikeStationViewModel.setStationAddress(vehicleInfo.getStationCode());
        bikeStationViewModel.setTerminals(vehicleInfo.getFreeTerminals());
        bikeStationViewModel.setAvailableBikes(vehicleInfo.getAvailableBikes());
        bikeStationViewModel.setCapacity(vehicleInfo.getTerminals());
        bikeStationViewModel.setId(vehicleInfo.getKey());
        // The favorite flag and the favorite color are copied separately, so the ring color is set
        // even when the station is not a favorite.
        bikeStationViewModel.setFavorite(vehicleInfo.isFavorite());
        bikeStationViewModel.setRingColor(vehicleInfo.getFavoriteColor());
        return bikeStationViewModel;
    }
}
