/*
 * Immutable pair of an int state and an account string, both fixed in the constructor and never
 * changed.
 */
package com.telvadex.calligraphy.entity;

public class ShareScreenEntity {
    private int state;
    private String account;

    public ShareScreenEntity(int state, String account) {
        this.state = state;
        this.account = account;
    }

    public int getState() {
        return state;
    }

    public String getAccount() {
        return account;
    }
}
