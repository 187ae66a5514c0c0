/*
 * Callback that receives an int type code alongside an MQDataEntity.
 */
package com.telvadex.calligraphy.interfaces;

import com.telvadex.calligraphy.entity.MQDataEntity;

public interface PenNetDataInterface {
    void getNetPointData(int type,MQDataEntity mqDataEntity);

}
