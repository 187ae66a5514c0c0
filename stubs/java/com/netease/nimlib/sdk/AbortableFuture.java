/* Stands in for the NetEase NIM SDK (com.netease.nimlib.sdk), called members only. */
package com.netease.nimlib.sdk;

/** The pending answer of a request; the callback set here hears it on the main looper. */
public interface AbortableFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
