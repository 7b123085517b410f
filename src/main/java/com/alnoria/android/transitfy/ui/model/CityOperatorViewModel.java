/*
 * Pairs one transport mode from the nested enum with an enabled flag; the type stays null until
 * setType is called.
 */
package com.alnoria.android.transitfy.ui.model;

public class CityOperatorViewModel {

    private boolean enabled;
    private CityOperatorType type;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public CityOperatorType getType() {
        return type;
    }

    public void setType(CityOperatorType type) {
        this.type = type;
    }

    /**
     * Declaration order fixes each constant's ordinal value.
     */
    public enum CityOperatorType{
        BUS, BIKE,SUBWAY, TRAM;
    }
}
