/*
 * Two callbacks: one receives data as a String, the other an error message String.
 */
package com.telvadex.calligraphy.interfaces;

public interface SocketInterface {
    void data(String data);
    void errorMessage(String errorMessage);
}
