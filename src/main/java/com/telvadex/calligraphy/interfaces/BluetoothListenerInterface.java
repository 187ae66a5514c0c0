/*
 * Declares two no-argument callbacks, open and close, each returning nothing.
 */
package com.telvadex.calligraphy.interfaces;

public interface BluetoothListenerInterface {
    void open();
    void close();
}
