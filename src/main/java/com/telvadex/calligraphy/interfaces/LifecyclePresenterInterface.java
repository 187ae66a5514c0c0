/*
 * Declares three no-argument callbacks named onResume, onPause and onDestroy, each returning
 * nothing.
 */
package com.telvadex.calligraphy.interfaces;

public interface LifecyclePresenterInterface {
    void onResume();
    void onPause();
    void onDestroy();
}
