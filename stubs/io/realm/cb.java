/*
 * Stand-in for the accessor interface that Realm's annotation processor generates for the app's
 * entity Journey (io.realm.cb); the entity implements it.
 */
package io.realm;

import com.alnoria.android.transitfy.data.model.realm.Label;
import com.alnoria.android.transitfy.data.realm.entity.*;

public interface cb {
    void b(int count);
    void b(Station destination);
    void b(Label origin);
    void b(String subtitle);
    String f();
    String g();
    Label h();
    Station i();
    int j();
}
