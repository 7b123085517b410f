/*
 * Stands in for the app's servers: computes live-looking answers from the data files. Arrivals come
 * from a line's timetable (timetables.json: "first" and "last" departure "HH:MM" from the terminus,
 * "headway" in minutes, and per direction the minutes from the terminus to each of its stops); the
 * next COUNT arrivals at a stop are given in seconds from now, with, for buses, the distance in metres
 * the vehicle still has to go along the stops' coordinates. Bike states follow the time of day.
 */
package com.alnoria.android.transitfy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class Arrivals {
    /** How many coming vehicles one direction of a line reports. */
    static final int COUNT = 3;

    private Arrivals() {
    }

    /**
     * The coming arrivals at the stop at index of one direction (routeId) of a line, as
     * {"time": seconds, "destination": ...} objects, plus "distance" in metres when coordinates (one
     * {latitude, longitude} per stop of the direction) are given. Empty when the timetable lacks the
     * direction or the stop is the direction's last.
     */
    static JsonArray next(JsonObject table, String routeId, int index, String destination, double[][] coordinates,
                          ZonedDateTime now) {
        JsonArray out = new JsonArray();
        JsonArray m = table == null ? null : table.getAsJsonObject("minutes").getAsJsonArray(routeId);
        if (m == null || index < 0 || index >= m.size() - 1) {
            return out;
        }
        int[] minutes = new int[m.size()];
        for (int i = 0; i < minutes.length; i++) {
            minutes[i] = m.get(i).getAsInt();
        }
        int first = clock(NetworkData.str(table, "first"));
        int last = clock(NetworkData.str(table, "last"));
        int headway = Math.max(1, table.get("headway").getAsInt());
        long nowSec = now.toEpochSecond();
        // Departures of yesterday, today and tomorrow, so late trips and the next morning are covered.
        List<long[]> trips = new ArrayList<>();
        for (int day = -1; day <= 1; day++) {
            long midnight = LocalDate.from(now).plusDays(day).atStartOfDay(now.getZone()).toEpochSecond();
            for (int d = first; d <= last; d += headway) {
                long departure = midnight + d * 60L;
                long arrival = departure + minutes[index] * 60L;
                if (arrival >= nowSec) {
                    trips.add(new long[] {arrival, departure});
                }
            }
        }
        Collections.sort(trips, (a, b) -> Long.compare(a[0], b[0]));
        for (long[] trip : trips.subList(0, Math.min(COUNT, trips.size()))) {
            JsonObject a = new JsonObject();
            a.addProperty("time", (int) (trip[0] - nowSec));
            if (coordinates != null) {
                a.addProperty("distance", (int) Math.round(distance(coordinates, minutes, index, (nowSec - trip[1]) / 60.0)));
            }
            a.addProperty("destination", destination);
            out.add(a);
        }
        return out;
    }

    /** Metres along the stops from where a vehicle is after elapsed minutes to the stop at index. */
    static double distance(double[][] stops, int[] minutes, int index, double elapsed) {
        double[] along = new double[stops.length];
        for (int i = 1; i < stops.length; i++) {
            along[i] = along[i - 1] + metres(stops[i - 1], stops[i]);
        }
        double position = 0;
        for (int i = 0; i < index; i++) {
            if (elapsed >= minutes[i + 1]) {
                position = along[i + 1];
            } else if (elapsed > minutes[i]) {
                position = along[i] + (along[i + 1] - along[i]) * (elapsed - minutes[i]) / (minutes[i + 1] - minutes[i]);
            }
        }
        return Math.max(0, along[index] - position);
    }

    /** Great-circle distance in metres between two {latitude, longitude} points. */
    static double metres(double[] a, double[] b) {
        double la1 = Math.toRadians(a[0]), la2 = Math.toRadians(b[0]);
        double dLa = la2 - la1, dLo = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** "HH:MM" as minutes after midnight. */
    static int clock(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    /**
     * The state of a bike station: its terminals hold between 10% and 90% bikes, rising and falling
     * once a day, each station at its own phase (from its code), so the value moves minute by minute.
     * Returns {availableBikes, availableTerminals}.
     */
    static int[] bikeState(JsonObject station, ZonedDateTime now) {
        int terminals = station.get("terminals").getAsInt();
        double phase = Math.floorMod(NetworkData.str(station, "stationCode").hashCode() * 97, 360) * Math.PI / 180;
        double dayPart = (now.getHour() * 60 + now.getMinute()) / 1440.0;
        int bikes = (int) Math.round(terminals * (0.5 + 0.4 * Math.sin(2 * Math.PI * dayPart + phase)));
        bikes = Math.max(0, Math.min(terminals, bikes));
        return new int[] {bikes, terminals - bikes};
    }
}
