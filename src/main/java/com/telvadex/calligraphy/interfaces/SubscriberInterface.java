/*
 * Generic callback that receives a String tag and a value of type T.
 */
package com.telvadex.calligraphy.interfaces;

public interface SubscriberInterface<T> {
    void onNext(String tag, T data);
}
