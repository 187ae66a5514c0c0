package com.telvadex.calligraphy.interfaces;

import com.telvadex.calligraphy.entity.ZoomViewEntity;

/**
 * Callbacks for a screen tap, a six-value click and zoom changes.
 */
public interface OnWorkViewClickInterfaces {
    void onClickScreen();
    void onClick(double value1, double value2 ,double value3,double value4,double value5,double value6);
    void onZoomRate(ZoomViewEntity zoomViewEntity);
}
