/*
 * Stand-in for the accessor interface that Realm's annotation processor generates for the app's
 * entity Departure (io.realm.cl); the entity implements it.
 */
package io.realm;


public interface cl {
    void a(int sequence);
    void a(String headsign);
    String b();
    int c();
    String d();
}
