package com.alnoria.android.transitfy.data.remote.model.subway;

import java.util.List;

/**
 * Asks for the arrivals at one station, for the given lines.
 */
public class SubwayRequest {
    private String number;
    private List<String> operators;

    public SubwayRequest(String number, List<String> operators) {
        this.number = number;
        this.operators = operators;
    }
}
