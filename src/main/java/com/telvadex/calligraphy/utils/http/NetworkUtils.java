/*
 * Tells whether the device has an active network that is connected right now, asking the system
 * connectivity service through OverallData.app; having no active network at all counts as not
 * connected.
 */
package com.telvadex.calligraphy.utils.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.telvadex.calligraphy.overall.OverallData;

public class NetworkUtils {

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) OverallData.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
