/*
 * Realm entity for a route keyed by lineId. It holds short and long names, a colour string, a
 * Departure as its type, a RealmList of Line, Label origin and destination, and an integer order.
 * Public getters forward to the short-named overrides. shortName and order have no public getter
 * and can be read only through i() and p().
 */
package com.alnoria.android.transitfy.data.realm.entity;

import com.alnoria.android.transitfy.data.model.realm.Label;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.cd;
import io.realm.internal.RealmObjectProxy;

public class Route extends RealmObject implements cd {
    @io.realm.annotations.PrimaryKey
    private String lineId;
    private String shortName;
    private String longName;
    private String color;
    private Departure type;
    /**
     * The list of Line objects: getLines and m() return it, and a(RealmList) replaces it with a
     * raw, unchecked list.
     */
    private RealmList<Line> routes;
    private Label origin;
    private Label destination;
    /**
     * A primitive, so it reads as 0 until a(int) is called.
     */
    private int order;

    public Route() {
        // Managed proxies need their Realm context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCode() {
        return h();
    }

    public String getLongName() {
        return j();
    }

    public String getColor() {
        return k();
    }

    public Departure getType() {
        return l();
    }

    public RealmList<Line> getLines() {
        return m();
    }

    public Label getOrigin() {
        return n();
    }

    public Label getDestination() {
        return o();
    }

    /**
     * Setters are chosen by name and parameter type. a(int) sets order, a(Departure) type,
     * a(RealmList) routes, a(String) shortName and a(Label) origin. b(String) sets longName,
     * b(Label) destination and c(String) color.
     */
    @Override
    public void a(int sortOrder) {
        this.order = sortOrder;
    }

    @Override
    public void a(Departure type) {
        this.type = type;
    }

    @Override
    public void a(RealmList lines) {
        this.routes = lines;
    }

    @Override
    public void a(String shortName) {
        this.shortName = shortName;
    }

    @Override
    public void a(Label origin) {
        this.origin = origin;
    }

    @Override
    public void b(String longName) {
        this.longName = longName;
    }

    @Override
    public void b(Label destination) {
        this.destination = destination;
    }

    @Override
    public void c(String color) {
        this.color = color;
    }

    @Override
    public String h() {
        return lineId;
    }

    @Override
    public String i() {
        return shortName;
    }

    @Override
    public String j() {
        return longName;
    }

    @Override
    public String k() {
        return color;
    }

    @Override
    public Departure l() {
        return type;
    }

    @Override
    public RealmList m() {
        return routes;
    }

    @Override
    public Label n() {
        return origin;
    }

    @Override
    public Label o() {
        return destination;
    }

    @Override
    public int p() {
        return order;
    }
}
