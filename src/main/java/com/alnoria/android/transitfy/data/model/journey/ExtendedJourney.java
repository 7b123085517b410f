package com.alnoria.android.transitfy.data.model.journey;

import java.util.List;

/**
 * A bus line with its directions and their stops; g() is the list of legs.
 */
public class ExtendedJourney extends Journey {

    public List<Leg> g() {
        return getLegs();
    }
}
