/*
 * Converts a Route describing a city into a CityViewModel. Identity and display fields are copied,
 * and each transport entry becomes a CityOperatorViewModel typed from its name. The route's flags,
 * when present, fill a CityNetworkViewModel, and the start and end coordinates are copied last.
 * The transports list is created fresh on each call and filled through the view model's getter, so
 * setTransports must run before the loop.
 */
package com.alnoria.android.transitfy.ui.model.mapper;

import com.alnoria.android.transitfy.data.mapper.Mapper;
import com.alnoria.android.transitfy.data.model.Route;
import com.alnoria.android.transitfy.data.model.RouteStop;
import com.alnoria.android.transitfy.ui.model.CityNetworkViewModel;
import com.alnoria.android.transitfy.ui.model.CityOperatorViewModel;
import com.alnoria.android.transitfy.ui.model.CityViewModel;

import java.util.ArrayList;

public class CityMapper extends Mapper<Route, CityViewModel> {

    @Override
    public CityViewModel convert(Route route) {
        CityViewModel cityViewModel = new CityViewModel();
        cityViewModel.setCode(route.getCode());
        cityViewModel.setName(route.getName());
        cityViewModel.setImageUrl(route.getImageUrl());
        // The route's origin is stored as the country code and its country name as the subtitle;
        // isActive decides whether the city is highlighted.
        cityViewModel.setCountryCode(route.getOrigin());
        cityViewModel.setSubtitle(route.getCountryName());
        cityViewModel.setHighlighted(route.isActive());
        cityViewModel.setTransports(new ArrayList<CityOperatorViewModel>());
        // getTransports must be non-null; every entry produces one operator, including an entry
        // whose name matches no case.
        for (RouteStop routeStop : route.getTransports()) {
            CityOperatorViewModel operatorViewModel = new CityOperatorViewModel();

            // Names are matched exactly and case-sensitively. A name other than BUS, SUBWAY, TRAM
            // or BIKE leaves the type unset, and a null name makes the string switch throw a
            // NullPointerException.
            switch (routeStop.getName()) {
                case "BUS":
                    operatorViewModel.setType(CityOperatorViewModel.CityOperatorType.BUS);
                    break;
                case "SUBWAY":
                    operatorViewModel.setType(CityOperatorViewModel.CityOperatorType.SUBWAY);
                    break;
                case "TRAM":
                    operatorViewModel.setType(CityOperatorViewModel.CityOperatorType.TRAM);
                    break;
                case "BIKE":
                    operatorViewModel.setType(CityOperatorViewModel.CityOperatorType.BIKE);
                    break;
            }
            // Whether the operator is enabled comes from the transport entry's transfer flag.
            operatorViewModel.setEnabled(routeStop.isTransfer());
            cityViewModel.getTransports().add(operatorViewModel);
        }

        // When the route has no flags, setNetwork is never called, so the city view model keeps
        // whatever network it already holds.
        if (route.getFlags() != null) {
            CityNetworkViewModel cityNetworkViewModel = new CityNetworkViewModel();
            // Each flag below is copied into exactly one network setting, one to one; getFlags is
            // called again for every setting.
            cityNetworkViewModel.setShowParking(route.getFlags().isWifi());
            cityNetworkViewModel.setShowSchemas(route.getFlags().isHolidayService());
            cityNetworkViewModel.setHasBus(route.getFlags().isAccessible());
            cityNetworkViewModel.setHasBike(route.getFlags().isReducedFare());
            cityNetworkViewModel.setHasSubway(route.getFlags().isNightService());
            cityNetworkViewModel.setShowNearby(route.getFlags().isWeekendService());
            cityNetworkViewModel.setHasTram(route.getFlags().isLowFloor());
            cityNetworkViewModel.setShowLinesList(route.getFlags().isAirConditioned());
            cityNetworkViewModel.setShowFavorites(route.getFlags().isBikeAllowed());
            cityNetworkViewModel.setShowStops(route.getFlags().isExpress());
            cityNetworkViewModel.setShowBikeRoutes(route.getFlags().isContactless());
            cityNetworkViewModel.setShowAlerts(route.getFlags().isRealtime());

            cityViewModel.setNetwork(cityNetworkViewModel);
        }

        // Both coordinate pairs are copied as given, with no check on their order or range.
        cityViewModel.setLongitude(route.getLongitude());
        cityViewModel.setEndLongitude(route.getEndLongitude());
        cityViewModel.setEndLatitude(route.getEndLatitude());
        cityViewModel.setLatitude(route.getLatitude());

        return cityViewModel;
    }
}
