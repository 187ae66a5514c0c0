package com.telvadex.calligraphy.entity;

/**
 * An item sent through RxBusUtil: the tag of the subscription and its data.
 */
public class RxNextDataEntity {
    private String tag;
    private Object data;

    public RxNextDataEntity(String tag, Object data) {
        this.tag = tag;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public Object getData() {
        return data;
    }
}
