/*
 * Stand-in for the accessor interface that Realm's annotation processor generates for the app's
 * entity Stop (io.realm.cj); the entity implements it.
 */
package io.realm;

import com.alnoria.android.transitfy.data.model.realm.Agency;

public interface cj {
    void a(double latitude);
    void a(Agency journey);
    void a(RealmList routes);
    void a(String name);
    void b(double longitude);
    void b(String address);
    void c(String platform);
    String i();
    String j();
    String k();
    String l();
    double m();
    double n();
    RealmList o();
    Agency p();
}
