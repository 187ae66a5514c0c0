// Stands in for io.realm.internal.RealmObjectProxy (realm-android-library): the interface of the
// proxy classes Realm generates for managed objects. This stand-in generates none.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
