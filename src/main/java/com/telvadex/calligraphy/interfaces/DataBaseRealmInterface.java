/*
 * Callback that receives a Realm instance together with a String tag.
 */
package com.telvadex.calligraphy.interfaces;

import io.realm.Realm;

public interface DataBaseRealmInterface {
    void getRealm(Realm realm, String tag);
}
