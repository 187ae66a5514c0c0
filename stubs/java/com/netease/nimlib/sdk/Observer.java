/* Stands in for the NetEase NIM SDK (com.netease.nimlib.sdk), called members only. */
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
