/*
 * Thin wrappers over android.util.Log; prefixing "" turns a null message into the text "null"
 * instead of passing null to Log.
 */
package com.telvadex.calligraphy.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "calligraphy";

    public static void i(String tag, String msg) {
        Log.i(tag, "" + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }
}
