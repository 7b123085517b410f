/*
 * Stand-in for Realm Java's io.realm.internal.RealmObjectProxy, the interface of the generated managed
 * proxies. The in-memory store of io.realm.Realm keeps the entities themselves, so no class implements it.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
