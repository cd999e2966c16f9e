// Stand-in for Realm's io.realm.Realm: Realm's engine is native code for Android devices and needs
// its Gradle plugin, so it can't run here. This small replacement keeps the objects in memory, one
// list a class, for the life of the process: Realm.init starts it empty. Writes need a transaction;
// a failed executeTransaction puts back the lists as they were at its start. As in Realm, a thread
// shares one open instance: each getDefaultInstance counts a reference and each close drops one,
// and with none left the instance is closed and can't be used.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.realm.annotations.PrimaryKey;

public class Realm implements Closeable {
    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<Class<?>, List<Object>> store = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    private static boolean inTransaction;
    private static Map<Class<?>, List<Object>> beforeTransaction;
    private static final ThreadLocal<Realm> openInstance = new ThreadLocal<>();
    private int references;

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
        Realm realm = openInstance.get();
        if (realm == null) {
            realm = new Realm();
            openInstance.set(realm);
        }
        realm.references++;
        return realm;
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    /** How many references to this thread's open instance have not been closed yet. */
    public static int getLocalInstanceCount(RealmConfiguration configuration) {
        // The configuration argument is ignored; Realm counts only the instances open for that
        // configuration.
        Realm realm = openInstance.get();
        return realm == null ? 0 : realm.references;
    }

    /** Drops one reference; closing an instance that is already closed does nothing. */
    @Override
    public void close() {
        if (references > 0 && --references == 0) {
            openInstance.remove();
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        @SuppressWarnings("unchecked")
        List<E> objects = (List<E>) (List<?>) objects(clazz);
        return new RealmQuery<>(objects);
    }

    public void beginTransaction() {
        checkOpen();
        // inTransaction is shared by all threads, so a second thread's beginTransaction throws
        // here, where Realm would block until the first write ends.
        if (inTransaction) {
            throw new IllegalStateException("A transaction is already in progress");
        }
        inTransaction = true;
        beforeTransaction = new HashMap<>();
        store.forEach((clazz, objects) -> beforeTransaction.put(clazz, new ArrayList<>(objects)));
    }

    /** Runs the transaction and commits it, or cancels it and throws on what it threw. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (inTransaction) {
                cancelTransaction();
            }
            throw e;
        }
    }

    private void cancelTransaction() {
        checkInTransaction();
        store.forEach((clazz, objects) -> {
            objects.clear();
            objects.addAll(beforeTransaction.getOrDefault(clazz, List.of()));
        });
        inTransaction = false;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
    }

    /** Adds the object, or replaces the stored one with the same @PrimaryKey value. */
    public void insertOrUpdate(RealmObject object) {
        checkInTransaction();
        // The argument itself is stored, so later edits to it show in queries without a
        // transaction; Realm copies the data and leaves the argument unmanaged.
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

    private void checkOpen() {
        if (references == 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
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
