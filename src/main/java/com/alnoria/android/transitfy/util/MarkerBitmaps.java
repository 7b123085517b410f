/*
 * Static helpers that return the single-stop map marker for bus, bike or rail by handing off to
 * MarkerBitmapFactory; only the bike marker is given a colour, the opaque ARGB value BIKE_COLOR,
 * while bus and rail use the factory's default markers.
 */
package com.alnoria.android.transitfy.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.alnoria.android.transitfy.analytics.MarkerBitmapFactory;

/**
 * The marker of a single stop on its location map, by kind of transport.
 */
public final class MarkerBitmaps {
    private static final int BIKE_COLOR = 0xFFF57C00;

    /**
     * Private constructor: the class holds only static methods and is never instantiated.
     */
    private MarkerBitmaps() {
    }

    public static Bitmap getBusMarkerBitmap(Context context) {
        return MarkerBitmapFactory.createDefaultBusStopMarker(context);
    }

    public static Bitmap getBikeMarkerBitmap(Context context) {
        return MarkerBitmapFactory.createBikeStationMarker(context, BIKE_COLOR);
    }

    public static Bitmap getRailMarkerBitmap(Context context) {
        return MarkerBitmapFactory.createDefaultSubwayStationMarker(context);
    }
}
