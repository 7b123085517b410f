/*
 * Stand-in for the accessor interface that Realm's annotation processor generates for the app's
 * entity Route (io.realm.cd); the entity implements it.
 */
package io.realm;

import com.alnoria.android.transitfy.data.model.realm.Label;
import com.alnoria.android.transitfy.data.realm.entity.*;

public interface cd {
    void a(int sortOrder);
    void a(Departure type);
    void a(RealmList lines);
    void a(String shortName);
    void a(Label origin);
    void b(String longName);
    void b(Label destination);
    void c(String color);
    String h();
    String i();
    String j();
    String k();
    Departure l();
    RealmList m();
    Label n();
    Label o();
    int p();
}
