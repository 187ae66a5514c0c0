/*
 * Declares one callback that receives a single boolean through getSwitch.
 */
package com.telvadex.calligraphy.interfaces;

public interface MyJsInterface {
    void getSwitch(boolean isVale);
}
