/*
 * Stand-in for the accessor interface that Realm's annotation processor generates for the app's
 * entity Line (io.realm.cf); the entity implements it.
 */
package io.realm;


public interface cf {
    void a(RealmList stations);
    void a(String name);
    void b(String color);
    String e();
    String f();
    String g();
    RealmList h();
}
