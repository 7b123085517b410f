/*
 * Adds a list of directions to the line view model. The constructor passes the same list to the
 * parent and also keeps its own reference, which the overridden getRoutes returns.
 */
package com.alnoria.android.transitfy.ui.model;

import java.util.List;

public class BusLineDetailViewModel extends BusLineViewModel {

    private List<BusDirectionViewModel> routes;

    public BusLineDetailViewModel(String lineId, String lineNumber, String lineName, String routeColor, String textColor, String routeType, List<BusDirectionViewModel> routes) {
        super(lineId, lineNumber, lineName, routeColor, textColor, routeType, routes);

        this.routes = routes;
    }

    @Override
    public List<BusDirectionViewModel> getRoutes() {
        return routes;
    }
}
