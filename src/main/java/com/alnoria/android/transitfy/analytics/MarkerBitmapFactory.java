package com.alnoria.android.transitfy.analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Locale;

/**
 * Map markers drawn as round pins in a transport's or a line's colour, and the distance text shown
 * beside nearby stops. A selected marker is drawn larger.
 */
public final class MarkerBitmapFactory {
    private static final int BUS_COLOR = 0xFFD32F2F;
    private static final int SUBWAY_COLOR = 0xFF1565C0;
    private static final int TRAM_COLOR = 0xFF2E7D32;

    private MarkerBitmapFactory() {
    }

    /**
     * Metres under 1 km, kilometres with one decimal above.
     */
    public static String formatDistance(double meters) {
        if (meters < 1000) {
            return String.format(Locale.getDefault(), "%d m", Math.round(meters));
        }
        return String.format(Locale.getDefault(), "%.1f km", meters / 1000);
    }

    public static String formatDistance(int meters) {
        return formatDistance((double) meters);
    }

    /** A stop of a bus line's route map. */
    public static Bitmap createMarkerBitmap(Context context, boolean selected) {
        return pin(context, BUS_COLOR, selected);
    }

    /** A station of a subway line's route map, in the line's colour. */
    public static Bitmap createMarkerBitmap(Context context, String color, boolean selected) {
        return pin(context, parse(color, SUBWAY_COLOR), selected);
    }

    /** A stop of a tram line's route map, in the line's colour. */
    public static Bitmap create(Context context, String color, boolean selected) {
        return pin(context, parse(color, TRAM_COLOR), selected);
    }

    /** A bike station in the colour of its availability. */
    public static Bitmap createBikeStationMarker(Context context, int color) {
        return pin(context, color, false);
    }

    public static Bitmap createBusStopMarker(Context context, String color) {
        return pin(context, parse(color, BUS_COLOR), false);
    }

    public static Bitmap createDefaultBusStopMarker(Context context) {
        return pin(context, BUS_COLOR, false);
    }

    public static Bitmap createSubwayStationMarker(Context context, String color) {
        return pin(context, parse(color, SUBWAY_COLOR), false);
    }

    public static Bitmap createDefaultSubwayStationMarker(Context context) {
        return pin(context, SUBWAY_COLOR, false);
    }

    public static Bitmap createTramStationMarker(Context context, String color) {
        return pin(context, parse(color, TRAM_COLOR), false);
    }

    public static Bitmap createDefaultTramStationMarker(Context context) {
        return pin(context, TRAM_COLOR, false);
    }

    private static int parse(String color, int fallback) {
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * A filled circle with a white ring, 24dp across, or 32dp when selected.
     */
    static Bitmap pin(Context context, int color, boolean selected) {
        float density = context.getResources().getDisplayMetrics().density;
        int size = Math.round((selected ? 32 : 24) * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(color);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - 3 * density, paint);
        return bitmap;
    }
}
