/*
 * Carries a subway route's name, line number, color string and station list as plain mutable
 * fields, with no checks on what is stored.
 */
package com.alnoria.android.transitfy.ui.model.subway;

import java.util.List;

public class SubwayRouteViewModel {
    private String routeName;
    private String lineNumber;
    private String colorHex;
    private List<SubwayStationViewModel> stations;

    /**
     * Returns the value stored by setOrigin, so the id and that setter share one field.
     */
    public String getId() {
        return lineNumber;
    }

    public void setOrigin(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    public void setName(String routeName) {
        this.routeName = routeName;
    }

    public String getName() {
        return routeName;
    }

    public String getColorHex() {
        return colorHex;
    }

    /**
     * Stores the value that getColorHex returns.
     */
    public void setDestination(String colorHex) {
        this.colorHex = colorHex;
    }

    public List<SubwayStationViewModel> getStations() {
        return stations;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through
     * getStations.
     */
    public void setStations(List<SubwayStationViewModel> stations) {
        this.stations = stations;
    }
}
