/*
 * Callback that receives a single String content value through confirm.
 */
package com.telvadex.calligraphy.interfaces;

public interface DialogConfirmInterface {
    void confirm(String content);
}
