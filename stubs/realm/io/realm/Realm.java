// Stand-in for Realm's io.realm.Realm: Realm's engine is native code for Android devices and needs
// its Gradle plugin, so it can't run here. This small replacement keeps the objects in memory, one
// list a class, for the life of the process: Realm.init starts it empty. Writes need a transaction.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.realm.annotations.PrimaryKey;

public class Realm {
    private static final Map<Class<?>, List<Object>> store = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    private static boolean inTransaction;

    private Realm() {
    }

    public static void init(Context context) {
        store.clear();
        inTransaction = false;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init and setDefaultConfiguration first");
        }
        return new Realm();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        @SuppressWarnings("unchecked")
        List<E> objects = (List<E>) (List<?>) objects(clazz);
        return new RealmQuery<>(objects);
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("A transaction is already in progress");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
    }

    /** Adds the object, or replaces the stored one with the same @PrimaryKey value. */
    public void insertOrUpdate(RealmObject object) {
        checkInTransaction();
        List<Object> objects = objects(object.getClass());
        Field key = primaryKey(object.getClass());
        if (key != null) {
            Object id = RealmQuery.value(object, key.getName());
            for (int i = 0; i < objects.size(); i++) {
                if (Objects.equals(RealmQuery.value(objects.get(i), key.getName()), id)) {
                    objects.set(i, object);
                    return;
                }
            }
        }
        objects.add(object);
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects) {
            insertOrUpdate(object);
        }
    }

    static void delete(RealmObject object) {
        checkInTransaction();
        if (!objects(object.getClass()).removeIf(stored -> stored == object)) {
            throw new IllegalStateException("Object is not stored in this Realm");
        }
    }

    private static void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot write outside of a write transaction");
        }
    }

    private static List<Object> objects(Class<?> clazz) {
        return store.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }
}
