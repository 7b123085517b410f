/*
 * Flags that record which transport modes a city has and which sections of the interface to show,
 * each with a plain getter and setter. Three combined checks OR related flags together, so a
 * caller can tell whether a whole group has anything to show: stops or favourites; schemas, nearby
 * or the lines list; bike routes, parking or alerts. A fourth check does the same for the vehicle
 * modes. Every flag starts false, so a fresh instance reports nothing until the setters run.
 */
package com.alnoria.android.transitfy.ui.model;

public class CityNetworkViewModel {

    /**
     * The four vehicle flags feed hasAnyVehicle only and are independent of the show flags below.
     */
    private boolean hasBus;
    private boolean hasBike;
    private boolean hasSubway;
    private boolean hasTram;
    private boolean showStops;
    private boolean showFavorites;
    private boolean showSchemas;
    private boolean showNearby;
    private boolean showLinesList;
    private boolean showBikeRoutes;
    private boolean showParking;
    private boolean showAlerts;

    public boolean hasBus() {
        return hasBus;
    }

    public void setHasBus(boolean hasBus) {
        this.hasBus = hasBus;
    }

    public boolean hasBike() {
        return hasBike;
    }

    public void setHasBike(boolean hasBike) {
        this.hasBike = hasBike;
    }

    public boolean hasSubway() {
        return hasSubway;
    }

    public void setHasSubway(boolean hasSubway) {
        this.hasSubway = hasSubway;
    }

    public boolean hasTram() {
        return hasTram;
    }

    public void setHasTram(boolean hasTram) {
        this.hasTram = hasTram;
    }

    /**
     * True when at least one of the four vehicle flags is set, e.g. only setHasBike(true) gives
     * true and none set gives false.
     */
    public boolean hasAnyVehicle(){
        return this.hasTram || this.hasBike || this.hasBus || this.hasSubway;
    }

    public boolean showStops() {
        return showStops;
    }

    public void setShowStops(boolean showStops) {
        this.showStops = showStops;
    }

    public boolean showFavorites() {
        return showFavorites;
    }

    public void setShowFavorites(boolean showFavorites) {
        this.showFavorites = showFavorites;
    }

    /**
     * True when either showStops or showFavorites is set.
     */
    public boolean hasStopsOrFavorites(){
        return this.showStops || this.showFavorites;
    }

    public boolean showSchemas() {
        return showSchemas;
    }

    public void setShowSchemas(boolean showSchemas) {
        this.showSchemas = showSchemas;
    }

    public boolean showNearby() {
        return showNearby;
    }

    public void setShowNearby(boolean showNearby) {
        this.showNearby = showNearby;
    }

    public boolean showLinesList() {
        return showLinesList;
    }

    public void setShowLinesList(boolean showLinesList) {
        this.showLinesList = showLinesList;
    }

    /**
     * Also counts showLinesList, so a city with only the lines list enabled still returns true.
     */
    public boolean hasSchemasOrNearby(){
        return this.showSchemas || this.showNearby || this.showLinesList;
    }

    public boolean showBikeRoutes() {
        return showBikeRoutes;
    }

    public void setShowBikeRoutes(boolean showBikeRoutes) {
        this.showBikeRoutes = showBikeRoutes;
    }

    public boolean showParking() {
        return showParking;
    }

    public void setShowParking(boolean showParking) {
        this.showParking = showParking;
    }

    /**
     * Counts alerts alongside bike routes and parking, so any one of the three being true makes it
     * true.
     */
    public boolean hasAnyBikeParkingOrAlert(){
        return this.showBikeRoutes || this.showParking || this.showAlerts;
    }

    public boolean showAlerts() {
        return showAlerts;
    }

    public void setShowAlerts(boolean showAlerts) {
        this.showAlerts = showAlerts;
    }
}
