/*
 * Stand-in for Realm Java's io.realm.annotations.PrimaryKey (Realm is served only with Android native
 * code). Marks the field that identifies a stored object in the in-memory store of io.realm.Realm.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
