/*
 * Groups a region code and name with its TransportType list. All three are fixed in the
 * constructor and there are no setters, but getTransports returns the stored list itself.
 */
package com.alnoria.android.transitfy.data.dto;

import java.util.List;

public class RegionGroup {
    private String code;
    private String name;
    private List<TransportType> transports;

    public RegionGroup(String code, String name, List<TransportType> transports) {
        this.code = code;
        this.name = name;
        this.transports = transports;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<TransportType> getTransports() {
        return transports;
    }
}
