/*
 * Declares seven void callbacks. Four take no arguments, and the others receive an int, a raw byte
 * array or an MQDataEntity.
 */
package com.telvadex.calligraphy.interfaces;

import com.telvadex.calligraphy.entity.MQDataEntity;

public interface StrokesDataInterface {
    void onNewCreate();
    void onWrite(int play);
    void onDownPage();
    void onUpPage();
    void onSendDataToService(byte[] data);
    void getNotePointData(MQDataEntity mqDataEntity);
    void onMicState(int state);
}
