/*
 * Two callbacks that each receive an android.net.Network: onLost and onAvailable.
 */
package com.telvadex.calligraphy.interfaces;

import android.net.Network;

public interface NetworkConnectInterface {
    void onLost(Network network);
    void onAvailable(Network network);
}
