/*
 * Realm entity for a saved journey keyed by stationId, linking a Label origin, a Station
 * destination, a subtitle and an integer order. The public getters and setters forward to the
 * short-named overrides, and only those touch the fields, so a change in behaviour belongs there.
 * Some public names overlap: getTitle and getStationId both return stationId, setDestination and
 * setStation both write destination, and getCount and setCount read and write order.
 */
package com.alnoria.android.transitfy.data.realm.entity;

import com.alnoria.android.transitfy.data.model.realm.Label;
import io.realm.RealmObject;
import io.realm.cb;
import io.realm.internal.RealmObjectProxy;

public class Journey extends RealmObject implements cb {
    /**
     * No method here assigns the key.
     */
    @io.realm.annotations.PrimaryKey
    private String stationId;
    private String subtitle;
    private Label origin;
    private Station destination;
    private int order;

    public Journey() {
        // Managed proxies need their Realm context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getTitle() {
        return f();
    }

    public String getSubtitle() {
        return g();
    }

    public void setSubtitle(String subtitle) {
        b(subtitle);
    }

    public Label getOrigin() {
        return h();
    }

    public void setOrigin(Label origin) {
        b(origin);
    }

    public Station getDestination() {
        return i();
    }

    public void setDestination(Station destination) {
        b(destination);
    }

    /**
     * The key of the favourite: the same value as getTitle(), under the name the importer uses.
     */
    public String getStationId() {
        return f();
    }

    /**
     * Links the favourite to its station; the same as setDestination.
     */
    public void setStation(Station station) {
        b(station);
    }

    public int getCount() {
        return j();
    }

    public void setCount(int count) {
        b(count);
    }

    /**
     * b is overloaded by parameter type: int goes to order, Station to destination, Label to
     * origin and String to subtitle. The static type of the argument picks the field.
     */
    @Override
    public void b(int count) {
        this.order = count;
    }

    @Override
    public void b(Station destination) {
        this.destination = destination;
    }

    @Override
    public void b(Label origin) {
        this.origin = origin;
    }

    @Override
    public void b(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String f() {
        return stationId;
    }

    @Override
    public String g() {
        return subtitle;
    }

    @Override
    public Label h() {
        return origin;
    }

    @Override
    public Station i() {
        return destination;
    }

    @Override
    public int j() {
        return order;
    }
}
