/*
 * Declares one no-argument callback, deleteFinish, that returns nothing.
 */
package com.telvadex.calligraphy.interfaces;

public interface RealmDeleteInterface {
    void deleteFinish();
}
