/*
 * Two callbacks: one receives topic and message strings, the other a Throwable.
 */
package com.telvadex.calligraphy.interfaces;

public interface MQTTMessageInterface {
    void getMessage(String topic, String message);
    void errMessage(Throwable throwable);
}
