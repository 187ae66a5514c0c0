/*
 * Lazily opens one default Realm on first use and reuses it for write transactions and equality
 * queries until onDestroy closes it. The next call after that opens a fresh instance.
 */
package com.telvadex.calligraphy.utils;

import com.telvadex.calligraphy.interfaces.DataBaseRealmInterface;

import java.util.List;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Realm数据库操作
 */
public class DataBaseUtil {

    private static DataBaseUtil dataBaseUtil;

    private Realm realm;

    public static DataBaseUtil getInstanc() {
        if (dataBaseUtil == null) {
            dataBaseUtil = new DataBaseUtil();
        }
        return dataBaseUtil;
    }

    private Realm getRealm() {
        if (realm == null) {
            realm = Realm.getDefaultInstance();
        }
        return realm;
    }

    /**
     * 在一个写事务中执行回调的操作
     */
    public void addData(final DataBaseRealmInterface dataBaseRealmInterface, final String tag) {
        // executeTransaction commits when the callback returns and cancels the transaction if it
        // throws, so the callback's writes land together or not at all.
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                dataBaseRealmInterface.getRealm(realm, tag);
            }
        });
    }

    public <T extends RealmObject> T getQueryFirstData(Class<T> cls, String fieldName, String value) {
        return getRealm().where(cls).equalTo(fieldName, value).findFirst();
    }

    public <T extends RealmObject> List<T> getQuerySomeData(Class<T> cls, String fieldName, String value) {
        // findAll returns live results tied to the cached Realm, so they cannot be read after
        // onDestroy closes that instance.
        return getRealm().where(cls).equalTo(fieldName, value).findAll();
    }

    public void onDestroy() {
        if (realm != null) {
            realm.close();
            // Clearing the field lets getRealm open a new instance afterwards instead of returning
            // a closed one.
            realm = null;
        }
    }
}
