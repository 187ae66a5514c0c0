/*
 * Declares one no-argument callback, onBackPressed, that returns nothing.
 */
package com.telvadex.calligraphy.interfaces;

public interface ActivityBackPressedInterface {
    void onBackPressed();
}
