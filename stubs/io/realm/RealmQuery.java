/*
 * Stand-in for Realm Java's io.realm.RealmQuery over the in-memory store of io.realm.Realm.
 * Conditions are joined with AND; or() starts another group of conditions joined with AND, and an
 * object matches when any group matches. A field name may be a path through links and lists, such as
 * "country.countryCode" or "transports.isSynchronized" (a list matches when one of its elements does).
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;

/**
 * Filters a collection with one predicate per condition, where each predicate tries every value
 * that Realm.values returns for the field path and succeeds if any value passes. matches() keeps
 * an object when all predicates of some group pass, in the source's order. When the query was
 * built with a store, the scan runs inside store.read. A sort compares the first value at the
 * path, with nulls first, and reversed() gives the descending order.
 */
public class RealmQuery<E> {
    private final Collection<E> source;
    private final Realm.Store store;
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(Realm.Store store, Collection<E> source) {
        this.store = store;
        this.source = source;
        groups.add(new ArrayList<>());
    }

    RealmQuery(Collection<E> source) {
        this(null, source);
    }

    private RealmQuery<E> add(String field, Predicate<Object> test) {
        groups.get(groups.size() - 1).add(object -> {
            for (Object value : Realm.values(object, field)) {
                if (test.test(value)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    private static boolean same(Object value, Object expected) {
        if (value instanceof Number && expected instanceof Number) {
            return ((Number) value).doubleValue() == ((Number) expected).doubleValue();
        }
        return value == null ? expected == null : value.equals(expected);
    }

    private static String fold(Object value, Case casing) {
        return value == null ? null : casing == Case.INSENSITIVE ? value.toString().toLowerCase(Locale.ROOT) : value.toString();
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return equalTo(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String field, String value, Case casing) {
        String expected = fold(value, casing);
        return add(field, v -> same(fold(v, casing), expected));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return add(field, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return add(field, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return add(field, v -> same(v, value));
    }

    public RealmQuery<E> beginsWith(String field, String value) {
        return beginsWith(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String field, String value, Case casing) {
        String prefix = fold(value, casing);
        return add(field, v -> v != null && fold(v, casing).startsWith(prefix));
    }

    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String field, String value, Case casing) {
        String part = fold(value, casing);
        return add(field, v -> v != null && fold(v, casing).contains(part));
    }

    public RealmQuery<E> between(String field, double from, double to) {
        return add(field, v -> v instanceof Number && ((Number) v).doubleValue() >= from && ((Number) v).doubleValue() <= to);
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String field, Sort sort) {
        Comparator<Object> byField = Comparator.comparing(object -> {
            List<Object> values = Realm.values(object, field);
            return values.isEmpty() ? null : (Comparable<Object>) values.get(0);
        }, Comparator.nullsFirst(Comparator.naturalOrder()));
        order = sort == Sort.DESCENDING ? byField.reversed() : byField;
        return this;
    }

    private List<E> matches() {
        List<E> found = new ArrayList<>();
        Runnable scan = () -> {
            for (E object : source) {
                for (List<Predicate<Object>> group : groups) {
                    boolean all = true;
                    for (Predicate<Object> test : group) {
                        all &= test.test(object);
                    }
                    if (all) {
                        found.add(object);
                        break;
                    }
                }
            }
        };
        if (store != null) {
            store.read(scan);
        } else {
            scan.run();
        }
        if (order != null) {
            found.sort(order);
        }
        return found;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(matches());
    }

    public E findFirst() {
        List<E> found = matches();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return matches().size();
    }

    // The same methods under the names the app's code calls.

    public RealmQuery<E> a(String field, String value) {
        return equalTo(field, value);
    }

    public RealmQuery<E> a(String field, boolean value) {
        return equalTo(field, value);
    }

    public RealmQuery<E> c(String field, String value) {
        return beginsWith(field, value);
    }

    public RealmQuery<E> b(String field, String value, Case casing) {
        return contains(field, value, casing);
    }

    public RealmQuery<E> b(String field, String value) {
        return contains(field, value);
    }

    public RealmQuery<E> a(String field, double from, double to) {
        return between(field, from, to);
    }

    public RealmQuery<E> a() {
        return or();
    }

    public RealmQuery<E> a(String field) {
        return sort(field);
    }

    public RealmQuery<E> a(String field, Sort sort) {
        return sort(field, sort);
    }

    public RealmResults<E> c() {
        return findAll();
    }

    public long b() {
        return count();
    }

    public E d() {
        return findFirst();
    }
}
