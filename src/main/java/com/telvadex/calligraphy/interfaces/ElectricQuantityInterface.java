/*
 * Callback that delivers its single value as a String through getElectric.
 */
package com.telvadex.calligraphy.interfaces;

public interface ElectricQuantityInterface {
    void getElectric(String electric);
}
