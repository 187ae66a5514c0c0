// Stands in for io.realm.RealmQuery (realm-android-library, whose native core does not load on a JVM).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Filters the stored objects of one class. Conditions are read from the objects' fields by
 * reflection when findAll or findFirst runs.
 */
public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        for (Class<?> c = clazz; c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                fields.add(field);
                values.add(value);
                return this;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    /**
     * The matching objects, oldest first. The list is a snapshot; the objects in it are managed.
     */
    public List<E> findAll() {
        List<E> result = new ArrayList<>();
        for (RealmObject object : Realm.stored(clazz)) {
            if (matches(object)) {
                result.add(clazz.cast(object));
            }
        }
        return result;
    }

    /**
     * The oldest matching object, or null when none matches.
     */
    public E findFirst() {
        for (RealmObject object : Realm.stored(clazz)) {
            if (matches(object)) {
                return clazz.cast(object);
            }
        }
        return null;
    }

    private boolean matches(RealmObject object) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                if (!Objects.equals(fields.get(i).get(object), values.get(i))) {
                    return false;
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }
}
