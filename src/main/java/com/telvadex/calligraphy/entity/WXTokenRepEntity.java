/*
 * Holds a single unionid string, read-only with no setter in this class.
 */
package com.telvadex.calligraphy.entity;

public class WXTokenRepEntity {
    private String unionid;

    public String getUnionid() {
        return unionid;
    }
}
