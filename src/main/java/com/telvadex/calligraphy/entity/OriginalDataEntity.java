package com.telvadex.calligraphy.entity;

/**
 * One notification of the pen: the bytes and their hex text.
 */
public class OriginalDataEntity {
    private String dataString;
    private byte[] dataBytes;

    public OriginalDataEntity(String dataString, byte[] dataBytes) {
        this.dataString = dataString;
        this.dataBytes = dataBytes;
    }

    public String getDataString() {
        return dataString;
    }

    public byte[] getDataBytes() {
        return dataBytes;
    }
}
