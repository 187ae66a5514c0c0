/*
 * Declares three getData overloads and getDataPenInfo, each taking a url and a Class<T>, plus a
 * no-argument cancelCall. None of them returns a value.
 */
package com.telvadex.calligraphy.interfaces;

import java.io.File;

public interface DataModel {
    <T> void getData(String url, Class<T> cls);
    <T> void getData(String url, Object obj, File file, Class<T> cls);
    <T> void getData(String url, Object obj, Class<T> cls);
    void cancelCall();
    <T> void getDataPenInfo(String SN,String url,Class<T> cls);
}
