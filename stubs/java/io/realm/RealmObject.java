// Stands in for io.realm.RealmObject (realm-android-library, whose native core does not load on a JVM).
package io.realm;

/**
 * Base of the stored model classes. An object returned by Realm.copyToRealm or a query is managed:
 * it is the stored copy, so its setters change what later queries see.
 */
public abstract class RealmObject {
    /** The Realm that stores this object; null while it is unmanaged. */
    Realm realm;

    /**
     * Removes this managed object from the store. Must run inside a write transaction.
     */
    public void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("Object malformed: this object is not managed by Realm.");
        }
        realm.remove(this);
        realm = null;
    }
}
