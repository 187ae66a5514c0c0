/*
 * Wraps a single untyped list under data; the setter stores the reference it is given.
 */
package com.telvadex.calligraphy.entity;

import java.util.List;

public class SendPointEntity {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }
}
