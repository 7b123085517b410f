/*
 * Stand-in for Realm Java (io.realm.Realm), which is served only with Android native code. It keeps the
 * objects in memory, one store per app files folder (set by Realm.init), so a new install starts empty.
 * The store keeps the entities themselves: an object is managed once it is copied or created in a
 * write transaction, changes to it are seen by every later query, a managed object's lists are
 * never null, and cancelTransaction puts back the
 * objects and field values of the transaction's start. One write transaction runs at a time.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Realm implements Closeable {
    private static final Map<String, Store> STORES = new HashMap<>();
    private static String defaultName;

    private final Store store;
    private boolean closed;

    private Realm(Store store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        defaultName = context.getFilesDir().getAbsolutePath() + "/default.realm";
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultName == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Gives a new Realm object on each call, unlike the library, which hands the same thread
        // its cached instance and counts how often it was opened.
        return new Realm(STORES.computeIfAbsent(defaultName, name -> new Store()));
    }

    /**
     * Only sets the flag, so later calls still work, whereas the library throws an
     * IllegalStateException on a closed Realm and closes it only after as many close calls as
     * opens.
     */
    @Override
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isInTransaction() {
        return store.lock.isHeldByCurrentThread();
    }

    public void beginTransaction() {
        store.lock.lock();
        if (store.lock.getHoldCount() > 1) {
            store.lock.unlock();
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.snapshot();
    }

    public void commitTransaction() {
        checkInTransaction();
        store.rollback = null;
        store.lock.unlock();
    }

    public void cancelTransaction() {
        checkInTransaction();
        store.restore();
        store.lock.unlock();
    }

    private void checkInTransaction() {
        if (!isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /**
     * There is no thread check here, while the library throws when a Realm is used from a thread
     * other than the one that opened it.
     */
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store, store.table(clazz));
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        // The object passed in is itself stored and returned, where the library returns a separate
        // managed copy and leaves the argument unmanaged; null returns null here but throws an
        // IllegalArgumentException in the library.
        return store.manage(object, false, new IdentityHashMap<>(), null);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        // A class without a primary key is simply stored, where the library throws an
        // IllegalArgumentException.
        return store.manage(object, true, new IdentityHashMap<>(), null);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        E object = newInstance(clazz);
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalStateException(clazz.getSimpleName() + " has no primary key");
        }
        set(object, key, primaryKeyValue);
        return store.manage(object, false, new IdentityHashMap<>(), null);
    }

    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, JSONArray json) {
        // A null array fails here, while the library returns without doing anything; a class
        // without a primary key is accepted here, which the library rejects.
        checkInTransaction();
        try {
            for (int i = 0; i < json.length(); i++) {
                Map<Object, Set<String>> present = new IdentityHashMap<>();
                store.manage(fromJson(clazz, json.getJSONObject(i), present), true, new IdentityHashMap<>(), present);
            }
        } catch (JSONException e) {
            // The library wraps this failure in a RealmException instead.
            throw new IllegalArgumentException("Could not map Json", e);
        }
    }

    // The same methods under the names the app's code calls.

    public <E extends RealmModel> RealmQuery<E> a(Class<E> clazz) {
        return where(clazz);
    }

    public <E extends RealmModel> E a(Class<E> clazz, Object primaryKeyValue) {
        return createObject(clazz, primaryKeyValue);
    }

    public <E extends RealmModel> void a(Class<E> clazz, JSONArray json) {
        createOrUpdateAllFromJson(clazz, json);
    }

    public void b() {
        beginTransaction();
    }

    public <E extends RealmModel> E b(E object) {
        return copyToRealm(object);
    }

    public void c() {
        commitTransaction();
    }

    public <E extends RealmModel> E c(E object) {
        return copyToRealmOrUpdate(object);
    }

    public void d() {
        cancelTransaction();
    }

    // Reflection over the entities' fields, which carry the stored values.

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Fields marked @Ignore are still stored and snapshotted here, because only static
                // and transient ones are left out, whereas the library also skips @Ignore fields.
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The values a dotted field path reaches from an object; lists give one value per element. */
    static List<Object> values(Object object, String path) {
        List<Object> current = new ArrayList<>();
        current.add(object);
        for (String name : path.split("\\.")) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) {
                    continue;
                }
                Object value = get(o, field(o.getClass(), name));
                if (value instanceof Collection) {
                    next.addAll((Collection<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create " + clazz.getName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E fromJson(Class<E> clazz, JSONObject json, Map<Object, Set<String>> present) throws JSONException {
        E object = newInstance(clazz);
        Set<String> keys = new HashSet<>();
        for (Field field : fields(clazz)) {
            if (!json.has(field.getName())) {
                continue;
            }
            keys.add(field.getName());
            Object value = json.isNull(field.getName()) ? null : json.get(field.getName());
            set(object, field, fromJsonValue(field.getType(), field, value, present));
        }
        present.put(object, keys);
        return object;
    }

    @SuppressWarnings("unchecked")
    private static Object fromJsonValue(Class<?> type, Field field, Object value, Map<Object, Set<String>> present) throws JSONException {
        if (value == null) {
            // A JSON null for a primitive field keeps the default value from a fresh instance,
            // where the library throws an IllegalArgumentException for a non-nullable field.
            return type.isPrimitive() ? get(newInstance(field.getDeclaringClass()), field) : null;
        }
        if (RealmModel.class.isAssignableFrom(type)) {
            return fromJson(type, (JSONObject) value, present);
        }
        if (RealmList.class.isAssignableFrom(type)) {
            Class<?> element = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            RealmList<Object> list = new RealmList<>();
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                Object item = array.get(i);
                list.add(RealmModel.class.isAssignableFrom(element) ? fromJson(element, (JSONObject) item, present) : number(element, item));
            }
            return list;
        }
        return number(type, value);
    }

    private static Object number(Class<?> type, Object value) {
        if (!(value instanceof Number)) {
            return type == String.class ? value.toString() : value;
        }
        Number n = (Number) value;
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        if (type == float.class || type == Float.class) return n.floatValue();
        if (type == short.class || type == Short.class) return n.shortValue();
        if (type == String.class) return n.toString();
        return value;
    }

    /** The objects of one files folder, by class in insertion order. */
    static final class Store {
        final ReentrantLock lock = new ReentrantLock();
        private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
        Map<Class<?>, List<RealmModel>> rollback;
        private Map<RealmModel, Object[]> rollbackValues;

        @SuppressWarnings("unchecked")
        <E> List<E> table(Class<E> clazz) {
            lock.lock();
            try {
                return (List<E>) tables.computeIfAbsent(clazz, c -> new ArrayList<>());
            } finally {
                lock.unlock();
            }
        }

        void read(Runnable reading) {
            lock.lock();
            try {
                reading.run();
            } finally {
                lock.unlock();
            }
        }

        boolean contains(RealmModel object) {
            lock.lock();
            try {
                for (RealmModel o : table(object.getClass())) {
                    if (o == object) {
                        return true;
                    }
                }
                return false;
            } finally {
                lock.unlock();
            }
        }

        void remove(RealmModel object) {
            List<?> table = table(object.getClass());
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    break;
                }
            }
            if (object instanceof RealmObject) {
                ((RealmObject) object).store = null;
            }
        }

        void snapshot() {
            rollback = new LinkedHashMap<>();
            rollbackValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
                rollback.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (RealmModel object : table.getValue()) {
                    List<Field> fields = fields(object.getClass());
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        Object value = get(object, fields.get(i));
                        values[i] = value instanceof RealmList ? new ArrayList<>((RealmList<?>) value) : value;
                    }
                    rollbackValues.put(object, values);
                }
            }
        }

        @SuppressWarnings("unchecked")
        void restore() {
            for (List<RealmModel> table : tables.values()) {
                for (RealmModel object : table) {
                    if (object instanceof RealmObject) {
                        ((RealmObject) object).store = null;
                    }
                }
            }
            tables.clear();
            tables.putAll(rollback);
            for (Map.Entry<RealmModel, Object[]> entry : rollbackValues.entrySet()) {
                RealmModel object = entry.getKey();
                if (object instanceof RealmObject) {
                    ((RealmObject) object).store = this;
                }
                List<Field> fields = fields(object.getClass());
                for (int i = 0; i < fields.size(); i++) {
                    Object value = entry.getValue()[i];
                    Object now = get(object, fields.get(i));
                    if (now instanceof RealmList && value instanceof List && now != value) {
                        ((RealmList<Object>) now).clear();
                        ((RealmList<Object>) now).addAll((List<Object>) value);
                    } else {
                        set(object, fields.get(i), value);
                    }
                }
            }
            rollback = null;
            rollbackValues = null;
        }

        /**
         * Stores an object and, through its links and lists, every object it reaches. With update, an
         * object whose primary key is already stored has its values copied onto the stored one, which
         * is returned; for objects read from JSON (present), only the keys the JSON had are copied.
         */
        @SuppressWarnings("unchecked")
        <E> E manage(E object, boolean update, Map<Object, Object> done, Map<Object, Set<String>> present) {
            if (object == null) {
                return null;
            }
            if (done.containsKey(object)) {
                return (E) done.get(object);
            }
            List<E> table = (List<E>) table(object.getClass());
            boolean stored = false;
            for (E o : table) {
                stored |= o == object;
            }
            Field key = primaryKey(object.getClass());
            E target = object;
            if (key != null && !stored) {
                Object id = get(object, key);
                for (E o : table) {
                    // A null key never matches here, so several objects can be stored with a null
                    // primary key, whereas the library counts null as a key value and allows it
                    // only once.
                    if (id != null && id.equals(get(o, key))) {
                        if (!update) {
                            throw new IllegalArgumentException("Primary key value already exists: " + id);
                        }
                        target = o;
                        break;
                    }
                }
            }
            done.put(object, target);
            if (target == object && !stored) {
                table.add(object);
                if (object instanceof RealmObject) {
                    ((RealmObject) object).store = this;
                }
            }
            for (Field field : fields(object.getClass())) {
                Object value = get(object, field);
                if (value == null && field.getType() == RealmList.class) {
                    value = new RealmList<>();
                }
                if (target != object && present != null && present.containsKey(object)
                        && !present.get(object).contains(field.getName())) {
                    continue;
                }
                if (value instanceof RealmModel) {
                    value = manage(value, update, done, present);
                } else if (value instanceof RealmList) {
                    RealmList<Object> list = (RealmList<Object>) value;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) instanceof RealmModel) {
                            list.set(i, manage(list.get(i), update, done, present));
                        }
                    }
                }
                set(target, field, value);
            }
            return target;
        }
    }
}
