/*
 * Stores one city's row in Realm: its key and code, display and data-source strings, country,
 * transport list, availability flags, two coordinate pairs, imported file records and a few view
 * settings. Most named getters and setters only forward to the single-letter accessors, so either
 * form reads or writes the same field. defaultCity, zoom, radius and selected are read or set
 * directly instead. The single-letter setters are overloaded by type, so the argument's type, not
 * the letter, decides which field changes.
 */
package com.alnoria.android.transitfy.data.model.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm entity: a city with its country, transports, imported files and map area. The Id is
 * country and city code, as in "PL_WAW"; at most one city is the default one.
 */
public class City extends RealmObject {
    @PrimaryKey
    private String Id;
    private String cityCode;
    private String name;
    private String operator;
    private String dataUrl;
    private StopInfo country;
    private RealmList<RealmTransport> transports;
    /**
     * A link to a separate row that holds the availability flags; assigning a row here does not
     * copy its flags into City.
     */
    private CityTransports cityTransports;
    private boolean active;
    /**
     * The first point of the map area; endLatitude and endLongitude form the second point and are
     * set only through c(double) and d(double).
     */
    private double latitude;
    private double longitude;
    private double endLatitude;
    private double endLongitude;
    private RealmList<NetworkElement> networkElements;
    private boolean defaultCity;
    private int zoom;
    private int radius;
    private boolean selected;

    public String getCityCode() {
        return a();
    }

    public StopInfo getCountry() {
        return e();
    }

    public RealmList<RealmTransport> getTransports() {
        return f();
    }

    public boolean isDefaultCity() {
        return defaultCity;
    }

    public void setDefaultCity(boolean defaultCity) {
        this.defaultCity = defaultCity;
    }

    public void setDataUrl(String dataUrl) {
        e(dataUrl);
    }

    public void setName(String name) {
        c(name);
    }

    public void setLatitude(double latitude) {
        a(latitude);
    }

    public void setLongitude(double longitude) {
        b(longitude);
    }

    public CityTransports getCityTransports() {
        return g();
    }

    public void setCityTransports(CityTransports cityTransports) {
        a(cityTransports);
    }

    public RealmList<NetworkElement> getNetworkElements() {
        return m();
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String a() {
        return cityCode;
    }

    public String b() {
        return name;
    }

    public String c() {
        return operator;
    }

    public String d() {
        return dataUrl;
    }

    public StopInfo e() {
        return country;
    }

    public RealmList<RealmTransport> f() {
        return transports;
    }

    public CityTransports g() {
        return cityTransports;
    }

    public boolean h() {
        return active;
    }

    public double i() {
        return latitude;
    }

    public double j() {
        return longitude;
    }

    public double k() {
        return endLatitude;
    }

    public double l() {
        return endLongitude;
    }

    public RealmList<NetworkElement> m() {
        return networkElements;
    }

    /**
     * a(String) writes Id, while b(String) writes cityCode, so a("PL_WAW") sets the key and leaves
     * the code unchanged.
     */
    public void a(String id) {
        this.Id = id;
    }

    public void b(String cityCode) {
        this.cityCode = cityCode;
    }

    public void c(String name) {
        this.name = name;
    }

    public void d(String operator) {
        this.operator = operator;
    }

    public void e(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public void a(StopInfo country) {
        this.country = country;
    }

    public void a(boolean active) {
        this.active = active;
    }

    public void a(RealmList<RealmTransport> transports) {
        this.transports = transports;
    }

    public void a(CityTransports cityTransports) {
        this.cityTransports = cityTransports;
    }

    /**
     * a(5) with an int literal widens to this overload and sets latitude to 5.0, since no other
     * a() takes a number; a(null) does not compile, because several a() overloads take references.
     */
    public void a(double latitude) {
        this.latitude = latitude;
    }

    public void b(double longitude) {
        this.longitude = longitude;
    }

    public void c(double endLatitude) {
        this.endLatitude = endLatitude;
    }

    public void d(double endLongitude) {
        this.endLongitude = endLongitude;
    }
}
