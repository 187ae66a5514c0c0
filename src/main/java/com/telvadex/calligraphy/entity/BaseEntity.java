package com.telvadex.calligraphy.entity;

/**
 * Reply envelope of every backend call. resCode "000000" is success, "030000" means resData
 * holds a new token.
 */
public class BaseEntity {
    private String resCode;
    private String resMessage;
    private Object resData;

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getResMessage() {
        return resMessage;
    }

    public void setResMessage(String resMessage) {
        this.resMessage = resMessage;
    }

    public Object getResData() {
        return resData;
    }
}
