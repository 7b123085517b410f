/*
 * Stands in for the app's servers: reads the made-up networks the stand-in server serves. The files
 * live in one folder (system property transitfy.server.data, default "stubs/data" relative to the
 * working directory) and are read again on every request, so an edited file is served at once:
 *   cities.json                       countries and their cities (names, picture colour, bounding box)
 *   {COUNTRY}/{CITY}/{kind}.v{N}.json  version N of one kind of city data, in the form the app imports
 *   {COUNTRY}/{CITY}/timetables.json   per line: first and last departure, headway, minutes to each stop
 */
package com.alnoria.android.transitfy.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class NetworkData {
    /** The kinds of city data, as named in the app's data versions. */
    static final String[] KINDS = {"bus", "busSchemas", "bike", "subway", "subwaySchemas", "tram", "tramSchemas"};

    private static final Pattern CODE = Pattern.compile("[A-Za-z0-9]+");

    private final File dir;

    NetworkData(File dir) {
        this.dir = dir;
    }

    /** The countries of cities.json, each with its cities. */
    JsonArray countries() throws IOException {
        return read(new File(dir, "cities.json")).getAsJsonArray();
    }

    /** The city of cities.json with these codes, or null. */
    JsonObject city(String country, String city) throws IOException {
        if (!CODE.matcher(country).matches() || !CODE.matcher(city).matches()) {
            return null;
        }
        for (JsonElement c : countries()) {
            if (country.equals(str(c.getAsJsonObject(), "countryCode"))) {
                return find(c.getAsJsonObject().getAsJsonArray("cities"), "cityCode", city);
            }
        }
        return null;
    }

    /** The highest version of a kind of a city's data that is at most release, or 0 when there is none. */
    int version(String country, String city, String kind, int release) {
        File[] files = new File(new File(dir, country), city).listFiles();
        Pattern name = Pattern.compile(Pattern.quote(kind) + "\\.v(\\d+)\\.json");
        int best = 0;
        for (File f : files == null ? new File[0] : files) {
            Matcher m = name.matcher(f.getName());
            if (m.matches()) {
                int v = Integer.parseInt(m.group(1));
                if (v <= release && v > best) {
                    best = v;
                }
            }
        }
        return best;
    }

    /** One version of a kind of a city's data. */
    JsonObject network(String country, String city, String kind, int version) throws IOException {
        return read(new File(new File(new File(dir, country), city), kind + ".v" + version + ".json")).getAsJsonObject();
    }

    /** The version of a kind of a city's data served at this release, or null when the city has none. */
    JsonObject current(String country, String city, String kind, int release) throws IOException {
        int v = version(country, city, kind, release);
        return v == 0 ? null : network(country, city, kind, v);
    }

    /** The timetables of a city's lines, by line id. */
    JsonObject timetables(String country, String city) throws IOException {
        File f = new File(new File(new File(dir, country), city), "timetables.json");
        return f.exists() ? read(f).getAsJsonObject() : new JsonObject();
    }

    static JsonElement read(File file) throws IOException {
        try (Reader r = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r);
        }
    }

    /** The first object of an array whose key has this string value, or null. */
    static JsonObject find(JsonArray array, String key, String value) {
        if (array == null || value == null) {
            return null;
        }
        for (JsonElement e : array) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A string member, or null when it is missing or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The values of one key over an array of objects, e.g. the stop ids of [{"stopId": ...}]. */
    static List<String> ids(JsonArray array, String key) {
        List<String> out = new ArrayList<>();
        if (array != null) {
            for (JsonElement e : array) {
                out.add(str(e.getAsJsonObject(), key));
            }
        }
        return out;
    }
}
