/*
 * Declares one no-argument callback, onClickView, that returns nothing.
 */
package com.telvadex.calligraphy.interfaces;

public interface OnZoomViewClickInterface {
    void onClickView();
}
