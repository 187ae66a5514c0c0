// Stands in for io.realm.Realm (realm-android-library, whose native core does not load on a JVM).
// Objects live in memory for the life of the process, shared by every instance.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();
    private static Context applicationContext;

    private boolean inTransaction;
    private boolean closed;

    /**
     * Work done inside executeTransaction.
     */
    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    /**
     * Called once by the Application before any getDefaultInstance.
     */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Realm getDefaultInstance() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    /**
     * Runs the transaction as one write. Changes made before an exception are not rolled back.
     */
    public void executeTransaction(Transaction transaction) {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
        try {
            transaction.execute(this);
        } finally {
            inTransaction = false;
        }
    }

    /**
     * Stores a copy of an unmanaged object and returns that managed copy; a managed object is
     * returned as it is. Must run inside a write transaction.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        if (object.realm != null) {
            return object;
        }
        E copy;
        try {
            copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(copy, field.get(object));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName(), e);
        }
        copy.realm = this;
        synchronized (STORE) {
            List<RealmObject> objects = STORE.get(copy.getClass());
            if (objects == null) {
                objects = new ArrayList<>();
                STORE.put(copy.getClass(), objects);
            }
            objects.add(copy);
        }
        return copy;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    /**
     * After close this instance can no longer be used; getDefaultInstance gives a new one.
     */
    public void close() {
        closed = true;
    }

    void remove(RealmObject object) {
        checkInTransaction();
        synchronized (STORE) {
            List<RealmObject> objects = STORE.get(object.getClass());
            if (objects != null) {
                objects.remove(object);
            }
        }
    }

    /** A snapshot of the stored objects of one class, oldest first. */
    static List<RealmObject> stored(Class<?> clazz) {
        synchronized (STORE) {
            List<RealmObject> objects = STORE.get(clazz);
            return objects == null ? new ArrayList<RealmObject>() : new ArrayList<>(objects);
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }
}
