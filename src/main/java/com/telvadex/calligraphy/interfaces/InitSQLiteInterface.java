/*
 * Callback that receives one String parameter, named json, through getBaseSQLiteData.
 */
package com.telvadex.calligraphy.interfaces;

public interface InitSQLiteInterface {
    void getBaseSQLiteData(String json);
}
