package com.alnoria.android.transitfy.data.remote.model.tram;

import java.util.List;

/**
 * Asks for the arrivals at one station, for the given lines.
 */
public class TramRequest {
    private String num;
    private List<String> codes;

    public TramRequest(String num, List<String> codes) {
        this.num = num;
        this.codes = codes;
    }
}
