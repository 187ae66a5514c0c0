/*
 * Reads and writes strings in a private SharedPreferences file named after the package. The file
 * is fetched through OverallData.app on each call, so app must be set before any use.
 */
package com.telvadex.calligraphy.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvadex.calligraphy.overall.OverallData;

/**
 * 应用的本地存储,存放在以包名命名的SharedPreferences中
 */
public class SharedPreferencesUtil {

    private static SharedPreferences getSp() {
        return OverallData.app.getSharedPreferences(OverallData.app.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getStringData(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void saveStringData(String key, String value) {
        // commit writes synchronously and blocks the calling thread until the write is done,
        // unlike apply.
        getSp().edit().putString(key, value).commit();
    }
}
